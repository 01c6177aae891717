/*
 * Builds and draws a four-part block model for a small creature: head, body, tail and a leg slab,
 * each a single cube on a 32 by 32 texture. createBodyLayer defines the parts, and the constructor
 * keeps the baked parts by name. m_7695_ draws all four with the caller's pose, light, overlay and
 * colour. m_6973_ sets nothing, so any motion comes from outside through the public part fields.
 * The animation definitions in Void_ParasiteAnimation use these same four names.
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
public class ModelVoid_Parasite<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("dimension_parasite", "model_void_parasite"), "main");
	/**
	 * Being public, these parts can be posed from outside. Each field's name matches both its key
	 * in createBodyLayer and a channel key in Void_ParasiteAnimation.
	 */
	public final ModelPart head;
	public final ModelPart body;
	public final ModelPart tail;
	public final ModelPart legs;

	/**
	 * Each string must equal a name registered in createBodyLayer.
	 */
	public ModelVoid_Parasite(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.tail = root.m_171324_("tail");
		this.legs = root.m_171324_("legs");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Every part pivots at height 24, and each cube reaches upward from there through negative
		// y offsets. For example, the body spans y 20 to 24, x -3 to 3 and z -2.5 to 2.5. The head
		// pivot at z -3.5 puts it in front of the body, and the tail pivot at z 2.5 puts it
		// behind.
		PartDefinition head = partdefinition.m_171599_("head",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, -3.5F));
		PartDefinition body = partdefinition.m_171599_("body",
				CubeListBuilder.m_171558_().m_171514_(0, 5).m_171488_(-3.0F, -4.0F, -2.5F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		PartDefinition tail = partdefinition.m_171599_("tail",
				CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 2.5F));
		// The leg slab is 7 wide (x -3.5 to 3.5) and 1 tall (y 23 to 24), so it sticks out half a
		// unit past each side of the 6-wide body.
		PartDefinition legs = partdefinition.m_171599_("legs",
				CubeListBuilder.m_171558_().m_171514_(12, 14).m_171488_(-3.5F, -1.0F, -1.5F, 7.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All four parts get identical light, overlay and colour. A part defined in
		// createBodyLayer but left out of this list would not be drawn.
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		tail.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		legs.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Empty, so this class takes no per-frame pose from the entity's movement or look angles.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
