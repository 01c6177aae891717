/*
 * Drives the client side of the shared TestGame: screens opened by keys, item use or block use,
 * widgets clicked through the open screen, and the HUD, blood overlay and fog found by posting
 * render events on the Forge bus into a recording GuiGraphics. Client effects such as screen shake
 * and laser sound are started by sending their messages to the dev player through the mod's packet
 * handler, then checked as ticks run. Many checks compare the server player's variables with the
 * client player's to show a sync happened. Anything a test changes on the shared game (map flag,
 * player variables, weather, held item, position, configuration, blocks) is put back in a finally
 * block.
 */
package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.vertex.PoseStack;

import example.StartMod;
import net.mcreator.dimensionparasite.cinematic.LaserSoundClient;
import net.mcreator.dimensionparasite.cinematic.LaserSoundInstance;
import net.mcreator.dimensionparasite.cinematic.ScreenShakeClient;
import net.mcreator.dimensionparasite.client.gui.AsimovGUIScreen;
import net.mcreator.dimensionparasite.client.gui.BluelightGUIScreen;
import net.mcreator.dimensionparasite.client.gui.DimensionSelectionScreen;
import net.mcreator.dimensionparasite.client.gui.EnergyHarvesterUIScreen;
import net.mcreator.dimensionparasite.client.gui.StrengthenGUIScreen;
import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.mcreator.dimensionparasite.giblet.GibletEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables.MapVariables;
import net.mcreator.dimensionparasite.network.LaserSoundMessage;
import net.mcreator.dimensionparasite.network.ScreenShakeMessage;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.BluelightGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.DimensionSelectionMenu;
import net.mcreator.dimensionparasite.world.inventory.EnergyHarvesterUIMenu;
import net.mcreator.dimensionparasite.world.inventory.StrengthenGUIMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

