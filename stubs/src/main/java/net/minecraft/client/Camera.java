// Stand-in for net.minecraft.client.Camera (Minecraft client): the view's position and rotation, set by the host.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    public Vec3 m_90583_() {
        return position;
    }

    public float m_90589_() {
        return xRot;
    }

    public float m_90590_() {
        return yRot;
    }

    public void m_90584_(Vec3 position) {
        this.position = position;
    }

    public void m_90572_(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
