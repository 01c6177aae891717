// Stand-in for net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal (Minecraft): now and then fly a few
// blocks in a random direction.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomFlyingGoal extends RandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }
}
