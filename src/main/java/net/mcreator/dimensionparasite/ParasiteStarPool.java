/*
 * Keeps one list of fading star particles per entity id. Each tick(id, center) call spawns new
 * stars around center until the list holds MAX_STARS, then ages every star and drops expired ones.
 * get hands the live list to readers, and clear and clearAll discard pools. The lists are
 * copy-on-write, so a reader iterating one sees a fixed snapshot while tick adds and removes.
 */
package net.mcreator.dimensionparasite;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 寄生体星星效果 — 客户端 Tick 处理器 + API
 *
 * 每个实体独立星星池，存储在 POOLS Map 中。
 * 由 ParasiteStarVFX 的 ClientTickEvent 调用 tick() 驱动。
 * 渲染侧通过 get(entityId) 读取星星列表。
 */
public class ParasiteStarPool {
	private static final float SPAWN_RANGE = 50.0f;
	private static final int SPAWN_TRIES = 1000;
	private static final int MAX_STARS = 4000;
	/**
	 * Star positions are fixed at spawn time, so stars stay where they appeared when the entity
	 * moves.
	 */
	private static final Map<Integer, List<StarVFX>> POOLS = new ConcurrentHashMap<>();

	public static final class StarVFX {
		public Vec3 position;
		public float size;
		public final float[] colour = {1.0f, 1.0f, 1.0f, 1.0f};
		public final float[] oldColour = {1.0f, 1.0f, 1.0f, 1.0f};
		public int age;
		public int maxAge;

		public StarVFX(Vec3 position, float size, int maxAge) {
			this.position = position;
			this.size = size;
			// Clamped to at least 1 so the per-tick fade of 1/maxAge never divides by zero.
			this.maxAge = Math.max(1, maxAge);
		}

		/**
		 * @return true 表示已过期（应移除）
		 */
		public boolean tick() {
			// oldColour keeps the values from before this update, so both the current and the
			// previous tick's colour stay available.
			oldColour[0] = colour[0];
			oldColour[1] = colour[1];
			oldColour[2] = colour[2];
			oldColour[3] = colour[3];
			age++;
			// Alpha starts at 1 and falls by 1/maxAge each tick. With maxAge 10 it reaches 0 on
			// the tenth call, and the eleventh call reports expiry.
			if (age > maxAge) return true;
			float next = colour[3] - 1.0f / (float) maxAge;
			colour[3] = next < 0.0f ? 0.0f : (next > 1.0f ? 1.0f : next);
			return false;
		}
	}

	// ===== 对外 API =====

	public static List<StarVFX> get(int entityId) {
		List<StarVFX> list = POOLS.get(entityId);
		// Returns the live list, not a copy; an unknown id gets an immutable empty list.
		return list == null ? Collections.emptyList() : list;
	}

	public static void tick(int entityId, Vec3 center) {
		if (center == null) return;

		List<StarVFX> list = POOLS.computeIfAbsent(entityId, k -> new CopyOnWriteArrayList<>());

		// 生成新星星（距离越远越容易生成）
		if (list.size() < MAX_STARS) {
			// Tries up to SPAWN_TRIES candidates per call. Each offset is uniform in a cube of
			// half-width 50 and is kept with probability dist²/2500, so a candidate at distance 25
			// survives a quarter of the time and one near 50 almost always. The next check drops
			// cube corners outside the sphere.
			for (int i = 0; i < SPAWN_TRIES; i++) {
				double dx = randDouble(-SPAWN_RANGE, SPAWN_RANGE);
				double dy = randDouble(-SPAWN_RANGE, SPAWN_RANGE);
				double dz = randDouble(-SPAWN_RANGE, SPAWN_RANGE);
				double dist = new Vec3(dx, dy, dz).m_82554_(Vec3.f_82478_);
				double dist2 = dist * dist;
				if (Math.random() >= dist2 / (SPAWN_RANGE * SPAWN_RANGE)) continue;
				if (dist > SPAWN_RANGE) continue;
				// Lifetime from randInt(6, 16) is 6..15 ticks because the upper bound is
				// exclusive.
				list.add(new StarVFX(center.m_82520_(dx, dy, dz),
					randFloat(0.01f, 0.025f),
					randInt(6, 16)));
				if (list.size() >= MAX_STARS) break;
			}
		}

		// tick 所有星星
		// The list is copy-on-write, whose iterator cannot remove, so expired stars go through removeIf.
		list.removeIf(star -> star == null || star.tick());
	}

	public static void clear(int entityId) { POOLS.remove(entityId); }
	public static void clearAll() { POOLS.clear(); }

	// ===== 随机数 =====

	private static double randDouble(double min, double max) {
		return min + Math.random() * (max - min);
	}

	private static float randFloat(float min, float max) {
		return min + (float) Math.random() * (max - min);
	}

	/**
	 * Returns min when the range is empty or inverted, e.g. randInt(5, 5) = 5.
	 */
	private static int randInt(int min, int max) {
		if (max <= min) return min;
		return min + (int) (Math.random() * (max - min));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new ParasiteStarPool();
	}

	@Mod.EventBusSubscriber
	private static class ParasiteStarPoolForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {}
	}
}
