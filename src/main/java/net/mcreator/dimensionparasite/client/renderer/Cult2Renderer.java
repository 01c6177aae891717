/*
 * Renders Cult2Entity with the same ModelCorrupted_Skeleton model and cult texture as
 * CultRenderer, so the two kinds of entity look alike.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.client.model.ModelCorrupted_Skeleton;
import net.mcreator.dimensionparasite.entity.Cult2Entity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class Cult2Renderer extends MobRenderer<Cult2Entity, ModelCorrupted_Skeleton<Cult2Entity>> {
	public Cult2Renderer(EntityRendererProvider.Context context) {
		super(context, new ModelCorrupted_Skeleton<>(context.m_174023_(ModelCorrupted_Skeleton.LAYER_LOCATION)), 0.5f);
	}

	/**
	 * Returns one texture path for every instance; it is the same path CultRenderer uses.
	 */
	@Override
	public ResourceLocation m_5478_(Cult2Entity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/cult.png");
	}
}
