/*
 * Points GeckoLib at the red_monster_1 animation and geometry files for RedMonster1Entity, both
 * constant for every instance. The texture is chosen per entity each time it is queried, by
 * wrapping getTexture() in the textures/entities/ folder with a .png suffix.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.RedMonster1Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RedMonster1Model extends GeoModel<RedMonster1Entity> {

	@Override
	public ResourceLocation getAnimationResource(RedMonster1Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/red_monster_1.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RedMonster1Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/red_monster_1.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RedMonster1Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
