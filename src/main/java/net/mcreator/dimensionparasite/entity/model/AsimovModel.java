/*
 * Supplies GeckoLib with the animation, geometry and texture of an AsimovEntity, reusing the same
 * purifier_assimov animation and geo files as AsimovBattleModel.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AsimovModel extends GeoModel<AsimovEntity> {

	@Override
	public ResourceLocation getAnimationResource(AsimovEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/purifier_assimov.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AsimovEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/purifier_assimov.geo.json");
	}

	/**
	 * Only the texture varies per entity: the name returned by getTexture() gets the
	 * textures/entities/ prefix and a .png suffix, read fresh on every call.
	 */
	@Override
	public ResourceLocation getTextureResource(AsimovEntity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
