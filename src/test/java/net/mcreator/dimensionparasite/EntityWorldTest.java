/*
 * Drives a running game through TestGame to check the mod's entities and world logic: mob drops
 * and targeting, Asimov's talk and forgiveness, boss ticks, spawn rules, the day clock, block
 * spread, corruption cores, player corruption, gravity, lightning, boats and damage scaling.
 * Helpers at the top spawn persistent mobs, move two shared players, read the player-variables
 * capability and advance time with the tick command. Each test works at its own far-off x, so one
 * test's entities stay well away from another's searches. Tests that change MapVariables call
 * saveMap first, and restoreMap writes the saved fields back after each test.
 */
package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.StartMod;
import net.mcreator.dimensionparasite.entity.*;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables.MapVariables;
import net.mcreator.dimensionparasite.client.gui.GravityChangeScreen;
import net.mcreator.dimensionparasite.network.GravityChangeMessage;
import net.mcreator.dimensionparasite.procedures.ShijianjisuanProcedure;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/** Entities, spawn rules and the world jobs: day clock, spread, cores, corruption, kills, gravity, lightning, boats, damage. */
class EntityWorldTest {
	/**
	 * Height used for every spawn and player placement; blocks a test places sit at Y or at Y - 1.
	 */
	private static final double Y = 64;
	/**
	 * Shared by all tests of the class and created on first use, so a test finds them where the
	 * previous one left them unless a helper moves them.
	 */
	private static ServerPlayer tester, traveler;
	/**
	 * Public instance fields of MapVariables with their values at saveMap time; saveMap fills it
	 * and restoreMap empties it after each test.
	 */
	private final Map<Field, Object> savedMap = new HashMap<>();

	private static StartMod game() {
		return TestGame.get();
	}

	/**
	 * The overworld level that every test spawns into and ticks through, fetched from the server
	 * on each call.
	 */
	private static ServerLevel ow() {
		return game().server.m_129783_();
	}

	/**
	 * World-wide mod variables of the overworld; tests write its fields directly and read them
	 * back after ticks.
	 */
	private static MapVariables map() {
		return MapVariables.get(ow());
	}

	/** A non-operator survival player of this class, placed where a test needs it. */
	private static ServerPlayer tester(double x, double z) {
		// Joined only once per class run; later calls reuse the same player.
		if (tester == null)
			tester = game().server.join("EwTester", 0);
		// Moves the player and then heals it to full, so damage from a previous test can't kill it
		// or skew a health check.
		tester.m_6034_(x, Y, z);
		tester.m_21153_(tester.m_21233_());
		return tester;
	}

	/** A second player kept in dimension_parasite:void_islands. */
	private static ServerPlayer traveler() {
		// Joined lazily like tester; it teleports only when in another level, which also brings it
		// back from other dimensions, as the corruption test's finally block relies on.
		if (traveler == null)
			traveler = game().server.join("EwTraveler", 0);
		ServerLevel vi = level("void_islands");
		if (traveler.m_9236_() != vi)
			traveler.m_8999_(vi, 0.5, Y, 0.5, 0, 0);
		return traveler;
	}

	private static ServerLevel level(String id) {
		// Builds the level key in the dimension_parasite namespace, so an id such as void_islands
		// names that mod dimension.
		return game().server.createLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite", id)));
	}

	private static DimensionParasiteModVariables.PlayerVariables vars(Entity e) {
		// Null when the entity has no player-variables capability; callers use the result
		// directly, so they pass players only.
		return e.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** Spawns an entity; a mob is made persistent (as a name tag does), so it stays with no player near. */
	private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		T e = type.m_20615_(ow());
		if (e instanceof net.minecraft.world.entity.Mob mob)
			mob.m_21530_();
		e.m_6034_(x, Y, z);
		// Added only after positioning, so the entity enters the level at x, Y, z.
		ow().m_7967_(e);
		return e;
	}

	private static boolean kill(LivingEntity e, Player by) {
		// Health 1 followed by a 5-point hit makes the hit fatal; with by null the source has no
		// attacking player, which the drop and kill-credit tests use to tell player kills apart.
		e.m_21153_(1f);
		return e.m_6469_(by == null ? e.m_269291_().m_269264_() : by.m_269291_().m_269075_(by), 5f);
	}

	/** A hit after the last one's hurt cooldown is over. */
	private static boolean hurt(LivingEntity e, net.minecraft.world.damagesource.DamageSource source, float amount) {
		// Zeroing the hurt-cooldown counter lets hits in quick succession each land in full, so
		// damage tables can be checked hit by hit.
		e.f_19802_ = 0;
		return e.m_6469_(source, amount);
	}

	private static int count(Player p, Item item) {
		// Sums stack sizes over the player's main inventory list, so a reward split across stacks
		// still counts in full.
		return p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
	}

	private static int amp(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		// Gives -1 when the effect is absent, otherwise the zero-based amplifier, so 2 means level
		// III.
		return i == null ? -1 : i.m_19564_();
	}

	private static List<String> sent(Player p, int from) {
		// Texts of the messages received from index from on; tests record messages.size() before
		// acting and pass it here.
		return p.messages.subList(from, p.messages.size()).stream().map(Component::getString).toList();
	}

	private static void tick(int n) {
		// Advances the game n ticks through the tick command that TestGame runs.
		TestGame.run("tick " + n);
	}

	private static Block block(BlockPos pos) {
		return ow().m_8055_(pos).m_60734_();
	}

	/** Evaluates the spawn predicate the type's init() registered, as natural spawning would. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static boolean spawnRule(EntityType<?> type, ServerLevel level) throws Exception {
		// Reads SpawnPlacements' static PREDICATES map by reflection to fetch the predicate
		// registered for this type.
		Field f = SpawnPlacements.class.getDeclaredField("PREDICATES");
		f.setAccessible(true);
		SpawnPlacements.SpawnPredicate p = ((Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>>) f.get(null)).get(type);
		// A type with no registered placement fails the test here instead of counting as a
		// refusal.
		assertNotNull(p, "no spawn placement for " + type);
		// Asks at one fixed block position with a fresh random source and the MOB_SUMMONED reason,
		// so between calls only the level and the map state vary.
		return p.m_217080_(type, level, MobSpawnType.MOB_SUMMONED, BlockPos.f_121853_, RandomSource.m_216327_());
	}

	/** Remembers every MapVariables field so the test can change them freely. */
	private MapVariables saveMap() throws Exception {
		MapVariables m = map();
		// getFields yields public fields only and static ones are skipped, so each saved entry is
		// a per-world value of this map instance.
		for (Field f : MapVariables.class.getFields())
			if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				savedMap.put(f, f.get(m));
		return m;
	}

