// Stand-in for net.minecraft.world.entity.ai.goal.LeapAtTargetGoal (Minecraft): from the ground, now and then jump
// at a target 2 to 4 blocks away.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        // This stub never checks whether the mob is being ridden; Minecraft's goal will not leap
        // while the mob carries a rider.
        if (target == null || !mob.m_20096_())
            return false;
        double d = mob.m_20280_(target);
        return d >= 4.0 && d <= 16.0 && mob.m_213780_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        LivingEntity target = mob.m_5448_();
        Vec3 motion = mob.m_20184_();
        Vec3 to = new Vec3(target.m_20185_() - mob.m_20185_(), 0, target.m_20189_() - mob.m_20189_());
        if (to.m_82556_() > 1.0E-7)
            to = to.m_82541_().m_82490_(0.4).m_82549_(motion.m_82490_(0.2));
        mob.m_20334_(to.f_82479_, yd, to.f_82481_);
    }
}
