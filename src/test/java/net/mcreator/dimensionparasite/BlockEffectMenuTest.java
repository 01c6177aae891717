/*
 * Runs the mod's server-side behaviour inside the shared TestGame: blocks being stepped on,
 * placed, grown and used, mob effects over ticks, menu buttons, and the key actions. Each test
 * builds its own players and mobs through helpers that record them in made, and leave removes them
 * after the test, so no test inherits another's entities. Blocks and entities sit at far-apart
 * coordinates (41000, 42000 and up), so one test's blocks never stand under another test's
 * entities. Time moves only through the tick command, so effects and block reactions are asserted
 * right after a tick. Shared state a test changes, such as the map's Strengthen flag, the weather
 * or a guistate entry, is put back in a finally block.
 */
package net.mcreator.dimensionparasite;

import static net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks.*;
import static net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.mcreator.dimensionparasite.block.SeedBlock;
import net.mcreator.dimensionparasite.block.entity.SanguineAmalgamatorTileEntity;
import net.mcreator.dimensionparasite.block.entity.SanguineAnalyzerTileEntity;
import net.mcreator.dimensionparasite.client.gui.*;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.*;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables.MapVariables;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables.PlayerVariables;
import net.mcreator.dimensionparasite.world.inventory.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Blocks (step, place, grow, use), mob effects, menu buttons through their messages, and the key actions. */
class BlockEffectMenuTest {
	/**
	 * Static counter behind the player names Bem1, Bem2 and so on; it keeps rising across tests in
	 * the same run, so a new join never reuses the name of a player still on the server.
	 */
	private static int joined;

	/**
	 * The level most tests build in; a purification block placed here stays as it is, unlike in
	 * the mod's own dimensions.
	 */
	private static ServerLevel overworld() {
		return TestGame.get().server.m_129783_();
	}

