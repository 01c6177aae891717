/*
 * Button subclass for BluelightGUIScreen's strengthen button that re-reads StrengthenProcedure for
 * the screen's world each time it is drawn.
 */
package net.mcreator.dimensionparasite.client.gui;

import net.mcreator.dimensionparasite.procedures.StrengthenProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;

class StrengthenButton extends Button {
	final BluelightGUIScreen screen;

	StrengthenButton(final BluelightGUIScreen screen, final Button.Builder builder) {
		super(builder);
		this.screen = screen;
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float ticks) {
		// Uses the screen's world rather than its player; f_93624_ is refreshed just before the
		// superclass draw.
		this.f_93624_ = StrengthenProcedure.execute(screen.world);
		super.m_87963_(guiGraphics, mouseX, mouseY, ticks);
	}
}
