/*
 * Button subclass for BluelightGUIScreen's self-purify button that re-reads SkillLogic2Procedure
 * for the screen's player each time it is drawn.
 */
package net.mcreator.dimensionparasite.client.gui;

import net.mcreator.dimensionparasite.procedures.SkillLogic2Procedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;

class SelfpurifyButton extends Button {
	final BluelightGUIScreen screen;

	SelfpurifyButton(final BluelightGUIScreen screen, final Button.Builder builder) {
		super(builder);
		this.screen = screen;
	}

	@Override
	public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float ticks) {
		// f_93624_ is refreshed just before the superclass draw, so it tracks the procedure frame
		// by frame.
		this.f_93624_ = SkillLogic2Procedure.execute(screen.entity);
		super.m_87963_(guiGraphics, mouseX, mouseY, ticks);
	}
}
