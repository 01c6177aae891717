// Stand-in for net.minecraft.client.model.QuadrupedModel (Minecraft client): head, body and four legs taken from the baked root.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * A part the root lacks becomes an empty part instead of throwing as in the game, and setupAnim
 * turns only the head, without the game's leg swing.
 */
public class QuadrupedModel<T extends Entity> extends AgeableListModel<T> {
    protected final ModelPart head;
    protected final ModelPart body;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightFrontLeg;
    protected final ModelPart leftFrontLeg;

    protected QuadrupedModel(ModelPart root) {
        this.head = ModelParts.child(root, "head");
        this.body = ModelParts.child(root, "body");
        this.rightHindLeg = ModelParts.child(root, "right_hind_leg");
        this.leftHindLeg = ModelParts.child(root, "left_hind_leg");
        this.rightFrontLeg = ModelParts.child(root, "right_front_leg");
        this.leftFrontLeg = ModelParts.child(root, "left_front_leg");
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return List.of(head);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180f);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
    }
}
