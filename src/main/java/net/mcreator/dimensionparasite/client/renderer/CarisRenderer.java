/*
 * Renders CarisEntity with a VillagerModel baked from ModelLayers.f_171210_, passing 0.5f to the
 * superclass alongside it. m_7546_ applies m_85841_ with a uniform 0.9375 on each call, and
 * m_5478_ builds a new ResourceLocation for caris.png every time it is called.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.dimensionparasite.entity.CarisEntity;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CarisRenderer extends MobRenderer<CarisEntity, VillagerModel<CarisEntity>> {
	public CarisRenderer(EntityRendererProvider.Context context) {
		super(context, new VillagerModel(context.m_174023_(ModelLayers.f_171210_)), 0.5f);
	}

	@Override
	protected void m_7546_(CarisEntity entity, PoseStack poseStack, float partialTick) {
		poseStack.m_85841_(0.9375f, 0.9375f, 0.9375f);
	}

	@Override
	public ResourceLocation m_5478_(CarisEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/caris.png");
	}
}
