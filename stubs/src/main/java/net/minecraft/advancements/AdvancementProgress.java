// Stand-in for net.minecraft.advancements.AdvancementProgress (Minecraft): which criteria a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    final Set<String> done = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /**
     * Empty criteria give true here, where Minecraft's done check gives false without
     * requirements.
     */
    public boolean m_8193_() {
        return done.containsAll(advancement.criteria());
    }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria());
        remaining.removeAll(done);
        return remaining;
    }

    public boolean grant(String criterion) {
        return advancement.criteria().contains(criterion) && done.add(criterion);
    }
}
