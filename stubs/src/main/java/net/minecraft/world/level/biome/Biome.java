// Stand-in for net.minecraft.world.level.biome.Biome (Minecraft): a biome (data-driven in the game); here only the
// placed features of its generation steps ("features": one list of placed-feature ids per step).
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    public final List<List<ResourceLocation>> features;

    public Biome(List<List<ResourceLocation>> features) {
        this.features = features;
    }
}
