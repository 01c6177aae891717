/*
 * Draws the giant as a humanoid with an armor layer, then scales its whole pose by three on every
 * axis. It reuses the ordinary lava swamp zombie texture, so it looks like that mob at three times
 * the size.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.dimensionparasite.entity.LavaSwampZombieGiantEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class LavaSwampZombieGiantRenderer extends HumanoidMobRenderer<LavaSwampZombieGiantEntity, HumanoidModel<LavaSwampZombieGiantEntity>> {
	public LavaSwampZombieGiantRenderer(EntityRendererProvider.Context context) {
		// The 1.5 shadow radius is three times the 0.5 used by the normal-sized variant, so the
		// shadow keeps pace with the 3x scale.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 1.5f);
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	protected void m_7546_(LavaSwampZombieGiantEntity entity, PoseStack poseStack, float partialTick) {
		// A uniform factor keeps the proportions, so a model 2 units tall draws 6 units tall.
		poseStack.m_85841_(3.0f, 3.0f, 3.0f);
	}

	@Override
	public ResourceLocation m_5478_(LavaSwampZombieGiantEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/lava_swamp_zombie.png");
	}
}
