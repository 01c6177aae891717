/*
 * Binds Soldier3Entity to the soldieryuancheng animation and geometry files and to a texture
 * chosen by the entity, which is how GeckoLib finds what to render.
 */
package net.mcreator.dimensionparasite.entity.model;

import net.mcreator.dimensionparasite.entity.Soldier3Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class Soldier3Model extends GeoModel<Soldier3Entity> {

	@Override
	public ResourceLocation getAnimationResource(Soldier3Entity entity) {
		return new ResourceLocation("dimension_parasite", "animations/soldieryuancheng.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(Soldier3Entity entity) {
		return new ResourceLocation("dimension_parasite", "geo/soldieryuancheng.geo.json");
	}

	/**
	 * The bare name from getTexture() is wrapped in the textures/entities/ folder and a .png
	 * suffix, so t becomes textures/entities/t.png.
	 */
	@Override
	public ResourceLocation getTextureResource(Soldier3Entity entity) {
		return new ResourceLocation("dimension_parasite", "textures/entities/" + entity.getTexture() + ".png");
	}

}
