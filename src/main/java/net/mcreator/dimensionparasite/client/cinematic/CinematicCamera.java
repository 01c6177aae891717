/*
 * Drives a client-side cinematic camera. The setup commands first call activate, which registers
 * the render-tick handler and makes a Marker the client's camera entity. On each START render
 * tick, onRenderTick picks a target position (a playing path first, then an entity to follow, then
 * a fixed move target) and eases curPos toward it. It then derives yaw and pitch from the look
 * target and writes both onto the marker. All state is static and shared, so only one camera
 * exists; cameraRelease hands the view back to the player and clears that state.
 */
package net.mcreator.dimensionparasite.client.cinematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side cinematic camera. The view is moved to an invisible dummy {@link Marker} entity,
 * which is positioned and rotated every render tick (fixed position, entity follow, look targets
 * and smoothstep-interpolated keyframe paths).
 */
public class CinematicCamera {
	private static boolean registered = false;
	public static synchronized void ensureRegistered() {
		if (registered) return;
		registered = true;
		MinecraftForge.EVENT_BUS.register(CinematicCamera.class);
	}
	private static boolean active = false;
	private static Entity dummy = null;
	private static String followUuid = null;
	private static int followMode = 0;
	private static double followOffset = 2.0D;
	private static String lookUuid = null;
	private static Vec3 lookPoint = null;

	// Smoothing: per-frame weight 1 - exp(-1/t).
	private static double smoothTicks = 0;
	private static Vec3 curPos = null;
	private static Vec3 moveTarget = null;
	private static float curYaw = 0, curPitch = 0;
	private static boolean hasRotation = false;
	private static double alphaPos = 1, alphaRot = 1;
	/**
	 * A negative t is clamped to 0, which means no smoothing: alpha 1 snaps every frame. For
	 * example, t = 4 gives 1 - exp(-0.25) ≈ 0.221, so about 22% of the remaining gap is covered
	 * per frame. Position and rotation share this value, so any look or attach command also
	 * changes position easing.
	 */
	private static void setSmooth(double t) {
		smoothTicks = Math.max(0, t);
		if (smoothTicks <= 0) { alphaPos = 1; alphaRot = 1; }
		else {
			alphaPos = 1 - Math.exp(-1.0 / smoothTicks);
			alphaRot = alphaPos;
		}
	}
	/**
	 * Without smoothing, or before any position has been shown, curPos jumps straight to the
	 * target; otherwise onRenderTick eases from curPos toward moveTarget.
	 */
	private static void beginMove(Vec3 to, double smooth) {
		setSmooth(smooth);
		if (smooth <= 0 || curPos == null) curPos = to;
		moveTarget = to;
	}

	/**
	 * One path point. Either pos and look are fixed, or pos is null and entUuid is resolved again
	 * each frame, placed by followPos with mode, and looked at when lookHead is set. tick is
	 * measured in render frames after cameraPlayPath.
	 */
	private static final class Key {
		double tick; Vec3 pos; String entUuid; int mode; boolean lookHead; Vec3 look;
		Key(double tick, Vec3 pos, String entUuid, int mode, boolean lookHead, Vec3 look) {
			this.tick = tick; this.pos = pos; this.entUuid = entUuid; this.mode = mode; this.lookHead = lookHead; this.look = look;
		}
	}
	private static final List<Key> keys = new ArrayList<>();
	private static boolean pathPlaying = false;
	private static double pathStartTime = 0, animTime = 0;

