/*
 * Resolves the symbionti animation and geometry for each SymbiontIEntity and builds its texture
 * path from the name the entity reports, for GeckoLib's renderer.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.SymbiontIEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SymbiontIModel extends GeoModel<SymbiontIEntity> {

	@Override
	public ResourceLocation getAnimationResource(SymbiontIEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/symbionti.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SymbiontIEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/symbionti.geo.json");
	}

	/**
	 * Looked up per call, so the texture can differ between instances; a name t becomes
	 * dimension_parasite:textures/entities/t.png.
	 */
	@Override
	public ResourceLocation getTextureResource(SymbiontIEntity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
