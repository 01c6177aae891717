/*
 * Renders ZeroLightWhiteEntity with the stock humanoid model baked from ModelLayers.f_171162_ and
 * one texture, with no armour layer.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.ZeroLightWhiteEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ZeroLightWhiteRenderer extends HumanoidMobRenderer<ZeroLightWhiteEntity, HumanoidModel<ZeroLightWhiteEntity>> {
	public ZeroLightWhiteRenderer(EntityRendererProvider.Context context) {
		// 0.5 is passed as the third value to HumanoidMobRenderer.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(ZeroLightWhiteEntity entity) {
		// A fresh ResourceLocation is built on every call for the zero_light_white texture.
		return new ResourceLocation("dimension_parasite:textures/entities/zero_light_white.png");
	}
}
