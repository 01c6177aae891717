// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (Minecraft): where the mob wants to go; each
// tick it turns the mob that way and steps it straight there, speed times its movement speed per tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO)
            return;
        f_24981_ = Operation.WAIT;
        Vec3 to = new Vec3(f_24975_, f_24976_, f_24977_).m_82546_(f_24974_.m_20182_());
        double dist = to.m_82553_();
        if (dist < 1.0E-4)
            return;
        float yaw = (float) (Math.atan2(to.f_82481_, to.f_82479_) * 180.0 / Math.PI) - 90.0F;
        f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), yaw, 90.0F));
        double step = Math.min(dist, f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
        f_24974_.m_146884_(f_24974_.m_20182_().m_82549_(to.m_82490_(step / dist)));
    }

    /** Turns from one angle toward another by at most max degrees. */
    protected float m_24991_(float from, float to, float max) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        diff = Math.max(-max, Math.min(max, diff));
        float result = from + diff;
        if (result < 0.0F)
            result += 360.0F;
        else if (result > 360.0F)
            result -= 360.0F;
        return result;
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
