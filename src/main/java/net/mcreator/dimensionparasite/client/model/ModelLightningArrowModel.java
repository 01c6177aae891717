/*
 * Builds a one-part block mesh for a lightning arrow and draws it with the pose, light, overlay
 * and colour the caller gives. createBodyLayer defines the mesh against a 32 by 32 texture. The
 * constructor keeps the baked "arrow" part, and m_7695_ draws it. m_6973_ is empty, so the arrow
 * never changes per entity here, and any turn or placement must already be on the caller's pose
 * stack.
 */
package net.mcreator.dimensionparasite.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// Made with Blockbench 4.8.3
// Exported for Minecraft version 1.17 or later with Mojang mappings
// Paste this class into your mod and generate all required imports
public class ModelLightningArrowModel<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("dimension_parasite", "model_lightning_arrow_model"), "main");
	public final ModelPart arrow;

	/**
	 * The "arrow" key must be the same string createBodyLayer registers, or the part this model
	 * keeps will not match the mesh defined below.
	 */
	public ModelLightningArrowModel(ModelPart root) {
		this.arrow = root.m_171324_("arrow");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Three cubes make up the part: a shaft running 16 units from x -8 to 8, a 3-unit block at
		// x 5 to 8 at the positive end, and a flat 4 by 4 plate of zero depth at x -8 to -4. The
		// offsets 0,0 then 0,2 then 12,2 choose each cube's area of the texture.
		PartDefinition arrow = partdefinition.m_171599_("arrow", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -0.5F, -0.5F, 16.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 2).m_171488_(5.0F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 2).m_171488_(-8.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The texture offsets above are measured against this 32 by 32 size.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Light, overlay and colour pass through unchanged, so any tint or fade is decided by the
		// caller.
		arrow.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Left empty, so the part keeps the pose from createBodyLayer every frame.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
