/*
 * Registers the mod's single custom world-generation feature, the entropic cage city, in Forge's
 * feature registry under the mod's id.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.world.features.EntropicCageCityFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModFeatures {
	/**
	 * Entries are given as constructor references, so each feature is created when this register
	 * fires rather than when the class loads.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, DimensionParasiteMod.MODID);
	// Named by data/dimension_parasite/worldgen/configured_feature/entropic_cage_city.json.
	public static final RegistryObject<Feature<?>> ENTROPIC_CAGE_CITY = REGISTRY.register("entropic_cage_city", EntropicCageCityFeature::new);
}
