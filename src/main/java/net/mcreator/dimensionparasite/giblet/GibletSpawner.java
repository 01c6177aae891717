package net.mcreator.dimensionparasite.giblet;

import java.lang.reflect.Method;

import net.mcreator.dimensionparasite.init.DimensionParasiteModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Standalone giblet auto-spawn listener.
 *
 * ── DEBUG TOGGLE ──────────────────────────────────────────────────────────
 *   DEBUG_ALL_ENTITIES = true  -> EVERY non-player, non-giblet mob gibs on death.
 *   DEBUG_ALL_ENTITIES = false -> only mobs tagged with the "Parasite_is" marker gib.
 *
 * Behaviour (both modes): when a living mob dies, it bursts into MAX_GIBLETS_PER_DEATH
 * giblet entities. Each giblet is classified ONCE, at death, from the mob: if the
 * mob's type has a Geckolib model registered in GeoModelRegistry, the giblet is a
 * geo (kind 1) carrying the model path + texture (read from the mob's getTexture());
 * otherwise it's a vanilla (kind 0) carrying the source type. Each giblet gets its
 * own part index and launches in a random radial direction with an upward pop.
 * Blood mist, a sound, and a splash/pool paint also play at the death point.
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class GibletSpawner {

	/** How many giblet entities to burst out per dead mob. */
	public static final int MAX_GIBLETS_PER_DEATH = 20;
	/** Volume for the burst gib sound. */
	private static final float BURST_VOLUME = 1.0F;

	/** false = only tagged mobs gib; true = EVERY mob + animal gibs on death. */
	public static boolean DEBUG_ALL_ENTITIES = false;

	/** Pop-back burst: random radial direction + forced upward arc. */
	private static final double BASE_SPEED = 0.25;
	private static final double SPEED_JITTER = 0.12;
	private static final double UP_SPEED = 0.22;
	private static final double UP_JITTER = 0.12;

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (event == null) return;
		LivingEntity victim = event.getEntity();
		// This returns when the level's m_5776_ is true; spawnGiblets separately requires a
		// ServerLevel.
		if (victim == null || victim.m_9236_().m_5776_()) return;
		CompoundTag tag = victim.getPersistentData();
		boolean tagged = tag.m_128471_("Parasite_is");

		// Only living mobs, never players, never giblets.
		if (victim instanceof Player) return;
		// A dying giblet must not burst into more giblets, or deaths would chain.
		if (victim.m_6095_() == DimensionParasiteGiblets.GIBLET.get()) return;
		// Ignore zero/negative-size mobs.
		if (victim.m_20205_() <= 0.0F || victim.m_20206_() <= 0.0F) return;

		// Gate: only tagged mobs, unless debug is forcing the world.
		boolean process = tagged || DEBUG_ALL_ENTITIES;
		if (!process) return;

		spawnGiblets(victim);
	}

	/** Classify ONCE from the mob and burst MAX_GIBLETS_PER_DEATH giblets. */
	public static void spawnGiblets(LivingEntity victim) {
		Level level = victim.m_9236_();
		if (!(level instanceof ServerLevel)) return;

		// ── classify once, from this mob ──
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
		// A type with no registry key gets no giblets, blood or sound.
		if (typeId == null) return;
		String sourceType = typeId.toString();
		// Gibs use the mob's own scale.
		float scale = readScale(victim);
		// Geckolib registry hit wins; otherwise vanilla fallback.
		GeoModelRegistry.GeoEntry geo = GeoModelRegistry.get(sourceType);
		boolean isGeo = (geo != null);
		// The mob's own texture (only meaningful for a geo mob).
		String texture = isGeo ? readEntityTexture(victim) : "";

		// Part indices run 0 to 19 whatever the model holds; giblets whose index is past the
		// model's part count are retired by the renderer.
		int count = MAX_GIBLETS_PER_DEATH;
		// Giblets and effects start at mid-height, e.g. a mob 1.8 tall standing at y=64 gives
		// y=64.9.
		Vec3 origin = victim.m_20182_().m_82520_(0, victim.m_20206_() * 0.5, 0);
		for (int i = 0; i < count; i++) {
			// Bail out if the giblet type holder is missing.
			if (DimensionParasiteGiblets.GIBLET == null) return;
			GibletEntity g = new GibletEntity(DimensionParasiteGiblets.GIBLET.get(), level);
			g.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
			// Each giblet gets the loop counter as its part index for the classified kind.
			g.setup(isGeo ? 1 : 0,
					sourceType, i,
					isGeo ? geo.geoPath() : "", texture, scale,
					randomVelocity(level, victim));
			level.m_7967_(g);
		}

		// ── blood effects (mist + sound + splash + ground pool cluster) ──
		BloodParticles.bloodMist((ServerLevel) level, origin, victim.m_20205_(), victim.m_20206_(), scale);
		((ServerLevel) level).m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_,
			DimensionParasiteModSounds.BLOOD2.get(), SoundSource.HOSTILE,
			BURST_VOLUME, 0.85F + level.f_46441_.m_188501_() * 0.3F);
		BloodPools.splashFromMist((ServerLevel) level, origin, 160);
		BloodPools.paintPoolCluster((ServerLevel) level, origin, 6);
	}

	/**
	 * Reads the mob's scale via a reflective getScale() call. Returns 1.0 if the
	 * method (or a positive numeric value) isn't present.
	 */
	private static float readScale(LivingEntity victim) {
		try {
			// getMethod sees only public methods, inherited ones included.
			Method m = victim.getClass().getMethod("getScale");
			Object v = m.invoke(victim);
			// Zero, negative or non-numeric results, a missing method and a throwing getter all
			// end at the 1.0 fallback.
			if (v instanceof Float f && f > 0.0F) return f;
			if (v instanceof Number n && n.floatValue() > 0.0F) return n.floatValue();
		} catch (Throwable ignored) {}
		return 1.0F;
	}

	/** Reads the mob's getTexture() via reflection, or "" if unavailable. */
	private static String readEntityTexture(LivingEntity victim) {
		try {
			Method m = victim.getClass().getMethod("getTexture");
			Object v = m.invoke(victim);
			// An empty string counts as no texture.
			if (v instanceof String s && !s.isEmpty()) return s;
		} catch (Throwable ignored) {}
		return "";
	}

	/** Random radial horizontal pop, always with an upward arc. */
	private static Vec3 randomVelocity(Level level, LivingEntity victim) {
		// Random direction in XZ.
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
		// Horizontal speed along that direction; vertical is forced upward.
		double hSpeed = BASE_SPEED + (level.f_46441_.m_188500_() - 0.5) * SPEED_JITTER;
		// If the draws lie in [0,1), horizontal speed spans 0.25 ± 0.06, i.e. 0.19 to 0.31.
		double vx = Math.cos(angle) * hSpeed;
		double vz = Math.sin(angle) * hSpeed;
		// Jitter is only added, never centred, so vy spans 0.22 to 0.34 and is always upward.
		double vy = UP_SPEED + level.f_46441_.m_188500_() * UP_JITTER;
		return new Vec3(vx, vy, vz);
	}
}
