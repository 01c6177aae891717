// Stand-in for net.minecraft.world.entity.AnimationState (Minecraft): a keyframe animation of an entity, started at
// a tick; its model advances it by the entity's age and plays it while it runs.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }

    /** Adds the milliseconds since the last update (scaled by speed) while started. */
    public void m_216974_(float ageInTicks, float speed) {
        if (lastTime == Long.MAX_VALUE)
            return;
        long now = (long) (ageInTicks * 1000.0F / 20.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }

    public void m_216979_(Consumer<AnimationState> action) {
        if (lastTime != Long.MAX_VALUE)
            action.accept(this);
    }

    public long m_216981_() {
        return accumulatedTime;
    }
}
