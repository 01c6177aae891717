/*
 * Lets GeckoLib draw a RedMonster4Entity: the two fixed paths are shared by every instance, while
 * the texture lookup is handed to the entity on each call.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.RedMonster4Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Animation and geometry come from the red_monster_4 files; the texture is chosen per entity.
 */
public class RedMonster4Model extends GeoModel<RedMonster4Entity> {

	@Override
	public ResourceLocation getAnimationResource(RedMonster4Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/red_monster_4.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RedMonster4Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/red_monster_4.geo.json");
	}

	/**
	 * With a texture name t from the entity the result is
	 * dimension_parasite:textures/entities/t.png; t must not hold the folder or the extension,
	 * since both are added here.
	 */
	@Override
	public ResourceLocation getTextureResource(RedMonster4Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
