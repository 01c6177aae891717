// Stand-in for net.minecraft.client.gui.components.AbstractButton (Minecraft client): a widget that runs onPress when clicked with the left button while active and visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        m_5691_();
        return true;
    }

    /** Enter/space presses a focused button; here any such key on the button presses it. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93623_ || !f_93624_) return false;
        if (keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
        m_5691_();
        return true;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, m_6035_());
    }
}
