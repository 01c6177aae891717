/*
 * Button subclass for AsimovGUIScreen's talk button that re-reads XianshiProcedure each time it is
 * drawn.
 */
package net.mcreator.dimensionparasite.client.gui;

import net.mcreator.dimensionparasite.procedures.XianshiProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;

class TalkButton extends Button {
	final AsimovGUIScreen screen;

	TalkButton(final AsimovGUIScreen screen, final Button.Builder builder) {
		super(builder);
		this.screen = screen;
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float ticks) {
		// XianshiProcedure takes no arguments; f_93624_ is refreshed just before the superclass
		// draw, on every call.
		this.f_93624_ = XianshiProcedure.execute();
		super.m_87963_(guiGraphics, mouseX, mouseY, ticks);
	}
}
