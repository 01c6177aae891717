/*
 * Builds a 176-by-166 container screen for BluelightGUIMenu whose widgets mostly sit outside that
 * area, at negative or large offsets from f_97735_ and f_97736_. Each frame it draws
 * asimovshow.png and two status strings, and, if InitPlayerGUIProcedure returns a living entity,
 * that entity facing the mouse. Five buttons send BluelightGUIButtonMessage indices 0 to 4 to the
 * server and run the same index locally. Four of them first check a procedure in their click, and
 * their Button subclasses re-read it before each draw. An image button has no press action, and
 * all widgets go into the static guistate map shared with BluelightGUIMenu.
 */
package net.mcreator.dimensionparasite.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.BluelightGUIButtonMessage;
import net.mcreator.dimensionparasite.procedures.InitPlayerGUIProcedure;
import net.mcreator.dimensionparasite.procedures.PlayerCKillsShowProcedure;
import net.mcreator.dimensionparasite.procedures.PlayerZhuangtaiShowProcedure;
import net.mcreator.dimensionparasite.procedures.SkillLogic1Procedure;
import net.mcreator.dimensionparasite.procedures.SkillLogic2Procedure;
import net.mcreator.dimensionparasite.procedures.SkillLogic3Procedure;
import net.mcreator.dimensionparasite.procedures.StrengthenProcedure;
import net.mcreator.dimensionparasite.procedures.TheOldGodSpeakLogicProcedure;
import net.mcreator.dimensionparasite.world.inventory.BluelightGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BluelightGUIScreen extends AbstractContainerScreen<BluelightGUIMenu> {
	private final static HashMap<String, Object> guistate = BluelightGUIMenu.guistate;
	/**
	 * Package-private, unlike x, y and z, so StrengthenButton and the three skill buttons in this
	 * package can pass world or entity to their procedures.
	 */
	final Level world;
	private final int x, y, z;
	final Player entity;
	Button button_waypoint_guide;
	Button button_step_back;
	Button button_selfpurify;
	Button button_purification_field;
	Button button_strengthen;
	ImageButton imagebutton_5;

	public BluelightGUIScreen(BluelightGUIMenu container, Inventory inventory, Component text) {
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

		// Yaw is measured from f_97735_ - 74, the same x the entity is drawn at, and pitch from
		// f_97736_ - 4, 49 pixels above its draw y of f_97736_ + 45. A mouse 40 pixels right of
		// the pivot gives atan(-40 / 40) ≈ -0.785 radians.
		if (InitPlayerGUIProcedure.execute(entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + -74, this.f_97736_ + 45, 30,
					(float) (0 + Math.atan((this.f_97735_ - 74 - mouseX) / 40.0)), (float) Math.atan((this.f_97736_ - 4 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// No full background texture is drawn for this screen; only this 40-by-64 picture, 94
		// pixels left of and 16 above the container corner.
		guiGraphics.m_280163_(new ResourceLocation("dimension_parasite:textures/screens/asimovshow.png"), this.f_97735_ + -94, this.f_97736_ + -16, 0, 0, 40, 64, 40, 64);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed by returning true; other keys go to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Negative coordinates place both lines above and left of the container origin, 18 pixels
		// apart in different colours; the procedures run again on every call.
		guiGraphics.m_280056_(this.f_96547_, PlayerZhuangtaiShowProcedure.execute(entity), -39, -20, -65536, false);
		guiGraphics.m_280056_(this.f_96547_, PlayerCKillsShowProcedure.execute(entity), -39, -2, -13382401, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Index 0 has no precondition; the packet is sent first, then the same index is handled
		// locally.
		button_waypoint_guide = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.bluelight_gui.button_waypoint_guide"), e -> {
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(0, x, y, z));
			BluelightGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 186, this.f_97736_ + -11, 108, 20).m_253136_();
		guistate.put("button:button_waypoint_guide", button_waypoint_guide);
		this.m_142416_(button_waypoint_guide);
		button_step_back = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.bluelight_gui.button_step_back"), e -> {
			// The click rechecks SkillLogic1Procedure itself, so a false result sends nothing,
			// even though StepBackButton also reads it before each draw.
			if (SkillLogic1Procedure.execute(entity)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(1, x, y, z));
				BluelightGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 186, this.f_97736_ + 25, 108, 20).build(builder -> new StepBackButton(this, builder));
		guistate.put("button:button_step_back", button_step_back);
		this.m_142416_(button_step_back);
		// Same pattern with SkillLogic2Procedure and index 2; the three skill buttons sit 36
		// pixels apart, at y offsets 25, 61 and 97.
		button_selfpurify = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.bluelight_gui.button_selfpurify"), e -> {
			if (SkillLogic2Procedure.execute(entity)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(2, x, y, z));
				BluelightGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 186, this.f_97736_ + 61, 108, 20).build(builder -> new SelfpurifyButton(this, builder));
		guistate.put("button:button_selfpurify", button_selfpurify);
		this.m_142416_(button_selfpurify);
		button_purification_field = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.bluelight_gui.button_purification_field"), e -> {
			if (SkillLogic3Procedure.execute(entity)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(3, x, y, z));
				BluelightGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 186, this.f_97736_ + 97, 108, 20).build(builder -> new PurificationFieldButton(this, builder));
		guistate.put("button:button_purification_field", button_purification_field);
		this.m_142416_(button_purification_field);
		button_strengthen = Button.m_253074_(Component.m_237115_("gui.dimension_parasite.bluelight_gui.button_strengthen"), e -> {
			// This check depends on the world, not the player, and the button sits at f_97735_ +
			// 42, inside the container, unlike the others at + 186.
			if (StrengthenProcedure.execute(world)) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(4, x, y, z));
				BluelightGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 42, this.f_97736_ + 72, 90, 20).build(builder -> new StrengthenButton(this, builder));
		guistate.put("button:button_strengthen", button_strengthen);
		this.m_142416_(button_strengthen);
		// A 128-by-128 button, 120 pixels left of the container, with an empty press action, so it
		// only displays. Its draw override sets f_93624_ from TheOldGodSpeakLogicProcedure on
		// every call before drawing.
		imagebutton_5 = new ImageButton(this.f_97735_ + -120, this.f_97736_ + 79, 128, 128, 0, 0, 128,
				new ResourceLocation("dimension_parasite:textures/screens/atlas/imagebutton_5.png"), 128, 256, e -> {
				}) {
			@Override
			public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float ticks) {
				this.f_93624_ = TheOldGodSpeakLogicProcedure.execute(entity);
				super.m_87963_(guiGraphics, mouseX, mouseY, ticks);
			}
		};
		guistate.put("button:imagebutton_5", imagebutton_5);
		this.m_142416_(imagebutton_5);
	}
}
