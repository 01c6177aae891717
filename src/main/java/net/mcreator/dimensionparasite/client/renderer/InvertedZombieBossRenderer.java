/*
 * Draws InvertedZombieBossEntity through GeckoLib with InvertedZombieBossModel. The constructor
 * sets f_114477_ to 0.6, getRenderType builds the render type from the entity's own texture, and
 * preRender fixes the scale before GeckoLib draws each frame.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.mcreator.dimensionparasite.entity.model.InvertedZombieBossModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InvertedZombieBossRenderer extends GeoEntityRenderer<InvertedZombieBossEntity> {
	public InvertedZombieBossRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new InvertedZombieBossModel());
		this.f_114477_ = 0.6f;
	}

	@Override
	public RenderType getRenderType(InvertedZombieBossEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter passed in is ignored; RenderType.m_110473_ is given what m_5478_
		// returns for this entity instead.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, InvertedZombieBossEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue,
			float alpha) {
		// Both scale fields are set to 1 on every call, before super.preRender reads them, so the
		// model is drawn at its authored size.
		float scale = 1f;
		this.scaleHeight = scale;
		this.scaleWidth = scale;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
