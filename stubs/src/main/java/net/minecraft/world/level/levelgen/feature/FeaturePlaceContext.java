// Stand-in for net.minecraft.world.level.levelgen.feature.FeaturePlaceContext (Minecraft): where a feature is placed.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;

/**
 * Carries no config, random source or generator, unlike Minecraft's context.
 */
public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    private final BlockPos origin;

    public FeaturePlaceContext(WorldGenLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public WorldGenLevel m_159774_() {
        return level;
    }

    public BlockPos m_159777_() {
        return origin;
    }
}