	@AfterEach
	void restoreMap() throws Exception {
		for (Map.Entry<Field, Object> e : savedMap.entrySet())
			e.getKey().set(map(), e.getValue());
		// Syncs only when the test saved something; tests that never call saveMap skip the sync.
		if (!savedMap.isEmpty())
			map().syncData(ow());
		// Emptied so the next test's restore touches only what that test saved.
		savedMap.clear();
	}

	@Test
	void corruptedMobsDropTheirRewardsAndHuntPlayersButNotTheirOwn() {
		double x = 110_000.5;
		ServerPlayer p = tester(x, 0.5);
		// Reward count before the kill; the blood goes straight into the killer's inventory, so
		// the count rises by one with no item to pick up.
		int blood = count(p, DimensionParasiteModItems.BLOOD.get());
		CorruptedZombieEntity zombie = spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x + 2, 0.5);
		assertTrue(kill(zombie, p));
		assertEquals(blood + 1, count(p, DimensionParasiteModItems.BLOOD.get()));
		// 19 ticks after the kill the body is neither removed nor alive; one more tick removes it.
		tick(19);
		assertFalse(zombie.m_213877_() || zombie.m_6084_(), "the body stays, dying, for its death ticks");
		tick(1);
		assertTrue(zombie.m_213877_(), "its 20th death tick removes it");

