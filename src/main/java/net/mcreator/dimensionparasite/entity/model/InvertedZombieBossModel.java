/*
 * Gives GeckoLib the resources for an InvertedZombieBossEntity: fixed invertedzombieboss animation
 * and geometry files, plus a texture path built from the entity itself.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InvertedZombieBossModel extends GeoModel<InvertedZombieBossEntity> {

	@Override
	public ResourceLocation getAnimationResource(InvertedZombieBossEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/invertedzombieboss.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(InvertedZombieBossEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/invertedzombieboss.geo.json");
	}

	/**
	 * getTexture() is called for every lookup, so the boss's texture follows whatever name the
	 * entity reports at render time; a name t maps to textures/entities/t.png.
	 */
	@Override
	public ResourceLocation getTextureResource(InvertedZombieBossEntity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
