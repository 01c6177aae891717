/*
 * Describes and draws a one-part entity model named rift on a 64 x 64 texture. The constructor
 * looks the part up by name from the root baked from createBodyLayer, and m_7695_ draws it with
 * the light, overlay and colour supplied. m_6973_ is empty, so the model holds its built pose on
 * every frame.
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
public class ModelDimensionalRift_entity<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("dimension_parasite", "model_dimensional_rift_entity"), "main");
	public final ModelPart rift;

	public ModelDimensionalRift_entity(ModelPart root) {
		// Must match the part name used in createBodyLayer, since the root passed in is baked from
		// that layer.
		this.rift = root.m_171324_("rift");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The first box is 16 x 32 with zero depth, a flat panel over x -8 to 8 and y -32 to 0.
		// The 2 x 28 x 2 box sits centred inside it from y -30 to -2, leaving 2 units free at each
		// end. The part's origin at y 24 shifts the panel to y -8 to 24. The second texture area
		// starts at x 32, right after the panel's 32-pixel-wide one.
		PartDefinition rift = partdefinition.m_171599_("rift", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -32.0F, 0.0F, 16.0F, 32.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(32, 0).m_171488_(-1.0F, -30.0F, -1.0F, 2.0F, 28.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// The second box's texture area is 8 x 30 pixels from (32, 0), so both areas fit inside
		// this 64 x 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		rift.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
