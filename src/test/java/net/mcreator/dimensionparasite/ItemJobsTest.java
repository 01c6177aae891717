/*
 * Drives the mod's items through the host's player actions: using, eating, hitting, holding and
 * wearing. It then checks effects, player and world variables, cooldowns, stack counts, damage and
 * tags, and the entities that appear. Each test creates its own players with fresh, each at a
 * separate x coordinate, so no player state carries between tests. Mobs made with mob are
 * collected in spawned and removed after every test. use and hit put the very stack in the main
 * hand before acting, so later assertions can read changes on that same object. amp reports -1 for
 * an absent effect, so 0 means level I.
 */
package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.dimensionparasite.entity.PurifiersBowArrow2Entity;
import net.mcreator.dimensionparasite.entity.ThunderArrowEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEnchantments;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.world.inventory.DimensionSelectionMenu;
import net.mcreator.dimensionparasite.world.inventory.GravityChangeMenu;
import net.mcreator.dimensionparasite.world.inventory.InfectedTerminalGuiMenu;
import net.mcreator.dimensionparasite.world.inventory.TerminalGuiMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Using, finishing, hitting with and ticking the mod's item families through the host's actions. */
class ItemJobsTest {
	/**
	 * Reads the mod's player-variable capability; orElse(null) yields null for an entity without
	 * it, so callers that read a field of the result expect a player.
	 */
	private static DimensionParasiteModVariables.PlayerVariables vars(Entity e) {
		return e.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** A fresh player (so no state leaks into Dev) standing at x, far from the other tests. */
	private static ServerPlayer fresh(String name, double x) {
		// The second argument is the permission level; these players join at 0, as the narrator
		// test's guest does.
		ServerPlayer p = TestGame.get().server.join(name, 0);
		// The 0.5 offsets centre the player in the block at z 0.5, while mob places mobs at z 2.5,
		// two blocks away.
		p.m_6034_(x + 0.5, 64, 0.5);
		return p;
	}

	/** The mobs a test spawns, removed after it so their health does not skew other tests' world statistics. */
	private final java.util.List<Entity> spawned = new java.util.ArrayList<>();

	@org.junit.jupiter.api.AfterEach
	void removeMobs() {
		// JUnit makes a new instance for each test by default, so spawned starts empty and only
		// holds the current test's mobs.
		spawned.forEach(Entity::m_146870_);
	}

	/**
	 * Spawns a test mob at x with the given maximum health; a health of 0 leaves current health
	 * unset so the caller can set attributes itself.
	 */
	private NtMob mob(double x, float health) {
		ServerLevel level = TestGame.get().server.m_129783_();
		NtMob mob = new NtMob(NtMob.TYPE, level);
		spawned.add(mob);
		// Set before the mob is added to the level, so the maximum is already in place when the
		// level first sees it.
		mob.maxHealth = health;
		mob.m_6034_(x + 0.5, 64, 2.5);
		level.m_7967_(mob);
		// Skipped for 0, which the enchantment test uses before it sets the maximum health
		// attribute to 200 itself.
		if (health > 0)
			mob.m_21153_(health);
		return mob;
	}

	private static void use(ServerPlayer p, ItemStack stack) {
		p.setItemInHand(true, stack);
		// Acts with the main hand, the same hand setItemInHand(true, ...) filled.
		p.f_8906_.useItem(InteractionHand.MAIN_HAND);
	}

	private static void hit(ServerPlayer p, ItemStack stack, Entity target) {
		p.setItemInHand(true, stack);
		p.f_8906_.attack(target);
	}

	/** Eats the stack: the host's use starts eating, then the ticks of its use duration finish it. */
	private static void eat(ServerPlayer p, ItemStack stack) {
		use(p, stack);
		// The used-item slot is non-empty only while a use is in progress, so this proves the use
		// did not end at once.
		assertFalse(p.m_21211_().m_41619_(), "eating started");
		// Waits exactly the item's use duration for this stack; a 32-tick food, for example,
		// becomes the command tick 32.
		TestGame.run("tick " + stack.m_41720_().m_8105_(stack));
		assertTrue(p.m_21211_().m_41619_(), "eating finished");
	}

	private static int amp(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		return i == null ? -1 : i.m_19564_();
	}

	private static int duration(LivingEntity e, MobEffect effect) {
		// Throws if the effect is absent, so it is called only after the effect is expected to be
		// there.
		return e.m_21124_(effect).m_19557_();
	}

	private static String tr(String key) {
		// A key with no translation resolves to the key itself, which is why callers assert the
		// result differs from the key.
		return Component.m_237115_(key).getString();
	}

	private static boolean shown(ServerPlayer p, String text) {
		// Matches whole message text exactly, against the messages recorded on that player.
		return p.messages.stream().anyMatch(m -> m.getString().equals(text));
	}

	private static <T extends Entity> int count(ServerPlayer p, Class<T> type) {
		// Counts entities of the type in a box 24 blocks wide around the player's x, from y 40 to
		// 90 and z -12 to 12; callers subtract a count taken before the action, so entities
		// already present are not counted.
		return p.m_9236_().m_6443_(type, new AABB(p.m_20185_() - 12, 40, -12, p.m_20185_() + 12, 90, 12), e -> true).size();
	}

	/**
	 * Looked up again before every test, once the shared game has registered the effects.
	 */
	private MobEffect INFECTION, IMMUNE;

	@org.junit.jupiter.api.BeforeEach
	void boot() {
		// Starts or reuses the shared game so the registry objects read below exist.
		TestGame.get();
		INFECTION = DimensionParasiteModMobEffects.INFECTION.get();
		IMMUNE = DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get();
	}

	@Test
	void dimensionFoodsStartTheTripAndCorruptedFoodsInfect() {
		ServerPlayer p = fresh("ItEater", 7100);
		Item parasites = DimensionParasiteModItems.PARASITES.get();
		// The key keeps its own spelling; the next assertion makes sure it really translates, so
		// shown cannot match the bare key by accident.
		String hint = tr("info.dimenison_parasite.correctplacetouse");
		assertNotEquals("info.dimenison_parasite.correctplacetouse", hint);
		// Blood is used in the overworld, away from its place, so only the hint appears.
		use(p, new ItemStack(DimensionParasiteModItems.BLOOD.get()));
		assertTrue(shown(p, hint), "blood used outside abyssal_corroded_land shows the hint");
		// Ends any use left by the blood so the eat below starts from an idle hand.
		p.m_21253_();
		// Cleared so the later shown check only sees what eating the parasites sends.
		p.messages.clear();
		ItemStack food = new ItemStack(parasites, 2);
		// Food level 20 is full, so the eat below proves this food is eaten even when the player
		// is not hungry.
		assertEquals(20, p.m_36324_().m_38702_(), "a dimension food is eaten at full hunger");
		eat(p, food);
		assertFalse(shown(p, hint), "parasites are used in the overworld, their own place");
		// One of the two parasites is consumed, leaving 1.
		assertEquals(1, food.m_41613_());
		assertTrue(p.m_36335_().m_41519_(parasites));
		assertTrue(p.m_21023_(MobEffects.f_19610_) && p.m_21023_(MobEffects.f_19597_) && p.m_21023_(MobEffects.f_19606_));
		assertEquals(0, amp(p, INFECTION));
		// The trip is timed from the end of eating: the rift flag is up at tick 75 and down again
		// by tick 80.
		TestGame.run("tick 75");
		assertTrue(vars(p).xianshirift, "the rift shows 75 ticks after eating");
		TestGame.run("tick 5");
		assertFalse(vars(p).xianshirift);
		ResourceKey<Level> abyss = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"));
		ServerLevel target = TestGame.get().server.m_129880_(abyss);
		// If the dimension is registered the player must be moved there; otherwise the player
		// stays in the overworld.
		if (target != null)
			assertSame(target, p.m_9236_(), "the trip ends in abyssal_corroded_land");
		else
			assertEquals(Level.f_46428_, p.m_9236_().m_46472_());

		// corrupted food: infection only, no cooldown, no trip effects; the slurry in the inventory gets its tag on tick
		ServerPlayer q = fresh("ItEater2", 7110);
		ItemStack slurry = new ItemStack(DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get());
		// Put in main inventory slot 8, not held, so its tags come only from the per-tick
		// inventory handling during the eat ticks.
		q.m_150109_().f_35974_.set(8, slurry);
		Item beef = DimensionParasiteModItems.INFECTEDBEEF.get();
		use(q, new ItemStack(beef));
		assertTrue(q.m_21211_().m_41619_(), "infected meat is not eaten at full hunger");
		// Food level 10 leaves room to eat; at 20 the use did not even start.
		q.m_36324_().m_38705_(10);
		eat(q, new ItemStack(beef));
		// Infected beef gives infection II, where the parasites gave level I.
		assertEquals(1, amp(q, INFECTION));
		assertFalse(q.m_36335_().m_41519_(beef) || q.m_21023_(MobEffects.f_19610_));
		double max = slurry.m_41784_().m_128459_("mixingmax");
		// mixingmax is drawn once, on the first tick the slurry is seen, within 10 to 150
		// inclusive.
		assertTrue(max >= 10 && max <= 150, "mixingmax " + max);
		String base = tr("info.dimension_parasite.plague_mutated_slurry");
		assertEquals(base, slurry.m_41784_().m_128461_("Word"));
		q.m_8061_(EquipmentSlot.HEAD, new ItemStack(DimensionParasiteModItems.MIST_PIERCING_EYE_HELMET.get()));
		slurry.m_41784_().m_128347_("mixing", max);
		// With the helmet worn and mixing raised to mixingmax, one tick prepends the allow line to
		// the base text in Word.
		TestGame.run("tick 1");
		assertEquals(tr("info.dimension_parasite.plague_mutated_slurry.allow") + "\n" + base, slurry.m_41784_().m_128461_("Word"));
		assertEquals(max, slurry.m_41784_().m_128459_("mixingmax"), "the target is drawn once");
	}

	@Test
	void purificationConsumablesLowerCorruptionAndTheCoreGuardsWhatItHits() {
		ServerPlayer p = fresh("ItPurifier", 7200);
		// Start at 100 so each purifier's cut shows as a plain difference: 100, 90, 70, 40, then
		// 20.
		vars(p).corruption = 100;
		ItemStack core = new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get());
		// The core cuts corruption by 10, grants immunity III (amplifier 2) and takes one point of
		// durability.
		use(p, core);
		assertEquals(90, vars(p).corruption);
		assertEquals(2, amp(p, IMMUNE));
		assertEquals(1, core.m_41773_(), "each use costs one durability");
		// Used again at once, it is on cooldown and corruption stays 90.
		use(p, core);
		assertEquals(90, vars(p).corruption, "cooling down");
		use(p, new ItemStack(DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE.get()));
		assertEquals(70, vars(p).corruption);
		assertEquals(3, amp(p, IMMUNE));
		use(p, new ItemStack(DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE_MAX.get()));
		assertEquals(40, vars(p).corruption);
		assertEquals(4, amp(p, IMMUNE));
		ItemStack stones = new ItemStack(DimensionParasiteModItems.PURIFICATION_STONE.get(), 2);
		// A stone cuts 20 (40 to 20) and is consumed, leaving 1 of 2.
		use(p, stones);
		assertEquals(20, vars(p).corruption);
		assertEquals(1, stones.m_41613_());

		ServerPlayer clean = fresh("ItPurifier2", 7210);
		vars(clean).corruption = 5;
		// The stone needs at least 10 corruption, so at 5 nothing happens and the stack keeps its
		// 1.
		use(clean, stones);
		assertEquals(5, vars(clean).corruption, "a stone needs 10 corruption");
		assertEquals(1, stones.m_41613_());

		NtMob target = mob(7205, 100);
		// Hitting, rather than using, makes the core grant the target immunity I.
		hit(clean, new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get()), target);
		assertEquals(0, amp(target, IMMUNE), "the core (tag jinghua) grants what it hits immunity I");
	}

	@Test
	void infectedSwordsAndCorruptedFoodInfectWhatTheyHitByTier() {
		ServerPlayer p = fresh("ItInfector", 7300);
		// Each row is the item, the expected infection amplifier, its duration in ticks read
		// straight after the hit, and whether break defense is applied; for example the iron sword
		// gives infection II for 30 ticks with no break defense.
		Object[][] cases = {{DimensionParasiteModItems.INFECTEDWOODENSWORD, 0, 20, false}, {DimensionParasiteModItems.INFECTEDIRONSWORD, 1, 30, false},
				{DimensionParasiteModItems.INFECTEDDIAMONDSWORD, 2, 40, false}, {DimensionParasiteModItems.BLADEOF_INFECTION_2, 3, 200, true},
				{DimensionParasiteModItems.BLADEOF_INFECTION_3, 4, 600, true}, {DimensionParasiteModItems.BLADEOF_INFECTION_LVMAX, 5, 600, true},
				{DimensionParasiteModItems.INFECTEDBEEF, 1, 40, false}};
		for (int i = 0; i < cases.length; i++) {
			@SuppressWarnings("unchecked")
			Item item = ((net.minecraftforge.registries.RegistryObject<Item>) cases[i][0]).get();
			// Each case gets its own 1000-health target one block further along x, so earlier hits
			// do not affect it.
			NtMob target = mob(7300 + i, 1000);
			hit(p, new ItemStack(item), target);
			String what = item.toString();
			// Checks the hit did damage, so the effect checks below come from a real hit.
			assertTrue(target.m_21223_() < 1000, what + " hit");
			assertEquals(cases[i][1], amp(target, INFECTION), what);
			assertEquals(cases[i][2], duration(target, INFECTION), what);
			assertEquals(cases[i][3], target.m_21023_(DimensionParasiteModMobEffects.BREAK_DEFENSE.get()), what);
		}
	}

	@Test
	void purificationBladesPurifyFinishWeakTargetsSparePurifiersAndTheMaxBladeKills() {
		ServerPlayer p = fresh("ItCleanser", 7400);
		MobEffect purification = DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get();
		NtMob a = mob(7400, 1000);
		hit(p, new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get()), a);
		assertTrue(a.m_21023_(purification));
		assertEquals(0, amp(a, IMMUNE));
		// The base damage of one blade hit, measured on a fresh 1000-health target.
		float damage = 1000 - a.m_21223_();
		assertTrue(damage > 0);
		NtMob weak = mob(7401, 1000);
		// Sets health to that damage plus 3; for a damage of 7 that is 10, and after the next hit
		// 3 would remain.
		weak.m_21153_(damage + 3);
		hit(p, new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get()), weak);
		// Instead the blade finishes a target it leaves at 3 health, so health reaches 0.
		assertEquals(0, weak.m_21223_(), "left at 3 health, it is finished");

		LivingEntity soldier = DimensionParasiteModEntities.SOLDIER.get().m_20615_(p.m_9236_());
		soldier.m_6034_(7402.5, 64, 2.5);
		p.m_9236_().m_7967_(soldier);
		spawned.add(soldier);
		float before = soldier.m_21223_();
		hit(p, new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get()), soldier);
		assertTrue(soldier.m_21223_() < before, "the hit lands");
		// The soldier still takes damage but gets neither purification nor immunity.
		assertFalse(soldier.m_21023_(purification) || soldier.m_21023_(IMMUNE), "purifiers are spared");

		NtMob b = mob(7403, 1000);
		hit(p, new ItemStack(DimensionParasiteModItems.BLADEOFPURIFICATION_2.get()), b);
		assertTrue(b.m_21023_(purification));
		// The second blade grants immunity II, one level above the first blade's immunity I.
		assertEquals(1, amp(b, IMMUNE));

		NtMob doomed = mob(7404, 1000);
		hit(p, new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION_LVMAX.get()), doomed);
		// The maximum blade removes the target and leaves health at 0 even from 1000.
		assertTrue(doomed.m_213877_() && doomed.m_21223_() == 0, "the max blade kills outright at any health");
	}

	@Test
	void thunderBladesCallLightningOnUseAndKeepTheirModeOnTick() {
		Item pure = DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get(), flash = DimensionParasiteModItems.FLASH_THUNDER_PURIFICATION.get();
		ServerPlayer p = fresh("ItThunder", 7500);
		// The bolt count is taken before the use so only bolts from this use are counted.
		int bolts = count(p, LightningBolt.class);
		use(p, new ItemStack(pure));
		// The pure thunder blade calls 40 bolts, and the player also gets immunity II and a
		// cooldown.
		assertEquals(40, count(p, LightningBolt.class) - bolts);
		assertTrue(p.m_21023_(MobEffects.f_19607_) && p.m_21023_(MobEffects.f_19606_) && p.m_21023_(DimensionParasiteModMobEffects.IMMUNITY.get()));
		assertEquals(1, amp(p, IMMUNE));
		assertTrue(p.m_36335_().m_41519_(pure));

		// held (selected slot), a blade without a mode turns to lightning mode; one in normal mode keeps it
		ServerPlayer r = fresh("ItThunderHeld", 7520), s = fresh("ItThunderNormal", 7540);
		ItemStack blade = new ItemStack(pure), normal = new ItemStack(flash);
		normal.m_41784_().m_128359_("Mode", "Normal Mode");
		r.setItemInHand(true, blade);
		s.setItemInHand(true, normal);
		// One tick gives a held blade without a Mode tag the Lightning Mode tag, while an existing
		// Normal Mode tag is kept.
		TestGame.run("tick 1");
		assertEquals("Lightning Mode", blade.m_41784_().m_128461_("Mode"));
		assertEquals(2, amp(r, IMMUNE), "held, the blade (tag jinghua3) grants immunity III");
		assertEquals("Normal Mode", normal.m_41784_().m_128461_("Mode"));
		assertEquals(4, amp(s, IMMUNE), "tag jinghua5: immunity V");
		NtMob near = mob(7543, 100);
		bolts = count(s, LightningBolt.class);
		// In normal mode no bolts appear; the nearby 100-health mob loses 10 and the blade takes
		// 10 damage.
		use(s, normal);
		assertEquals(bolts, count(s, LightningBolt.class), "normal mode strikes the area instead");
		assertEquals(90, near.m_21223_());
		assertEquals(10, normal.m_41773_());
		assertTrue(s.m_36335_().m_41519_(flash));

		ServerPlayer q = fresh("ItThunderFlash", 7560);
		ItemStack lightning = new ItemStack(flash);
		lightning.m_41784_().m_128359_("Mode", "Lightning Mode");
		bolts = count(q, LightningBolt.class);
		use(q, lightning);
		// The flash blade in lightning mode calls 80 bolts, twice the pure blade's 40.
		assertEquals(80, count(q, LightningBolt.class) - bolts);
		assertTrue(q.m_36335_().m_41519_(flash));
	}

	@Test
	void weirdAndInvertedParasitesFuseAPlayerOnlyOnce() {
		ServerPlayer p = fresh("ItWeird", 7600);
		// The weird parasite fuses the player with type OuterGods and sends its own message.
		eat(p, new ItemStack(DimensionParasiteModItems.WEIRD_PARASITE.get()));
		assertTrue(vars(p).gongsheng);
		assertEquals("OuterGods", vars(p).gongshengType);
		assertTrue(shown(p, tr("info.dimension_parasite.weirdparasiteeat")));
		// A fused player eating the inverted parasite keeps OuterGods.
		eat(p, new ItemStack(DimensionParasiteModItems.INVERTED_PARASITE.get()));
		assertEquals("OuterGods", vars(p).gongshengType, "a fused player stays as fused");
		// In symbiosis the parasites still set a cooldown but give neither infection nor the trip
		// effect checked here.
		eat(p, new ItemStack(DimensionParasiteModItems.PARASITES.get()));
		assertTrue(p.m_36335_().m_41519_(DimensionParasiteModItems.PARASITES.get()));
		assertFalse(p.m_21023_(INFECTION) || p.m_21023_(MobEffects.f_19610_), "in symbiosis the dimension food does not harm");

		ServerPlayer q = fresh("ItInverted", 7610);
		// On an unfused player the inverted parasite fuses with type GreatOldOnes.
		eat(q, new ItemStack(DimensionParasiteModItems.INVERTED_PARASITE.get()));
		assertTrue(vars(q).gongsheng);
		assertEquals("GreatOldOnes", vars(q).gongshengType);
		String text = tr("info.dimension_parasite.invertedparasiteeat");
		assertNotEquals("info.dimension_parasite.invertedparasiteeat", text);
		assertTrue(shown(q, text));
	}

	@Test
	void corruptedCore2TogglesTheSpreadGate() {
		ServerPlayer p = fresh("ItCore2", 7700);
		DimensionParasiteModVariables.MapVariables map = DimensionParasiteModVariables.MapVariables.get(p.m_9236_());
		// The world's spread flag and day counter are shared by every test, so they are saved here
		// and restored in finally.
		boolean manyan = map.manyan;
		double days = map.days;
		try {
			map.manyan = false;
			map.days = 5;
			ItemStack core = new ItemStack(DimensionParasiteModItems.CORRUPTED_CORE_2.get());
			// The first use turns spreading on and lifts days from 5 to 800, with the start
			// message.
			use(p, core);
			assertTrue(map.manyan);
			assertEquals(800, map.days);
			assertTrue(shown(p, "蔓延开始Start"));
			// With days already at 900, the second use turns spreading off and leaves days at 900.
			map.days = 900;
			use(p, core);
			assertFalse(map.manyan);
			assertEquals(900, map.days, "days is never lowered");
			assertTrue(shown(p, "蔓延停止Stop!"));
		} finally {
			map.manyan = manyan;
			map.days = days;
			// Syncs the restored values so the world state matches what it was before the test.
			map.syncData(p.m_9236_());
		}
	}

	@Test
	void guiItemsOpenTheirMenusAndTheOneTimeRiftIsSpent() {
		ServerPlayer p = fresh("ItGui", 7800);
		// Each row pairs a GUI item with the menu type that using it must open; the stack is never
		// consumed.
		Object[][] cases = {{DimensionParasiteModItems.GRAVITY_CONTROLLER, GravityChangeMenu.class}, {DimensionParasiteModItems.TERMINAL, TerminalGuiMenu.class},
				{DimensionParasiteModItems.INFECTED_TERMINAL, InfectedTerminalGuiMenu.class}, {DimensionParasiteModItems.DIMENSIONAL_RIFT, DimensionSelectionMenu.class}};
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			ItemStack stack = new ItemStack(((net.minecraftforge.registries.RegistryObject<Item>) c[0]).get());
			use(p, stack);
			assertInstanceOf((Class<?>) c[1], p.f_36096_, stack.toString());
			assertEquals(1, stack.m_41613_());
			p.m_6915_();
		}
		// The one-time rift opens the same selection menu but spends one item, 2 becoming 1.
		ItemStack once = new ItemStack(DimensionParasiteModItems.DIMENSIONAL_RIFTONETIME.get(), 2);
		use(p, once);
		assertInstanceOf(DimensionSelectionMenu.class, p.f_36096_);
		assertEquals(1, once.m_41613_());
	}

	@Test
	void bowsFireTheirArrowsWhenReleasedAfterADraw() {
		ServerPlayer p = fresh("ItArcher", 7900);
		ItemStack bow = new ItemStack(DimensionParasiteModItems.PURIFIERS_BOW.get());
		ItemStack ammo = new ItemStack(DimensionParasiteModItems.PURIFIERS_BOW_ARROW.get(), 3);
		// Ammo sits in inventory slot 5, so the bow has to find it in the inventory.
		p.m_150109_().f_35974_.set(5, ammo);
		int arrows = count(p, PurifiersBowArrow2Entity.class);
		use(p, bow);
		// Releasing straight after use fires nothing and leaves all 3 arrows.
		p.m_21253_();
		assertEquals(arrows, count(p, PurifiersBowArrow2Entity.class), "released at once: no shot");
		assertEquals(3, ammo.m_41613_());
		use(p, bow);
		assertSame(bow, p.m_21211_(), "using the bow draws it");
		// After a 20-tick draw, the release fires one arrow and uses one ammo, 3 becoming 2.
		TestGame.run("tick 20");
		p.m_21253_();
		assertEquals(arrows + 1, count(p, PurifiersBowArrow2Entity.class));
		assertEquals(2, ammo.m_41613_());

		ServerPlayer q = fresh("ItArcher2", 7950);
		ItemStack radiance = new ItemStack(DimensionParasiteModItems.THUNDERS_RADIANCE_UNFOLDING.get());
		arrows = count(q, ThunderArrowEntity.class);
		use(q, radiance);
		TestGame.run("tick 20");
		// With no lightning arrow in the inventory the drawn radiance fires nothing.
		q.m_21253_();
		assertEquals(arrows, count(q, ThunderArrowEntity.class), "no arrow to shoot");
		q.m_150109_().f_35974_.set(5, new ItemStack(DimensionParasiteModItems.LIGHTNING_ARROW_1.get()));
		use(q, radiance);
		TestGame.run("tick 20");
		q.m_21253_();
		assertEquals(arrows + 1, count(q, ThunderArrowEntity.class));
		// With one lightning arrow in slot 5 it fires once and empties that slot.
		assertTrue(q.m_150109_().f_35974_.get(5).m_41619_());
	}

	@Test
	void godKillItemKillsWhatItHitsAndNeedlesStrengthenTheUser() {
		ServerPlayer p = fresh("ItNeedle", 8000);
		NtMob doomed = mob(8000, 1000);
		hit(p, new ItemStack(DimensionParasiteModItems.GOD_KILL_ITEM.get()), doomed);
		assertTrue(doomed.m_213877_());
		float max = p.m_21233_(), health = p.m_21223_();
		// The needle adds 5 to the user's maximum health attribute and 5 to current health; the
		// hit mob only serves as the target.
		hit(p, new ItemStack(DimensionParasiteModItems.ENHANCED_NEEDLE.get()), mob(8001, 100));
		assertEquals(max + 5, p.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals(health + 5, p.m_21223_());
	}

	@Test
	void purificationEnchantmentsCutTheTargetsMaxHealthAndGuardTheWearer() {
		ServerPlayer p = fresh("ItEnchanter", 8100);
		var en = DimensionParasiteModEnchantments.PURIFICATION_EN.get();
		// Each row is the weapon, the purification enchantment level (0 for none) and the target's
		// expected maximum health after one hit from 200; for example the iron sword at level 2
		// leaves 180 and the purification blade at level 1 leaves 140.
		Object[][] cases = {{DimensionParasiteModItems.INFECTEDIRONSWORD, 2, 180.0}, {DimensionParasiteModItems.BLADEOF_PURIFICATION, 1, 140.0},
				{DimensionParasiteModItems.INFECTEDIRONSWORD, 5, 200.0}, {DimensionParasiteModItems.INFECTEDIRONSWORD, 0, 200.0}};
		for (int i = 0; i < cases.length; i++) {
			@SuppressWarnings("unchecked")
			ItemStack sword = new ItemStack(((net.minecraftforge.registries.RegistryObject<Item>) cases[i][0]).get());
			if ((int) cases[i][1] > 0)
				sword.m_41663_(en, (int) cases[i][1]);
			// Made with health 0 so mob does not set health; the maximum attribute and health are
			// both set to 200 below.
			NtMob target = mob(8100 + i, 0);
			target.m_21051_(Attributes.f_22276_).m_22100_(200);
			target.m_21153_(200);
			hit(p, sword, target);
			assertEquals((double) cases[i][2], target.m_21051_(Attributes.f_22276_).m_22115_(), 1e-6, "case " + i);
		}

		var armour = DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get();
		ServerPlayer w = fresh("ItEnchanted", 8150);
		ItemStack eye = new ItemStack(DimensionParasiteModItems.MIST_PIERCING_EYE_HELMET.get());
		eye.m_41663_(armour, 1);
		w.m_8061_(EquipmentSlot.HEAD, eye);
		TestGame.run("tick 1");
		// One enchanted helmet gives the wearer immunity I.
		assertEquals(0, amp(w, IMMUNE), "one enchanted helmet: immunity I");
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST}) {
			// The other three slots take enchanted purification ingot stacks, each with armour
			// enchantment level 1.
			ItemStack piece = new ItemStack(DimensionParasiteModItems.PURIFICATION_INGOT.get());
			piece.m_41663_(armour, 1);
			w.m_8061_(slot, piece);
		}
		TestGame.run("tick 1");
		// Four enchanted pieces give immunity III.
		assertEquals(2, amp(w, IMMUNE), "a full enchanted set: immunity III");
	}

	@Test
	void purificationArmourGuardsOnlyWhileWorn() {
		ServerPlayer p = fresh("ItArmoured", 8200);
		p.m_8061_(EquipmentSlot.HEAD, new ItemStack(DimensionParasiteModItems.PURIFICATIONARMOR_HELMET.get()));
		ServerPlayer max = fresh("ItArmouredMax", 8210);
		max.m_8061_(EquipmentSlot.CHEST, new ItemStack(DimensionParasiteModItems.PURIFICATIONARMORMAX_CHESTPLATE.get()));
		ServerPlayer carrier = fresh("ItCarrier", 8220);
		carrier.m_150109_().f_35974_.set(4, new ItemStack(DimensionParasiteModItems.PURIFICATIONARMORMAX_HELMET.get()));
		TestGame.run("tick 1");
		// The purification helmet alone gives immunity III.
		assertEquals(2, amp(p, IMMUNE));
		// The maximum chestplate gives immunity VI (amplifier 5), level III of the effect checked
		// next, and the two further effects.
		assertEquals(5, amp(max, IMMUNE));
		assertEquals(2, amp(max, MobEffects.f_19606_));
		assertTrue(max.m_21023_(MobEffects.f_19600_) && max.m_21023_(MobEffects.f_19603_));
		// The maximum helmet in inventory slot 4 is only carried, so it gives nothing.
		assertFalse(carrier.m_21023_(IMMUNE), "carried, not worn");
	}
}
