/*
 * Client screen with eight buttons, each of which sends a DimensionSelectionButtonMessage with a
 * fixed id from 0 to 7 and the menu's x, y, z to the server, then calls
 * DimensionSelectionButtonMessage.handleButtonAction on the client with the same arguments. The
 * constructor copies world, position and player from the DimensionSelectionMenu. m_7856_ builds
 * the buttons and records each one in the guistate map shared with that menu. m_7286_ draws a
 * large backdrop and one 16x16 icon beside each row, and m_88315_ adds hover text for two rows.
 * Two buttons and two icons depend on AnotherOverworldxianshiProcedure.execute(world, entity),
 * which is evaluated again on every frame and every click.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.DimensionSelectionButtonMessage;
import net.mcreator.dimensionparasite.procedures.AnotherOverworldxianshiProcedure;
import net.mcreator.dimensionparasite.procedures.UIOverworldtishiProcedure;
import net.mcreator.dimensionparasite.procedures.UIlawtishiProcedure;
import net.mcreator.dimensionparasite.world.inventory.DimensionSelectionMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DimensionSelectionScreen extends AbstractContainerScreen<DimensionSelectionMenu> {
	/**
	 * Same static map object as DimensionSelectionMenu.guistate, so entries put here by m_7856_
	 * are visible through the menu class. Keys are "button:" plus the field name, so each new
	 * m_7856_ call replaces the previous button under the same key.
	 */
	private final static HashMap<String, Object> guistate = DimensionSelectionMenu.guistate;
	final Level world;
	/**
	 * Block position copied from the menu and passed unchanged in every button message.
	 */
	private final int x, y, z;
	final Player entity;
	Button button_abyssalcorrodedland;
	Button button_void_islands;
	Button button_entropic_cage;
	Button button_law_collapsed;
	Button button_overworld;
	Button button_another_overworld;
	Button button_inverted_law_collapsed;
	Button button_below_the_entropic_cage;

	public DimensionSelectionScreen(DimensionSelectionMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size is 176 by 166, but the two conditional buttons (x offsets 174 and 175) and
		// their icons (x offset 228) are placed past the 176-wide area, to its right.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Hover areas use strict comparisons. This one covers x offsets 40..163 and y 7..25, close
		// to the button at (38, 6) of size 124x20, and the second one tracks the button at (37,
		// 140). The text is fetched from the procedure on every frame the mouse is inside.
		if (mouseX > f_97735_ + 39 && mouseX < f_97735_ + 164 && mouseY > f_97736_ + 6 && mouseY < f_97736_ + 26)
			guiGraphics.m_280557_(f_96547_, Component.m_237113_(UIOverworldtishiProcedure.execute()), mouseX, mouseY);
		if (mouseX > f_97735_ + 38 && mouseX < f_97735_ + 162 && mouseY > f_97736_ + 141 && mouseY < f_97736_ + 160)
			guiGraphics.m_280557_(f_96547_, Component.m_237113_(UIlawtishiProcedure.execute()), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Drawn first so the icons land on top of it. The 1328x1328 image spans from 582 left of
		// f_97735_ to 746 right of it, and from 546 above f_97736_ to 782 below it.
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimensionrift.png"), this.f_97735_ - 582, this.f_97736_ - 546, 0, 0, 1328, 1328, 1328, 1328);
		// Each icon sits at x offset 18, left of the buttons at 38, at heights 34, 60, 8, 86, 113
		// and 142: two pixels below the button tops 32, 58, 6, 84, 111 and 140.
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_1_ui.png"), this.f_97735_ + 18, this.f_97736_ + 34, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_2_ui.png"), this.f_97735_ + 18, this.f_97736_ + 60, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_main_ui.png"), this.f_97735_ + 18, this.f_97736_ + 8, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_3_ui.png"), this.f_97735_ + 18, this.f_97736_ + 86, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_31_ui.png"), this.f_97735_ + 18, this.f_97736_ + 113, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_4_ui.png"), this.f_97735_ + 18, this.f_97736_ + 142, 0, 0, 16, 16, 16, 16);
		// Called separately for each of the two icons, and again by the matching buttons' draw and
		// click code, so all four follow the procedure's current result with no cached flag.
		if (AnotherOverworldxianshiProcedure.execute(world, entity))
			guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_main_ui.png"), this.f_97735_ + 228, this.f_97736_ + -31, 0, 0, 16, 16, 16, 16);
		if (AnotherOverworldxianshiProcedure.execute(world, entity))
			guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dimension_5_ui.png"), this.f_97735_ + 228, this.f_97736_ + 10, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled by calling m_6915_ on f_96541_.f_91074_ and returning true, so
		// the superclass never receives it. Every other key falls through to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Empty and without a super call, so the superclass's version of this step does not run for
	 * this screen.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		// Button positions below are captured from f_97735_ and f_97736_ when this method runs,
		// not on each frame.
		super.m_7856_();
		// Each click both sends the message to the server and runs handleButtonAction on the
		// client with the same id and position. Ids follow declaration order, not screen order:
		// from top to bottom the left-hand rows carry ids 4, 0, 1, 2, 7 and 3.
		button_abyssalcorrodedland = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_abyssalcorrodedland"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(0, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 32, 124, 20).m_253136_();
		guistate.put("button:button_abyssalcorrodedland", button_abyssalcorrodedland);
		this.m_142416_(button_abyssalcorrodedland);
		button_void_islands = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_void_islands"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(1, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 58, 124, 20).m_253136_();
		guistate.put("button:button_void_islands", button_void_islands);
		this.m_142416_(button_void_islands);
		button_entropic_cage = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_entropic_cage"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(2, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 84, 124, 20).m_253136_();
		guistate.put("button:button_entropic_cage", button_entropic_cage);
		this.m_142416_(button_entropic_cage);
		button_law_collapsed = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_law_collapsed"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(3, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 37, this.f_97736_ + 140, 124, 20).m_253136_();
		guistate.put("button:button_law_collapsed", button_law_collapsed);
		this.m_142416_(button_law_collapsed);
		button_overworld = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_overworld"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(4, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 6, 124, 20).m_253136_();
		guistate.put("button:button_overworld", button_overworld);
		this.m_142416_(button_overworld);
		button_another_overworld = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_another_overworld"), e -> {
			// The click checks the procedure again, so id 5 is sent only if the procedure returns
			// true at the moment of the click, independent of the draw-time flag set below.
			if (AnotherOverworldxianshiProcedure.execute(world, entity)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(5, x, y, z));
				DimensionSelectionButtonMessage.handleButtonAction(entity, 5, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 174, this.f_97736_ + -12, 125, 20).build(builder -> new Button(builder) {
			// Before each draw, f_93624_ is overwritten with the procedure's result and then the
			// normal drawing runs, so the flag is refreshed every frame rather than set once in
			// m_7856_.
			@Override
			public void m_87963_(GuiGraphics guiGraphics, int gx, int gy, float ticks) {
				this.f_93624_ = AnotherOverworldxianshiProcedure.execute(world, entity);
				super.m_87963_(guiGraphics, gx, gy, ticks);
			}
		});
		guistate.put("button:button_another_overworld", button_another_overworld);
		this.m_142416_(button_another_overworld);
		button_inverted_law_collapsed = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_inverted_law_collapsed"), e -> {
			// Same gating as the id 5 button: id 6 is sent only while the procedure returns true,
			// and the override below refreshes f_93624_ on every draw.
			if (AnotherOverworldxianshiProcedure.execute(world, entity)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(6, x, y, z));
				DimensionSelectionButtonMessage.handleButtonAction(entity, 6, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 175, this.f_97736_ + 28, 125, 20).build(builder -> new Button(builder) {
			@Override
			public void m_87963_(GuiGraphics guiGraphics, int gx, int gy, float ticks) {
				this.f_93624_ = AnotherOverworldxianshiProcedure.execute(world, entity);
				super.m_87963_(guiGraphics, gx, gy, ticks);
			}
		});
		guistate.put("button:button_inverted_law_collapsed", button_inverted_law_collapsed);
		this.m_142416_(button_inverted_law_collapsed);
		// Not gated, like ids 0 to 4. It is 125 wide instead of 124 and sits at y offset 111,
		// between the rows for ids 2 and 3.
		button_below_the_entropic_cage = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.dimension_selection.button_below_the_entropic_cage"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new DimensionSelectionButtonMessage(7, x, y, z));
			DimensionSelectionButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 111, 125, 20).m_253136_();
		guistate.put("button:button_below_the_entropic_cage", button_below_the_entropic_cage);
		this.m_142416_(button_below_the_entropic_cage);
	}
}
