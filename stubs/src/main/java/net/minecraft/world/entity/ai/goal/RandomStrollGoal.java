// Stand-in for net.minecraft.world.entity.ai.goal.RandomStrollGoal (Minecraft): now and then walk a few blocks
// in a random direction.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() == null && mob.m_213780_().m_188503_(120) == 0;
    }

    @Override
    public void m_8056_() {
        double dx = mob.m_213780_().m_188500_() * 20 - 10, dz = mob.m_213780_().m_188500_() * 20 - 10;
        // This stub moves the mob at once, up to speed blocks on each axis; Minecraft's goal walks
        // it there by navigation.
        mob.m_146884_(mob.m_20182_().m_82520_(dx * speed / 10, 0, dz * speed / 10));
    }

    @Override
    public boolean m_8045_() {
        return false;
    }
}
