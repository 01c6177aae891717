/*
 * Renders CorruptedSalmon2Entity with the same SalmonModel layer and corrupted_salmon.png texture
 * as CorruptedSalmonRenderer, differing only in scale: the superclass gets 1f instead of 0.5f, and
 * m_7546_ applies m_85841_ with 1.5 on each axis every call. Editing that shared texture path
 * affects both renderers.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.dimensionparasite.entity.CorruptedSalmon2Entity;
import net.minecraft.client.model.SalmonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CorruptedSalmon2Renderer extends MobRenderer<CorruptedSalmon2Entity, SalmonModel<CorruptedSalmon2Entity>> {
	public CorruptedSalmon2Renderer(EntityRendererProvider.Context context) {
		super(context, new SalmonModel(context.m_174023_(ModelLayers.f_171176_)), 1f);
	}

	@Override
	protected void m_7546_(CorruptedSalmon2Entity entity, PoseStack poseStack, float partialTick) {
		poseStack.m_85841_(1.5f, 1.5f, 1.5f);
	}

	@Override
	public ResourceLocation m_5478_(CorruptedSalmon2Entity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/corrupted_salmon.png");
	}
}
