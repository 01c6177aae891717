// Stand-in for net.minecraft.world.entity.ai.goal.RangedAttackGoal (Minecraft): close in on the target until it is
// within range and in sight, then attack from there once every interval ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speed;
    private final int interval;
    private final float range;
    private LivingEntity target;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speed, int interval, float range) {
        if (!(rangedAttackMob instanceof Mob m))
            throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        this.mob = m;
        this.rangedAttackMob = rangedAttackMob;
        this.speed = speed;
        this.interval = interval;
        this.range = range;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_())
            return false;
        target = t;
        return true;
    }

    @Override
    public void m_8041_() {
        target = null;
        attackTime = -1;
    }

    @Override
    public void m_8037_() {
        if (target == null)
            return;
        double d = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean inSight = mob.m_142582_(target);
        // This stub stops as soon as the target is in range and in sight; Minecraft's goal first
        // waits for 5 ticks of sight.
        if (d <= range * range && inSight)
            mob.m_21573_().m_26573_();
        else
            mob.m_21573_().m_5624_(target, speed);
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--attackTime == 0) {
            if (!inSight)
                return;
            float f = (float) Math.sqrt(d) / range;
            rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(1.0F, f)));
            attackTime = interval;
        } else if (attackTime < 0) {
            attackTime = interval;
        }
    }
}