	/**
	 * Mode 1 shifts by the m_20154_ vector scaled by offset, with its vertical part damped to 30%.
	 * Mode 2 shifts only along y by offset. Any other mode returns the m_20299_ position
	 * unchanged.
	 */
	private static Vec3 followPos(Entity e, int mode, double offset) {
		Vec3 eye = e.m_20299_(1f);
		if (mode == 1) {
			Vec3 look = e.m_20154_();
			return eye.m_82492_(look.f_82479_ * offset, look.f_82480_ * offset * 0.3, look.f_82481_ * offset);
		}
		if (mode == 2) return eye.m_82520_(0, offset, 0);
		return eye;
	}
	private static Vec3 keyPos(Key k) {
		if (k.pos != null) return k.pos;
		Entity e = resolve(k.entUuid);
		// If the entity cannot be resolved, the camera holds its current position, or
		// Vec3.f_82478_ before any position exists.
		return e == null ? (curPos == null ? Vec3.f_82478_ : curPos) : followPos(e, k.mode, followOffset);
	}
	private static Vec3 keyLook(Key k) {
		if (k.lookHead) { Entity e = resolve(k.entUuid); return e == null ? null : e.m_20299_(1f); }
		return k.look;
	}

	private static Minecraft mc() { return Minecraft.m_91087_(); }

	// UUID -> entity cache, rebuilt periodically from the client level's entity list.
	private static final Map<UUID, Entity> entityCache = new HashMap<>();
	private static final Set<UUID> wantedUuids = new HashSet<>();
	private static long frameCounter = 0;
	/**
	 * Lookups only read the cache, which refreshEntities fills. Entries that fail m_6084_ (except
	 * the local player) or belong to another level are evicted and yield null. Malformed UUID
	 * strings also yield null.
	 */
	private static Entity resolve(String uuid) {
		if (uuid == null || uuid.isEmpty()) return null;
		UUID id;
		try { id = UUID.fromString(uuid); } catch (Throwable t) { return null; }
		Entity e = entityCache.get(id);
		Minecraft mc = mc();
		if (e == null || (!e.m_6084_() && e != mc.f_91074_) || e.m_9236_() != mc.f_91073_) { entityCache.remove(id); return null; }
		return e;
	}
	/**
	 * The cache is rebuilt only for UUIDs that the follow, look or keyframe state currently needs.
	 * When none are needed, the method returns before clearing the cache.
	 */
	private static void refreshEntities() {
		Minecraft mc = mc();
		if (mc.f_91073_ == null) return;
		wantedUuids.clear();
		if (followUuid != null) try { wantedUuids.add(UUID.fromString(followUuid)); } catch (Throwable ignored) {}
		if (lookUuid != null) try { wantedUuids.add(UUID.fromString(lookUuid)); } catch (Throwable ignored) {}
		for (Key k : keys) if (k.entUuid != null) try { wantedUuids.add(UUID.fromString(k.entUuid)); } catch (Throwable ignored) {}
		if (wantedUuids.isEmpty()) return;
		entityCache.clear();
		for (Entity e : mc.f_91073_.m_104735_()) {
			UUID id = e.m_20148_();
			if (wantedUuids.contains(id)) entityCache.put(id, e);
		}
	}

