// Stand-in for net.minecraft.client.gui.components.AbstractWidget (Minecraft client): a positioned, sized GUI widget with message, active/visible flags and bounds hit-testing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private int x;
    private int y;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** Host entry point: draws the widget when visible. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** Host entry point for narration. */
    public void m_142291_(NarrationElementOutput output) {
        m_168797_(output);
    }

    protected abstract void m_168797_(NarrationElementOutput output);

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Always false in this stub, whereas Minecraft's widget handles a left click inside it,
        // when active and visible, and returns true.
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Minecraft returns true here for a left-button release.
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }
}
