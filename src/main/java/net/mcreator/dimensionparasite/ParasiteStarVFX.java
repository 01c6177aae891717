/*
 * Drives the star pools from the client tick. After ensureRegistered hooks ParasiteStarTickHandler
 * onto the Forge bus, each end of tick reaches the client game instance and level through
 * reflection. It then ticks the pool of every matching entity at its current position and clears
 * the pools of entities seen last tick but not this one. Having no level clears every pool. The
 * first exception in that path sets reflectionFailed, and from then on no pool is ticked.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 寄生虫星星效果的客户端驱动器。
 * <p>
 * 在客户端 ClientTickEvent 上通过反射轮询当前世界中的渲染实体，
 * 对寄生虫实体调用 ParasiteStarPool.tick()，并清理已消失实体的星星池。
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ParasiteStarVFX {

	/**
	 * Entity ids ticked in the previous pass; compared against the current pass to find pools to
	 * clear.
	 */
	private static final Set<Integer> LAST_SEEN = new HashSet<>();
	private static boolean registered = false;
	private static boolean reflectionFailed = false;

	// 反射常量
	private static final String MINECRAFT_CLASS = "net.minecraft.client.Minecraft";

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new ParasiteStarVFX();
	}

	// 注册客户端 tick 处理器（只注册一次）
	public static synchronized void ensureRegistered() {
		if (registered) return;
		// Set before registering, so a failed registration is not attempted again.
		registered = true;
		try {
			MinecraftForge.EVENT_BUS.register(ParasiteStarTickHandler.class);
		} catch (Throwable ignored) {}
	}

	/** 实际的 tick 处理器 */
	public static final class ParasiteStarTickHandler {
		private ParasiteStarTickHandler() {}

		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			ParasiteStarVFX.tickPools(event);
		}
	}

	private static void tickPools(TickEvent.ClientTickEvent event) {
		// Only the END phase runs, so pools advance once per client tick.
		if (event.phase != TickEvent.Phase.END) return;
		if (reflectionFailed) return;
		try {
			Class<?> mcClass = Class.forName(MINECRAFT_CLASS);
			Object mc = mcClass.getMethod("getInstance").invoke(null);
			if (mc == null) return;

			Object level = mcClass.getField("level").get(mc);
			if (level == null) {
				ParasiteStarPool.clearAll();
				LAST_SEEN.clear();
				return;
			}

			Set<Integer> nowSeen = new HashSet<>();
			for (Object e : entitiesForRendering(level)) {
				if (e == null || !(e instanceof Entity)) continue;
				Entity entity = (Entity) e;
				if (!isDimensionParasite1(entity)) continue;
				// Entities skipped here are also left out of nowSeen, so a pool they had is
				// cleared at the end of this pass.
				if (entity.m_20145_()) continue;

				int id = entity.m_19879_();
				nowSeen.add(id);

				Vec3 center = entity.m_20182_();
				ParasiteStarPool.tick(id, center);
			}

			// Example: the last pass saw ids 5 and 7, and this pass sees only 7; pool 5 is cleared
			// and LAST_SEEN becomes {7}.
			for (Integer id : LAST_SEEN) {
				if (id != null && !nowSeen.contains(id)) {
					ParasiteStarPool.clear(id);
				}
			}
			LAST_SEEN.clear();
			LAST_SEEN.addAll(nowSeen);
		} catch (Throwable t) {
			reflectionFailed = true;
		}
	}

	private static Iterable<?> entitiesForRendering(Object level) {
		try {
			// Any failure or non-iterable result yields an empty list. This pass then sees no
			// entities and clears every pool tracked from the last pass.
			Method m = level.getClass().getMethod("entitiesForRendering");
			Object result = m.invoke(level);
			if (result instanceof Iterable<?>) return (Iterable<?>) result;
		} catch (Throwable ignored) {}
		return Collections.emptyList();
	}

	private static boolean isDimensionParasite1(Entity e) {
		try {
			Class<?> c = e.getClass();
			// Matches by simple class name plus package prefix, so a subclass with another name
			// does not count. A class without a package gets an empty name and fails the prefix
			// test.
			if (!"DimensionParasite1Entity".equals(c.getSimpleName())) return false;
			Package pkg = c.getPackage();
			String pkgName = pkg == null ? "" : pkg.getName();
			return pkgName.startsWith("net.mcreator.dimensionparasite");
		} catch (Throwable t) {
			return false;
		}
	}

	public static int starCount(int entityId) {
		// Zero for an entity that has no pool.
		return ParasiteStarPool.get(entityId).size();
	}

	@Mod.EventBusSubscriber
	private static class ParasiteStarVFXForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {}
	}
}
