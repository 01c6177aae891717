// Stand-in for net.minecraft.world.level.biome.Biome (Minecraft): a biome (data-driven in the game); here only the
// placed features of its generation steps ("features": one list of placed-feature ids per step) and the mob spawns
// that biome modifiers add, by category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class Biome {
    public final List<List<ResourceLocation>> features;
    private final Map<MobCategory, List<Spawner>> spawners = new EnumMap<>(MobCategory.class);

    public Biome(List<List<ResourceLocation>> features) {
        this.features = features;
    }

    /** A natural-spawn entry: the type, its weight and its group size. */
    public record Spawner(EntityType<?> type, int weight, int minCount, int maxCount) {
    }

    public void addSpawn(Spawner spawner) {
        spawners.computeIfAbsent(spawner.type().m_20674_(), c -> new ArrayList<>()).add(spawner);
    }

    public List<Spawner> spawners(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }
}
