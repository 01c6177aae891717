/*
 * Draws the vortex entity with the rift model baked from that model's own layer location and one
 * fixed texture, passing 0.5 as the shadow size to MobRenderer.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.client.model.ModelDimensionalRift_entity;
import net.mcreator.dimensionparasite.entity.SymbiosisVortexEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SymbiosisVortexRenderer extends MobRenderer<SymbiosisVortexEntity, ModelDimensionalRift_entity<SymbiosisVortexEntity>> {

	public SymbiosisVortexRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelDimensionalRift_entity<>(context.m_174023_(ModelDimensionalRift_entity.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(SymbiosisVortexEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/dimensional_rift_low.png");
	}
}
