// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft): heads the mob straight for its
// goal (an entity or a point) through its move control, until it is within a block of it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob f_26494_;
    private Entity goal;
    private Vec3 goalPos;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
    }

    public boolean m_5624_(Entity target, double speed) {
        this.goal = target;
        this.goalPos = null;
        this.speed = speed;
        return target != null;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.goal = null;
        this.goalPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        goal = null;
        goalPos = null;
    }

    public boolean m_26571_() {
        return goal == null && goalPos == null;
    }

    /** Asks for the way again: the straight line is taken afresh on the next tick anyway. */
    public void m_26569_() {
    }

    public void m_7638_() {
        if (goal != null && goal.m_213877_())
            goal = null;
        if (m_26571_())
            return;
        Vec3 to = goal != null ? goal.m_20182_() : goalPos;
        double step = speed * f_26494_.m_21133_(Attributes.f_22279_);
        if (to.m_82554_(f_26494_.m_20182_()) <= step + 1.0) {
            m_26573_();
            return;
        }
        f_26494_.m_21566_().m_6849_(to.f_82479_, to.f_82480_, to.f_82481_, speed);
    }
}
