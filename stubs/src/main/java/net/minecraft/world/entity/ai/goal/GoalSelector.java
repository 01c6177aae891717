// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft): a mob's goals by priority; each tick
// running goals that can no longer continue stop, and goals that can start do.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void m_25373_() {
        for (Entry e : goals) {
            Goal g = e.goal();
            if (running.contains(g)) {
                if (!g.m_8045_()) {
                    g.m_8041_();
                    running.remove(g);
                } else {
                    g.m_8037_();
                }
            } else if (g.m_8036_()) {
                g.m_8056_();
                running.add(g);
            }
        }
    }
}
