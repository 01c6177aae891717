// Stand-in for net.minecraft.world.entity.ai.goal.RandomLookAroundGoal (Minecraft): idle head turning.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_213780_().m_188501_() < 0.02F;
    }

    @Override
    public void m_8056_() {
        // This stub turns the head once; Minecraft's goal turns it gradually over 20 to 39 ticks.
        mob.m_5616_(mob.m_213780_().m_188501_() * 360.0F - 180.0F);
    }

    @Override
    public boolean m_8045_() {
        return false;
    }
}
