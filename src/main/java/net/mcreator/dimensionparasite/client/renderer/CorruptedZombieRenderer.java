/*
 * Renders the corrupted zombie with the ModelCorrupted_Zombie block model, baked from its layer
 * location, and a 0.5 shadow size passed to MobRenderer.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.client.model.ModelCorrupted_Zombie;
import net.mcreator.dimensionparasite.entity.CorruptedZombieEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CorruptedZombieRenderer extends MobRenderer<CorruptedZombieEntity, ModelCorrupted_Zombie<CorruptedZombieEntity>> {
	public CorruptedZombieRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelCorrupted_Zombie<>(context.m_174023_(ModelCorrupted_Zombie.LAYER_LOCATION)), 0.5f);
	}

	/**
	 * Returns the same texture path for every zombie, whatever the entity's state.
	 */
	@Override
	public ResourceLocation m_5478_(CorruptedZombieEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/corrupted_zombie.png");
	}
}
