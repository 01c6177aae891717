// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft client): only the GUI-scaled size, which the host may set.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth;
    public int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
