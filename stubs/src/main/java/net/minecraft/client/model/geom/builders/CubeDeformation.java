// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (Minecraft client): how far a box grows on each axis.
package net.minecraft.client.model.geom.builders;

/**
 * m_171469_ returns a new instance with each axis grown further.
 */
public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0f);

    final float growX;
    final float growY;
    final float growZ;

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation m_171469_(float grow) {
        return new CubeDeformation(growX + grow, growY + grow, growZ + grow);
    }
}
