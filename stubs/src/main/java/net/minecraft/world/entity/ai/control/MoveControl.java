// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (Minecraft): where the mob wants to walk.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    protected double wantedX, wantedY, wantedZ, speedModifier;

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
    }
}
