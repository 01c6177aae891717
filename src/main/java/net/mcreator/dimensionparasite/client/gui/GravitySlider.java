/*
 * Draws a horizontal slider for an integer from -50 to 50, with its value to the right and its
 * label above, and sends changes to the server as a GravityChangeMessage carrying sliderType. A
 * press starts a drag and moves the value, drag events keep moving it, and release ends the drag
 * and sends the latest value at once. The render method also sends a pending value after a few
 * render calls while not dragging. lastSentValue is shared by all send paths so a value already
 * sent is not sent again, and onValueChanged hears only of drag-driven changes.
 */
package net.mcreator.dimensionparasite.client.gui;

import java.util.function.IntConsumer;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.GravityChangeMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class GravitySlider extends AbstractWidget {
    private int minValue = -50; // 最小偏移值
    private int maxValue = 50;  // 最大偏移值
    private int currentValue;
    private final IntConsumer onValueChanged;
    private boolean isDragging = false;
    /**
     * Last value put into a GravityChangeMessage; every send path compares currentValue against it
     * and updates it after sending.
     */
    private int lastSentValue = 0; // 防抖：上次发送的值
    /**
     * Counts render calls that saw an unsent value while not dragging; it is reset to 0 only after
     * a send.
     */
    private int sendDelay = 0; // 防抖：发送延迟计数
    private static final int SEND_INTERVAL = 3; // 防抖：发送间隔（帧）

    private final int sliderType;

    public GravitySlider(int x, int y, int width, int height, Component message,
                         int initialValue, int sliderType, IntConsumer onValueChanged) {
        super(x, y, width, height, message);
        this.currentValue = Mth.m_14045_(initialValue, minValue, maxValue);
        this.sliderType = sliderType;
        this.onValueChanged = onValueChanged;
        // Recording the starting value as already sent keeps the render path from sending it.
        this.lastSentValue = this.currentValue; // 初始化为当前值

        this.m_93666_(message);
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(),
                this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFFAAAAAA);
        guiGraphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1,
                this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, 0xFF333333);

        // 滑块方块
        int percentage = (int) ((double) ((this.f_93618_ - 4) * (currentValue - minValue)) / (maxValue - minValue));
        int slideX = this.m_252754_() + 2 + percentage;
        int slideY = this.m_252907_() + 2;
        int slideSize = this.f_93619_ - 4;

        guiGraphics.m_280509_(slideX, slideY, slideX + slideSize, slideY + slideSize, 0xFFAAAAAA);
        guiGraphics.m_280509_(slideX + 1, slideY + 1, slideX + slideSize - 1, slideY + slideSize - 1, 0xFFFFFFFF);

        Font font = Minecraft.m_91087_().f_91062_;
        String text = String.valueOf(currentValue);
        int textX = this.m_252754_() + this.f_93618_ + 6;
        // Value text starts 6 px past the right end and is moved down by (f_93619_ - 8) / 2, so a
        // height of 20 gives 6.
        int textY = this.m_252907_() + (this.f_93619_ - 8) / 2;
        guiGraphics.m_280056_(font, text, textX, textY, 0xFFFFFF, false);

        guiGraphics.m_280056_(font, this.m_6035_().getString(), this.m_252754_(),
                this.m_252907_() - 12, 0xAAAAAA, false);

        // 拖动时不发送数据，拖动结束后延迟发送
        if (!isDragging && currentValue != lastSentValue) {
            sendDelay++;
            if (sendDelay >= SEND_INTERVAL) { // 每SEND_INTERVAL帧发送一次
                sendValueToServer(currentValue);
                lastSentValue = currentValue;
                sendDelay = 0;
            }
        }
    }

    private void sendValueToServer(int value) {
        DimensionParasiteMod.PACKET_HANDLER.sendToServer(
                new GravityChangeMessage(sliderType, value));
    }

    private void sendFinalValue() {
        // 确保拖动结束时发送最终值
        if (currentValue != lastSentValue) {
            sendValueToServer(currentValue);
            lastSentValue = currentValue;
            sendDelay = 0;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A drag starts only on button 0, when f_93623_ and f_93624_ are both true and m_5953_
        // accepts the point; the value is updated on the press itself, so a plain click moves the
        // knob too.
        if (this.f_93623_ && this.f_93624_ && button == 0) {
            if (this.m_5953_(mouseX, mouseY)) {
                isDragging = true;
                updateValueFromMouse(mouseX);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Ends the drag wherever the pointer is and sends the final value without waiting for the
        // render-call delay.
        if (isDragging) {
            isDragging = false;
            // 拖动结束时立即发送最终值
            sendFinalValue();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragging) {
            updateValueFromMouse(mouseX);
            return true;
        }
        return false;
    }

    private void updateValueFromMouse(double mouseX) {
        // Removes the 2 px inset, divides by f_93618_ - 4 and passes the fraction through
        // Mth.m_14008_ with 0.0 and 1.0; a fraction of 0.255 gives -50 + 25.5 = -24.5, which the
        // int cast truncates toward zero to -24.
        int relativeX = (int) (mouseX - this.m_252754_() - 2);
        int barWidth = this.f_93618_ - 4;
        double percentage = Mth.m_14008_((double) relativeX / barWidth, 0.0, 1.0);
        int newValue = (int) (minValue + percentage * (maxValue - minValue));
        newValue = Mth.m_14045_(newValue, minValue, maxValue);

        // Only real changes reach onValueChanged; nothing is sent here, which is left to release
        // or rendering.
        if (newValue != currentValue) {
            currentValue = newValue;
            this.m_93666_(this.m_6035_());

            // 通知值改变（只更新界面，不发送数据）
            if (onValueChanged != null) {
                onValueChanged.accept(currentValue);
            }
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
        narrationElementOutput.m_169146_(NarratedElementType.TITLE,
                Component.m_237113_(this.m_6035_().getString() + ": " + currentValue));
    }

    // Getter 方法
    public int getValue() {
        return currentValue;
    }

    public void setValue(int value) {
        // Sends at once even when the value is unchanged and marks it as sent; onValueChanged is
        // not called on this path.
        this.currentValue = Mth.m_14045_(value, minValue, maxValue);
        this.m_93666_(this.m_6035_());
        sendValueToServer(currentValue);
        this.lastSentValue = currentValue;
    }
}
