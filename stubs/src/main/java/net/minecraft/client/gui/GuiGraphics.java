// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft client): GUI drawing calls accept their arguments and draw nothing.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280656_(int x1, int x2, int y, int color) {
    }

    public void m_280315_(int x, int y1, int y2, int color) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Returns the starting x here, whereas Minecraft's drawString returns the x where the
        // drawn text ends.
        return x;
    }

    public void m_280163_(net.minecraft.resources.ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
    }

    public void m_280557_(Font font, net.minecraft.network.chat.Component text, int mouseX, int mouseY) {
    }
}
