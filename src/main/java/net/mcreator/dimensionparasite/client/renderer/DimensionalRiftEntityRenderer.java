/*
 * Renders the rift mob with its own model, baked from the layer at LAYER_LOCATION, a 0.5 shadow
 * radius and one fixed texture, and answers true from m_5936_ for every entity, whatever its
 * state.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.client.model.ModelDimensionalRift_entity;
import net.mcreator.dimensionparasite.entity.DimensionalRiftEntityEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DimensionalRiftEntityRenderer extends MobRenderer<DimensionalRiftEntityEntity, ModelDimensionalRift_entity<DimensionalRiftEntityEntity>> {
	public DimensionalRiftEntityRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelDimensionalRift_entity<DimensionalRiftEntityEntity>(context.m_174023_(ModelDimensionalRift_entity.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(DimensionalRiftEntityEntity entity) {
		// A new location object is built on each call, but every rift resolves to this same
		// texture.
		return new ResourceLocation("dimension_parasite:textures/entities/dimensional_rift_low.png");
	}

	@Override
	protected boolean m_5936_(DimensionalRiftEntityEntity entity) {
		return true;
	}
}
