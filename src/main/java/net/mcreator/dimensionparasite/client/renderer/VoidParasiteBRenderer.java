/*
 * Draws the larger parasite variant with the parasite model scaled threefold and a shadow size of
 * 1.8. The model is wrapped so that each pose update first runs keyframe animations: a walk cycle
 * driven by limb swing and an attack animation driven by the entity's animationState1. The wrapper
 * keeps the root part and shares it with an inner HierarchicalModel that resets and animates the
 * parts. Afterwards the base model's own pose logic runs on top.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.dimensionparasite.client.model.ModelVoid_Parasite;
import net.mcreator.dimensionparasite.client.model.animations.Void_ParasiteAnimation;
import net.mcreator.dimensionparasite.entity.VoidParasiteBEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidParasiteBRenderer extends MobRenderer<VoidParasiteBEntity, ModelVoid_Parasite<VoidParasiteBEntity>> {
	public VoidParasiteBRenderer(EntityRendererProvider.Context context) {
		super(context, new AnimatedModel(context.m_174023_(ModelVoid_Parasite.LAYER_LOCATION)), 1.8F);
	}

	@Override
	protected void m_7546_(VoidParasiteBEntity entity, PoseStack poseStack, float partialTickTime) {
		// Scaling by 3 on all three axes applies to the whole model before it is drawn, unlike
		// VoidParasiteRenderer, which leaves it unscaled.
		poseStack.m_85841_((float) 3, (float) 3, (float) 3);
	}

	@Override
	public ResourceLocation m_5478_(VoidParasiteBEntity entity) {
		return new ResourceLocation("dimension_parasite:textures/entities/endermite.png");
	}

	@Override
	protected boolean m_5933_(VoidParasiteBEntity entity) {
		// Returns false for every entity.
		return false;
	}

	private static final class AnimatedModel extends ModelVoid_Parasite<VoidParasiteBEntity> {
		private final ModelPart root;
		/**
		 * The anonymous HierarchicalModel works on the same root as the wrapper, so its animation
		 * helpers move the parts the base model actually draws.
		 */
		private final HierarchicalModel<VoidParasiteBEntity> animator = new HierarchicalModel<VoidParasiteBEntity>() {
			@Override
			public ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}

			@Override
			public void m_6973_(VoidParasiteBEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Every part under the root is passed to m_233569_ before the animations are
				// applied, so each frame starts from the same base pose rather than building on
				// the last frame's offsets.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				this.m_267799_(Void_ParasiteAnimation.vwalk, limbSwing, limbSwingAmount, 1f, 1f);
				this.m_233385_(entity.animationState1, Void_ParasiteAnimation.vattack, ageInTicks, 1f);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(VoidParasiteBEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The animator runs first and the base model second, so any rotations the base model
			// sets are applied after the keyframes and can override them.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
