// Stand-in for net.minecraft.client.model.geom.PartPose (Minecraft client): a model part's offset and rotation.
package net.minecraft.client.model.geom;

/**
 * Each factory fills the half it omits, offset or rotation, with zeros.
 */
public final class PartPose {
    public static final PartPose f_171404_ = new PartPose(0f, 0f, 0f, 0f, 0f, 0f);

    public final float x;
    public final float y;
    public final float z;
    public final float xRot;
    public final float yRot;
    public final float zRot;

    public static PartPose m_171419_(float x, float y, float z) {
        return m_171423_(x, y, z, 0f, 0f, 0f);
    }

    public static PartPose m_171430_(float xRot, float yRot, float zRot) {
        return m_171423_(0f, 0f, 0f, xRot, yRot, zRot);
    }

    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }
}
