/*
 * Supplies GeckoLib resources for CorruptedPhantomSEntity, reusing the same corruptedphantom
 * animation and geometry files as CorruptedPhantomModel, so both entities share rig and
 * animations. Only the texture can differ, because it is built per call from the entity's
 * getTexture() name.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.CorruptedPhantomSEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CorruptedPhantomSModel extends GeoModel<CorruptedPhantomSEntity> {

	@Override
	public ResourceLocation getAnimationResource(CorruptedPhantomSEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/corruptedphantom.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CorruptedPhantomSEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/corruptedphantom.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CorruptedPhantomSEntity entity) {
		// The returned name gets the textures/entities/ prefix and the .png suffix, so it must not
		// include either.
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
