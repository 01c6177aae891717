/*
 * Client screen with two sliders that edit the verticalGravity and horizontalGravity values held
 * in GravityChangeMenu, plus two preset buttons. m_7856_ seeds each slider from
 * GravityModifierProcedure's getters for the player, and each slider callback writes its new value
 * into the menu. m_280003_ reads those same menu values back each time it runs to print them. Only
 * the reset button sends GravityChangeMessage packets and applies values on the client through
 * GravityModifierProcedure.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.GravityChangeMessage;
import net.mcreator.dimensionparasite.procedures.GravityModifierProcedure;
import net.mcreator.dimensionparasite.world.inventory.GravityChangeMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GravityChangeScreen extends AbstractContainerScreen<GravityChangeMenu> {
	private final static HashMap<String, Object> guistate = GravityChangeMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private GravitySlider verticalSlider;
	private GravitySlider horizontalSlider;
	private static final ResourceLocation texture = new ResourceLocation("dimension_parasite:textures/screens/gravity_change.png");

	public GravityChangeScreen(GravityChangeMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// 绘制背景纹理
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	/**
	 * Overridden without a super call, so these two lines are the only label text drawn. Both are
	 * white with the shadow flag off, at (8, 8) and (8, 20).
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// 显示当前的重力数值
		guiGraphics.m_280056_(this.f_96547_, "重力: " + this.f_97732_.verticalGravity.m_6501_() + " (10原版/0悬浮/负上升)", 8, 8, 0xFFFFFF, false);
		guiGraphics.m_280056_(this.f_96547_, "推力: " + this.f_97732_.horizontalGravity.m_6501_() + " (正向前/负向后)", 8, 20, 0xFFFFFF, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();

		// The cast truncates toward zero, so a stored 9.7 starts the slider at 9 and -2.5 starts
		// it at -2. Sliders are rebuilt from the player's values each time m_7856_ runs.
		int initialVertical = (int) GravityModifierProcedure.getGravityY(entity);
		int initialHorizontal = (int) GravityModifierProcedure.getGravityXZ(entity);

		// 垂直重力滑块
		verticalSlider = new GravitySlider(
			this.f_97735_ + 20, this.f_97736_ + 40,
			100, 16,
			Component.m_237113_("竖直重力"),
			initialVertical, 0,
			newValue -> ((GravityChangeMenu) this.f_97732_).verticalGravity.m_6422_(newValue)
		);
		this.m_142416_(verticalSlider);

		// 前后推力滑块
		horizontalSlider = new GravitySlider(
			this.f_97735_ + 20, this.f_97736_ + 80,
			100, 16,
			Component.m_237113_("前后推力"),
			initialHorizontal, 1,
			newValue -> ((GravityChangeMenu) this.f_97732_).horizontalGravity.m_6422_(newValue)
		);
		this.m_142416_(horizontalSlider);

		// 重置按钮
		Button resetButton = Button.m_253074_(Component.m_237113_("默认"), button -> {
			// Updates the two sliders, the menu values, the server (message index 0 with 10.0,
			// index 1 with 0.0) and the client-side player values, so after one click all of them
			// hold 10 and 0.
			verticalSlider.setValue(10);
			horizontalSlider.setValue(0);
			((GravityChangeMenu) this.f_97732_).verticalGravity.m_6422_(10);
			((GravityChangeMenu) this.f_97732_).horizontalGravity.m_6422_(0);
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new GravityChangeMessage(0, 10.0));
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new GravityChangeMessage(1, 0.0));
			GravityModifierProcedure.setGravityY(entity, 10.0);
			GravityModifierProcedure.setGravityXZ(entity, 0.0);
		}).m_252794_(this.f_97735_ + 20, this.f_97736_ + 120).m_253046_(60, 20).m_253136_();
		this.m_142416_(resetButton);

		// 悬浮按钮（重力=0）
		Button floatButton = Button.m_253074_(Component.m_237113_("悬浮(0)"), button -> {
			// Unlike the reset button, this changes only the vertical slider and the menu's
			// verticalGravity. It sends no GravityChangeMessage and does not call setGravityY
			// itself.
			verticalSlider.setValue(0);
			((GravityChangeMenu) this.f_97732_).verticalGravity.m_6422_(0);
		}).m_252794_(this.f_97735_ + 88, this.f_97736_ + 120).m_253046_(60, 20).m_253136_();
		this.m_142416_(floatButton);
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here; other keys go to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_7861_() {
		super.m_7861_();
	}
}
