// Stand-in for net.minecraft.world.entity.ai.goal.WrappedGoal (Minecraft): a goal with its priority and running flag.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    final int priority;
    final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal m_26015_() {
        return goal;
    }
}
