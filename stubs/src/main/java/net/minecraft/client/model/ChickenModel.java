// Stand-in for net.minecraft.client.model.ChickenModel (Minecraft client): head, beak, wattle, body, legs and wings taken from the baked root.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class ChickenModel<T extends Entity> extends AgeableListModel<T> {
    private final ModelPart head;
    private final ModelPart beak;
    private final ModelPart redThing;
    private final ModelPart body;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    public ChickenModel(ModelPart root) {
        this.head = ModelParts.child(root, "head");
        this.beak = ModelParts.child(root, "beak");
        this.redThing = ModelParts.child(root, "red_thing");
        this.body = ModelParts.child(root, "body");
        this.rightLeg = ModelParts.child(root, "right_leg");
        this.leftLeg = ModelParts.child(root, "left_leg");
        this.rightWing = ModelParts.child(root, "right_wing");
        this.leftWing = ModelParts.child(root, "left_wing");
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return List.of(head, beak, redThing);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(body, rightLeg, leftLeg, rightWing, leftWing);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Legs and wings are left unposed here, whereas Minecraft's chicken swings its legs by
        // limbSwing and limbSwingAmount and flaps its wings by ageInTicks.
        head.f_104203_ = headPitch * ((float) Math.PI / 180f);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        beak.m_104315_(head);
        redThing.m_104315_(head);
    }
}
