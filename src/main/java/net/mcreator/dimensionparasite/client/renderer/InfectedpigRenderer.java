/*
 * Renders the infected pig through the stock PigModel, baked from a vanilla model layer, with a
 * 0.5 shadow radius. The mod changes only the texture that m_5478_ returns.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.InfectedpigEntity;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class InfectedpigRenderer extends MobRenderer<InfectedpigEntity, PigModel<InfectedpigEntity>> {
	public InfectedpigRenderer(EntityRendererProvider.Context context) {
		super(context, new PigModel(context.m_174023_(ModelLayers.f_171205_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(InfectedpigEntity entity) {
		// The same texture serves every instance, looked up under the dimension_parasite
		// namespace.
		return new ResourceLocation("dimension_parasite:textures/entities/infected_pig.png");
	}
}
