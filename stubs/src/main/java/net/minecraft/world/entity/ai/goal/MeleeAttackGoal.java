// Stand-in for net.minecraft.world.entity.ai.goal.MeleeAttackGoal (Minecraft): walk to the target and hit it when
// within reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored here; in Minecraft it decides whether the chase goes on.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speed);
        cooldown = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null)
            return;
        f_25540_.m_21573_().m_5624_(target, speed);
        cooldown = Math.max(cooldown - 1, 0);
        if (cooldown == 0 && f_25540_.m_20280_(target) <= m_6639_(target)) {
            cooldown = 20;
            // Minecraft's goal swings the main hand before the hit; this stub does not.
            f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity enemy) {
        return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + enemy.m_20205_();
    }
}