	public static boolean cameraIsActive() { return active; }
	/**
	 * A fixed position cancels following and any playing path, but it keeps the current look
	 * target.
	 */
	public static void cameraPos(double x, double y, double z, double smooth) {
		activate(); stopFollowAndPath(); beginMove(new Vec3(x, y, z), smooth);
	}
	/**
	 * Setting a look point drops any look entity; the two are exclusive.
	 */
	public static void cameraLookPos(double x, double y, double z, double smooth) {
		activate(); lookUuid = null; lookPoint = new Vec3(x, y, z); setSmooth(smooth);
	}
	public static void cameraLookAt(String entityUuid, double smooth) {
		activate(); lookUuid = entityUuid; lookPoint = null; setSmooth(smooth);
	}
	/**
	 * Clearing moveTarget means that once following stops, the camera holds curPos instead of
	 * returning to an older fixed target.
	 */
	public static void cameraAttach(String entityUuid, int mode, double offset, double smooth) {
		activate(); followUuid = entityUuid; followMode = mode; followOffset = offset; pathPlaying = false; moveTarget = null;
		setSmooth(smooth);
	}
	/**
	 * Keyframes only accumulate here and have no effect until cameraPlayPath, which sorts them, so
	 * they can be added in any order.
	 */
	public static void cameraKeyframe(double tick, double x, double y, double z, double lookX, double lookY, double lookZ) {
		activate(); keys.add(new Key(tick, new Vec3(x, y, z), null, 0, false, new Vec3(lookX, lookY, lookZ)));
	}
	public static void cameraKeyframeEntity(double tick, String entityUuid, int mode, boolean lookHead) {
		activate(); keys.add(new Key(tick, null, entityUuid, mode, lookHead, null));
	}
	public static void cameraPlayPath() {
		activate(); if (keys.isEmpty()) return;
		// The path clock starts from the current animTime, and the follow and look targets are
		// cleared so that the keys alone steer the view.
		keys.sort((a, b) -> Double.compare(a.tick, b.tick));
		followUuid = null; lookUuid = null; lookPoint = null; pathPlaying = true; pathStartTime = animTime; moveTarget = null;
	}
	public static void cameraClearKeyframes() { keys.clear(); pathPlaying = false; }
	public static void cameraRelease() {
		Minecraft mc = mc();
		// The view goes back to the player only if the dummy is still the camera entity.
		if (active && dummy != null && mc.m_91288_() == dummy) mc.m_91118_(mc.f_91074_);
		active = false; pathPlaying = false; keys.clear(); followUuid = null; lookUuid = null; lookPoint = null; entityCache.clear();
		dummy = null; // recreated on next activation
	}
	private static void stopFollowAndPath() { followUuid = null; pathPlaying = false; }

	private static void activate() {
		ensureRegistered();
		Minecraft mc = mc();
		// An already active camera returns here, so repeated commands keep the current dummy,
		// position and rotation.
		if (mc.f_91073_ == null || active) return;
		active = true;
		if (dummy == null) {
			dummy = new Marker(EntityType.f_147036_, mc.f_91073_);
			if (dummy != null) {
				dummy.m_6842_(true);
				dummy.m_20242_(true);
				dummy.m_20331_(true);
			}
		}
		if (dummy != null) {
			// Start at the player's eye, or the level's shared spawn if there is no player.
			dummy.m_146884_(mc.f_91074_ == null ? mc.f_91073_.m_220360_().m_252807_() : mc.f_91074_.m_146892_());
			dummy.m_146922_(0); dummy.m_146926_(0);
			mc.m_91118_(dummy);
		}
		// Clearing curPos and hasRotation makes the first frame snap to its target instead of
		// easing from stale values.
		curPos = null; moveTarget = null; hasRotation = false; animTime = 0;
	}

