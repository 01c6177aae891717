// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft client): a tree of named parts with cubes, an offset and a rotation; render walks the tree through the pose stack (drawing itself is a no-op).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import org.joml.Quaternionf;

/**
 * Apart from drawing, render pushes, moves, turns and scales the pose stack and then recurses, so
 * a parent's transform reaches its children. The cube here records only its corner bounds, with no
 * texture coordinates or faces.
 */
public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1f;
    public float f_233554_ = 1f;
    public float f_233555_ = 1f;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_233561_(PartPose pose) {
        this.initialPose = pose;
    }

    /** Back to the initial pose, scale 1. */
    public void m_233569_() {
        m_233560_(initialPose);
        f_233553_ = f_233554_ = f_233555_ = 1f;
    }

    public void m_104315_(ModelPart other) {
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104227_(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** This part and every descendant, depth first. */
    public java.util.stream.Stream<ModelPart> m_171331_() {
        return java.util.stream.Stream.concat(java.util.stream.Stream.of(this),
                children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        m_104306_(poseStack, consumer, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
    }

    public void m_233560_(PartPose pose) {
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        // Offsets are in sixteenths of a block; rotation is applied Z, then Y, then X.
        poseStack.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0f || f_104204_ != 0f || f_104205_ != 0f)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (f_233553_ != 1f || f_233554_ != 1f || f_233555_ != 1f)
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        for (ModelPart child : children.values())
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public static final class Cube {
        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;

        /** A box from (x, y, z) spanning (width, height, depth), in model pixels. */
        public Cube(float x, float y, float z, float width, float height, float depth) {
            this.f_104335_ = x;
            this.f_104336_ = y;
            this.f_104337_ = z;
            // The game's cube keeps the ungrown box in these fields and grows only its vertices,
            // but PartDefinition passes already grown values, so these bounds include the
            // deformation.
            this.f_104338_ = x + width;
            this.f_104339_ = y + height;
            this.f_104340_ = z + depth;
        }
    }
}
