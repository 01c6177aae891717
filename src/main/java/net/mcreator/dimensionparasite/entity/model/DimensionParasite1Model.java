/*
 * Resolves the GeckoLib files for a DimensionParasite1Entity; DimensionParasite11Model returns the
 * same two fixed paths, so editing those JSON files changes both entity types at once.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geometry and animations come from the dimensionparasite1 files (also used for giblets); the
 * texture is chosen per entity.
 */
public class DimensionParasite1Model extends GeoModel<DimensionParasite1Entity> {

	@Override
	public ResourceLocation getAnimationResource(DimensionParasite1Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/dimensionparasite1.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DimensionParasite1Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/dimensionparasite1.geo.json");
	}

	/**
	 * The path is rebuilt on each call from entity.getTexture(): a returned name t becomes
	 * dimension_parasite:textures/entities/t.png, and since the folder and .png are added here,
	 * getTexture() must return the bare name.
	 */
	@Override
	public ResourceLocation getTextureResource(DimensionParasite1Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
