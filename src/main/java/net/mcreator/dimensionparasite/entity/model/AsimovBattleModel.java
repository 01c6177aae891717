/*
 * Tells GeckoLib which animation, geometry and texture files draw an AsimovBattleEntity; the
 * animation and geometry are fixed paths in the dimension_parasite namespace, shared by every
 * instance.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AsimovBattleModel extends GeoModel<AsimovBattleEntity> {

	@Override
	public ResourceLocation getAnimationResource(AsimovBattleEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/purifier_assimov.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AsimovBattleEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/purifier_assimov.geo.json");
	}

	/**
	 * The texture is asked of the entity on each call, so a texture name t resolves to
	 * dimension_parasite:textures/entities/t.png.
	 */
	@Override
	public ResourceLocation getTextureResource(AsimovBattleEntity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
