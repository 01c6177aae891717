/*
 * Client screen for EnergyHarvesterUIMenu with a single button, id 0. Its click sends an
 * EnergyHarvesterUIButtonMessage with the menu's x, y, z to the server and then calls
 * handleButtonAction on the client with the same values. The constructor copies world, position
 * and player from the menu, and m_7856_ builds the button and records it in the guistate map
 * shared with that menu. m_7286_ layers four textures, and m_88315_ shows UItishiProcedure's text
 * while the mouse is over the button's area.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.EnergyHarvesterUIButtonMessage;
import net.mcreator.dimensionparasite.procedures.UItishiProcedure;
import net.mcreator.dimensionparasite.world.inventory.EnergyHarvesterUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EnergyHarvesterUIScreen extends AbstractContainerScreen<EnergyHarvesterUIMenu> {
	private final static HashMap<String, Object> guistate = EnergyHarvesterUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_convert;

	public EnergyHarvesterUIScreen(EnergyHarvesterUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		// Height 177 is used by m_7286_ as both the drawn size and the full texture size of
		// energy_harvester_ui.png, so the 176x177 image is drawn whole without scaling.
		this.f_97727_ = 177;
	}

	private static final ResourceLocation texture = new ResourceLocation("dimension_parasite:textures/screens/energy_harvester_ui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Strict bounds give x offsets 57..116 and y 68..85, which lie inside the 61x20 button
		// placed at (56, 66).
		if (mouseX > f_97735_ + 56 && mouseX < f_97735_ + 117 && mouseY > f_97736_ + 67 && mouseY < f_97736_ + 86)
			guiGraphics.m_280557_(f_96547_, Component.m_237113_(UItishiProcedure.execute()), mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Drawn after the base texture, so this 512x400 image covers it, starting 170 left of and
		// 152 above f_97735_, f_97736_. The two 16x16 icons that follow are drawn on top of both.
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/energy_harvester_ui_tietu.png"), this.f_97735_ + -170, this.f_97736_ + -152, 0, 0, 512, 400, 512, 400);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dp_gui_core.png"), this.f_97735_ + 115, this.f_97736_ + 40, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/dp_gui_nugget.png"), this.f_97735_ + 43, this.f_97736_ + 40, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here and never reaches super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_convert = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.energy_harvester_ui.button_convert"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new EnergyHarvesterUIButtonMessage(0, x, y, z));
			EnergyHarvesterUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 56, this.f_97736_ + 66, 61, 20).m_253136_();
		guistate.put("button:button_convert", button_convert);
		this.m_142416_(button_convert);
	}
}
