/*
 * Points GeckoLib at the red_monsterii animation and geometry for every RedMonster2Entity and
 * builds the texture path from each entity's own texture name.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.RedMonster2Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RedMonster2Model extends GeoModel<RedMonster2Entity> {

	@Override
	public ResourceLocation getAnimationResource(RedMonster2Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/red_monsterii.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RedMonster2Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/red_monsterii.geo.json");
	}

	/**
	 * The prefix and .png suffix are added here, so the entity supplies only the bare file name;
	 * the result is not cached between calls.
	 */
	@Override
	public ResourceLocation getTextureResource(RedMonster2Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