	/**
	 * Reads the player-variables capability, or null when the entity has none; mobs carry no such
	 * capability and keep corruption in their persistent data instead, so this is only called on
	 * players.
	 */
	private static PlayerVariables vars(Entity e) {
		return e.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** The players and mobs a test made; they leave when it ends. */
	private final List<Entity> made = new ArrayList<>();

	/**
	 * Players need more teardown than mobs: their open menu is closed and they are taken off the
	 * server's player list, so later joins and server-wide lookups do not find them; every made
	 * entity is then ended.
	 */
	@AfterEach
	void leave() {
		for (Entity e : made) {
			if (e instanceof ServerPlayer p) {
				p.m_6915_();
				p.m_21219_();
				TestGame.get().server.m_6846_().m_11314_().remove(p);
			}
			e.m_146870_();
		}
	}

	/** A new survival player standing at (x, y, z) of the overworld. */
	private ServerPlayer player(double x, double y, double z) {
		// Joins under a fresh name from the counter and records the player for teardown before the
		// caller changes anything on it.
		ServerPlayer p = TestGame.get().server.join("Bem" + (++joined), 0);
		p.m_6034_(x, y, z);
		made.add(p);
		return p;
	}

	/**
	 * Spawns the test mob and records it for teardown, as player does for players.
	 */
	private NtMob mob(double x, double y, double z) {
		NtMob m = NtMob.spawn("bem");
		m.m_6034_(x, y, z);
		made.add(m);
		return m;
	}

	/**
	 * Places the block's default state and returns the position, so callers can look the block up
	 * again or place something on it.
	 */
	private static BlockPos put(Level level, int x, int y, int z, Block block) {
		BlockPos pos = new BlockPos(x, y, z);
		level.m_7731_(pos, block.m_49966_(), 3);
		return pos;
	}

	/**
	 * Runs the game's tick command n times; block stepping, effect ticks and growth only happen
	 * when ticks run.
	 */
	private static void tick(int n) {
		TestGame.run("tick " + n);
	}

	private static int amplifier(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		return i == null ? -1 : i.m_19564_();
	}

	/** The host's sneak input (the player's shift key state). */
	private static void sneak(Entity e, boolean on) throws Exception {
		// Uses the public setter when it exists and otherwise writes the shiftKeyDown field
		// directly; either way the sneak state is set before the next tick reads it.
		try {
			Entity.class.getMethod("m_20260_", boolean.class).invoke(e, on);
		} catch (NoSuchMethodException x) {
			var f = Entity.class.getDeclaredField("shiftKeyDown");
			f.setAccessible(true);
			f.set(e, on);
		}
	}

	/**
	 * The open menu of every mod menu used here is a supplier of a map from the menu's own slot
	 * numbers to slots, so i is a menu slot (0 is the gift or input slot), not an inventory index;
	 * another menu type fails with a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private static Slot slot(Player p, int i) {
		return ((Supplier<Map<Integer, Slot>>) p.f_36096_).get().get(i);
	}

	/**
	 * Sums stack sizes over every inventory slot holding the item, so a kit item split across
	 * slots still counts once per unit.
	 */
	private static int count(Player p, Item item) {
		int n = 0;
		for (int i = 0; i < p.m_150109_().m_6643_(); i++)
			if (p.m_150109_().m_8020_(i).m_41720_() == item)
				n += p.m_150109_().m_8020_(i).m_41613_();
		return n;
	}

	/** Dev closes its menu and the local client its screen and menu. */
	private static void closeDev() {
		// Server menu first, then the client screen, then the client's menu, so the next test
		// starts with no screen or menu left open on either side.
		TestGame.get().player.m_6915_();
		Minecraft.m_91087_().m_91152_(null);
		Minecraft.m_91087_().f_91074_.m_6915_();
	}

	private static String last(Player p) {
		// Falls back to the empty string, so startsWith and endsWith checks fail with a message
		// instead of throwing on an empty list.
		return p.messages.isEmpty() ? "" : p.messages.get(p.messages.size() - 1).getString();
	}

	@Test
	void steppingOnCorruptedAndRedStoneBlocksInfects() {
		ServerLevel level = overworld();
		// Three blocks ten blocks apart, each with a mob standing on it at y 65; the expected
		// amplifiers are 0 for the corrupted block and 2 for both red stone blocks.
		Block[] blocks = {CORRUPTED_BLOCK.get(), RED_STONE_BRICKS.get(), RED_STONE_STAIRS.get()};
		int[] expected = {0, 2, 2};
		NtMob[] mobs = new NtMob[3];
		for (int i = 0; i < 3; i++) {
			put(level, 41000 + 10 * i, 64, 41000, blocks[i]);
			mobs[i] = mob(41000 + 10 * i + 0.5, 65, 41000.5);
		}
		// The control mob stands on a vanilla block forty blocks along and must come out with no
		// infection at all.
		NtMob control = mob(41040.5, 65, 41000.5);
		put(level, 41040, 64, 41000, Blocks.f_50069_);
		tick(1);
		for (int i = 0; i < 3; i++)
			assertEquals(expected[i], amplifier(mobs[i], INFECTION.get()), blocks[i].toString());
		assertEquals(-1, amplifier(control, INFECTION.get()));
	}

	@Test
	void steppingOnPurificationBlocksGivesImmunityAndPurifiesOnlyWhileSneaking() throws Exception {
		ServerLevel level = overworld();
		Block[] blocks = {PURIFICATION_BLOCK.get(), PURIFICATION_BLOCK_2.get(), ETERNAL_PURIFICATIO_BLOCK.get()};
		// Corruption removed per tick from a sneaking player on each block, in block order; for
		// the second block 10 drops to 9.55.
		double[] step = {0.15, 0.45, 0.75};
		for (int i = 0; i < 3; i++) {
			put(level, 42000 + 10 * i, 64, 42000, blocks[i]);
			put(level, 42000 + 10 * i, 64, 42010, blocks[i]);
			// Each block gets two players, one on a copy ten blocks away along z, so both stand on
			// the same block type but only one sneaks.
			ServerPlayer sneaking = player(42000 + 10 * i + 0.5, 65, 42000.5), standing = player(42000 + 10 * i + 0.5, 65, 42010.5);
			sneak(sneaking, true);
			vars(sneaking).corruption = 10;
			vars(standing).corruption = 10;
			tick(1);
			// Immunity level follows the block's place in the array (amplifier 0, 1, 2) whether or
			// not the player sneaks.
			assertEquals(i, amplifier(sneaking, POLLUTIONIMMUNITY.get()), blocks[i].toString());
			assertEquals(i, amplifier(standing, POLLUTIONIMMUNITY.get()));
			assertEquals(10 - step[i], vars(sneaking).corruption, 1e-9, blocks[i].toString());
			assertEquals(10, vars(standing).corruption, 1e-9);
			// The first block gives no break-defence effect, so only the second and third are
			// checked for it at level I.
			if (i > 0)
				assertEquals(0, amplifier(standing, BREAK_DEFENSE.get()));
		}
	}

	@Test
	void placedPurificationBlockTurnsIntoTheDimensionsCorruptedBlock() {
		var server = TestGame.get().server;
		BlockState purification = PURIFICATION_BLOCK.get().m_49966_();
		// Each dimension is paired by index with the block a placed purification block becomes
		// there; the two cage dimensions share the same result.
		String[] dims = {"void_islands", "lawcollapsedimension", "entropic_cage", "below_the_entropic_cage", "inverted_law_collapsed_dimension"};
		Block[] expected = {CORRUPTED_BLOCK.get(), INVERTEDBLOCK.get(), FULLY_CORRUPTED_BLOCK.get(), FULLY_CORRUPTED_BLOCK.get(), INVERTED_INVERTEDBLOCK.get()};
		for (int i = 0; i < dims.length; i++) {
			// A level of that dimension of its own, so no other test sees the block.
			ServerLevel level = new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite", dims[i])));
			BlockPos pos = new BlockPos(43000, 64, 43000 + i);
			level.m_7731_(pos, purification, 3);
			assertSame(expected[i], level.m_8055_(pos).m_60734_(), dims[i]);
		}
		// In the main level the purification block stays, and the position is reset afterwards so
		// no block is left behind there.
		BlockPos pos = new BlockPos(43000, 64, 43010);
		overworld().m_7731_(pos, purification, 3);
		assertSame(purification, overworld().m_8055_(pos));
		overworld().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	@Test
	void seedGrowsOnRandomTicksAndBonemealAndIsPickedWhenGrown() {
		ServerLevel level = overworld();
		// The seed sits on top of a plain block; that block below turns to semi-corrupted grass
		// only when the seed reaches age 6.
		BlockPos below = put(level, 44000, 64, 44000, Blocks.f_50493_);
		BlockPos pos = put(level, 44000, 65, 44000, SEED.get());
		Block seed = SEED.get();
		assertTrue(seed.m_6724_(level.m_8055_(pos)));
		// Each random tick raises age by exactly one, and the BLOCKSTATE property tracks it step
		// for step from 1 to 6.
		for (int age = 1; age <= 6; age++) {
			BlockState s = level.m_8055_(pos);
			seed.m_213898_(s, level, pos, level.m_213780_());
			assertEquals(age, level.m_8055_(pos).m_61143_(SeedBlock.AGE));
			assertEquals(age, level.m_8055_(pos).m_61143_(SeedBlock.BLOCKSTATE));
			assertSame(age < 6 ? Blocks.f_50493_ : SEMI_CORRUPTED_GRASS.get(), level.m_8055_(below).m_60734_(), "age " + age);
		}
		ServerPlayer p = player(44000.5, 66, 44002.5);
		// Not grown: the use does nothing.
		p.f_8906_.useItemOn(pos);
		assertEquals(6, level.m_8055_(pos).m_61143_(SeedBlock.AGE));
		// Bone meal as the bone meal item applies it: only while the block says it is a valid target.
		BonemealableBlock b = (BonemealableBlock) seed;
		BlockState s = level.m_8055_(pos);
		// Same checks the bone-meal item makes before applying it: valid target, then success.
		assertTrue(b.m_7370_(level, pos, s, false) && b.m_214167_(level, level.m_213780_(), pos, s));
		b.m_214148_(level, level.m_213780_(), pos, s);
		s = level.m_8055_(pos);
		assertEquals(7, s.m_61143_(SeedBlock.AGE));
		assertEquals(7, s.m_61143_(SeedBlock.BLOCKSTATE));
		// At age 7 the block no longer accepts bone meal, so 7 is the top age.
		assertFalse(b.m_7370_(level, pos, s, false));
		// A box one block wider than the seed on every side, from pos-1 to pos+2, to find any
		// items it drops.
		var box = new net.minecraft.world.phys.AABB(pos.m_123341_() - 1, pos.m_123342_() - 1, pos.m_123343_() - 1, pos.m_123341_() + 2, pos.m_123342_() + 2, pos.m_123343_() + 2);
		assertTrue(level.m_6443_(ItemEntity.class, box, e -> true).isEmpty());
		p.f_8906_.useItemOn(pos);
		List<ItemEntity> drops = level.m_6443_(ItemEntity.class, box, e -> true);
		// Using a grown seed drops exactly one item, and that item must be a food.
		assertEquals(1, drops.size());
		assertNotNull(drops.get(0).m_32055_().m_41720_().m_41473_(), "a food");
		// The drop is removed so no item is left in the level.
		drops.get(0).m_146870_();
	}

	@Test
	void groundCoverBreaksWhenItsSupportGoes() {
		ServerLevel level = overworld();
		Block[] plants = {CORRUPTEDGRASSDIWU.get(), FULLY_CORRUPTED_GRASSDIWU.get(),
				FULLY_CORRUPTED_GRASS_DIWU_2.get(), CORRUPTED_SPROUTS.get()};
		for (int i = 0; i < plants.length; i++) {
			// Each plant gets its own support three blocks apart along x.
			BlockPos below = put(level, 45000 + 3 * i, 64, 45000, CORRUPTED_BLOCK.get());
			BlockPos pos = put(level, 45000 + 3 * i, 65, 45000, plants[i]);
			BlockState state = level.m_8055_(pos);
			// A neighbour changes while the support stands: the plant stays.
			state.m_60734_().m_6861_(state, level, pos, Blocks.f_50016_, pos.m_7494_(), false);
			assertSame(plants[i], level.m_8055_(pos).m_60734_());
			// The support goes: the level tells the plant above, which breaks.
			// (The stand-in's setBlock does not notify neighbours, so the host's notification is made here.)
			Block old = level.m_8055_(below).m_60734_();
			level.m_7731_(below, Blocks.f_50016_.m_49966_(), 3);
			state.m_60734_().m_6861_(state, level, pos, old, below, false);
			assertTrue(level.m_8055_(pos).m_60795_(), plants[i].toString());
		}
	}

	@Test
	void guiBlocksOpenTheirMenusAndScreensAndSanguineBlocksHaveBlockEntities() {
		ServerPlayer dev = TestGame.get().player;
		ServerLevel level = overworld();
		Minecraft mc = Minecraft.m_91087_();
		// Each block is paired by index with the menu it opens and the screen the client then
		// shows.
		Block[] blocks = {ENERGY_HARVESTER.get(), PURIFICATIONCRAFTINGTABLE.get(), SANGUINE_AMALGAMATOR.get(),
				SANGUINE_ANALYZER.get()};
		Class<?>[] menus = {EnergyHarvesterUIMenu.class, PurificationcraftingtableUIMenu.class, SanguineAmalgamatorGUIMenu.class, SanguineAnalyzerGUIMenu.class};
		Class<?>[] screens = {EnergyHarvesterUIScreen.class, PurificationcraftingtableUIScreen.class, SanguineAmalgamatorGUIScreen.class, SanguineAnalyzerGUIScreen.class};
		try {
			for (int i = 0; i < blocks.length; i++) {
				BlockPos pos = put(level, 46000 + 3 * i, 64, 46000, blocks[i]);
				// The dev player is the one with a connected client, so one use checks the server
				// menu, the client screen and the client's menu together.
				dev.f_8906_.useItemOn(pos);
				assertInstanceOf(menus[i], dev.f_36096_, blocks[i].toString());
				assertInstanceOf(screens[i], mc.f_91080_);
				assertInstanceOf(menus[i], mc.f_91074_.f_36096_);
				// Closed before the next block, otherwise the next use would find a screen already
				// open.
				closeDev();
			}
			// The third and fourth blocks of the loop, at 46000 plus 3×2 and 3×3 along x.
			BlockPos amalgamator = new BlockPos(46006, 64, 46000), analyzer = new BlockPos(46009, 64, 46000);
			assertInstanceOf(SanguineAmalgamatorTileEntity.class, level.m_7702_(amalgamator));
			assertInstanceOf(SanguineAnalyzerTileEntity.class, level.m_7702_(analyzer));
			// Replacing the analyzer removes its block entity along with the block.
			level.m_7731_(analyzer, Blocks.f_50016_.m_49966_(), 3);
			assertNull(level.m_7702_(analyzer));
		} finally {
			closeDev();
		}
	}

	@Test
	void infectionRaisesCorruptionAndDrainsHealthUnlessSymbiosisOrImmunity() {
		TestGame.get();
		MobEffect infection = INFECTION.get();
		NtMob m = mob(47000.5, 70, 47000.5), weak = mob(47040.5, 70, 47000.5);
		weak.m_21153_(1.5f);
		weak.m_7292_(new MobEffectInstance(infection, 100, 0));
		ServerPlayer p = player(47010.5, 70, 47000.5), symbiont = player(47020.5, 70, 47000.5), immune = player(47030.5, 70, 47000.5);
		// The symbiosis flag makes infection raise corruption twice as fast (0.2 against 0.1 a
		// tick) without taking health.
		vars(symbiont).gongsheng = true;
		immune.m_7292_(new MobEffectInstance(POLLUTIONIMMUNITY.get(), 100, 0));
		LivingEntity[] all = {m, p, symbiont, immune};
		float[] health = new float[4];
		for (int i = 0; i < 4; i++) {
			all[i].m_7292_(new MobEffectInstance(infection, 100, 0));
			health[i] = all[i].m_21223_();
		}
		tick(1);
		assertEquals(0.01, m.getPersistentData().m_128459_("corruption"), 1e-9);
		assertEquals(health[0] - 0.15, m.m_21223_(), 1e-4);
		assertEquals(0.1, vars(p).corruption, 1e-9);
		assertEquals(health[1] - 0.15, p.m_21223_(), 1e-4);
		assertEquals(0.2, vars(symbiont).corruption, 1e-9);
		assertEquals(health[2], symbiont.m_21223_(), 1e-4);
		// Immunity alone stops the health drain; its corruption is not checked here.
		assertEquals(health[3], immune.m_21223_(), 1e-4);
		assertFalse(weak.m_6084_(), "below 2 health the infection kills");
		// Level III infection (amplifier 2) drains faster and is not stopped by level I immunity.
		p.m_7292_(new MobEffectInstance(infection, 100, 2));
		p.m_7292_(new MobEffectInstance(POLLUTIONIMMUNITY.get(), 100, 0));
		vars(p).corruption = 0;
		float h = p.m_21223_();
		tick(1);
		assertEquals(h - 0.6, p.m_21223_(), 1e-4);
	}

	@Test
	void pollutionImmunityHurtsCorruptedMobsAndPurifiesOthers() {
		ServerLevel level = overworld();
		MobEffect immunity = POLLUTIONIMMUNITY.get();
		// A corrupted zombie is made directly rather than through mob, so it is not in made and is
		// removed at the end of the test.
		LivingEntity zombie = DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get().m_20615_(level);
		zombie.m_6034_(48000.5, 70, 48000.5);
		level.m_7967_(zombie);
		float h = zombie.m_21223_();
		zombie.m_7292_(new MobEffectInstance(immunity, 100, 0));
		// The immunity hurts a corrupted mob by 4 as soon as it is applied, before any tick runs.
		assertEquals(h - 4, zombie.m_21223_(), 1e-4, "start");
		NtMob m = mob(48010.5, 70, 48000.5);
		m.getPersistentData().m_128347_("corruption", 1);
		m.m_7292_(new MobEffectInstance(immunity, 100, 0));
		ServerPlayer p = player(48020.5, 70, 48000.5);
		vars(p).corruption = 5;
		p.m_7292_(new MobEffectInstance(immunity, 100, 1));
		float hp = p.m_21223_();
		tick(1);
		assertTrue(zombie.m_21223_() <= h - 9, "a tagged mob is hurt 6 a tick");
		assertEquals(0.97, m.getPersistentData().m_128459_("corruption"), 1e-9);
		assertEquals(4.91, vars(p).corruption, 1e-9);
		assertEquals(hp, p.m_21223_(), 1e-4);
		zombie.m_146870_();
	}

	@Test
	void invertedCorruptionPurificationDetectedFlyAndBloodEffects() {
		ServerPlayer p = player(49000.5, 70, 49000.5);
		NtMob m = mob(49010.5, 70, 49000.5);
		float h = m.m_21223_();
		// Base max health is read before the purification effect, to show it drops by exactly 1
		// after one tick.
		double maxBase = m.m_21051_(Attributes.f_22276_).m_22115_();
		m.m_7292_(new MobEffectInstance(INVERTED_CORRUPTION.get(), 100, 0));
		NtMob purified = mob(49020.5, 70, 49000.5);
		purified.m_7292_(new MobEffectInstance(PURIFICATION_EFFECT.get(), 100, 0));
		// The purification effect adds level X immunity every tick; the one immunity keeps ticking, 2.25 corruption a tick.
		ServerPlayer cleansed = player(49030.5, 70, 49000.5);
		vars(cleansed).corruption = 50;
		cleansed.m_7292_(new MobEffectInstance(PURIFICATION_EFFECT.get(), 100, 0));
		// Detected and fly last 2 ticks, so the tick(2) below runs them out and their end handling
		// can be checked.
		p.m_7292_(new MobEffectInstance(DETECTED.get(), 2, 0));
		p.m_7292_(new MobEffectInstance(FLY.get(), 2, 0));
		p.m_7292_(new MobEffectInstance(BLOOD_EFFECT.get(), 100, 0));
		// Both flags are set as the effects start, before any tick.
		assertTrue(vars(p).detected, "detected on start");
		assertTrue(vars(p).BloodGui, "blood GUI on start");
		tick(1);
		// Inverted corruption gives 0.6 corruption and takes 0.4 health from a mob each tick.
		assertEquals(0.6, m.getPersistentData().m_128459_("corruption"), 1e-9);
		assertEquals(h - 0.4, m.m_21223_(), 1e-4);
		assertEquals(maxBase - 1, purified.m_21051_(Attributes.f_22276_).m_22115_(), 1e-9);
		// Amplifier 9 is the level X immunity the purification effect adds.
		assertEquals(9, amplifier(purified, POLLUTIONIMMUNITY.get()));
		// Read after the first tick, so the next two ticks must take 2 × 2.25 = 4.5 more.
		double corruption = vars(cleansed).corruption;
		assertTrue(p.m_150110_().f_35936_, "may fly while the effect lasts");
		// The second flight flag is switched on, so the check at the end shows the effect's end
		// resets both flags, not only the one it granted.
		p.m_150110_().f_35935_ = true;
		tick(2);
		assertEquals(corruption - 2 * 2.25, vars(cleansed).corruption, 1e-9, "2.25 less each tick");
		assertFalse(vars(p).detected, "detected cleared at the end");
		assertFalse(p.m_150110_().f_35936_ || p.m_150110_().f_35935_, "flight taken back at the end");
		assertEquals(1, amplifier(p, MobEffects.f_19591_));
		assertTrue(p.m_21195_(BLOOD_EFFECT.get()));
		assertFalse(vars(p).BloodGui);
	}

	@Test
	void asimovGuiButtonsGiveTakeAndTalk() {
		ServerLevel level = overworld();
		ServerPlayer p = player(50000.5, 64, 50000.5);
		// Asimov is spawned beside the player and removed in finally, since mob does not make this
		// entity type.
		AsimovEntity asimov = DimensionParasiteModEntities.ASIMOV_CALM.get().m_20615_(level);
		asimov.m_6034_(50001.5, 64, 50000.5);
		level.m_7967_(asimov);
		try {
			p.f_8906_.interact(asimov);
			AsimovGUIMenu menu = assertInstanceOf(AsimovGUIMenu.class, p.f_36096_);
			// The handler is given the coordinates stored in the open menu, as the client's button
			// message carries them.
			int x = menu.x, y = menu.y, z = menu.z;
			// 1: a gift back, for a quarter of the favour, then not again until Asimov's countdown ends.
			vars(p).asimovFavorability = 2;
			AsimovGUIButtonMessage.handleButtonAction(p, 1, x, y, z);
			assertEquals(1.75, vars(p).asimovFavorability, 1e-9);
			// The gift back starts Asimov's countdown at 10; while it runs, a second press gives
			// nothing.
			assertEquals(10, asimov.getPersistentData().m_128459_("senttime"));
			// Total items over the whole inventory before and after the second press; equal totals
			// show no second gift arrived.
			int items = 0;
			for (int i = 0; i < p.m_150109_().m_6643_(); i++)
				items += p.m_150109_().m_8020_(i).m_41613_();
			AsimovGUIButtonMessage.handleButtonAction(p, 1, x, y, z);
			int after = 0;
			for (int i = 0; i < p.m_150109_().m_6643_(); i++)
				after += p.m_150109_().m_8020_(i).m_41613_();
			assertEquals(items, after);
			assertEquals(1.75, vars(p).asimovFavorability, 1e-9);
			// 0: the item in the gift slot is taken; a rare one always adds 0.25.
			slot(p, 0).m_5852_(new ItemStack(DimensionParasiteModItems.LIGHTNINGINGOT.get(), 1));
			AsimovGUIButtonMessage.handleButtonAction(p, 0, x, y, z);
			// One rare ingot adds 0.25, so 1.75 becomes 2.0, and the slot is emptied.
			assertEquals(2.0, vars(p).asimovFavorability, 1e-9);
			assertTrue(slot(p, 0).m_7993_().m_41619_());
			assertTrue(last(p).startsWith("<Asimov>"), last(p));
			// With "present all" ticked on the screen, the whole stack goes.
			Object box = AsimovGUIMenu.guistate.put("checkbox:PresentAll", new Checkbox(0, 0, 20, 20, Component.m_237113_(""), true));
			try {
				slot(p, 0).m_5852_(new ItemStack(DimensionParasiteModItems.LIGHTNINGINGOT.get(), 3));
				AsimovGUIButtonMessage.handleButtonAction(p, 0, x, y, z);
				// Three ingots at 0.25 each take favour from 2.0 to 2.75 in one press.
				assertEquals(2.75, vars(p).asimovFavorability, 1e-9);
				assertTrue(slot(p, 0).m_7993_().m_41619_());
			} finally {
				AsimovGUIMenu.guistate.remove("checkbox:PresentAll");
				if (box != null)
					AsimovGUIMenu.guistate.put("checkbox:PresentAll", box);
			}
			// A sword is refused and stays.
			slot(p, 0).m_5852_(new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get(), 1));
			AsimovGUIButtonMessage.handleButtonAction(p, 0, x, y, z);
			assertEquals(1, slot(p, 0).m_7993_().m_41613_());
			assertEquals("<Asimov> I cannot accept this. Please keep it.", last(p));
			// 2: Asimov says something.
			int sent = p.messages.size();
			AsimovGUIButtonMessage.handleButtonAction(p, 2, x, y, z);
			assertEquals(sent + 1, p.messages.size());
			// Without the menu open, nothing happens.
			p.m_6915_();
			AsimovGUIButtonMessage.handleButtonAction(p, 2, x, y, z);
			assertEquals(sent + 1, p.messages.size());
		} finally {
			asimov.m_146870_();
		}
	}

	@Test
	void bluelightButtonsSpendPurifiedKillsAndOpenStrengthen() {
		ServerPlayer p = player(51000.5, 64, 51000.5);
		PlayerVariables v = vars(p);
		// 35 kills, 50 corruption and infection level II as the starting point.
		v.corruptionkills = 35;
		v.corruption = 50;
		p.m_7292_(new MobEffectInstance(INFECTION.get(), 100, 1));
		BluelightGUIButtonMessage.handleButtonAction(p, 2, 51000, 64, 51000);
		// Button 2 spends 30 kills (35 to 5), clears corruption and infection, and gives immunity
		// amplifier 4.
		assertEquals(5, v.corruptionkills);
		assertEquals(0, v.corruption);
		assertEquals(-1, amplifier(p, INFECTION.get()));
		assertEquals(4, amplifier(p, POLLUTIONIMMUNITY.get()));
		int sent = p.messages.size();
		BluelightGUIButtonMessage.handleButtonAction(p, 2, 51000, 64, 51000);
		assertEquals(5, v.corruptionkills);
		// With only 5 kills the second press spends nothing and sends one message.
		assertEquals(sent + 1, p.messages.size());
		BluelightGUIButtonMessage.handleButtonAction(p, 3, 51000, 64, 51000);
		assertEquals(5, v.corruptionkills, "40 needed");
		p.m_21219_();
		v.corruptionkills = 45;
		BluelightGUIButtonMessage.handleButtonAction(p, 3, 51000, 64, 51000);
		assertEquals(5, v.corruptionkills);
		assertEquals(0, amplifier(p, PURIFY_FIELD.get()));
		assertEquals(2, amplifier(p, POLLUTIONIMMUNITY.get()));
		BluelightGUIButtonMessage.handleButtonAction(p, 4, 51000, 64, 51000);
		assertInstanceOf(StrengthenGUIMenu.class, p.f_36096_);
	}

	@Test
	void strengthenChoicesGiveTheirKitsAndEndTheChoice() {
		ServerPlayer dev = TestGame.get().player;
		ServerLevel level = overworld();
		Minecraft mc = Minecraft.m_91087_();
		MapVariables map = MapVariables.get(level);
		// The map's Strengthen flag is saved and, in finally, put back and synced to clients.
		boolean saved = map.Strengthen;
		// Kits indexed by choice: choice 0 gives nothing, 1 the armour pair, 2 the blade, 3 three
		// items.
		Item[][] kits = {{}, {DimensionParasiteModItems.PURIFICATIONARMOR_HELMET.get(), DimensionParasiteModItems.PURIFICATIONARMOR_CHESTPLATE.get()},
				{DimensionParasiteModItems.BLADEOF_PURIFICATION.get()},
				{DimensionParasiteModItems.CORRUPTED_CORE.get(), DimensionParasiteModItems.ENHANCED_NEEDLE.get(), DimensionParasiteModItems.LUMINARY_AZURE_CHAIN.get()}};
		try {
			// Through the channel as the client sends them: Bluelight's button 4, then Strengthen's button 0 (no kit).
			map.Strengthen = true;
			// Sent through the channel as the dev client would, so the server opens the menu and
			// the client shows the screen in one step.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BluelightGUIButtonMessage(4, 52000, 64, 52000));
			assertInstanceOf(StrengthenGUIMenu.class, dev.f_36096_);
			assertInstanceOf(StrengthenGUIScreen.class, mc.f_91080_);
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new StrengthenGUIButtonMessage(0, 52000, 64, 52000));
			// Even choice 0 spends the one-time flag and closes the menu.
			assertFalse(map.Strengthen);
			assertNull(dev.f_36096_);
			for (int k = 1; k < 4; k++) {
				ServerPlayer p = player(52000.5 + k, 64, 52000.5);
				// The flag is set again for each choice, because every choice clears it.
				map.Strengthen = true;
				// The strengthen menu is opened through Bluelight's button 4 first, as the choice
				// handler is only reached from that menu.
				BluelightGUIButtonMessage.handleButtonAction(p, 4, 52000, 64, 52000);
				StrengthenGUIButtonMessage.handleButtonAction(p, k, 52000, 64, 52000);
				assertFalse(map.Strengthen, "choice " + k);
				assertNull(p.f_36096_);
				for (Item item : kits[k])
					assertEquals(1, count(p, item), "choice " + k + " " + item);
			}
		} finally {
			map.Strengthen = saved;
			map.syncData(level);
			closeDev();
		}
	}

