package net.mcreator.dimensionparasite.world.features;

import net.mcreator.dimensionparasite.CustomEntropicCageDensityFunction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Placed once per chunk through the entropic cage biome's feature list, so each chunk of that
 * dimension gets its slice of the cities while it is decorated.
 */
public class EntropicCageCityFeature extends Feature<NoneFeatureConfiguration> {
	public EntropicCageCityFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		CustomEntropicCageDensityFunction.onChunkDecorated(world, world.m_46865_(context.m_159777_()));
		return true;
	}
}
