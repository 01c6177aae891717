/*
 * Builds a 285-by-200 container screen for AsimovGUIMenu from the menu's world, position and
 * player. Each frame it draws two textures and two status strings, and, when
 * InitAsimovGuiProcedure returns a living entity, that entity turning toward the mouse. m_7856_
 * builds three buttons and one checkbox and stores them in the static guistate map shared with the
 * menu. Each button press sends an AsimovGUIButtonMessage with index 0, 1 or 2 to the server and
 * then runs handleButtonAction locally with the same index. The talk button does this only while
 * XianshiProcedure returns true.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.AsimovGUIButtonMessage;
import net.mcreator.dimensionparasite.procedures.Asimovzhuangtaishow2Procedure;
import net.mcreator.dimensionparasite.procedures.AsimovzhuangtaishowProcedure;
import net.mcreator.dimensionparasite.procedures.InitAsimovGuiProcedure;
import net.mcreator.dimensionparasite.procedures.XianshiProcedure;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AsimovGUIScreen extends AbstractContainerScreen<AsimovGUIMenu> {
	/**
	 * Static and taken from AsimovGUIMenu, so every screen instance and the menu share one map;
	 * each call of m_7856_ overwrites the keys with the newest widgets.
	 */
	private final static HashMap<String, Object> guistate = AsimovGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Checkbox PresentAll;
	Button button_present_a_gift;
	Button button_gift_back;
	Button button_talk;

	public AsimovGUIScreen(AsimovGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These sizes are also passed as both drawn and whole texture size in m_7286_, so
		// asimov_gui.png is drawn one-to-one at 285 by 200.
		this.f_97726_ = 285;
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("dimension_parasite:textures/screens/asimov_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		// The procedure is asked again on every call, and any result that is not a LivingEntity
		// skips the draw. Yaw pivots on f_97735_ + 53 and pitch on f_97736_ + 31, 49 pixels above
		// the draw y, so a mouse 40 pixels left of the pivot gives atan(40 / 40) ≈ 0.785 radians.
		if (InitAsimovGuiProcedure.execute(world, x, y, z, entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 53, this.f_97736_ + 80, 30, (float) (0 + Math.atan((this.f_97735_ + 53 - mouseX) / 40.0)),
					(float) Math.atan((this.f_97736_ + 31 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/asimovshow.png"), this.f_97735_ + 34, this.f_97736_ + 19, 0, 0, 40, 64, 40, 64);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here by returning true, so the superclass never gets it; every
		// other key falls through.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Both strings share one colour at x 88, nine pixels apart; the procedures are re-run on
		// every call.
		guiGraphics.m_280056_(this.f_96547_, AsimovzhuangtaishowProcedure.execute(entity), 88, 15, -16750900, false);
		guiGraphics.m_280056_(this.f_96547_, Asimovzhuangtaishow2Procedure.execute(entity), 88, 24, -16750900, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The packet is sent first, and the same index 0 then goes to the local handler.
		button_present_a_gift = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.asimov_gui.button_present_a_gift"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new AsimovGUIButtonMessage(0, x, y, z));
			AsimovGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 196, this.f_97736_ + 51, 81, 20).m_253136_();
		guistate.put("button:button_present_a_gift", button_present_a_gift);
		this.m_142416_(button_present_a_gift);
		button_gift_back = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.asimov_gui.button_gift_back"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new AsimovGUIButtonMessage(1, x, y, z));
			AsimovGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 196, this.f_97736_ + 76, 81, 20).m_253136_();
		guistate.put("button:button_gift_back", button_gift_back);
		this.m_142416_(button_gift_back);
		// Unlike the other two, this click rechecks XianshiProcedure before sending; the widget is
		// a TalkButton, which reads the same procedure before each draw.
		button_talk = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.asimov_gui.button_talk"), e -> {
			if (XianshiProcedure.execute()) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new AsimovGUIButtonMessage(2, x, y, z));
				AsimovGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 196, this.f_97736_ + 101, 81, 20).build(builder -> new TalkButton(this, builder));
		guistate.put("button:button_talk", button_talk);
		this.m_142416_(button_talk);
		// Starts unchecked and is stored under "checkbox:PresentAll" in guistate.
		PresentAll = new Checkbox(this.f_97735_ + 195, this.f_97736_ + 28, 20, 20, Component.m_237115_("gui.dimension_parasite.asimov_gui.PresentAll"), false);
		guistate.put("checkbox:PresentAll", PresentAll);
		this.m_142416_(PresentAll);
	}
}
