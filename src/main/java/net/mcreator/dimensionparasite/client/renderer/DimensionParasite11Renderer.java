/*
 * Draws DimensionParasite11Entity through GeckoLib with DimensionParasite11Model. The constructor
 * sets f_114477_ once, getRenderType builds the render type from the entity's own texture,
 * preRender doubles the model's size each frame before GeckoLib draws it, and the death rotation
 * is turned off.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.DimensionParasite11Entity;
import net.mcreator.dimensionparasite.entity.model.DimensionParasite11Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DimensionParasite11Renderer extends GeoEntityRenderer<DimensionParasite11Entity> {
	public DimensionParasite11Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DimensionParasite11Model());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(DimensionParasite11Entity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is not used; the render type comes from RenderType.m_110473_
		// applied to whatever m_5478_ returns for this entity.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, DimensionParasite11Entity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue,
			float alpha) {
		// Both GeckoLib scale fields are rewritten on every call, before super.preRender reads
		// them. A model two blocks tall is therefore drawn four blocks tall.
		float scale = 2.0F;
		this.scaleHeight = scale;
		this.scaleWidth = scale;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	protected float getDeathMaxRotation(DimensionParasite11Entity entityLivingBaseIn) {
		// Returning 0 keeps the body upright while it dies, instead of the base renderer tipping
		// it over.
		return 0.0F;
	}
}
