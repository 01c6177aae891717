/*
 * Handles every RenderGuiEvent.Pre on the client. It reads the window's two dimensions and asks
 * BloodGuiXianshiProcedure about the local player; only when that returns true is the texture
 * drawn with blending switched on around it.
 */
package net.mcreator.dimensionparasite.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.dimensionparasite.procedures.BloodGuiXianshiProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Full-screen blood overlay, drawn while the player's BloodGui flag is set (blood effect start/end).
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class BloodGuiOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// Read afresh on every event, so after a window resize the image covers the new size on
		// the next frame.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Player entity = Minecraft.m_91087_().f_91074_;
		// When the procedure returns false, nothing is drawn and no render state is touched.
		if (BloodGuiXianshiProcedure.execute(entity)) {
			// Blending is on only for this one draw and switched off right after, so the texture's
			// transparent areas show the game behind without leaving blend enabled for later GUI
			// drawing.
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.setShaderColor(1, 1, 1, 1);
			// w and h are passed both as the draw size and as the texture size, starting at 0, 0.
			event.getGuiGraphics().m_280163_(new ResourceLocation("dimension_parasite:textures/screens/blood_gui.png"), 0, 0, 0, 0, w, h, w, h);
			RenderSystem.disableBlend();
		}
	}
}
