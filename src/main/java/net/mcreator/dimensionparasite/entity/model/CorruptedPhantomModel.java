/*
 * Tells GeckoLib which animation, geometry and texture files draw a CorruptedPhantomEntity, all
 * under the dimension_parasite namespace. Animation and geometry paths are fixed, while the
 * texture path is rebuilt on each call from the entity's getTexture() value.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.CorruptedPhantomEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CorruptedPhantomModel extends GeoModel<CorruptedPhantomEntity> {

	@Override
	public ResourceLocation getAnimationResource(CorruptedPhantomEntity entity) {
		return new ResourceLocation("dimension_parasite", "animations/corruptedphantom.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CorruptedPhantomEntity entity) {
		return new ResourceLocation("dimension_parasite", "geo/corruptedphantom.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CorruptedPhantomEntity entity) {
		// The name from getTexture() is used bare: a value of "phantom_a" resolves to
		// dimension_parasite:textures/entities/phantom_a.png.
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