		LavaswampZombieEntity lava = spawn(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), x + 2, 4.5);
		assertTrue(kill(lava, p));
		// Searches the zombie's box, grown by one block each way, for dropped infected rotten
		// flesh; exactly one item entity is expected.
		assertEquals(1, ow().m_6443_(ItemEntity.class, lava.m_20191_().m_82400_(1),
				i -> i.m_32055_().m_41720_() == DimensionParasiteModItems.INFECTEDROTTENFLESH.get()).size());
		LavaswampZombieEntity unkilled = spawn(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), x + 2, 8.5);
		assertTrue(kill(unkilled, null));
		assertTrue(ow().m_6443_(ItemEntity.class, unkilled.m_20191_().m_82400_(1), i -> true).isEmpty(), "no killer, no drops");

		// The cult's CorruptedAttackGoal passes over a nearer corrupted zombie and takes the player.
		CultEntity cult = spawn(DimensionParasiteModEntities.CULT.get(), x + 4, 0.5);
		CorruptedZombieEntity kin = spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x + 5, 0.5);
		SemicorruptedZombieEntity infected = spawn(DimensionParasiteModEntities.SEMICORRUPTED_ZOMBIE.get(), x + 4, 2.5);
		// Gives the infected zombie its target directly, so the sprint check does not wait on the
		// zombie's own target search.
		infected.m_6710_(p);
		// The corrupted zombie stands 1 block from the cult and the player 4, so the cult's choice
		// of the player shows that kin are skipped.
		tick(3);
		assertSame(p, cult.m_5448_());
		assertTrue(infected.m_20142_(), "infected zombie sprints at a live player target");
		List.of(cult, kin, infected).forEach(Entity::m_146870_);
	}

	@Test
	void asimovOpensItsScreenAndTheBattleFormForgivesItsAttackerTwice() {
		double x = 120_000.5;
		ServerPlayer p = tester(x, 0.5);
		AsimovEntity calm = spawn(DimensionParasiteModEntities.ASIMOV_CALM.get(), x + 1, 0.5);
		// Interacting opens AsimovGUIMenu as the player's container and records the calm Asimov's
		// string UUID and max health in the player's variables.
		p.f_8906_.interact(calm);
		assertInstanceOf(AsimovGUIMenu.class, p.f_36096_);
		assertEquals(calm.m_20149_(), vars(p).asimovUUID);
		assertEquals(calm.m_21233_(), vars(p).asimovMaxHealth);
		p.m_6915_();
		// A gift time of 5 counts down one per tick, so two ticks leave 3.
		calm.getPersistentData().m_128347_("senttime", 5);
		tick(2);
		assertEquals(3, calm.getPersistentData().m_128459_("senttime"), "the calm tick counts the gift time down");
		calm.m_146870_();

		AsimovBattleEntity battle = spawn(DimensionParasiteModEntities.ASIMOV_BATTLE.get(), x + 1, 3.5);
		// Start index into the player's messages, so only the replies from this part are compared.
		int from = p.messages.size();
		// Each pass marks the player as attacker and target again before interacting; the first
		// two passes are forgiven (forgive.1, forgive.2) and the third is refused.
		for (int i = 0; i < 3; i++) {
			battle.getPersistentData().m_128359_("AttackerUUID", p.m_20148_().toString());
			battle.m_6710_(p);
			p.f_8906_.interact(battle);
		}
		// A fourth interaction with the attacker still set is refused again: four messages in all,
		// while ForgiveCount stays at 2.
		p.f_8906_.interact(battle);
		String k = "message.dimension_parasite.asimov.";
		assertEquals(List.of(k + "forgive.1", k + "forgive.2", k + "forgive.reject", k + "forgive.reject").stream()
				.map(s -> Component.m_237115_(s).getString()).toList(), sent(p, from));
		assertEquals(2, battle.getPersistentData().m_128451_("ForgiveCount"));
		assertEquals(p.m_20148_().toString(), battle.getPersistentData().m_128461_("AttackerUUID"), "a refused player stays the target");
		// With the attacker mark cleared, the same interaction is ordinary talk, and the fifth
		// message (index 4) is communicate.1.
		battle.getPersistentData().m_128359_("AttackerUUID", "");
		p.f_8906_.interact(battle);
		assertEquals(Component.m_237115_(k + "communicate.1").getString(), sent(p, from).get(4));
		battle.m_146870_();
	}

	@Test
	void asimovTakesNoDamageFromAPlayerItFavoursHighly() {
		double x = 130_000.5;
		ServerPlayer p = tester(x, 0.5);
		AsimovEntity asimov = spawn(DimensionParasiteModEntities.ASIMOV_CALM.get(), x + 1, 0.5);
		var vars = p.getCapability(net.mcreator.dimensionparasite.network.DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// Favourability 8 blocks the player's hit entirely: the hurt call returns false and health
		// is unchanged.
		vars.asimovFavorability = 8;
		float health = asimov.m_21223_();
		assertFalse(hurt(asimov, p.m_269291_().m_269075_(p), 5f));
		assertEquals(health, asimov.m_21223_());
		// Just under 8, at 7.75, the full 5 points land.
		vars.asimovFavorability = 7.75;
		assertTrue(hurt(asimov, p.m_269291_().m_269075_(p), 5f));
		assertEquals(health - 5f, asimov.m_21223_());
		// At favourability 0 a hit sends one stop.1 warning naming the player, and five ticks
		// later the calm Asimov is still present.
		vars.asimovFavorability = 0;
		int from = p.messages.size();
		assertTrue(hurt(asimov, p.m_269291_().m_269075_(p), 5f));
		tick(5);
		assertFalse(asimov.m_213877_(), "one hit is one warning, not the battle form");
		assertEquals(List.of(Component.m_237110_("message.dimension_parasite.asimov.stop.1", p.m_7755_()).getString()), sent(p, from));
		asimov.m_146870_();
	}

	@Test
	void bossesAndSpecialsRunTheirTickHurtAndSpawnProcedures() {
		double x = 140_000.5;
		ServerPlayer p = tester(x, 0.5);
		// Specials are spaced 40 blocks apart along x so each tick acts alone; the parasite starts
		// at 100 health to show it heals to max within two ticks.
		DimensionParasite11Entity parasite = spawn(DimensionParasiteModEntities.DIMENSION_PARASITE_11.get(), x + 40, 0.5);
		parasite.m_21153_(100f);
		CarisEntity caris = spawn(DimensionParasiteModEntities.CARIS.get(), x, 10.5);
		caris.m_21557_(true); // no random stroll to move it off the line; its base tick still turns it
		RedMonster4Entity red4 = spawn(DimensionParasiteModEntities.RED_MONSTER_4.get(), x + 80, 0.5);
		// Laser phase 1100 before the ticks; the charge read afterwards must be 0.505, the value
		// for phase 1101.
		red4.getPersistentData().m_128405_("rm4_laser_phase", 1100);
		DimensionalRiftEntityEntity rift = spawn(DimensionParasiteModEntities.DIMENSIONAL_RIFT_ENTITY.get(), x + 120, 0.5);
		// The rift's time counts down by one a tick, 5 to 3 over two ticks, while the vortex's
		// cunhuotime counts up from 0 to 2 over the same ticks.
		rift.getPersistentData().m_128347_("time", 5);
		SymbiosisVortexEntity vortex = spawn(DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get(), x + 160, 0.5);
		tick(2);
		assertEquals(parasite.m_21233_(), parasite.m_21223_(), "DimensionParasite11 restores itself to full");
		// The player stands at z 0.5, ten blocks toward negative z from Caris at z 10.5, which is
		// a yaw of -180 degrees.
		assertEquals(-180f, caris.m_146908_(), 0.5f, "Caris turns to the nearest player (due north)");
		assertEquals(0.505f, red4.getLaserCharge(), 1e-6, "phase 1101 of the charge ramp");
		assertEquals(3, rift.getPersistentData().m_128459_("time"));
		assertEquals(2, vortex.getPersistentData().m_128459_("cunhuotime"));
		List.of(parasite, red4, rift).forEach(Entity::m_146870_);
		// After the 2 earlier ticks, 99 more bring the vortex to 101 ticks, past its 100-tick
		// life.
		tick(99);
		assertTrue(vortex.m_213877_(), "the vortex lives 100 ticks");

		SoldierEntity mob = spawn(DimensionParasiteModEntities.SOLDIER.get(), x, 12.5);
		// The damage source names the soldier as attacker; the check is on the soldier, not on
		// Caris.
		caris.m_6469_(caris.m_269291_().m_269333_(mob), 1f);
		assertTrue(mob.m_213877_(), "a non-player attacker of Caris is removed");
		ZeroLightWhiteEntity white = spawn(DimensionParasiteModEntities.ZERO_LIGHT_WHITE.get(), x + 200, 0.5);
		white.m_6469_(p.m_269291_().m_269075_(p), 1f);
		assertTrue(white.m_213877_(), "a player's hit dispels the white Zero Light");

		// Spawned through the entity type's own spawn method, so the spawn procedure runs and
		// lifts it from Y to Y + 32.
		RedMonster3Entity red3 = DimensionParasiteModEntities.RED_MONSTER_3.get().m_262496_(ow(), BlockPos.m_274561_(x + 240, Y, 0), MobSpawnType.MOB_SUMMONED);
		assertEquals(Y + 32, red3.m_20186_(), "RedMonster3 appears 32 blocks up");
		red3.m_146870_();

		InvertedZombieBossEntity boss = spawn(DimensionParasiteModEntities.INVERTED_ZOMBIE_BOSS.get(), x + 280, 0.5);
		// The player is moved 20 blocks from the boss before the hit; summons are then searched in
		// the boss's box grown by 12 blocks.
		p.m_6034_(x + 280, Y, 20.5);
		boss.m_6469_(p.m_269291_().m_269075_(p), 1f);
		// animationprocedure is a string; the hurt animation starts with bhurt, and the full value
		// is shown on failure.
		assertTrue(boss.animationprocedure.startsWith("bhurt"), boss.animationprocedure);
		List<CorruptedPhantomEntity> summoned = ow().m_6443_(CorruptedPhantomEntity.class, boss.m_20191_().m_82400_(12), e -> true);
		assertEquals(1, summoned.size(), "a player's hit summons one phantom");
		List.of(caris, boss, summoned.get(0)).forEach(Entity::m_146870_);
		// Also removes any inverted or fully corrupted zombies in that box, so the area starts
		// empty for later runs.
		ow().m_6443_(Entity.class, boss.m_20191_().m_82400_(12), e -> e instanceof InvertedZombieEntity || e instanceof FullyCorruptedZombieEntity).forEach(Entity::m_146870_);
	}

	@Test
	void dimensionParasite2CruisesAroundItsSpawnAndKillsWeakTargets() throws Exception {
		double x = 145_000.5;
		List<Entity> died = new java.util.ArrayList<>();
		// Records every LivingDeathEvent on the Forge bus, so the test can tell a kill through the
		// death path from a plain removal.
		MinecraftForge.EVENT_BUS.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
				net.minecraftforge.event.entity.living.LivingDeathEvent.class, e -> died.add(e.getEntity()));
		NtMob weak = spawn(NtMob.TYPE, x + 10, 0.5);
		// 4 health puts the mob under the 5-health line below which the parasite kills.
		weak.m_21153_(4f);
		weak.m_20242_(true);
		weak.m_6034_(x + 10, 180, 0.5); // with no ground below, it hovers at Y 180
		DimensionParasite2Entity dp2 = spawn(DimensionParasiteModEntities.DIMENSION_PARASITE_2.get(), x, 0.5);
		tick(1);
		// targetX is private, so reflection reads the first cruise target, chosen on the first
		// tick; it must lie within 30 blocks of x.
		Field targetX = DimensionParasite2Entity.class.getDeclaredField("targetX");
		targetX.setAccessible(true);
		assertEquals(x, (double) targetX.get(dp2), 30, "its first target lies near where it was placed");
		// 19 more ticks, 20 in all, give the parasite time to reach and kill the weak mob.
		tick(19);
		assertTrue(died.contains(weak), "a target under 5 health dies through the death path");
		dp2.m_146870_();
		// Removes void parasites in the dead mob's last box grown by 4 blocks.
		ow().m_6443_(Entity.class, weak.m_20191_().m_82400_(4), e -> e instanceof VoidParasiteEntity).forEach(Entity::m_146870_);
	}

	@Test
	void projectilesApplyTheirHitEffects() {
		double x = 150_000.5;
		CultEntity shooter = spawn(DimensionParasiteModEntities.CULT.get(), x, 0.5);
		NtMob target = spawn(NtMob.TYPE, x + 3, 0.5);
		// Waits up to 20 ticks and stops on the first tick the target has INFECTION, so a slow
		// droplet still counts and a fast one ends the wait early.
		CorrosiveDropletEntity.shoot(shooter, target);
		for (int i = 0; i < 20 && amp(target, DimensionParasiteModMobEffects.INFECTION.get()) < 0; i++)
			tick(1);
		assertEquals(2, amp(target, DimensionParasiteModMobEffects.INFECTION.get()), "a droplet hit infects at level III");

		NtMob tagged = spawn(NtMob.TYPE, x + 3, 10.5), plain = spawn(NtMob.TYPE, x + 3, 20.5);
		for (NtMob s : List.of(tagged, plain)) {
			// One arrow per target lane, fired from x+1 along +x at speed 1.5 with no spread,
			// toward a mob at x+3 with the same z.
			PurifiersBowArrow2Entity arrow = new PurifiersBowArrow2Entity(DimensionParasiteModEntities.PURIFIERS_BOW_ARROW_2.get(), ow());
			arrow.m_6034_(x + 1, Y + 1, s.m_20189_());
			arrow.m_6686_(1, 0, 0, 1.5f, 0);
			if (s == tagged) {
				// Only the tagged arrow carries the pollution flags; effectLevel 2 shows up as
				// amplifier 1 on the target.
				arrow.getPersistentData().m_128379_("isPollutionArrow", true);
				arrow.getPersistentData().m_128405_("effectLevel", 2);
				arrow.getPersistentData().m_128405_("effectDuration", 200);
			}
			ow().m_7967_(arrow);
		}
		// Five ticks cover the two-block flight; both mobs must have lost health before the effect
		// checks mean anything.
		tick(5);
		assertTrue(tagged.m_21223_() < tagged.m_21233_() && plain.m_21223_() < plain.m_21233_(), "both arrows hit");
		assertEquals(1, amp(tagged, DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()));
		assertEquals(-1, amp(plain, DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()), "an untagged arrow carries no effect");
		List.of(shooter, target, tagged, plain).forEach(Entity::m_146870_);
	}

	/** The vortex pushes what stands in it on its tick, and its push hook carries that to the stored target. */
	@Test
	void symbiosisVortexTouchTeleportsAndInfectsTheTeleportedEntity() {
		double x = 160_000.5;
		SymbiosisVortexEntity vortex = spawn(DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get(), x, 0.5);
		NtMob soldier = spawn(NtMob.TYPE, x, 0.5);
		tick(1);
		// One tick with the vortex on the same spot but no teleport flag leaves the entity exactly
		// at its spawn position.
		assertEquals(new Vec3(x, Y, 0.5), soldier.m_20182_(), "a vortex without a target keeps the entity");
		// Setting the flag and target coordinates in persistent data turns the next tick's push
		// into a move to x+10, 5.5; only x and z are checked.
		vortex.getPersistentData().m_128379_("is_teleport_vortex", true);
		vortex.getPersistentData().m_128347_("teleport_target_x", x + 10);
		vortex.getPersistentData().m_128347_("teleport_target_y", Y + 20);
		vortex.getPersistentData().m_128347_("teleport_target_z", 5.5);
		tick(1);
		assertEquals(x + 10, soldier.m_20185_());
		assertEquals(5.5, soldier.m_20189_());
		// The moved entity gets INFECTION at level I (amplifier 0), and the vortex itself gets
		// none.
		assertEquals(0, amp(soldier, DimensionParasiteModMobEffects.INFECTION.get()));
		assertEquals(-1, amp(vortex, DimensionParasiteModMobEffects.INFECTION.get()));
		List.of(vortex, soldier).forEach(Entity::m_146870_);
	}

	@Test
	void spawnRulesFollowTheStageTheDimensionAndTheMapFlags() throws Exception {
		MapVariables m = saveMap();
		ServerLevel o = ow();
		// DimensionP 0, Asimovspawn on and DP off are the state the stage table below expects.
		m.DimensionP = 0;
		m.Asimovspawn = true;
		m.DP = false;
		String[] names = {"cow", "creeper", "soldier", "lava", "zombie", "fully", "inverted", "asimov", "cult", "void", "caris", "laser"};
		List<EntityType<?>> types = List.of(DimensionParasiteModEntities.INFECTEDCOW.get(), DimensionParasiteModEntities.CORRUPTED_CREEPER.get(),
				DimensionParasiteModEntities.SOLDIER.get(), DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(),
				DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get(), DimensionParasiteModEntities.INVERTED_ZOMBIE.get(), DimensionParasiteModEntities.ASIMOV_CALM.get(),
				DimensionParasiteModEntities.CULT.get(), DimensionParasiteModEntities.VOID_PARASITE.get(), DimensionParasiteModEntities.CARIS.get(),
				DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY.get());
		// One string per stage 0 to 4 and one character per type in the order of names. Stage 0
		// allows only cow, cult and caris; stage 1 adds creeper, soldier, lava and asimov; stages
		// 2, 3 and 4 add zombie, fully and inverted in turn. void and laser stay 0 in the
		// overworld.
		String[] expected = {"100000001010", "111100011010", "111110011010", "111111011010", "111111111010"};
		for (int stage = 0; stage <= 4; stage++) {
			m.infection_stage = stage;
			StringBuilder got = new StringBuilder();
			for (EntityType<?> t : types)
				got.append(spawnRule(t, o) ? '1' : '0');
			assertEquals(expected[stage], got.toString(), "stage " + stage + " " + String.join(",", names));
		}
		// Turning Asimovspawn off and DP on refuses Asimov and Caris at stage 4, where the table
		// allowed them.
		m.Asimovspawn = false;
		m.DP = true;
		assertFalse(spawnRule(DimensionParasiteModEntities.ASIMOV_CALM.get(), o));
		assertFalse(spawnRule(DimensionParasiteModEntities.CARIS.get(), o));
		m.infection_stage = 0;
		// The traveler keeps a player in void_islands; at stage 0 that level allows void parasites
		// and lava swamp zombies but not infected cows.
		ServerLevel vi = traveler().m_284548_();
		assertTrue(spawnRule(DimensionParasiteModEntities.VOID_PARASITE.get(), vi), "void parasites spawn where a player is in void_islands");
		assertTrue(spawnRule(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), vi));
		assertFalse(spawnRule(DimensionParasiteModEntities.INFECTEDCOW.get(), vi));
	}

	/** The mod's mobs that the ticks brought into the overworld beyond those in before; they are removed. */
	/** Ticks n times, or until done holds, and gives the types that came into the overworld meanwhile (seen collects them), leaving them there. */
	private static java.util.Set<EntityType<?>> arrivals(java.util.Set<Entity> seen, int n, java.util.function.BooleanSupplier done) {
		java.util.Set<EntityType<?>> types = new java.util.HashSet<>();
		// Stops early once done reports true; done is checked before each tick, so a condition
		// already met runs no tick.
		for (int i = 0; i < n && !done.getAsBoolean(); i++) {
			tick(1);
			// Iterates a snapshot of the level's entities and skips players; a type is added only
			// the first time seen takes an entity, so a later call with the same set reports only
			// newcomers.
			for (Entity e : List.copyOf(ow().allEntities()))
				if (!(e instanceof Player) && seen.add(e))
					types.add(e.m_6095_());
		}
		return types;
	}

	private static long monsters() {
		// Counts entities not yet removed whose type is in the MONSTER category; the spawning test
		// treats 70 as the monster cap.
		return ow().allEntities().stream().filter(e -> !e.m_213877_() && e.m_6095_().m_20674_() == MobCategory.MONSTER).count();
	}

	@Test
	void naturalSpawningBringsTheMobsThatTheStageAndTheDimensionAllow() throws Exception {
		MapVariables m = saveMap();
		m.DP = false;
		m.days = 0;
		m.infection_stage = 0;
		m.DimensionP = 0;
		List<EntityType<?>> farm = List.of(DimensionParasiteModEntities.INFECTEDCOW.get(), DimensionParasiteModEntities.INFECTEDPIG.get(),
				DimensionParasiteModEntities.INFECTEDCHICKENMOB.get());
		List<EntityType<?>> gated = List.of(DimensionParasiteModEntities.CORRUPTED_CREEPER.get(), DimensionParasiteModEntities.SEMICORRUPTED_ZOMBIE.get(),
				DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), DimensionParasiteModEntities.SOLDIER_2.get(), DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(),
				DimensionParasiteModEntities.LAVA_SWAMP_ZOMBIE_GIANT.get(), DimensionParasiteModEntities.VOID_PARASITE_B.get());
		List<EntityType<?>> later = List.of(DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get(), DimensionParasiteModEntities.RED_MONSTER_1.get(),
				DimensionParasiteModEntities.INVERTED_ZOMBIE.get());
		// The game-rule handle is kept so the finally block can switch natural spawning off again
		// whatever the outcome.
		GameRules.BooleanValue spawning = game().server.m_129900_().m_46170_(GameRules.f_46134_);
		// before lists what existed at the start, for cleanup; seen starts as a copy, so entities
		// already present are not counted as arrivals.
		java.util.Set<Entity> before = new java.util.HashSet<>(ow().allEntities()), seen = new java.util.HashSet<>(before);
		game().player.m_20331_(true); // what spawns leaves Dev alone, so the later tests find Dev as it was
		try {
			spawning.m_46246_(true, game().server);
			// Runs up to 3000 ticks and ends as soon as 70 monsters are present.
			java.util.Set<EntityType<?>> first = arrivals(seen, 3000, () -> monsters() >= 70);
			assertTrue(monsters() >= 70, "stage 0 fills the monster cap");
			assertTrue(farm.stream().anyMatch(first::contains), "stage 0 brings infected farm animals: " + first);
			assertTrue(first.stream().noneMatch(t -> gated.contains(t) || later.contains(t)), "nothing stage-gated at stage 0: " + first);

			// Entering a mod dimension starts the day clock; on day 20 it lifts the stage to 2. Despawning frees the cap.
			m.DP = true;
			m.days = 20;
			// 3000 ticks with no early stop, so despawning has time to free the cap for stage-2
			// mobs.
			java.util.Set<EntityType<?>> second = arrivals(seen, 3000, () -> false);
			assertEquals(2, m.infection_stage);
			assertTrue(gated.stream().anyMatch(second::contains), "a stage-gated mob comes at stage 2: " + second);
			assertTrue(second.stream().noneMatch(later::contains), "nothing of stage 3 or 4: " + second);
			assertFalse(second.contains(DimensionParasiteModEntities.CARIS.get()), "Caris comes only before the day clock starts");
		} finally {
			spawning.m_46246_(false, game().server);
			// Removes every non-player entity that was not present at the start, including all
			// spawned mobs.
			for (Entity e : List.copyOf(ow().allEntities()))
				if (!before.contains(e) && !(e instanceof Player))
					e.m_146870_();
			game().player.m_20331_(false);
		}
	}

	@Test
	void dayClockAdvancesDaysAndStagesOnLevelTicks() throws Exception {
		MapVariables m = saveMap();
		m.DP = true;
		m.corruptioncorebroke = 0;
		m.days = 19;
		m.days_passed = 0;
		m.infection_stage = 1;
		tick(1); // a structure generation still pending from earlier would take this tick
		// One tick after days_passed is set to 15999 the day rolls over: days goes from 19 to 20,
		// and day 20 lifts the stage from 1 to 2.
		m.days_passed = 15999;
		tick(1);
		assertEquals(20, m.days);
		assertEquals(2, m.infection_stage);
		assertTrue(m.days_passed < 3, "the day counter restarts");
		// Keeps the restarted count so the next tick can be checked to add exactly one.
		double counted = m.days_passed;
		tick(1);
		assertEquals(counted + 1, m.days_passed, "one count a server tick, though overworld_2 ticks on the same map data");

		m.days = 10;
		// With days 10 and fasong set, the next tick prints the warning in the command output,
		// clears fasong and leaves the stage at 1.
		m.fasong = true;
		m.infection_stage = 1;
		assertTrue(TestGame.run("tick 1").contains("You sense something is wrong."));
		assertFalse(m.fasong);
		assertEquals(1, m.infection_stage);

		// Past the 4000-day stop the clock is frozen: days stays 4500, days_passed does not move,
		// and the stage reads 6.
		m.days = 4500;
		double passed = m.days_passed;
		tick(2);
		assertEquals(4500, m.days, "days stop at 4000");
		assertEquals(passed, m.days_passed);
		assertEquals(6, m.infection_stage);

		m.days = 30;
		m.infection_stage = 2;
		m.corruptioncorebroke = 11;
		ShijianjisuanProcedure.execute(ow()); // one run: on level ticks the lift is undone by the next run (see report)
		assertEquals(5, m.infection_stage, "more than ten broken cores lift the stage to 5");

		// With DP off the same setup leaves the clock idle, and days_passed stays at 7 over two
		// ticks.
		m.DP = false;
		m.days = 30;
		m.days_passed = 7;
		tick(2);
		assertEquals(7, m.days_passed, "nothing counts before DP is set");
	}

	/**
	 * Moves every overworld player to x, so the infection handler, which works around each player, sees only the
	 * blocks a test puts there; returns where each player stood.
	 */
	private static Map<ServerPlayer, Vec3> gatherPlayers(double x) {
		Map<ServerPlayer, Vec3> at = new HashMap<>();
		tester(x, 0.5);
		// Records each overworld player's position before moving it, so the callers' finally
		// blocks can put every player back.
		for (ServerPlayer p : ow().m_6907_()) {
			at.put(p, p.m_20182_());
			p.m_6034_(x, Y, 0.5);
		}
		return at;
	}

	@Test
	void overworldSpreadConvertsBlocksNearPlayersButNotProtectedOnes() throws Exception {
		MapVariables m = saveMap();
		double x = 170_000.5;
		Map<ServerPlayer, Vec3> at = gatherPlayers(x);
		try {
			// The source block sits at Y - 1, three blocks along x from the gathered players, with
			// grass, bedrock and stone beside it on +x, -x and +z.
			BlockPos src = BlockPos.m_274561_(x + 3, Y - 1, 0);
			BlockPos grass = src.m_7918_(1, 0, 0), bedrock = src.m_7918_(-1, 0, 0), stone = src.m_7918_(0, 0, 1);
			ow().m_7731_(src, DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get().m_49966_(), 3);
			ow().m_7731_(grass, Blocks.f_50440_.m_49966_(), 3);
			ow().m_7731_(bedrock, Blocks.f_50752_.m_49966_(), 3);
			ow().m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
			m.manyan = false;
			m.infection_stage = 2;
			// 100 ticks with manyan off must leave the grass untouched.
			tick(100);
			assertSame(Blocks.f_50440_, block(grass), "the gate manyan is off");
			m.manyan = true;
			// With manyan on, ticks one at a time for up to 400 ticks, until the grass has
			// changed.
			for (int i = 0; i < 400 && block(grass) == Blocks.f_50440_; i++)
				tick(1);
			// Either corrupted grass type is accepted; the block's name is the failure message.
			assertTrue(List.of(DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get(), DimensionParasiteModBlocks.CORRUPTEDGRASSDIWU.get()).contains(block(grass)), block(grass).toString());
			assertSame(DimensionParasiteModBlocks.CORRUPTED_AMETHYST_BLOCK.get(), block(stone));
			assertSame(Blocks.f_50752_, block(bedrock), "protected_infected_blocks are never replaced");
		} finally {
			// Every gathered player, the tester included, goes back to where it stood.
			at.forEach((p, v) -> p.m_6034_(v.f_82479_, v.f_82480_, v.f_82481_));
		}
	}

	/** Counts the corruption cores in the column below src, between y -64 and 0, and takes them away. */
	private static int takeCores(BlockPos src) {
		int cores = 0;
		// Scans 65 positions, y -64 to 0 inclusive, in the source's column; each core found is
		// replaced with air, so a later scan sees only new ones.
		for (int y = -64; y <= 0; y++) {
			BlockPos pos = new BlockPos(src.m_123341_(), y, src.m_123343_());
			if (block(pos) == DimensionParasiteModBlocks.CORRUPTION_CORE_BLOCK.get()) {
				cores++;
				ow().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
			}
		}
		return cores;
	}

	@Test
	void stageFourPlacesOneCorruptionCoreForEachWorldsMapData() throws Exception {
		MapVariables m = saveMap();
		double x = 172_000.5;
		Map<ServerPlayer, Vec3> at = gatherPlayers(x);
		BlockPos src = BlockPos.m_274561_(x + 3, Y - 1, 0);
		try {
			ow().m_7731_(src, DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get().m_49966_(), 3);
			m.manyan = true;
			m.infection_stage = 4;
			for (int world = 0; world < 2; world++) {
				// Each of the two passes starts from coreGenerated false, as the data of a new
				// world would.
				m.coreGenerated = false; // the map data a new world starts with
				tick(1);
				assertTrue(m.coreGenerated, "world " + world);
				// Round-trips the map through its save tag and load to check that the flag
				// survives.
				assertTrue(MapVariables.load(m.m_7176_(new CompoundTag())).coreGenerated, "saved with the world");
				assertEquals(1, takeCores(src), "world " + world);
				// A second tick at stage 4, with the flag now set, places no further core.
				tick(1);
				assertEquals(0, takeCores(src), "no second core in the same world");
			}
		} finally {
			at.forEach((p, v) -> p.m_6034_(v.f_82479_, v.f_82480_, v.f_82481_));
		}
	}

	@Test
	void breakingTheThirdCorruptionCoreSetsTheWorldToDay9999() throws Exception {
		MapVariables m = saveMap();
		m.corruptioncorebroke = 0;
		m.days = 5;
		ServerPlayer p = tester(180_000.5, 0.5);
		BlockPos pos = BlockPos.m_274561_(180_003, Y, 0);
		// Four breaks at one position: cores on breaks 1, 3 and 4 and stone on break 2. The
		// broken-core count goes 1, 1, 2, 3, and only the third core (break 4) sets days to 9999.
		for (int i = 1; i <= 4; i++) {
			ow().m_7731_(pos, (i == 2 ? Blocks.f_50069_ : DimensionParasiteModBlocks.CORRUPTION_CORE_BLOCK.get()).m_49966_(), 3);
			// The break event is posted by hand so the mod's handler sees the breaking player; the
			// block is then removed without drops.
			MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(ow(), pos, ow().m_8055_(pos), p));
			ow().m_46961_(pos, false);
			assertEquals(i == 1 ? 1 : i - 1, m.corruptioncorebroke, "break " + i);
			assertEquals(i == 4 ? 9999 : 5, m.days, "break " + i);
		}
	}

	@Test
	void attacksByCorruptedTiersAndCorruptingDimensionsRaiseCorruption() throws Exception {
		MapVariables m = saveMap();
		double x = 190_000.5;
		ServerPlayer p = tester(x, 0.5);
		List<EntityType<? extends LivingEntity>> attackers = List.of(DimensionParasiteModEntities.CULT.get(), DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(),
				DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get(), DimensionParasiteModEntities.INVERTED_ZOMBIE.get(), DimensionParasiteModEntities.SOLDIER.get());
		// Expected corruption per hit: cult 6, corrupted zombie 12, fully corrupted 20, inverted
		// 36, soldier 0. Entries 5 and 6 repeat fully corrupted (index i - 3 = 2) and inverted (3)
		// under pollution immunity, which stops the 20 but not the 36.
		double[] gain = {6, 12, 20, 36, 0, 0, 36};
		try {
			for (int i = 0; i < gain.length; i++) {
				if (i == 5)
					p.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 100, 1));
				LivingEntity mob = spawn(attackers.get(i < 5 ? i : i - 3), x + 2, 0.5);
				// Reset before each hit so each entry measures one hit's gain alone.
				vars(p).corruption = 0;
				// The hit uses a mob damage source whose attacker is the spawned mob.
				p.m_6469_(p.m_269291_().m_269333_(mob), 1f);
				assertEquals(gain[i], vars(p).corruption, mob.m_6095_() + " #" + i);
				mob.m_146870_();
			}
		} finally {
			p.m_21195_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get());
			vars(p).corruption = 0;
		}

		ServerPlayer t = traveler();
		double c = vars(t).corruption;
		tick(5);
		assertEquals(c, vars(t).corruption, 1e-9, "void_islands adds nothing without pollution immunity");
		// Moves the traveler to lawcollapsedimension, where ten ticks at 0.05 each should add 0.5.
		t.m_8999_(level("lawcollapsedimension"), 0.5, Y, 0.5, 0, 0);
		try {
			c = vars(t).corruption;
			tick(10);
			assertEquals(c + 0.5, vars(t).corruption, 1e-9, "+0.05 a tick in lawcollapsedimension");
		} finally {
			// Sends the traveler back to void_islands for later tests.
			traveler();
			vars(t).corruption = 0;
		}
	}

	@Test
	void corruptedDeathsCreditTheNearestPlayerWithinSixBlocks() {
		double x = 200_000.5;
		ServerPlayer p = tester(x, 0.5);
		double kills = vars(p).corruptionkills;
		// A corrupted zombie killed with no killer three blocks from the player still credits the
		// player with the kill.
		assertTrue(kill(spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x + 3, 0.5), null));
		assertEquals(kills + 1, vars(p).corruptionkills);
		// Twenty blocks away earns nothing, and a soldier the player kills earns nothing either,
		// so the count stays one above the start.
		assertTrue(kill(spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x + 20, 0.5), null));
		assertTrue(kill(spawn(DimensionParasiteModEntities.SOLDIER.get(), x + 1, 0.5), p));
		assertEquals(kills + 1, vars(p).corruptionkills, "too far, or not corrupted");
	}

	/** Presses a slider of the open screen toX pixels in and lets go there (a container screen keeps drags to itself). */
	private static void slide(Screen screen, AbstractWidget slider, int toX) {
		// Presses and releases one pixel below the slider's top edge at the same x offset; both
		// calls must report the event as handled.
		double y = slider.m_252907_() + 1;
		assertTrue(screen.m_6375_(slider.m_252754_() + toX, y, 0));
		assertTrue(screen.m_6348_(slider.m_252754_() + toX, y, 0));
	}

	@Test
	void gravityScreenSlidersSetTheSendersClampedGravity() {
		StartMod g = game();
		Vec3 pos = g.player.m_20182_();
		ItemStack held = g.player.m_21205_();
		// Gives Dev the gravity controller and uses it, which must open GravityChangeScreen on the
		// client.
		g.player.setItemInHand(true, new ItemStack(DimensionParasiteModItems.GRAVITY_CONTROLLER.get()));
		g.player.f_8906_.useItem(InteractionHand.MAIN_HAND);
		Screen screen = assertInstanceOf(GravityChangeScreen.class, Minecraft.m_91087_().f_91080_);
		List<AbstractWidget> widgets = screen.m_6702_();
		try {
			// Vertical slider to its right end (50), the push slider 47 px in (-3); each value goes out on release.
			slide(screen, widgets.get(0), 99);
			slide(screen, widgets.get(1), 47);
			tick(1);
			assertEquals(50f, vars(g.player).dpgravity);
			assertEquals(-3f, vars(g.player).dpgravityxz);
			assertEquals(50f, vars(Minecraft.m_91087_().f_91074_).dpgravity, "synced to the client");
			assertTrue(g.player.m_20068_(), "the mod takes over gravity");
			// A request for 80 goes straight to the server, bypassing the screen, and the stored
			// value stays at the 50 limit.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new GravityChangeMessage(0, 80.0));
			tick(1);
			assertEquals(50f, vars(g.player).dpgravity, "the server clamps what a client sends");
		} finally {
			// Clicks the third widget, which the last assertions show resets gravity to 10, then
			// passes a key press to the screen; after a tick, position, motion and held item are
			// put back.
			screen.m_6375_(widgets.get(2).m_252754_() + 1, widgets.get(2).m_252907_() + 1, 0);
			screen.m_7933_(256, 0, 0);
			tick(1);
			g.player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
			g.player.m_20256_(Vec3.f_82478_);
			g.player.setItemInHand(true, held);
		}
		assertEquals(10f, vars(g.player).dpgravity, "the reset button gives normal gravity");
		assertFalse(g.player.m_20068_(), "normal gravity gives vanilla gravity back");
	}

	@Test
	void heavierGravityStillStandsOnTheFloorAndNormalGravityWalks() {
		StartMod g = game();
		Vec3 pos = g.player.m_20182_();
		// The stone goes in the block below Dev's feet, so both gravity settings have a floor to
		// stand on.
		BlockPos floor = BlockPos.m_274561_(pos.f_82479_, Math.floor(pos.f_82480_) - 1, pos.f_82481_);
		ow().m_7731_(floor, Blocks.f_50069_.m_49966_(), 3);
		try {
			// At gravity 19 the mod takes over Dev's fall, yet after six ticks Dev stands exactly
			// on top of the stone.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new GravityChangeMessage(0, 19.0));
			tick(6);
			assertTrue(g.player.m_20068_(), "the mod pulls Dev itself");
			assertEquals(floor.m_123342_() + 1, g.player.m_20186_(), 1e-9, "a heavier pull still lands on the stone");
			// Back at 10 with a small push along x: three ticks later the mod has let go, Dev is
			// still on the stone and has moved more than 0.1 blocks.
			DimensionParasiteMod.PACKET_HANDLER.sendToServer(new GravityChangeMessage(0, 10.0));
			g.player.m_20256_(new Vec3(0.3, 0, 0));
			tick(3);
			assertFalse(g.player.m_20068_());
			assertEquals(floor.m_123342_() + 1, g.player.m_20186_(), 1e-9);
			assertTrue(g.player.m_20182_().m_82554_(pos) > 0.1, "Dev walks at normal gravity");
		} finally {
			ow().m_7731_(floor, Blocks.f_50016_.m_49966_(), 3);
			g.player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
			g.player.m_20256_(Vec3.f_82478_);
		}
	}

	@Test
	void lightningSparesOnlyItemsTaggedNoLightningDestroy() {
		double x = 210_000.5;
		ItemEntity nugget = new ItemEntity(ow(), x, Y, 0.5, new ItemStack(DimensionParasiteModItems.THUNDERNUGGET.get()));
		ItemEntity blood = new ItemEntity(ow(), x + 1, Y, 0.5, new ItemStack(DimensionParasiteModItems.BLOOD.get()));
		ow().m_7967_(nugget);
		ow().m_7967_(blood);
		// A lightning bolt at the nugget's spot; within three ticks the blood item one block away
		// is removed while the nugget stays.
		Entity bolt = EntityType.f_20465_.m_20615_(ow());
		bolt.m_6034_(x, Y, 0.5);
		ow().m_7967_(bolt);
		tick(3);
		assertFalse(nugget.m_213877_());
		assertTrue(blood.m_213877_());
		nugget.m_146870_();
	}

	@Test
	void corruptedAndPurifierMobsCannotBoardBoatsOthersCan() {
		double x = 220_000.5;
		// A boat, a minecart and three riders at one spot; each boarding result is checked
		// directly.
		Entity boat = spawn(EntityType.f_20552_, x, 0.5);
		Entity cart = spawn(EntityType.f_20469_, x, 3.5);
		CorruptedZombieEntity zombie = spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x, 0.5);
		SoldierEntity soldier = spawn(DimensionParasiteModEntities.SOLDIER.get(), x, 0.5);
		ZeroLightEntity light = spawn(DimensionParasiteModEntities.ZERO_LIGHT.get(), x, 0.5);
		assertFalse(zombie.m_20329_(boat));
		assertFalse(zombie.m_20329_(cart));
		assertFalse(soldier.m_20329_(boat));
		assertTrue(zombie.m_20329_(light), "other vehicles are allowed");
		// Dismounts the zombie from the light so the light itself can board the boat.
		zombie.m_8127_();
		assertTrue(light.m_20329_(boat));
		assertEquals(List.of(light), boat.m_20197_());
		List.of(boat, cart, zombie, soldier, light).forEach(Entity::m_146870_);
	}

	@Test
	void damageIsScaledByTagTierAndBreakDefenseAndAbsorbedDamageFeedsDaysPassed() throws Exception {
		MapVariables m = saveMap();
		double x = 230_000.5;
		ServerPlayer p = tester(x, 0.5);
		CorruptedZombieEntity z = spawn(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), x + 2, 0.5);
		z.m_21051_(Attributes.f_22276_).m_22100_(400);
		// Rows give the hit, the damage taken and days_passed afterwards at 400 max health. A 50
		// hit lands in full; 110 lands as 55 with days_passed 550; 200 and 300 land as 40 and 30
		// with days_passed 600.
		float[][] byPlayer = {{50, 50, 0}, {110, 55, 550}, {200, 40, 600}, {300, 30, 600}};
		int from = p.messages.size();
		for (float[] c : byPlayer) {
			z.m_21153_(400);
			m.days_passed = 0;
			hurt(z, p.m_269291_().m_269075_(p), c[0]);
			assertEquals(c[1], 400 - z.m_21223_(), "hit " + c[0]);
			assertEquals(c[2], m.days_passed, "days_passed after " + c[0]);
		}
		// Only one absorbed-damage message arrives, with 270: the 300 hit less the 30 that landed.
		assertEquals(List.of(Component.m_237110_("dimension_parasite.damage_absorbed", 270).getString()), sent(p, from));
		m.days_passed = 0;
		z.m_21153_(400);
		// A 200 hit with no player behind it takes the same 40 health, 400 to 360, but adds
		// nothing to days_passed.
		hurt(z, z.m_269291_().m_269264_(), 200);
		assertEquals(360, z.m_21223_());
		assertEquals(0, m.days_passed, "only a player's reduced hit counts");

		z.m_21051_(Attributes.f_22276_).m_22100_(600);
		// At 600 max health, hits of 1001 and 450 do nothing and a 390 hit lands as 39.
		for (float[] c : new float[][] {{1001, 0}, {450, 0}, {390, 39}}) {
			z.m_21153_(600);
			hurt(z, z.m_269291_().m_269264_(), c[0]);
			assertEquals(c[1], 600 - z.m_21223_(), "big hit " + c[0]);
		}
		// BREAK_DEFENSE replaces the tier scaling, so a 300 hit takes 450.
		z.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 100, 0));
		z.m_21153_(600);
		hurt(z, z.m_269291_().m_269264_(), 300);
		assertEquals(450, 600 - z.m_21223_(), "BREAK_DEFENSE: x1.5 instead of the tier");

		DimensionParasite1Entity sample = spawn(DimensionParasiteModEntities.DIMENSION_PARASITE_1.get(), x + 40, 0.5);
		assertFalse(sample.m_6469_(p.m_269291_().m_269075_(p), 10f), "dimension_parasite samples take nothing");
		SoldierEntity plain = spawn(DimensionParasiteModEntities.SOLDIER.get(), x + 2, 4.5);
		plain.m_21051_(Attributes.f_22276_).m_22100_(400);
		plain.m_21153_(400);
		// A soldier with the same 400 health takes the player's 300 hit in full, down to 100.
		plain.m_6469_(p.m_269291_().m_269075_(p), 300);
		assertEquals(100, plain.m_21223_(), "other mobs take the full hit");
		List.of(z, sample, plain).forEach(Entity::m_146870_);
	}
}
