// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft): walks the mob straight toward
// its goal, speed times its movement speed per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity goal;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity target, double speed) {
        this.goal = target;
        this.speed = speed;
        return target != null;
    }

    public void m_26573_() {
        goal = null;
    }

    public boolean m_26571_() {
        return goal == null;
    }

    public void m_7638_() {
        if (goal == null || goal.m_213877_()) {
            goal = null;
            return;
        }
        Vec3 to = goal.m_20182_().m_82546_(mob.m_20182_());
        double step = speed * mob.m_21133_(Attributes.f_22279_);
        if (to.m_82553_() <= step + 1.0) {
            goal = null;
            return;
        }
        mob.m_146884_(mob.m_20182_().m_82549_(to.m_82541_().m_82490_(step)));
    }
}
