// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration (Minecraft): the
// empty configuration ("config": {}).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class NoneFeatureConfiguration {
    public static final NoneFeatureConfiguration f_67816_ = new NoneFeatureConfiguration();
    public static final Codec<NoneFeatureConfiguration> f_67815_ = MapCodec.unit(f_67816_).codec();
}
