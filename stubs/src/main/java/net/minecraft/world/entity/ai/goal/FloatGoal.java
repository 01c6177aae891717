// Stand-in for net.minecraft.world.entity.ai.goal.FloatGoal (Minecraft): swim up in water (the stand-in has no
// fluids, so it never starts).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
