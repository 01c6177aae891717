// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft): a mob's goals by priority; each tick
// running goals that can no longer continue stop, the others tick, and idle goals that can start do.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> m_148105_() {
        return goals;
    }

    public void m_25373_() {
        List<WrappedGoal> ordered = new ArrayList<>(goals);
        ordered.sort(Comparator.comparingInt(g -> g.priority));
        for (WrappedGoal w : ordered) {
            if (w.running) {
                if (!w.goal.m_8045_()) {
                    w.goal.m_8041_();
                    w.running = false;
                } else {
                    w.goal.m_8037_();
                }
            } else if (w.goal.m_8036_()) {
                w.goal.m_8056_();
                w.running = true;
            }
        }
    }
}
