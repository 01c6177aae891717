/*
 * Renders CorruptedSalmonEntity with a SalmonModel baked from ModelLayers.f_171176_ and the
 * corrupted_salmon.png texture, passing 0.5f to the superclass; unlike CorruptedSalmon2Renderer,
 * which shares this layer and texture, it has no m_7546_ override.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.CorruptedSalmonEntity;
import net.minecraft.client.model.SalmonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CorruptedSalmonRenderer extends MobRenderer<CorruptedSalmonEntity, SalmonModel<CorruptedSalmonEntity>> {
	public CorruptedSalmonRenderer(EntityRendererProvider.Context context) {
		super(context, new SalmonModel(context.m_174023_(ModelLayers.f_171176_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(CorruptedSalmonEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/corrupted_salmon.png");
	}
}
