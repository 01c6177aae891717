/*
 * Server-side helpers that turn laser events into client packets: screen-shake commands scaled by
 * each nearby player's distance from a point or a beam segment, and start, fade-out and kill
 * commands for looping laser sounds keyed by a source string. The shake methods gather candidate
 * players in a bounding box, measure a distance, map it through a linear falloff and send a
 * ScreenShakeMessage only when the result is positive. The sound methods loop over the level's
 * players, filter by squared distance where a position is given, and send a LaserSoundMessage
 * whose second argument selects start (0), fade-out (1) or immediate stop (2).
 */
package net.mcreator.dimensionparasite.cinematic;

import java.util.List;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.LaserSoundMessage;
import net.mcreator.dimensionparasite.network.ScreenShakeMessage;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class LaserFxServer {
	private LaserFxServer() {}

	// ⭐ 強震核心距離（小範圍強效果）:在此距離內視完整 strength
	public static final double SHAKE_FULL_RADIUS = 10.0;
	public static final int DEFAULT_BIG_TICKS = 12;
	public static final int DEFAULT_SMALL_TICKS = 160;

	// ⭐ source token 前綴
	public static final String SRC_DP1 = "dp1";

	/** 球形範圍震動(距離線性衰減),超出 farRadius 的玩家不會收到封包 */
	public static void shakeSphere(ServerLevel level, Vec3 center, double farRadius, int bigTicks, int smallTicks, Entity shooter) {
		// Uses SHAKE_FULL_RADIUS as the inner radius, so players within 10 blocks get strength 1.
		shakeSphere(level, center, SHAKE_FULL_RADIUS, farRadius, bigTicks, smallTicks, shooter);
	}

	/** 帶核心距離版本:dist <= fullRadius 完整 strength,dist >= farRadius 為 0 */
	public static void shakeSphere(ServerLevel level, Vec3 center, double fullRadius, double farRadius,
			int bigTicks, int smallTicks, Entity shooter) {
		double r = farRadius;
		// A zero or negative outer radius sends nothing.
		if (r <= 0.0) return;
		// The box is a cube of side 2r, so players in its corners can be farther than r; falloff
		// returns 0 for them and they are skipped.
		AABB box = new AABB(center.f_82479_ - r, center.f_82480_ - r, center.f_82481_ - r, center.f_82479_ + r, center.f_82480_ + r, center.f_82481_ + r);
		// The shooter, dead players and spectators never receive the shake.
		List<ServerPlayer> players = level.m_6443_(ServerPlayer.class, box,
				p -> p != shooter && p.m_6084_() && !p.m_5833_());
		for (ServerPlayer p : players) {
			double dist = p.m_20182_().m_82554_(center);
			// Example with fullRadius 10 and farRadius 30: a player 20 blocks away gets 1 - (20 -
			// 10) / 20 = 0.5.
			float strength = falloff(dist, fullRadius, farRadius);
			if (strength <= 0f) continue;
			sendShake(p, strength, bigTicks, smallTicks);
		}
	}

	/** 沿線衰減震動(貼體 AABB + 點到線段距離):射手除外,愈遠效果愈弱,超出 farRadius 為 0 */
	public static void shakeAroundBeam(ServerLevel level, Vec3 start, Vec3 end, double farRadius, int bigTicks, int smallTicks, Entity shooter) {
		shakeAroundBeam(level, start, end, SHAKE_FULL_RADIUS, farRadius, bigTicks, smallTicks, shooter);
	}

	/** 帶核心距離版本 */
	public static void shakeAroundBeam(ServerLevel level, Vec3 start, Vec3 end, double fullRadius, double farRadius, int bigTicks, int smallTicks, Entity shooter) {
		double r = farRadius;
		// A zero or negative outer radius sends nothing.
		if (r <= 0.0) return;
		Vec3 dir = end.m_82546_(start);
		double len = dir.m_82553_();
		// A beam shorter than 0.001 cannot be normalised, so it is treated as a sphere around
		// start.
		if (len < 1.0e-3) { shakeSphere(level, start, fullRadius, farRadius, bigTicks, smallTicks, shooter); return; }
		Vec3 unit = dir.m_82490_(1.0 / len);

		// The beam's own bounding box, grown by r on every side, holds every point within r of the
		// segment.
		AABB box = new AABB(
				Math.min(start.f_82479_, end.f_82479_), Math.min(start.f_82480_, end.f_82480_), Math.min(start.f_82481_, end.f_82481_),
				Math.max(start.f_82479_, end.f_82479_), Math.max(start.f_82480_, end.f_82480_), Math.max(start.f_82481_, end.f_82481_)).m_82400_(r);

		List<ServerPlayer> players = level.m_6443_(ServerPlayer.class, box,
				p -> p != shooter && p.m_6084_() && !p.m_5833_());
		for (ServerPlayer p : players) {
			// Distance is taken from the player's mid-height rather than the feet, so a beam at
			// chest level counts as close.
			Vec3 body = p.m_20182_().m_82520_(0, p.m_20206_() * 0.5, 0);
			double dist = distanceToSegment(body, start, unit, len);
			float strength = falloff(dist, fullRadius, farRadius);
			if (strength <= 0f) continue;
			sendShake(p, strength, bigTicks, smallTicks);
		}
	}

	/**
	 * Projects p onto the line through a along unit vector u, clamps the projection to [0, segLen]
	 * and returns the distance to that clamped point. Example: a at the origin, u along +x, segLen
	 * 10, p at (15, 3, 0): t is 15, clamped to 10, the closest point is (10, 0, 0) and the
	 * distance is sqrt(25 + 9) ≈ 5.83.
	 */
	private static double distanceToSegment(Vec3 p, Vec3 a, Vec3 u, double segLen) {
		Vec3 ap = p.m_82546_(a);
		double t = ap.m_82526_(u);
		if (t < 0) t = 0;
		if (t > segLen) t = segLen;
		Vec3 closest = a.m_82549_(u.m_82490_(t));
		return p.m_82554_(closest);
	}

	/** dist <= near → 1,dist >= far → 0,中間線性衰減 */
	private static float falloff(double dist, double near, double far) {
		if (dist <= near) return 1.0f;
		if (dist >= far) return 0f;
		double span = far - near;
		// When far barely exceeds near, the division would be unstable, so such distances count as
		// full strength.
		if (span <= 0.0001) return 1.0f;
		return (float)(1.0 - (dist - near) / span);
	}

	private static void sendShake(ServerPlayer p, float strength, int bigTicks, int smallTicks) {
		DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> p),
				new ScreenShakeMessage(strength, bigTicks, smallTicks));
	}

	/** 通知玩家停止目前的震動 */
	public static void stopShake(Player pl) {
		// Only server players can be sent a packet; any other Player is ignored. Zero strength and
		// zero durations form the stop command.
		if (pl instanceof ServerPlayer sp) {
			DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
					new ScreenShakeMessage(0f, 0, 0));
		}
	}

	// ====================================================================
	// ⭐ JIGUANG 即停/即漸強/即漸弱 loop 發送
	// ====================================================================

	public static final float PITCH_RANDOM_MIN = 0.88f;

	public static final float PITCH_RANDOM_MAX = 1.18f;

	/** 指定位置 128 格內的玩家:啟動 LOOP 漸強。 */
	public static void startLaserSound(ServerLevel level, String source, Vec3 pos,
			float volume, float pitch, int fadeInTicks) {
		// ⭐ 每次啟動隨機音調
		float p = pitch * (PITCH_RANDOM_MIN + level.f_46441_.m_188501_() * (PITCH_RANDOM_MAX - PITCH_RANDOM_MIN));
		// The pitch is randomised once per call and shared by every listener; example: pitch 1.0
		// with a random value of 0.5 gives 0.88 + 0.5 × 0.30 = 1.03. Range checks use squared
		// distance, with 128 blocks as the limit.
		for (ServerPlayer sp : level.m_6907_()) {
			if (sp.m_20182_().m_82557_(pos) > 128.0 * 128.0) continue;
			DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
					new LaserSoundMessage(source, 0, pos.f_82479_, pos.f_82480_, pos.f_82481_, volume, p, fadeInTicks));
		}
	}

	/** 漸弱收尾並停止;pos 不為 null 時只給 160 格內的玩家。 */
	public static void stopLaserSound(ServerLevel level, String source, Vec3 pos, int fadeOutTicks) {
		for (ServerPlayer sp : level.m_6907_()) {
			// A null pos reaches every player in the level. The 160-block limit exceeds the
			// 128-block start limit, so a player who got the start and moved up to 32 blocks
			// farther still gets the fade.
			if (pos != null && sp.m_20182_().m_82557_(pos) > 160.0 * 160.0) continue;
			DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
					new LaserSoundMessage(source, 1, 0.0, 0.0, 0.0, 0.0f, 1.0f, fadeOutTicks));
		}
	}

	/** source-wide 漸弱(廣播給本世界所有玩家)。 */
	public static void stopLaserSound(ServerLevel level, String source, int fadeOutTicks) {
		stopLaserSound(level, source, null, fadeOutTicks);
	}

	/** 立即停止(不漸弱)。 */
	public static void killLaserSound(ServerLevel level, String source) {
		// Sent to every player in the level regardless of distance, with a fade of 0 ticks.
		for (ServerPlayer sp : level.m_6907_()) {
			DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
					new LaserSoundMessage(source, 2, 0.0, 0.0, 0.0, 0.0f, 1.0f, 0));
		}
	}

	/** 只送給單一玩家(不隨機音調)。 */
	public static void startLaserSoundFor(ServerPlayer sp, String source, Vec3 pos,
			float volume, float pitch, int fadeInTicks) {
		// No range check and no random pitch: the given pitch is sent unchanged.
		DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
				new LaserSoundMessage(source, 0, pos.f_82479_, pos.f_82480_, pos.f_82481_, volume, pitch, fadeInTicks));
	}

	// ====================================================================
	// ⭐ 依 skill 專屬的 source id(確保多個 loop 可並行播放)
	// ====================================================================

	/** Red Monster Skill04 source id(per-laser,用 entity id 帶入)。 */
	public static String srcRedMonster4(Entity laser) {
		// Keyed by entity id, so several lasers each have their own loop; the client replaces a
		// loop only when the key matches.
		return "rm4:" + laser.m_19879_();
	}

	/** Dimensional Rift 玩家 source id(每位玩家單獨)。 */
	public static String srcRift(Player p) {
		// Keyed by the player's UUID, so each player's rift sound is started and stopped on its
		// own.
		return "rift:" + p.m_20148_();
	}
}
