// Stand-in for net.minecraft.client.model.HumanoidModel (Minecraft client): head, hat, body, arms and legs taken from the baked root; posing is left at the baked pose.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Each part here falls back to an empty part when the root lacks it, where the game's constructor
 * throws; setupAnim turns only the head and hat, leaving out the game's arm and leg swing.
 */
public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = ModelParts.child(root, "head");
        this.f_102809_ = ModelParts.child(root, "hat");
        this.f_102810_ = ModelParts.child(root, "body");
        this.f_102811_ = ModelParts.child(root, "right_arm");
        this.f_102812_ = ModelParts.child(root, "left_arm");
        this.f_102813_ = ModelParts.child(root, "right_leg");
        this.f_102814_ = ModelParts.child(root, "left_leg");
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return List.of(f_102808_);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180f);
        f_102809_.m_104315_(f_102808_);
    }

    /** Copies this model's part poses to another humanoid model (armour follows the body). */
    public void m_102872_(HumanoidModel<T> other) {
        super.m_102624_(other);
        other.f_102808_.m_104315_(f_102808_);
        other.f_102809_.m_104315_(f_102809_);
        other.f_102810_.m_104315_(f_102810_);
        other.f_102811_.m_104315_(f_102811_);
        other.f_102812_.m_104315_(f_102812_);
        other.f_102813_.m_104315_(f_102813_);
        other.f_102814_.m_104315_(f_102814_);
    }
}
