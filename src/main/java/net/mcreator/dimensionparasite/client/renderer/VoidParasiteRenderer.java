/*
 * Draws the smaller parasite entity with the parasite model from its own layer location and a
 * shadow size of 0.6. This class neither scales nor animates the model, and it uses the same
 * texture path as VoidParasiteBRenderer.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.client.model.ModelVoid_Parasite;
import net.mcreator.dimensionparasite.entity.VoidParasiteEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidParasiteRenderer extends MobRenderer<VoidParasiteEntity, ModelVoid_Parasite<VoidParasiteEntity>> {
	public VoidParasiteRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelVoid_Parasite<>(context.m_174023_(ModelVoid_Parasite.LAYER_LOCATION)), 0.6F);
	}

	@Override
	public ResourceLocation m_5478_(VoidParasiteEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/endermite.png");
	}
}
