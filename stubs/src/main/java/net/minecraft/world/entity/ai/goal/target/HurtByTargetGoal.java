// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (Minecraft): target whoever last hurt
// the mob (except the ignored classes); with alert others set, nearby mobs of its class take the same target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnore;
    private Class<?>[] alertOthers;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnore) {
        super(mob);
        this.toIgnore = toIgnore;
    }

    public HurtByTargetGoal m_26044_(Class<?>... others) {
        // Here the classes only switch alerting on; in Minecraft, mobs of exactly those classes
        // are left out of the alert.
        this.alertOthers = others;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || f_26135_.m_21213_() == timestamp || !attacker.m_6084_() || !f_26135_.m_6779_(attacker))
            return false;
        for (Class<?> c : toIgnore)
            if (c.isAssignableFrom(attacker.getClass()))
                return false;
        return true;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.m_21188_();
        f_26135_.m_6710_(attacker);
        timestamp = f_26135_.m_21213_();
        if (alertOthers == null)
            return;
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), f_26135_.m_20191_().m_82377_(range, 10.0, range), m -> m != f_26135_ && m.m_5448_() == null))
            if (other != attacker)
                other.m_6710_(attacker);
    }
}
