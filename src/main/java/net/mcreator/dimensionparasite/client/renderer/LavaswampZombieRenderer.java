/*
 * Renders the lava swamp zombie as a normal-sized humanoid with a 0.5 shadow radius and one fixed
 * texture. m_5936_ answers true for every entity.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.LavaswampZombieEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class LavaswampZombieRenderer extends HumanoidMobRenderer<LavaswampZombieEntity, HumanoidModel<LavaswampZombieEntity>> {
	public LavaswampZombieRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// The armor layer gets two separately baked humanoid models from other vanilla layers,
		// plus the context's model manager, so worn armor is drawn over the body.
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(LavaswampZombieEntity entity) {
		// This texture is shared with the giant variant, so a change here changes both mobs.
		return new ResourceLocation("dimension_parasite:textures/entities/lava_swamp_zombie.png");
	}

	@Override
	protected boolean m_5936_(LavaswampZombieEntity entity) {
		return true;
	}
}
