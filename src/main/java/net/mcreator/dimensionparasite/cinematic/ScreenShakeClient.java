package net.mcreator.dimensionparasite.cinematic;

import net.minecraft.client.Minecraft;

/**
 * Single-source screen shake model.
 *
 * At most one active shake source; the effective angle is a function of progress through
 * that source, so overlapping commands do not stack.
 *
 * Phases:
 *   - Big phase   : angle between 22.5° + 22.5°*s and 45°*s
 *   - Small phase : angle eases from ~18°*s → ~8°*s (SMALL_HOLD_DEG)
 *   - Hold        : past the envelope, angle stays at SMALL_HOLD_DEG*s while commands keep arriving
 *   - Release     : once commands stop, angle ramps from SMALL_HOLD_DEG*s to 0 over FAST_END_TICKS
 *
 * sourceActive() (strength>0 && ticks since lastCommandTick within COMMAND_TIMEOUT_TICKS)
 * makes a dead command stream auto-release instead of shaking the camera forever.
 */
public class ScreenShakeClient {

	// Angle curve. Big phase up to 45°*s; small phase settles at 8°*s (SMALL_HOLD_DEG).
	// All values scale by per-source strength s.
	public static final float BIG_MIN_DEG = 22.5f;      // big-phase base
	public static final float BIG_MAX_DEG = 45.0f;       // big-phase peak  (scaled by s)
	public static final float SMALL_MAX_DEG = 18.0f;     // small-phase entry (scaled by s)
	public static final float SMALL_HOLD_DEG = 8.0f;    // hold baseline (scaled by s)
	public static final int FAST_END_TICKS = 10;        // release window once commands stop

	private static float strength = 1.0f;
	private static double sourceDist = 0.0;
	private static int bigTicks = 0;
	private static int smallTicks = 0;
	// startTick = local tick when the current shake session began;
	// nowTick   = local monotonic tick counter.
	private static int startTick = 0;
	private static int nowTick = 0;
	private static double phase = 0.0; // accumulated wall-clock seconds, used as noise time

	// Small epsilon below which eased angle is treated as zero to avoid floating-point drift.
	private static final float EPSILON_DEG = 0.05f;

	private static int totalTicks() {
		return bigTicks + smallTicks;
	}

	// Release begins at the envelope end, or when the command stream times out if that is later.
	private static int releaseStartTicks() {
		return Math.max(totalTicks(), lastCommandTick - startTick + COMMAND_TIMEOUT_TICKS);
	}

	/**
	 * Apply a shake command. Later arrivals replace strength/durations but keep the start tick
	 * of a session already in progress. (No-op for zero effect.)
	 */
	public static void applyShake(float newStrength, int newBigTicks, int newSmallTicks) {
		// Ignored commands do not refresh lastCommandTick, so they cannot keep the hold alive.
		if (newStrength <= 0f || (newBigTicks <= 0 && newSmallTicks <= 0)) return;
		lastCommandTick = nowTick;
		strength = newStrength;
		bigTicks = Math.max(0, newBigTicks);
		smallTicks = Math.max(0, newSmallTicks);
		// Commands arriving mid-session replace strength and durations but do not restart the big
		// phase.
		if (!shakingSession) {
			startTick = nowTick; // only reset origin when no session was in progress
			shakingSession = true;
		}
	}

	private static boolean shakingSession = false;

	// ⭐ 最後一次收到指令的 tick。超過 COMMAND_TIMEOUT_TICKS 無新指令則視為伺服端震動已停。
	private static int lastCommandTick = 0;
	/**
	 * More than 5 ticks without a command makes sourceActive false.
	 */
	private static final int COMMAND_TIMEOUT_TICKS = 5;

	public static void clear() {
		strength = 0f;
		bigTicks = 0;
		smallTicks = 0;
		// clear also resets startTick to now.
		startTick = nowTick;
		sourceDist = 0.0;
		shakingSession = false;
	}

	public static void tick() {
		nowTick++;
		Minecraft mc = Minecraft.m_91087_();
		// With no level or local player, state is cleared every tick.
		if (mc.f_91073_ == null || mc.f_91074_ == null) {
			clear();
			return;
		}
		updateSourceState();
	}

	private static boolean sourceActive() {
		return strength > 0f && (nowTick - lastCommandTick) <= COMMAND_TIMEOUT_TICKS;
	}

	private static void updateSourceState() {
		if (strength <= 0f) {
			shakingSession = false;
			return;
		}
		if (sourceActive()) { shakingSession = true; return; }
		// 指令流中斷:超過 envelope + 釋放時間後清除
		if (nowTick - startTick >= releaseStartTicks() + FAST_END_TICKS) clear();
	}

	/** Advance the noise clock by wall-clock delta. Called every frame from ViewportEvent. */
	public static void advancePhase(double frameDelta) {
		if (frameDelta < 0) frameDelta = 0;
		// A long pause advances the noise clock by at most 0.1 s.
		if (frameDelta > 0.1) frameDelta = 0.1; // clamp pause/lag spikes
		phase += frameDelta;
	}

