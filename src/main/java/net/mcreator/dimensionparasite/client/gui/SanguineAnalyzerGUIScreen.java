/*
 * Shows the sanguine analyzer's three-slot menu over a textured panel and adds one button. The
 * constructor takes the world, block position and player from the menu and fixes the panel at 176
 * x 166. m_7856_ rebuilds the button each time it runs and records it in the guistate map, which
 * is shared with the menu. On a click, the button sends a message carrying that position. Drawing
 * and key handling follow the same pattern as the other container screens in the mod.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.SanguineAnalyzerGUIButtonMessage;
import net.mcreator.dimensionparasite.world.inventory.SanguineAnalyzerGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Screen of the sanguine analyzer, 176 x 166: slurry (slot 0, x 30), item (slot 1, x 56), result
 * (slot 2, x 124), all at y 35. The analyze button between item and result sends index 0 to the
 * server and runs the same handler locally.
 */
public class SanguineAnalyzerGUIScreen extends AbstractContainerScreen<SanguineAnalyzerGUIMenu> {
	private final static HashMap<String, Object> guistate = SanguineAnalyzerGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Reassigned on every m_7856_ call; it holds whichever button was built last.
	 */
	Button button_analyze;

	public SanguineAnalyzerGUIScreen(SanguineAnalyzerGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// x, y and z come from the menu unchanged and travel with every button message, so the
		// handler acts at the position the menu was opened for.
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("dimension_parasite:textures/screens/sanguine_analyzer_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280272_ is not used here: m_280273_ comes before the superclass pass and m_280072_
		// after it, so output from the latter sits above the slots.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Shader colour is reset to opaque white and blending is scoped to the one texture draw,
		// so neither setting leaks into later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 returns true and skips the superclass after calling m_6915_ on the player
		// reached through f_96541_.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Emptied, so nothing is drawn in this step.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Relative to the panel, the button spans x 76 to 120 and y 33 to 53. With 16-pixel slots
		// at x 56 and x 124, this leaves a 4-pixel gap on each side (72 to 76 and 120 to 124), and
		// the button extends 2 pixels above and below the slot row at y 35 to 51.
		button_analyze = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.sanguine_analyzer_gui.button_analyze"), e -> {
			// The server message goes first, then the same index and position go to
			// handleButtonAction on this side, so index 0 must mean the same action in both
			// places.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new SanguineAnalyzerGUIButtonMessage(0, x, y, z));
			SanguineAnalyzerGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 76, this.f_97736_ + 33, 44, 20).m_253136_();
		// guistate is static and comes from the menu, so each m_7856_ call overwrites this key
		// with the newest button.
		guistate.put("button:button_analyze", button_analyze);
		this.m_142416_(button_analyze);
	}
}
