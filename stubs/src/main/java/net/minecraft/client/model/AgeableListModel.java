// Stand-in for net.minecraft.client.model.AgeableListModel (Minecraft client): a model drawn as a list of head parts and body parts.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() {
    }

    protected abstract Iterable<ModelPart> m_5607_();

    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Ignores the young flag, whereas Minecraft scales and offsets the head and body parts for
        // young models.
        for (ModelPart p : m_5607_()) p.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart p : m_5608_()) p.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
