// Stand-in for net.minecraft.world.entity.SpawnPlacements (Minecraft): the natural-spawn rule of each type (the
// stand-in has no natural spawning; a type may register once).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> PREDICATES = new HashMap<>();

    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (PREDICATES.putIfAbsent(type, predicate) != null)
            throw new IllegalStateException("Duplicate spawn placement for " + type);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevel level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public enum Type {
        ON_GROUND, IN_WATER
    }
}
