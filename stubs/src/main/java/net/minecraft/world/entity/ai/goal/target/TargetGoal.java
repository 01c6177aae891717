// Stand-in for net.minecraft.world.entity.ai.goal.target.TargetGoal (Minecraft): a goal that picks the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;

    protected TargetGoal(Mob mob) {
        this.f_26135_ = mob;
    }

    protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target) && f_26135_.m_6779_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        // This stub has no follow-range check; Minecraft's goal drops a target that is beyond the
        // follow range.
        return target != null && target.m_6084_() && f_26135_.m_6779_(target);
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
    }
}
