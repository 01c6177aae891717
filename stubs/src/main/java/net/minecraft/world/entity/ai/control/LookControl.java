// Stand-in for net.minecraft.world.entity.ai.control.LookControl (Minecraft): turns the mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Sets head yaw at once, ignoring both limits; Minecraft turns it gradually each tick.
     */
    public void m_24960_(Entity target, float yMaxRot, float xMaxRot) {
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        mob.m_5616_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }
}
