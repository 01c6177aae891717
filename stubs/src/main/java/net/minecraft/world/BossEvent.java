// Stand-in for net.minecraft.world.BossEvent (Minecraft): a boss bar's name, progress, colour and style.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_ = 1.0f;
    protected final BossBarColor f_18842_;
    protected final BossBarOverlay f_18843_;

    /**
     * Takes no UUID here, unlike the game's constructor; colour and overlay are final, with no
     * setters.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
    }

    public Component m_18861_() {
        return f_18840_;
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public float m_142717_() {
        return f_146638_;
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
