/*
 * Presents four buttons on a slotless 176 x 166 panel, each one picking a different index. m_7856_
 * builds all four at fixed offsets from the panel's corner, stores each in the guistate map shared
 * with the menu, and adds it to the screen. A click sends a StrengthenGUIButtonMessage to the
 * server and then calls handleButtonAction on this side, with the same index and the position
 * copied from the menu. Background drawing, key code 256 and the emptied m_280003_ step work as in
 * the other container screens.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.StrengthenGUIButtonMessage;
import net.mcreator.dimensionparasite.world.inventory.StrengthenGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * One-time starter kit choice, 176 x 166, no slots. Button i sends index i to the server and runs
 * the same handler locally (OpenGameChoose0..3): 0 no kit, 1 purification helmet + chestplate,
 * 2 blade of purification, 3 corrupted core + enhanced needle + luminary azure chain.
 */
public class StrengthenGUIScreen extends AbstractContainerScreen<StrengthenGUIMenu> {
	private final static HashMap<String, Object> guistate = StrengthenGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Each of the four fields is replaced whenever m_7856_ runs again; the index sent by a button
	 * is fixed in its lambda, not stored in the field.
	 */
	Button button_no_kit;
	Button button_purification_armor;
	Button button_purification_blade;
	Button button_core_needle_chain;

	public StrengthenGUIScreen(StrengthenGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		// x, y and z are copied from the menu once and reach both the server message and the local
		// handler call, so the two always see the same position.
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both numbers are reused by m_7286_ as the drawn size and as the texture size.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("dimension_parasite:textures/screens/strengthen_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before the superclass pass and m_280072_ after it, so the latter's output
		// is drawn above the buttons.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// An opaque white shader colour leaves the texture untinted. Blending is switched on only
		// for the background draw.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The whole texture is drawn once from corner (0, 0), at the panel offset in f_97735_ and
		// f_97736_.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Code 256 returns true after calling m_6915_ on the player reached through f_96541_; the
		// superclass never sees that key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The empty body suppresses the superclass step entirely.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Indices 0..3 must stay in step with StrengthenGUIButtonMessage.
		button_no_kit = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.strengthen_gui.button_no_kit"), e -> {
			// The message is sent first, then the handler runs locally with identical arguments,
			// so the result on this side does not wait for the server.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new StrengthenGUIButtonMessage(0, x, y, z));
			StrengthenGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 18, this.f_97736_ + 23, 140, 20).m_253136_();
		// The key is fixed per button, so rebuilding in a later m_7856_ replaces the earlier entry
		// in the shared static map rather than adding a new one.
		guistate.put("button:button_no_kit", button_no_kit);
		this.m_142416_(button_no_kit);
		// Index 1, second row: y 53 to 73.
		button_purification_armor = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.strengthen_gui.button_purification_armor"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new StrengthenGUIButtonMessage(1, x, y, z));
			StrengthenGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 18, this.f_97736_ + 53, 140, 20).m_253136_();
		guistate.put("button:button_purification_armor", button_purification_armor);
		this.m_142416_(button_purification_armor);
		// Index 2, third row: y 83 to 103.
		button_purification_blade = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.strengthen_gui.button_purification_blade"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new StrengthenGUIButtonMessage(2, x, y, z));
			StrengthenGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 18, this.f_97736_ + 83, 140, 20).m_253136_();
		guistate.put("button:button_purification_blade", button_purification_blade);
		this.m_142416_(button_purification_blade);
		// Index 3, last row: y 113 to 133.
		button_core_needle_chain = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.strengthen_gui.button_core_needle_chain"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new StrengthenGUIButtonMessage(3, x, y, z));
			StrengthenGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 18, this.f_97736_ + 113, 140, 20).m_253136_();
		guistate.put("button:button_core_needle_chain", button_core_needle_chain);
		this.m_142416_(button_core_needle_chain);
	}
}
