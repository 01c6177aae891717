/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the rift item. Each
 * getter ignores the instance passed in and returns a fixed dimension_parasite path, so every
 * instance renders with the same assets.
 */
package net.mcreator.dimensionparasite.item.model;

import net.mcreator.dimensionparasite.item.DimensionalRiftGItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DimensionalRiftGItemModel extends GeoModel<DimensionalRiftGItem> {
	@Override
	public ResourceLocation getAnimationResource(DimensionalRiftGItem animatable) {
		return new ResourceLocation("dimension_parasite", "animations/dimensionalrift.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DimensionalRiftGItem animatable) {
		return new ResourceLocation("dimension_parasite", "geo/dimensionalrift.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DimensionalRiftGItem animatable) {
		// Only the texture uses a different base name from the geometry and animation files, so
		// these paths are changed independently.
		return new ResourceLocation("dimension_parasite", "textures/item/dimensional_rift_low2.png");
	}

}
