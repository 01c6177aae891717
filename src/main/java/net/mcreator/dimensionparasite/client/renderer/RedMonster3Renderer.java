/*
 * Renders RedMonster3Entity with the stock humanoid model and one texture, doubled in size through
 * m_7546_.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.dimensionparasite.entity.RedMonster3Entity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RedMonster3Renderer extends HumanoidMobRenderer<RedMonster3Entity, HumanoidModel<RedMonster3Entity>> {
	public RedMonster3Renderer(EntityRendererProvider.Context context) {
		// No armour layer is added here; 1 is the third value passed to HumanoidMobRenderer.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 1f);
	}

	@Override
	protected void m_7546_(RedMonster3Entity entity, PoseStack poseStack, float partialTick) {
		// Multiplies all three axes by 2, so the model is drawn twice as tall, wide and deep as
		// the plain humanoid.
		poseStack.m_85841_(2f, 2f, 2f);
	}

	@Override
	public ResourceLocation m_5478_(RedMonster3Entity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/redmonster3.png");
	}
}
