/*
 * Client-side registry of looping laser sounds, one LaserSoundInstance per source key, driven by
 * the server's start, fade-out and stop messages. Entries stay in the map while fading out and are
 * removed once the sound engine reports them finished, which the end-of-client-tick sweep checks.
 */
package net.mcreator.dimensionparasite.cinematic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ⭐ 客戶端 LaserSoundInstance 管理(以 key 區分每個 loop)。
 *
 * 操作:
 *  - start(key, x,y,z, volume, pitch, fadeInTicks):若 key 已存在先停舊再啟新
 *  - fadeOut(key, ticks):開始淡出;淡出完自動 stop
 *  - stop(key):立即停止+移除
 *  - tick():每 ClientTick 呼叫一次,清理 finished 的實例
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class LaserSoundClient {
	/**
	 * Holds fading-out instances as well, so isPlaying stays true until the fade has ended.
	 */
	private static final Map<String, LaserSoundInstance> ACTIVE = new ConcurrentHashMap<>();
	private static final int DEFAULT_FADE_OUT = 25;

	public static void start(String key, double x, double y, double z, float volume, float pitch, int fadeInTicks) {
		if (key == null) return;
		// 若同 key 已存在,先停止舊的
		LaserSoundInstance old = ACTIVE.remove(key);
		// The old loop is stopped before any other check, so a start that fails below still leaves
		// the key silent and absent.
		if (old != null) old.requestStop();

		Minecraft mc = Minecraft.m_91087_();
		// Without a sound manager nothing is played and the key is not registered.
		if (mc.m_91106_() == null) return;
		LaserSoundInstance inst = new LaserSoundInstance(x, y, z, volume, pitch, fadeInTicks);
		ACTIVE.put(key, inst);
		mc.m_91106_().m_120367_(inst);
	}

	public static void fadeOut(String key, int ticks) {
		LaserSoundInstance inst = ACTIVE.get(key);
		if (inst == null) return;
		// 已經在淡出就不重複
		if (inst.isFadingOut()) return;
		// A non-positive tick count becomes 25 ticks here, so a fade requested through this method
		// is never an immediate stop.
		inst.beginFadeOut(ticks > 0 ? ticks : DEFAULT_FADE_OUT);
	}

	public static void stop(String key) {
		LaserSoundInstance inst = ACTIVE.remove(key);
		if (inst != null) inst.requestStop();
	}

	public static void stopAll() {
		for (LaserSoundInstance inst : ACTIVE.values()) {
			inst.requestStop();
		}
		ACTIVE.clear();
	}

	/** 每 ClientTick 呼叫(移除已結束的實例) */
	public static void tick() {
		// Removes stopped instances, including those whose fade-out reached zero or that were
		// stopped directly.
		ACTIVE.entrySet().removeIf(e -> e.getValue().isFinished());
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			tick();
	}

	public static boolean isPlaying(String key) {
		LaserSoundInstance inst = ACTIVE.get(key);
		return inst != null && !inst.isFinished();
	}
}