	@SubscribeEvent
	public static void onRenderTick(TickEvent.RenderTickEvent event) {
		if (event.phase != TickEvent.Phase.START) return;
		Minecraft mc = mc();
		if (!active || mc.f_91073_ == null || dummy == null) return;
		// animTime counts render frames, not game ticks, so key ticks play faster at higher frame
		// rates.
		animTime += 1.0;
		frameCounter++;
		// The mask is zero when bits 0, 1 and 4 are clear, which happens on 4 frames of every 32
		// (4, 8, 12, 32, 36…). A refresh is also forced whenever the cache is empty while UUIDs
		// are wanted.
		if ((frameCounter & 0x13L) == 0 || (entityCache.isEmpty() && !wantedUuids.isEmpty())) refreshEntities();
		Vec3 targetPos = null, targetLook = null;
		if (pathPlaying) {
			double t = animTime - pathStartTime;
			int i = -1;
			// Finds the first segment whose keys bracket t. If t falls outside every segment,
			// including with a single key, the first key is used.
			for (int j = 0; j < keys.size() - 1; j++) if (t >= keys.get(j).tick && t <= keys.get(j + 1).tick) { i = j; break; }
			if (i < 0) { targetPos = keyPos(keys.get(0)); targetLook = keyLook(keys.get(0)); }
			else {
				Key a = keys.get(i), b = keys.get(i + 1);
				// The span is at least 1, so two keys at the same tick never divide by zero.
				double span = Math.max(1.0, b.tick - a.tick);
				double u = (t - a.tick) / span;
				if (u < 0) u = 0;
				if (u > 1) u = 1;
				// For example, u = 0.25 gives 0.0625 × 2.5 = 0.156, so the motion starts slowly.
				double e = u * u * (3 - 2 * u); // smoothstep ease-in/out
				Vec3 pa = keyPos(a), pb = keyPos(b);
				if (pa != null && pb != null) targetPos = pa.m_165921_(pb, e);
				Vec3 la = keyLook(a), lb = keyLook(b);
				if (la != null && lb != null) targetLook = la.m_165921_(lb, e);
				else if (la != null) targetLook = la; else if (lb != null) targetLook = lb;
			}
			// Once playback ends, no follow or move target remains, so the camera holds curPos.
			if (t >= keys.get(keys.size() - 1).tick) pathPlaying = false;
		} else if (followUuid != null) {
			Entity follow = resolve(followUuid);
			if (follow != null) {
				targetPos = followPos(follow, followMode, followOffset);
				// Only modes 1 and 2 aim at the entity, and only when no explicit look target is
				// set.
				if (followMode != 0 && lookUuid == null && lookPoint == null) targetLook = follow.m_20299_(1f);
			}
		} else if (moveTarget != null) targetPos = moveTarget;
		else if (curPos != null) targetPos = curPos;
		// With alphaPos below 1, each frame moves curPos by that fraction of the remaining
		// distance.
		if (targetPos != null) {
			if (curPos == null) curPos = targetPos;
			else if (alphaPos < 1) curPos = curPos.m_82549_(targetPos.m_82546_(curPos).m_82490_(alphaPos));
			else curPos = targetPos;
		}
		// An explicit look entity or point overrides any look from the path or follow.
		if (lookUuid != null) {
			Entity le = resolve(lookUuid);
			if (le != null) targetLook = le.m_20299_(1f);
		} else if (lookPoint != null) targetLook = lookPoint;
		// Without any look target yet, the camera faces along the player's m_20154_ vector, or +z
		// when there is no player.
		if (targetLook == null && !hasRotation) targetLook = curPos == null ? null : curPos.m_82549_(mc.f_91074_ == null ? new Vec3(0, 0, 1) : mc.f_91074_.m_20154_());
		if (targetLook != null && curPos != null) {
			Vec3 d = targetLook.m_82546_(curPos);
			// A near-zero vector would give undefined angles, so the previous rotation is kept.
			if (d.m_82556_() > 1e-6) {
				// For example, d = (1, 0, 0) gives atan2(1, 0) = 90, so the yaw is -90; d = (0, 0,
				// 1) gives a yaw of 0. An upward d gives a negative pitch.
				float yaw = (float) -Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_));
				float pitch = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)));
				if (!hasRotation) { curYaw = yaw; curPitch = pitch; hasRotation = true; }
				else if (alphaRot < 1) { curYaw = lerpAngle(curYaw, yaw, (float) alphaRot); curPitch += (pitch - curPitch) * (float) alphaRot; }
				else { curYaw = yaw; curPitch = pitch; }
			}
		}
		// The position is written after this call, so anything the call changes in the position is
		// overwritten on the same frame.
		try { dummy.m_6075_(); } catch (Throwable ignored) {}
		dummy.m_146884_(curPos == null ? dummy.m_20182_() : curPos);
		// Only apply rotation once a look direction has been computed.
		if (hasRotation) { dummy.m_146922_(curYaw); dummy.m_146926_(curPitch); }
	}

	private static float lerpAngle(float a, float b, float f) {
		// This takes the shortest way around the circle. For example, a = 350, b = 10: d = (200 %
		// 360) - 180 = 20, and with f = 0.5 the result is (350 + 10 + 360) % 360 = 0.
		float d = ((b - a + 540f) % 360f) - 180f;
		return (a + d * f + 360f) % 360f;
	}
}
