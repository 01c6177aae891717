/*
 * Draws a corruption meter on the client after each GUI render pass. It reads the player's
 * corruption and maximum from the player-variables capability, eases a static display fraction
 * toward the true fraction, and passes it to a drawing helper that paints the background, fill,
 * border, label and a pulsing warning. Both the config visibility switch and the per-player flag
 * must allow display. The eased value lives in one static field, so it carries across frames and
 * across players on the same client.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT) // 只在客户端注册
public class RenderCorruptionHUDProcedure {
    /**
     * Starts at 0, so the bar grows in from empty the first time it is shown instead of jumping to
     * the current level.
     */
    private static float currentDisplayProgress = 0.0f; // 平滑化数值

    @SubscribeEvent
    public static void onRenderGui(final RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null || !player.m_6084_()) return;

        if (!HUDcorruptionConfiguration.HUD_VISIBLE.get()) return;

        // 读取用户设置
        boolean playerHudVisible = true;
        // The flag defaults to true, so the bar is hidden only when the capability is present and
        // its flag is false.
        if (player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent()) {
            playerHudVisible = player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).hudxianshi;
        }
        if (!playerHudVisible) return;

        double corruption = 0;
        // These defaults keep the ratio at 0/100 = 0 when the capability is absent.
        double maxCorruption = 100.0;
        if (player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent()) {
            corruption = player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption;
            maxCorruption = player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).max_corruption;
        }

        // The clamp bounds the fill to the bar: 150/100 = 1.5 becomes 1, and a negative corruption
        // becomes 0.
        float targetProgress = (float) (corruption / maxCorruption);
        targetProgress = Math.min(1.0f, Math.max(0.0f, targetProgress));

        // 平滑过渡效果
        float lerpSpeed = 0.1f;
        // Each frame closes a tenth of the remaining gap. With the display at 0 and a target of
        // 0.5, successive frames give 0.05, 0.095 and 0.1355. Because this runs once per render,
        // the easing speed depends on the frame rate.
        currentDisplayProgress += (targetProgress - currentDisplayProgress) * lerpSpeed;

        int x = HUDcorruptionConfiguration.HUD_X.get().intValue();
        int y = HUDcorruptionConfiguration.HUD_Y.get().intValue();
        int screenHeight = event.getWindow().m_85446_();
        // A negative Y counts up from the bottom of the screen: y = -30 on a 480-high window gives
        // 450.
        if (y < 0) y = screenHeight + y;

        // The fill uses the eased fraction while the label gets the raw values, so the text
        // changes at once and the bar catches up over several frames.
        drawCorruptionHUD(event.getGuiGraphics(), x, y, currentDisplayProgress, (float)corruption, (float)maxCorruption);
    }

    /**
     * The bar is fixed at 100x10 pixels with its top-left corner at (x, y). The label sits 12
     * pixels above it and the warning 5 pixels to its right.
     */
    private static void drawCorruptionHUD(GuiGraphics guiGraphics, int x, int y, float progress, float current, float max) {
        int width = 100;
        int height = 10;

        // 1. 绘制背景
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x80555555); // 半透明灰色背景

        // 2. 绘制腐蚀进度（渐变色：绿色→黄色→红色）
        int progressWidth = (int)(width * progress);
        int color = getCorruptionColor(progress);
        guiGraphics.m_280509_(x, y, x + progressWidth, y + height, color);

        // 3. 绘制边框
        guiGraphics.m_280656_(x, x + width - 1, y, 0xFF000000);
        guiGraphics.m_280656_(x, x + width - 1, y + height - 1, 0xFF000000);
        guiGraphics.m_280315_(x, y, y + height - 1, 0xFF000000);
        guiGraphics.m_280315_(x + width - 1, y, y + height - 1, 0xFF000000);

        // 4. 绘制数值文字
        String progressText = String.format("腐蚀: %.1f/%.1f", current, max);
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, progressText,
                x, y - 12, 0xFFFFFFFF, false);

        // 5. 绘制警告图标（接近100%时）
        if (progress > 0.8) {
            // The sine of time/200 ms is rescaled from -1..1 to 0..1, giving a period of about
            // 1.26 seconds (2π·200 ms).
            float pulse = (float)Math.sin(System.currentTimeMillis() / 200.0) * 0.5f + 0.5f;
            int alpha = (int)(pulse * 255);
            // The pulse value becomes the top byte: a pulse of 0.5 gives alpha 127 and colour
            // 0x7FFF0000.
            int warningColor = (alpha << 24) | 0x00FF0000; // 闪烁的红色警告
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "!!!",
                    x + width + 5, y, warningColor, false);
        }
    }

    /**
     * At progress 0.25, r = 127 and g = 255. At 0.5 the colour is pure yellow. At 0.75, r = 255
     * and g = 127. Alpha is always forced to opaque.
     */
    private static int getCorruptionColor(float progress) {
        // 渐变色：绿→黄→红
        int r, g, b;
        if (progress < 0.5f) {
            // 绿色到黄色
            r = (int)(255 * (progress * 2));
            g = 255;
            b = 0;
        } else {
            // 黄色到红色
            r = 255;
            g = (int)(255 * (2 - progress * 2));
            b = 0;
        }
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
