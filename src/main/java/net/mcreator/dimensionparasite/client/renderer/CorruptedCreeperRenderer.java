/*
 * Renders CorruptedCreeperEntity with a CreeperModel baked from ModelLayers.f_171285_ and the
 * corrupted_creeper.png texture, whose ResourceLocation is built anew on each m_5478_ call.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.CorruptedCreeperEntity;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CorruptedCreeperRenderer extends MobRenderer<CorruptedCreeperEntity, CreeperModel<CorruptedCreeperEntity>> {
	public CorruptedCreeperRenderer(EntityRendererProvider.Context context) {
		super(context, new CreeperModel(context.m_174023_(ModelLayers.f_171285_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(CorruptedCreeperEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/corrupted_creeper.png");
	}

	@Override
	protected boolean m_5936_(CorruptedCreeperEntity entity) {
		return true;
	}
}
