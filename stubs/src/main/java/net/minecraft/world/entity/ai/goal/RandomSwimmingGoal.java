// Stand-in for net.minecraft.world.entity.ai.goal.RandomSwimmingGoal (Minecraft): while in water and without a
// target, now and then (1 in interval) swim to a random point up to 10 blocks away.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final int interval;

    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_() && mob.m_5448_() == null && mob.m_213780_().m_188503_(Math.max(1, interval)) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        double dx = mob.m_213780_().m_188500_() * 20 - 10, dy = mob.m_213780_().m_188500_() * 14 - 7, dz = mob.m_213780_().m_188500_() * 20 - 10;
        mob.m_21573_().m_26519_(mob.m_20185_() + dx, mob.m_20186_() + dy, mob.m_20189_() + dz, speed);
    }
}