	/**
	 * Raw target angle (no smoothing) for the current source:
	 *   - Past the big+small envelope: hold SMALL_HOLD_DEG*s while commands keep arriving,
	 *     otherwise ramp to 0 over FAST_END_TICKS.
	 *   - Within big phase: blend between 45°*s and 22.5° + 22.5°*s (whichever is larger).
	 *   - Within small phase: ease from SMALL_MAX down to SMALL_HOLD_DEG.
	 */
	private static float targetAngleDeg() {
		if (strength <= 0f) return 0f;
		int total = bigTicks + smallTicks;
		int progress = nowTick - startTick;
		// s is clamped to [0, 1] even if a larger strength arrives.
		float s = Math.max(0f, Math.min(1f, strength));

		// Past the big+small envelope: hold SMALL_HOLD_DEG*s while commands keep arriving.
		if (progress >= total) {
			if (sourceActive()) return SMALL_HOLD_DEG * s;
			// command stream stopped: ramp to 0 over the fast-end window
			int over = progress - releaseStartTicks();
			// Example: 5 ticks past the release start gives k = 0.5, so the angle is 4°*s.
			float k = 1.0f - Math.min(1f, over / (float) Math.max(1, FAST_END_TICKS));
			return Math.max(0f, SMALL_HOLD_DEG * s * k);
		}

		if (progress < bigTicks && bigTicks > 0) {
			float t = (float) progress / Math.max(1, bigTicks);
			// Since s is at most 1, 45*s never exceeds 22.5 + 22.5*s. hi is raised to lo, and the
			// big phase returns lo throughout. s = 0.5 gives 33.75°.
			float lo = BIG_MIN_DEG + BIG_MIN_DEG * s;
			float hi = BIG_MAX_DEG * s;
			if (hi < lo) hi = lo;
			// blend stays 1 for the first 30% of the phase, then falls linearly to 0 at t = 1.
			float blend = t < 0.3f ? 1.0f : (1.0f - (t - 0.3f) / 0.7f);
			return lo + (hi - lo) * blend;
		}

		int p2 = progress - bigTicks;
		int d2 = Math.max(1, smallTicks);
		// Example: smallTicks 160 and p2 80 give t = 0.5 and k = 0.5. With s = 1 the angle is 13°.
		float t = Math.min(1.0f, p2 / (float) d2);
		// smoothstep ease toward the HOLD baseline (not zero)
		float k = t * t * (3f - 2f * t);
		float from = SMALL_MAX_DEG * s;
		float to = SMALL_HOLD_DEG * s;
		float angle = from + (to - from) * k;
		return Math.min(angle, SMALL_MAX_DEG);
	}

	private static float smoothedDeg = 0f;

	/**
	 * Smoothed angle used by the renderer. Rising is instant; falling is rate-limited
	 * to at most max(1.5°, 45% of the current angle) per call.
	 */
	public static float computeAngleDeg() {
		float target = targetAngleDeg();

		if (target >= smoothedDeg) {
			// attack / rising edge: instant
			smoothedDeg = target;
		} else {
			// release: rate-limited decay
			float maxDrop = Math.max(1.5f, smoothedDeg * 0.45f);
			float diff = target - smoothedDeg;
			// Example falling from 20° toward 0: 20° drops to 11°, then to 6.05°. Once 45% falls
			// below 1.5°, it drops 1.5° per call.
			if (diff < -maxDrop) smoothedDeg -= maxDrop;
			else smoothedDeg = target;
		}

		// Values below 0.05° snap to 0.
		if (smoothedDeg < EPSILON_DEG) smoothedDeg = 0f;
		return smoothedDeg;
	}

	/** Whether any source is currently producing shake. */
	public static boolean isShaking() {
		if (strength <= 0f) return false;
		if (sourceActive()) return true;
		// release window: true until the fast-end window has passed
		return nowTick - startTick < releaseStartTicks() + FAST_END_TICKS;
	}

	/** Smoothed visual angle in degrees. Used by the renderer. */
	public static float getAngleDeg() {
		return smoothedDeg;
	}

	/** Accumulated wall-clock seconds; advanced every frame by advancePhase. Used as noise time. */
	public static double getTimePhase() {
		return phase;
	}

	/** Legacy compat. New shakes should use applyShake(strength, bigTicks, smallTicks). */
	@Deprecated
	public static void applyShake(float newAmplitude, int durationTicks) {
		// The whole duration becomes big phase, with no small phase.
		applyShake(newAmplitude, durationTicks, 0);
	}

	@Deprecated
	public static float getAmplitude() {
		// Normalized against the 45° peak and capped at 1.
		return Math.min(1.0f, smoothedDeg / BIG_MAX_DEG);
	}
}