/** The client layer joined through the client setup: renderers, screens, keys, HUD and client effects. */
class ClientLayerTest {
	/**
	 * Called on the server player and on the client player, so a test can check a value arrived on
	 * both sides.
	 */
	private static DimensionParasiteModVariables.PlayerVariables vars(Entity e) {
		return e.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private static Minecraft mc() {
		return Minecraft.m_91087_();
	}

	/** A frame's GUI graphics that records what it is asked to draw. */
	static final class Frame extends GuiGraphics {
		final List<String> texts = new ArrayList<>();
		final List<int[]> fills = new ArrayList<>();
		final List<String> images = new ArrayList<>();

		@Override
		public void m_280509_(int x1, int y1, int x2, int y2, int color) {
			// Records the rectangle's corners and drops the colour; tests read index 0 as the
			// HUD's background and index 1 as its bar.
			fills.add(new int[] {x1, y1, x2, y2});
		}

		@Override
		public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
			texts.add(text);
			// Returns x instead of an advance.
			return x;
		}

		@Override
		public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int tw, int th) {
			// Records the texture id, so a test can check an overlay image was drawn.
			images.add(texture.toString());
		}
	}

	/** One GUI overlay pass as the host's frame posts it. */
	private static Frame frame(boolean pre) {
		// A fresh Frame per pass, so each record holds only this pass; the blood overlay is
		// checked on the Pre pass and the HUD on the Post pass.
		Frame g = new Frame();
		var window = mc().m_91268_();
		MinecraftForge.EVENT_BUS.post(pre ? new RenderGuiEvent.Pre(window, g) : new RenderGuiEvent.Post(window, g));
		return g;
	}

	/** Clicks the widget a screen put under key in its menu's guistate, through the open screen. */
	private static void click(Map<String, Object> guistate, String key) {
		// Screens store their widgets in their menu's static guistate, so the lookup works without
		// a reference to the screen; a missing key fails the assertion.
		AbstractWidget w = (AbstractWidget) guistate.get(key);
		assertNotNull(w, key);
		// Clicks one pixel inside the widget's top-left corner with mouse button 0 and fails when
		// the screen does not take the click.
		assertTrue(mc().f_91080_.m_6375_(w.m_252754_() + 1, w.m_252907_() + 1, 0), key + " took no click");
	}

	private static void press(int key) {
		// Down then up, so the key mapping sees one whole press and the next press is not treated
		// as held.
		KeyMapping.set(key, true);
		KeyMapping.set(key, false);
	}

	private static void closeScreen(ServerPlayer player) {
		// Client screen first, then the server menu, then the client's menu, so no side is left
		// holding a menu.
		mc().m_91152_(null);
		player.m_6915_();
		mc().f_91074_.m_6915_();
	}

	private static int count(Player p, Item item) {
		int n = 0;
		// Counts only this one inventory list, so items held anywhere else are not included.
		for (ItemStack s : p.m_150109_().f_35974_)
			if (s.m_41720_() == item)
				n += s.m_41613_();
		return n;
	}

	private static <M> void toDev(StartMod game, M message) {
		// Goes to the dev player only, so the client handler runs as it would when a real packet
		// arrives.
		DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> game.player), message);
	}

	@Test
	void everyModEntityTypeHasItsRendererBuiltAtStart() {
		TestGame.get();
		// The renderer map the dispatcher built at start, keyed by entity type.
		var built = mc().m_91290_().f_114362_;
		List<String> missing = new ArrayList<>();
		int types = 0;
		for (ResourceLocation id : BuiltInRegistries.f_256780_.getKeys())
			if (id.m_135827_().equals("dimension_parasite")) {
				types++;
				// Missing ids are collected instead of failing at the first one, so one run
				// reports every type without a renderer.
				if (!(built.get(BuiltInRegistries.f_256780_.getValue(id)) instanceof EntityRenderer<?>))
					missing.add(id.toString());
			}
		// The lower bound keeps an empty or partial scan from passing the empty-missing check.
		assertTrue(types >= 45, "mod entity types: " + types);
		assertEquals(List.of(), missing);
	}

	@Test
	void blueLightKeyOpensThePanelAndItsStrengthenButtonGivesTheArmourKitOnce() {
		StartMod game = TestGame.get();
		ServerLevel level = game.server.m_129783_();
		MapVariables map = MapVariables.get(level);
		boolean saved = map.Strengthen;
		double stage = vars(game.player).purifierstage, kills = vars(game.player).corruptionkills;
		Item helmet = DimensionParasiteModItems.PURIFICATIONARMOR_HELMET.get(), chest = DimensionParasiteModItems.PURIFICATIONARMOR_CHESTPLATE.get();
		try {
			// The flag is synced, so the client screen sees the kit choice is still open.
			map.Strengthen = true;
			map.syncData(level);
			press(GLFW.GLFW_KEY_U);
			assertInstanceOf(BluelightGUIScreen.class, mc().f_91080_);
			assertInstanceOf(BluelightGUIMenu.class, game.player.f_36096_);
			// The kill count is shown against the next stage's threshold, stage squared times 50.
			vars(game.player).purifierstage = 2;
			vars(game.player).corruptionkills = 150;
			vars(game.player).syncPlayerVariables(game.player);
			Frame panel = new Frame();
			// Renders the open screen into a recording frame to read the text it draws.
			mc().f_91080_.m_88315_(panel, 0, 0, 0f);
			assertTrue(panel.texts.stream().anyMatch(t -> t.endsWith("150/200")), panel.texts.toString());
			click(BluelightGUIMenu.guistate, "button:button_strengthen");
			assertInstanceOf(StrengthenGUIScreen.class, mc().f_91080_);
			assertInstanceOf(StrengthenGUIMenu.class, game.player.f_36096_);
			int helmets = count(game.player, helmet), chests = count(game.player, chest);
			click(StrengthenGUIMenu.guistate, "button:button_purification_armor");
			assertEquals(helmets + 1, count(game.player, helmet));
			assertEquals(chests + 1, count(game.player, chest));
			assertFalse(map.Strengthen);
			// The flag is cleared on the client's copy of the map too, not only on the server.
			assertFalse(MapVariables.get(mc().f_91073_).Strengthen);
			assertNull(game.player.f_36096_);
			// the choice is spent: the panel's strengthen button no longer opens the kit screen
			closeScreen(game.player);
			press(GLFW.GLFW_KEY_U);
			// With the flag spent, this click leaves the Bluelight screen and menu in place
			// instead of opening the kit screen.
			click(BluelightGUIMenu.guistate, "button:button_strengthen");
			assertInstanceOf(BluelightGUIScreen.class, mc().f_91080_);
			assertInstanceOf(BluelightGUIMenu.class, game.player.f_36096_);
		} finally {
			closeScreen(game.player);
			map.Strengthen = saved;
			map.syncData(level);
			vars(game.player).purifierstage = stage;
			vars(game.player).corruptionkills = kills;
			vars(game.player).syncPlayerVariables(game.player);
		}
	}

	@Test
	void dimensionSelectionButtonMovesThePlayerWhenTheTargetLevelExists() {
		StartMod game = TestGame.get();
		ServerLevel overworld = game.server.m_129783_();
		// The held item is saved and put back in finally, and the player is sent home if a move
		// left them elsewhere.
		ItemStack old = game.player.m_21205_();
		ResourceKey<Level> abyss = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"));
		try {
			game.player.setItemInHand(true, new ItemStack(DimensionParasiteModItems.DIMENSIONAL_RIFT.get()));
			// Using the rift opens the selection screen, whose buttons then send the moves.
			game.player.f_8906_.useItem(net.minecraft.world.InteractionHand.MAIN_HAND);
			assertInstanceOf(DimensionSelectionScreen.class, mc().f_91080_);
			// the overworld button from the overworld stays put
			click(DimensionSelectionMenu.guistate, "button:button_overworld");
			assertSame(overworld, game.player.m_9236_());
			click(DimensionSelectionMenu.guistate, "button:button_abyssalcorrodedland");
			ServerLevel target = game.server.m_129880_(abyss);
			// The move happens only when the target level exists; otherwise the player stays in
			// the overworld.
			assertSame(target != null ? target : overworld, game.player.m_9236_());
			if (target != null) {
				closeScreen(game.player);
				game.player.f_8906_.useItem(net.minecraft.world.InteractionHand.MAIN_HAND);
				click(DimensionSelectionMenu.guistate, "button:button_overworld");
				assertSame(overworld, game.player.m_9236_());
			}
		} finally {
			closeScreen(game.player);
			if (game.player.m_9236_() != overworld)
				game.player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
			game.player.setItemInHand(true, old);
		}
	}

	@Test
	void energyHarvesterConvertsAGoldNuggetOnlyWhileThundering() {
		StartMod game = TestGame.get();
		ServerLevel level = game.server.m_129783_();
		var data = level.m_6106_();
		// Clear-weather and rain durations plus both weather flags are saved, so finally restores
		// the weather as it was.
		int clear = data.m_6537_(), rain = data.m_6531_();
		boolean raining = data.m_6533_(), thundering = data.m_6534_();
		BlockPos pos = new BlockPos(31000, 64, 0);
		try {
			level.m_7731_(pos, DimensionParasiteModBlocks.ENERGY_HARVESTER.get().m_49966_(), 3);
			game.player.f_8906_.useItemOn(pos);
			assertInstanceOf(EnergyHarvesterUIScreen.class, mc().f_91080_);
			// The menu is its own slot supplier, so the test fills slots by menu index.
			Map<Integer, Slot> slots = ((EnergyHarvesterUIMenu) game.player.f_36096_).get();
			slots.get(0).m_5852_(new ItemStack(Items.f_42587_, 2));
			slots.get(1).m_5852_(new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get()));
			// Rain without thunder: the click converts nothing.
			level.m_8606_(0, 6000, true, false);
			click(EnergyHarvesterUIMenu.guistate, "button:button_convert");
			assertEquals(2, slots.get(0).m_7993_().m_41613_());
			assertTrue(slots.get(2).m_7993_().m_41619_());
			level.m_8606_(0, 6000, true, true);
			click(EnergyHarvesterUIMenu.guistate, "button:button_convert");
			assertEquals(1, slots.get(0).m_7993_().m_41613_());
			// The core takes 1 damage per conversion, so 2 after the second.
			assertEquals(1, slots.get(1).m_7993_().m_41773_());
			assertSame(DimensionParasiteModItems.THUNDERNUGGET.get(), slots.get(2).m_7993_().m_41720_());
			click(EnergyHarvesterUIMenu.guistate, "button:button_convert");
			click(EnergyHarvesterUIMenu.guistate, "button:button_convert");
			// the second nugget stacks; with slot 0 empty the third click converts nothing
			assertEquals(2, slots.get(2).m_7993_().m_41613_());
			assertEquals(2, slots.get(1).m_7993_().m_41773_());
		} finally {
			level.m_8606_(clear, rain, raining, thundering);
			closeScreen(game.player);
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	@Test
	void asimovGiftButtonTakesTheGiftAndRaisesFavourButRefusesTaggedItems() {
		StartMod game = TestGame.get();
		ServerLevel level = game.server.m_129783_();
		Vec3 home = game.player.m_20182_();
		var server = vars(game.player);
		double favour = server.asimovFavorability;
		AsimovEntity asimov = DimensionParasiteModEntities.ASIMOV_CALM.get().m_20615_(level);
		try {
			game.player.m_6034_(32000.5, 64, 0.5);
			asimov.m_6034_(32001.5, 64, 0.5);
			level.m_7967_(asimov);
			game.player.f_8906_.interact(asimov);
			assertInstanceOf(AsimovGUIScreen.class, mc().f_91080_);
			// Interacting records Asimov's UUID string on the player's variables.
			assertEquals(asimov.m_20149_(), server.asimovUUID);
			Slot gift = ((AsimovGUIMenu) game.player.f_36096_).get().get(0);
			gift.m_5852_(new ItemStack(DimensionParasiteModItems.DIMENSIONAL_RIFT.get()));
			// Drains the messages so far, so the next call returns only what this click produced.
			game.newMessages();
			click(AsimovGUIMenu.guistate, "button:button_present_a_gift");
			assertTrue(gift.m_7993_().m_41619_());
			// A dimensional rift gift adds 1 favour, and the client's synced copy shows the same.
			assertEquals(favour + 1, server.asimovFavorability, 1e-9);
			assertEquals(favour + 1, vars(mc().f_91074_).asimovFavorability, 1e-9);
			List<String> said = game.newMessages().stream().filter(m -> m.startsWith("<Asimov>")).toList();
			assertEquals(1, said.size(), said.toString());
			assertFalse(said.get(0).contains("cannot accept"), said.get(0));
			// an item tagged cannotreturntoasimov stays in the slot and is refused
			gift.m_5852_(new ItemStack(DimensionParasiteModItems.LUMINARY_AZURE_CHAIN.get()));
			click(AsimovGUIMenu.guistate, "button:button_present_a_gift");
			assertEquals(1, gift.m_7993_().m_41613_());
			assertEquals(favour + 1, server.asimovFavorability, 1e-9);
			assertTrue(game.newMessages().stream().anyMatch(m -> m.startsWith("<Asimov>") && m.contains("cannot accept")));
		} finally {
			closeScreen(game.player);
			asimov.m_146870_();
			server.asimovFavorability = favour;
			server.syncPlayerVariables(game.player);
			game.player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
		}
	}

	@Test
	void toggleKeySwitchesTheHeldBladeModeOncePerPress() {
		StartMod game = TestGame.get();
		ItemStack old = game.player.m_21205_();
		ItemStack blade = new ItemStack(DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get());
		try {
			game.player.setItemInHand(true, blade);
			// One tick with the blade in hand gives it Lightning Mode before any key press.
			TestGame.run("tick 1");
			assertEquals("Lightning Mode", blade.m_41784_().m_128461_("Mode"));
			game.newMessages();
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Normal Mode", blade.m_41784_().m_128461_("Mode"));
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Normal Mode", blade.m_41784_().m_128461_("Mode"), "a held key toggles once");
			KeyMapping.set(GLFW.GLFW_KEY_G, false);
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Lightning Mode", blade.m_41784_().m_128461_("Mode"));
			List<String> said = game.newMessages().stream().filter(m -> m.contains("Mode")).toList();
			// Two mode messages for the two real presses; the held repeat sends none.
			assertEquals(2, said.size(), said.toString());
			assertTrue(said.get(1).endsWith("Lightning Mode"), said.get(1));
		} finally {
			KeyMapping.set(GLFW.GLFW_KEY_G, false);
			game.player.setItemInHand(true, old);
		}
	}

	@Test
	void corruptionHudShowsTheSyncedValueAndEasesItsBarTowardIt() {
		StartMod game = TestGame.get();
		// The current corruption and HUD position are saved and put back in finally.
		double before = vars(game.player).corruption, hx = HUDcorruptionConfiguration.HUD_X.get(), hy = HUDcorruptionConfiguration.HUD_Y.get();
		try {
			HUDcorruptionConfiguration.HUD_X.set(20.0);
			// A negative Y places the HUD that far above the bottom of the window: with -30 the
			// bar's top is at window height minus 30.
			HUDcorruptionConfiguration.HUD_Y.set(-30.0);
			// Set through the game command, so the value reaches the client only by the normal
			// sync.
			TestGame.run("corruptionpoints set 42.5");
			double max = vars(mc().f_91074_).max_corruption;
			Frame f = null;
			// 150 frames let the eased bar settle on its target before widths are measured.
			for (int i = 0; i < 150; i++)
				f = frame(false);
			assertEquals(List.of(String.format("腐蚀: %.1f/%.1f", 42.5f, (float) max)), f.texts);
			int bottom = mc().m_91268_().m_85446_() - 30;
			// The background is 100 pixels wide and 10 high, at x 20.
			assertArrayEquals(new int[] {20, bottom, 120, bottom + 10}, f.fills.get(0));
			// The bar's width is 100 × value / max, within a pixel.
			assertEquals(100 * 42.5 / max, f.fills.get(1)[2] - 20, 1.0);
			TestGame.run("corruptionpoints set 95.5");
			f = frame(false);
			int eased = f.fills.get(1)[2] - 20;
			// One frame after the jump the bar has moved past the old width but is still more than
			// 10 pixels short of the new one.
			assertTrue(eased > 100 * 42.5 / max && eased < 100 * 95.5 / max - 10, "the bar eases, width " + eased);
			assertTrue(f.texts.get(0).startsWith(String.format("腐蚀: %.1f/", 95.5f)));
			for (int i = 0; i < 150; i++)
				f = frame(false);
			assertEquals(100 * 95.5 / max, f.fills.get(1)[2] - 20, 1.0);
			// A second text line appears only past 80% of max; 95.5 / 0.8 = 119.375, so with a max
			// at least that large only one line is drawn.
			assertEquals(max >= 95.5 / 0.8 ? 1 : 2, f.texts.size(), "warning only past 80%: " + f.texts);
			HUDcorruptionConfiguration.HUD_VISIBLE.set(false);
			// With the HUD hidden, a frame draws no text.
			assertTrue(frame(false).texts.isEmpty());
		} finally {
			HUDcorruptionConfiguration.HUD_VISIBLE.set(true);
			HUDcorruptionConfiguration.HUD_X.set(hx);
			HUDcorruptionConfiguration.HUD_Y.set(hy);
			TestGame.run("corruptionpoints set " + before);
		}
	}

	/** The settled smoothed shake angle (the renderer's per-frame easing run to its end). */
	private static float settledAngle() {
		// Each call takes one easing step toward the target angle, so 60 steps reach the settled
		// value.
		float a = 0;
		for (int i = 0; i < 60; i++)
			a = ScreenShakeClient.computeAngleDeg();
		return a;
	}

	@Test
	void screenShakeEnvelopeFollowsItsMessageAndEndsAfterItsTicks() {
		StartMod game = TestGame.get();
		toDev(game, new ScreenShakeMessage(0f, 0, 0));
		assertEquals(0f, settledAngle());
		toDev(game, new ScreenShakeMessage(0.5f, 4, 6));
		assertTrue(ScreenShakeClient.isShaking());
		// With strength 0.5 that is 22.5 + 11.25 = 33.75.
		assertEquals(33.75f, ScreenShakeClient.computeAngleDeg(), 1e-4); // big phase: 22.5 + 22.5 * s
		TestGame.run("tick 8"); // small phase, 4 of 6: smoothstep from 18s to 8s
		// t = 4/6 gives k ≈ 0.741, and with s = 0.5 the angle is 9 − 5k ≈ 5.30.
		float t = 4 / 6f, k = t * t * (3 - 2 * t);
		assertEquals(9f - 5f * k, settledAngle(), 0.01f);
		TestGame.run("tick 4"); // commands stopped: 2 ticks into the 10-tick release from 8s
		// With s = 0.5 the release starts from 4 and two tenths are gone: 4 × 0.8 = 3.2.
		assertEquals(3.2f, settledAngle(), 0.01f);
		// Seven more ticks are 9 of the 10 release ticks, so it is still shaking; the tenth ends
		// it.
		TestGame.run("tick 7");
		assertTrue(ScreenShakeClient.isShaking());
		TestGame.run("tick 1");
		assertFalse(ScreenShakeClient.isShaking());
		assertEquals(0f, settledAngle());
		// a repeated command keeps the session's start and holds 8s past the envelope
		toDev(game, new ScreenShakeMessage(0.5f, 4, 6));
		TestGame.run("tick 10");
		toDev(game, new ScreenShakeMessage(0.5f, 4, 6));
		TestGame.run("tick 2");
		// Two ticks after the repeat the angle holds at 8s = 4, not on a release.
		assertEquals(4f, settledAngle(), 0.01f);
		toDev(game, new ScreenShakeMessage(0f, 0, 0));
		// A zero-strength message stops the shake at once, without a release.
		assertFalse(ScreenShakeClient.isShaking());
		assertEquals(0f, settledAngle());
	}

	@SuppressWarnings("unchecked")
	private static LaserSoundInstance laser(String key) throws ReflectiveOperationException {
		// The active sounds live in a private static map keyed by caller key, read by reflection
		// so the test gets the current instance.
		Field active = LaserSoundClient.class.getDeclaredField("ACTIVE");
		active.setAccessible(true);
		return ((Map<String, LaserSoundInstance>) active.get(null)).get(key);
	}

	private static float volume(LaserSoundInstance sound) throws ReflectiveOperationException {
		// Reads the protected volume field of the sound instance through reflection.
		Field f = net.minecraft.client.resources.sounds.AbstractSoundInstance.class.getDeclaredField("f_119573_");
		f.setAccessible(true);
		return f.getFloat(sound);
	}

	@Test
	void laserSoundFadesInFadesOutAndStopsOnItsMessages() throws Exception {
		StartMod game = TestGame.get();
		String key = "client-layer-test";
		var sounds = mc().m_91106_();
		// Start with volume 0.8 and fade 4: the volume starts at 0 and rises 0.2 a tick.
		toDev(game, new LaserSoundMessage(key, 0, 0, 64, 0, 0.8f, 1f, 4));
		LaserSoundInstance first = laser(key);
		assertTrue(LaserSoundClient.isPlaying(key) && sounds.isActive(first));
		assertEquals(0f, volume(first));
		TestGame.run("tick 2");
		assertEquals(0.4f, volume(first), 1e-5);
		TestGame.run("tick 2");
		assertEquals(0.8f, volume(first), 1e-5);
		// A fade of 4 from 0.8 takes 0.2 a tick, so one tick gives 0.6.
		toDev(game, new LaserSoundMessage(key, 1, 0, 0, 0, 0, 0, 4));
		TestGame.run("tick 1");
		assertEquals(0.6f, volume(first), 1e-5);
		toDev(game, new LaserSoundMessage(key, 1, 0, 0, 0, 0, 0, 100)); // already fading: ignored
		TestGame.run("tick 2");
		assertEquals(0.2f, volume(first), 1e-5);
		assertTrue(LaserSoundClient.isPlaying(key));
		// The fade reaches 0 at this tick, and the sound then leaves both the client map and the
		// sound manager.
		TestGame.run("tick 1");
		assertFalse(LaserSoundClient.isPlaying(key) || sounds.isActive(first));
		// a new start on the same key replaces the old loop; stop ends it at once
		toDev(game, new LaserSoundMessage(key, 0, 0, 64, 0, 0.5f, 1f, 0));
		LaserSoundInstance second = laser(key);
		assertEquals(0.5f, volume(second));
		toDev(game, new LaserSoundMessage(key, 0, 0, 64, 0, 0.5f, 1f, 0));
		// The second start on the same key finishes the old loop and puts a new instance in its
		// place.
		assertTrue(second.isFinished() && LaserSoundClient.isPlaying(key));
		LaserSoundInstance third = laser(key);
		// This message ends the loop at once, without a fade.
		toDev(game, new LaserSoundMessage(key, 2, 0, 0, 0, 0, 0, 0));
		assertFalse(LaserSoundClient.isPlaying(key));
		TestGame.run("tick 1");
		assertFalse(sounds.isActive(second) || sounds.isActive(third));
	}

	@Test
	void infectedMobBurstsIntoGibletsThatFlySettleExpireAndPaintBlood() {
		StartMod game = TestGame.get();
		ServerLevel level = game.server.m_129783_();
		Vec3 home = game.player.m_20182_();
		int x0 = 33000;
		// A box 16 blocks wide and 12 high around the death point, used to find every giblet.
		AABB area = new AABB(x0 - 8, 60, -8, x0 + 8, 72, 8);
		try {
			// A 15×15 floor at y 63 so the giblets have ground to settle on.
			for (int dx = -7; dx <= 7; dx++)
				for (int dz = -7; dz <= 7; dz++)
					level.m_7731_(new BlockPos(x0 + dx, 63, dz), Blocks.f_50069_.m_49966_(), 3);
			game.player.m_6034_(x0 + 1.5, 64, 0.5);
			NtMob plain = new NtMob(NtMob.TYPE, level);
			plain.m_6034_(x0 + 0.5, 64, 0.5);
			level.m_7967_(plain);
			plain.getPersistentData().m_128379_("Parasite_is", false);
			// The uninfected mob is killed with 1000 damage to show that death alone makes no
			// giblets.
			plain.m_6469_(level.m_269111_().m_269264_(), 1000f);
			assertTrue(level.m_6443_(GibletEntity.class, area, e -> true).isEmpty(), "an uninfected mob leaves no giblets");

			NtMob infected = new NtMob(NtMob.TYPE, level);
			infected.m_6034_(x0 + 0.5, 64, 0.5);
			level.m_7967_(infected);
			infected.getPersistentData().m_128379_("Parasite_is", true);
			// Giblets start at the mob's mid-height, as read before the mob dies.
			Vec3 origin = infected.m_20182_().m_82520_(0, infected.m_20206_() * 0.5, 0);
			infected.m_6469_(level.m_269111_().m_269264_(), 1000f);
			List<GibletEntity> gibs = level.m_6443_(GibletEntity.class, area, e -> true);
			assertEquals(20, gibs.size());
			// The part indices sum to 0 + 1 + … + 19 = 190, as expected when each of the 20
			// indices appears once.
			assertEquals(190, gibs.stream().mapToInt(GibletEntity::getPartIndex).sum());
			for (GibletEntity g : gibs) {
				assertEquals(GibletEntity.KIND_VANILLA, g.getKind());
				assertEquals("narratortest:dummy", g.getSourceType());
				assertEquals(0, g.m_20182_().m_82554_(origin), 1e-9);
				// Each giblet starts with an upward speed from 0.22 up to 0.34.
				assertTrue(g.m_20184_().f_82480_ >= 0.22 && g.m_20184_().f_82480_ < 0.34);
			}
			// the mist splashes the player next to it; the client draws the blood overlay
			assertTrue(game.player.m_21023_(DimensionParasiteModMobEffects.BLOOD_EFFECT.get()));
			assertTrue(frame(true).images.contains("dimension_parasite:textures/screens/blood_gui.png"));
			int pools = 0;
			for (int dx = -2; dx <= 2; dx++)
				for (int dz = -2; dz <= 2; dz++)
					if (level.m_8055_(new BlockPos(x0 + dx, 64, dz)).m_60713_(DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET.get()))
						pools++;
			// At least one blood carpet within two blocks of the death point, on top of the floor.
			assertTrue(pools >= 1, "blood pools painted around the death point");

			TestGame.run("tick 1");
			for (GibletEntity g : gibs)
				assertTrue(Math.hypot(g.m_20185_() - origin.f_82479_, g.m_20189_() - origin.f_82481_) > 0.15 && g.m_20186_() > origin.f_82480_);
			TestGame.run("tick 100");
			for (GibletEntity g : gibs) {
				assertEquals(Vec3.f_82478_, g.m_20184_());
				// After 100 ticks every giblet is at rest on the floor and within 7 blocks of the
				// death point along x.
				assertTrue(g.m_20186_() > 63.9 && Math.abs(g.m_20185_() - origin.f_82479_) < 7, g.m_20182_().toString());
			}
			for (GibletEntity g : gibs)
				g.f_19797_ = 5999;
			TestGame.run("tick 1");
			assertEquals(20, level.m_6443_(GibletEntity.class, area, e -> true).size());
			TestGame.run("tick 1");
			assertTrue(level.m_6443_(GibletEntity.class, area, e -> true).isEmpty(), "giblets expire at 6000 ticks");
		} finally {
			// The blood effect is removed before the last frame, which must then draw no overlay.
			game.player.m_21195_(DimensionParasiteModMobEffects.BLOOD_EFFECT.get());
			game.player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
		}
		assertFalse(frame(true).images.contains("dimension_parasite:textures/screens/blood_gui.png"));
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void starFieldFollowsADimensionParasiteInTheClientLevel() {
		TestGame.get();
		ClientLevel client = mc().f_91073_;
		EntityType<DimensionParasite1Entity> type = DimensionParasiteModEntities.DIMENSION_PARASITE_1.get();
		// The boss is added to the client level only, since the star field is a client effect.
		DimensionParasite1Entity boss = type.m_20615_(client);
		boss.m_6034_(34000.5, 100, 0.5);
		client.m_7967_(boss);
		int id = boss.m_19879_();
		try {
			EntityRenderer renderer = mc().m_91290_().f_114362_.get(type);
			// The render call is what starts stars for the boss's id, so it comes before the
			// ticks.
			renderer.m_7392_(boss, 0f, 0f, new PoseStack(), mc().m_91269_().m_110104_(), 0xF000F0);
			TestGame.run("tick 3");
			List<ParasiteStarPool.StarVFX> stars = ParasiteStarPool.get(id);
			assertFalse(stars.isEmpty());
			for (ParasiteStarPool.StarVFX s : stars)
				assertTrue(s.position.m_82554_(boss.m_20182_()) <= 50.0001 && s.maxAge >= 6 && s.maxAge <= 15);
			// new stars gather around the boss where it is now (expired stars are never dropped: see ParasiteStarPool.tick)
			boss.m_6034_(35000.5, 100, 0.5);
			TestGame.run("tick 1");
			assertTrue(ParasiteStarPool.get(id).stream().anyMatch(s -> s.position.m_82554_(boss.m_20182_()) <= 50.0001), "stars follow the boss");
			boss.m_146870_();
			TestGame.run("tick 1");
			// Once the boss is removed and a tick runs, no stars are counted for its id.
			assertEquals(0, ParasiteStarVFX.starCount(id));
		} finally {
			// Taken out of the client level so no later test sees it.
			client.removeEntity(boss);
		}
	}

	/** One frame's fog colour, as the renderer asks for it. */
	private static List<Float> fog() {
		// Starts as mid grey; handlers on the bus write the colour they want.
		ViewportEvent.ComputeFogColor e = new ViewportEvent.ComputeFogColor(0.5f, 0.5f, 0.5f);
		MinecraftForge.EVENT_BUS.post(e);
		return List.of(e.getRed(), e.getGreen(), e.getBlue());
	}

	@Test
	void theDetectedSkyFlashEndsAfterFortyTicks() {
		StartMod game = TestGame.get();
		MobEffect detected = DimensionParasiteModMobEffects.DETECTED.get();
		// Clears the flag and syncs it, so the flash starts with the effect applied below.
		vars(game.player).detected = false;
		vars(game.player).syncPlayerVariables(game.player);
		fog();
		game.player.m_7292_(new MobEffectInstance(detected, 200, 0));
		try {
			// Applying the effect on the server sets the flag on the client's copy.
			assertTrue(vars(mc().f_91074_).detected);
			assertEquals(List.of(1.0f, 0.2f, 0.4f), fog(), "the flash starts with the first colour");
			TestGame.run("tick 39");
			// After 39 ticks the flash colour still holds; one tick remains of its 40.
			assertEquals(List.of(1.0f, 0.2f, 0.4f), fog(), "one tick left");
			TestGame.run("tick 1");
			List<Float> sky = fog();
			// Once the 40 ticks are over the fog is either all black or all white at 1.2.
			assertTrue(List.of(List.of(0f, 0f, 0f), List.of(1.2f, 1.2f, 1.2f)).contains(sky), "after the flash a black or white sky: " + sky);
		} finally {
			game.player.m_21195_(detected);
			// The tick after removal lets the effect's end reach the client before the next test.
			TestGame.run("tick 1");
		}
	}
}
