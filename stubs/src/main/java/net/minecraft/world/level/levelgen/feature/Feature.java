// Stand-in for net.minecraft.world.level.levelgen.feature.Feature (Minecraft): a kind of world-generation feature,
// placed into a chunk being decorated.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    public Feature(Codec<FC> configCodec) {
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
