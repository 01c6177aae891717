/*
 * Draws the infected chicken with the stock ChickenModel, baked from a vanilla model layer, and a
 * 0.5 shadow radius. Only the texture differs from the base renderer.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.InfectedchickenmobEntity;
import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class InfectedchickenmobRenderer extends MobRenderer<InfectedchickenmobEntity, ChickenModel<InfectedchickenmobEntity>> {
	public InfectedchickenmobRenderer(EntityRendererProvider.Context context) {
		super(context, new ChickenModel(context.m_174023_(ModelLayers.f_171277_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(InfectedchickenmobEntity entity) {
		// Every instance gets this one texture, resolved under the dimension_parasite namespace.
		return new ResourceLocation("dimension_parasite:textures/entities/infected_chicken.png");
	}
}
