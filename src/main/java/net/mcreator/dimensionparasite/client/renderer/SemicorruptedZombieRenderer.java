/*
 * Renders the zombie-like entity with a humanoid model baked from one model layer and a shadow
 * size of 0.5. An armour layer, built from two further humanoid layers plus the context's model
 * manager, draws equipped armour over the body. The texture is one fixed path for every instance.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.SemicorruptedZombieEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class SemicorruptedZombieRenderer extends HumanoidMobRenderer<SemicorruptedZombieEntity, HumanoidModel<SemicorruptedZombieEntity>> {

	public SemicorruptedZombieRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(SemicorruptedZombieEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/semi-corrupted_zombie.png");
	}

	@Override
	protected boolean m_5936_(SemicorruptedZombieEntity entity) {
		return true;
	}
}