	@Test
	void energyHarvesterTurnsGoldIntoThunderNuggetsOnlyInThunderstorms() {
		ServerLevel level = overworld();
		// Weather is saved here and put back in finally.
		boolean raining = level.m_46471_(), thundering = level.m_46470_();
		ServerPlayer p = player(53000.5, 65, 53002.5);
		BlockPos pos = put(level, 53000, 64, 53000, ENERGY_HARVESTER.get());
		p.f_8906_.useItemOn(pos);
		assertInstanceOf(EnergyHarvesterUIMenu.class, p.f_36096_);
		// Three gold nuggets as input and a purification core as catalyst.
		slot(p, 0).m_5852_(new ItemStack(Items.f_42587_, 3));
		slot(p, 1).m_5852_(new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get(), 1));
		try {
			// Clear weather: the button converts nothing, input stays at 3 and the output slot
			// stays empty.
			level.m_8606_(0, 6000, false, false);
			EnergyHarvesterUIButtonMessage.handleButtonAction(p, 0, 53000, 64, 53000);
			assertEquals(3, slot(p, 0).m_7993_().m_41613_());
			assertTrue(slot(p, 2).m_7993_().m_41619_());
			level.m_8606_(0, 6000, true, true);
			// Two presses in a thunderstorm: input 3 to 1, output 2 thunder nuggets, and the core
			// takes 2 damage.
			EnergyHarvesterUIButtonMessage.handleButtonAction(p, 0, 53000, 64, 53000);
			EnergyHarvesterUIButtonMessage.handleButtonAction(p, 0, 53000, 64, 53000);
			assertEquals(1, slot(p, 0).m_7993_().m_41613_());
			assertSame(DimensionParasiteModItems.THUNDERNUGGET.get(), slot(p, 2).m_7993_().m_41720_());
			assertEquals(2, slot(p, 2).m_7993_().m_41613_());
			assertEquals(2, slot(p, 1).m_7993_().m_41773_(), "the core wears");
			// Without a purification item nothing is made.
			slot(p, 1).m_5852_(new ItemStack(Items.f_42516_, 1));
			EnergyHarvesterUIButtonMessage.handleButtonAction(p, 0, 53000, 64, 53000);
			assertEquals(1, slot(p, 0).m_7993_().m_41613_());
		} finally {
			level.m_8606_(0, 0, raining, thundering);
		}
	}

	@Test
	void sanguineAnalyzerLabelsPaperWithTheSlurrysTarget() {
		ServerLevel level = overworld();
		ServerPlayer p = player(54000.5, 65, 54002.5);
		BlockPos pos = put(level, 54000, 64, 54000, SANGUINE_ANALYZER.get());
		p.f_8906_.useItemOn(pos);
		assertInstanceOf(SanguineAnalyzerGUIMenu.class, p.f_36096_);
		ItemStack slurry = new ItemStack(DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get(), 1);
		// mixingmax 3 is what the label must end with, as 3.0.
		slurry.m_41784_().m_128347_("mixingmax", 3);
		slot(p, 0).m_5852_(slurry);
		slot(p, 1).m_5852_(new ItemStack(Items.f_42516_, 2));
		SanguineAnalyzerGUIButtonMessage.handleButtonAction(p, 0, 54000, 64, 54000);
		// One of the two sheets is used and one labelled sheet appears in the output slot; the
		// slurry is not used up.
		assertEquals(1, slot(p, 1).m_7993_().m_41613_());
		ItemStack out = slot(p, 2).m_7993_();
		assertSame(Items.f_42516_, out.m_41720_());
		assertEquals(1, out.m_41613_());
		assertTrue(out.m_41786_().getString().endsWith("3.0"), out.m_41786_().getString());
		assertEquals(1, slot(p, 0).m_7993_().m_41613_(), "the slurry stays");
		// The output slot is full: nothing more.
		SanguineAnalyzerGUIButtonMessage.handleButtonAction(p, 0, 54000, 64, 54000);
		assertEquals(1, slot(p, 1).m_7993_().m_41613_());
	}

	@Test
	void dimensionSelectionSendsThePlayerWhereTheButtonSays() {
		var server = TestGame.get().server;
		ServerPlayer p = player(55000.5, 64, 55000.5);
		ResourceKey<Level> voidIslands = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"));
		ServerLevel target = server.m_129880_(voidIslands);
		// Number of packets sent to the player so far; an unchanged count shows the no-op buttons
		// sent nothing.
		int packets = p.f_8906_.sent.size();
		// Button 4 is the overworld, where the player already is; 8 names no dimension.
		DimensionSelectionButtonMessage.handleButtonAction(p, 4, 55000, 64, 55000);
		DimensionSelectionButtonMessage.handleButtonAction(p, 8, 55000, 64, 55000);
		assertSame(overworld(), p.m_9236_());
		assertEquals(packets, p.f_8906_.sent.size());
		DimensionSelectionButtonMessage.handleButtonAction(p, 1, 55000, 64, 55000);
		// Without a void islands level, button 1 leaves the player where they are and the rest of
		// the test is skipped.
		if (target == null) {
			assertSame(overworld(), p.m_9236_(), "no void islands level: nothing happens");
			return;
		}
		assertSame(target, p.m_9236_());
		// The x position is kept across the move.
		assertEquals(55000.5, p.m_20185_(), 1e-9);
		DimensionSelectionButtonMessage.handleButtonAction(p, 4, 55000, 64, 55000);
		assertSame(overworld(), p.m_9236_());
	}

	@Test
	void keyActionsToggleTheBladeCreateTheVortexAndOpenBluelight() {
		ServerLevel level = overworld();
		ServerPlayer p = player(56000.5, 64, 56000.5);
		ItemStack blade = new ItemStack(DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get());
		// Normal Mode and Lightning Mode flip on each press, and the player is told the new mode.
		blade.m_41784_().m_128359_("Mode", "Normal Mode");
		p.setItemInHand(true, blade);
		ToggleModeMessage.pressAction(p, 0, 0);
		assertEquals("Lightning Mode", p.m_21205_().m_41783_().m_128461_("Mode"));
		assertTrue(last(p).endsWith("Lightning Mode"), last(p));
		ToggleModeMessage.pressAction(p, 0, 0);
		assertEquals("Normal Mode", p.m_21205_().m_41783_().m_128461_("Mode"));
		ItemStack rift = new ItemStack(DimensionParasiteModItems.DIMENSIONAL_RIFT_G.get());
		rift.m_41784_().m_128359_("Mode", "Normal");
		p.setItemInHand(true, rift);
		// The rift cycles Normal, Impact, Rift Sever and back to Normal.
		for (String mode : new String[] {"Impact", "Rift Sever", "Normal"}) {
			ToggleModeMessage.pressAction(p, 0, 0);
			assertEquals(mode, rift.m_41783_().m_128461_("Mode"));
		}
		// A mode string outside the cycle falls back to Normal.
		rift.m_41784_().m_128359_("Mode", "odd");
		ToggleModeMessage.pressAction(p, 0, 0);
		assertEquals("Normal", rift.m_41783_().m_128461_("Mode"));

		// A 20-block box around the player to find the vortex.
		var box = new net.minecraft.world.phys.AABB(55990, 54, 55990, 56010, 74, 56010);
		CreateVortexMessage.pressAction(p, 0, 0);
		// Without the symbiosis flag the key makes no vortex.
		assertTrue(level.m_6443_(Entity.class, box, e -> e.m_6095_() == DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get()).isEmpty(), "only in symbiosis");
		vars(p).gongsheng = true;
		CreateVortexMessage.pressAction(p, 0, 0);
		List<Entity> vortices = level.m_6443_(Entity.class, box, e -> e.m_6095_() == DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get());
		assertEquals(1, vortices.size());
		Entity vortex = vortices.get(0);
		var data = vortex.getPersistentData();
		assertTrue(data.m_128471_("is_teleport_vortex"));
		assertEquals(p.m_20148_(), data.m_128342_("creator_uuid"));
		assertEquals(new BlockPos(56000, 64, 56000), vortex.m_20183_());
		// Target height is the player's feet at 64 plus 1.62, the eye height of a standing player.
		assertEquals(64 + 1.62, data.m_128459_("teleport_target_y"), 1e-5, "aimed level from a standing player's eyes");
		TestGame.run("tick 1");
		assertEquals(new Vec3(data.m_128459_("teleport_target_x"), data.m_128459_("teleport_target_y"), data.m_128459_("teleport_target_z")), p.m_20182_(),
				"the player standing in the vortex is carried to its target");
		vortex.m_146870_();

		// The Bluelight key opens its menu directly on the server.
		BlueLightMessage.pressAction(p, 0, 0);
		assertInstanceOf(BluelightGUIMenu.class, p.f_36096_);
	}

	@Test
	void toggleKeySendsItsMessageOncePerPress() {
		ServerPlayer dev = TestGame.get().player;
		// The held item is saved and put back in finally, along with releasing the key.
		ItemStack held = dev.m_21205_();
		ItemStack blade = new ItemStack(DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get());
		blade.m_41784_().m_128359_("Mode", "Normal Mode");
		try {
			dev.setItemInHand(true, blade);
			// Pressing G on the client sends the toggle message and the mode has changed by the
			// next line, so the message is handled before set returns.
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Lightning Mode", blade.m_41783_().m_128461_("Mode"));
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Lightning Mode", blade.m_41783_().m_128461_("Mode"), "held down: no repeat");
			KeyMapping.set(GLFW.GLFW_KEY_G, false);
			// A release before the next press is what makes the second toggle count.
			KeyMapping.set(GLFW.GLFW_KEY_G, true);
			assertEquals("Normal Mode", blade.m_41783_().m_128461_("Mode"));
		} finally {
			KeyMapping.set(GLFW.GLFW_KEY_G, false);
			dev.setItemInHand(true, held);
		}
	}
}
