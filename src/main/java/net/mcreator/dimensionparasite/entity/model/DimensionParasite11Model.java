/*
 * Maps a DimensionParasite11Entity to its GeckoLib resources; it points at the same
 * dimensionparasite1 animation and geo files as DimensionParasite1Model, so the two entity types
 * share geometry and animations.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.DimensionParasite11Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DimensionParasite11Model extends GeoModel<DimensionParasite11Entity> {

	@Override
	public ResourceLocation getAnimationResource(DimensionParasite11Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/dimensionparasite1.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DimensionParasite11Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/dimensionparasite1.geo.json");
	}

	/**
	 * Because the texture is looked up from the entity each time, two instances drawn with this
	 * one model can still look different.
	 */
	@Override
	public ResourceLocation getTextureResource(DimensionParasite11Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
