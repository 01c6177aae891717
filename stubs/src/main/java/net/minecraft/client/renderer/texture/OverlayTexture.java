// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft client): the packed overlay coordinates (no hurt tint, no white flash).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10);

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
