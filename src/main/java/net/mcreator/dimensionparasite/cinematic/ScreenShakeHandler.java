package net.mcreator.dimensionparasite.cinematic;

import net.minecraftforge.client.event.ViewportEvent;

/**
 * Rotational screen shake: the shake is applied as yaw/pitch/roll offsets to the camera,
 * not as positional head bob. The shake strength is an amplitude in DEGREES, and the
 * current angle also drives the noise frequency.
 *
 * Rotation order: apply to yaw/pitch/roll via ViewportEvent.ComputeCameraAngles.
 * Strength basis: ScreenShakeClient.computeAngleDeg() returns the smoothed angle.
 */
public class ScreenShakeHandler {

	// Noise frequency (cycles per wall-clock second). Scales with the current angle.
	private static final double FREQ_BIG = 0.9;
	private static final double FREQ_SMALL = 1.8;
	// Angle threshold for interpolating between big/small noise frequencies.
	private static final float BIG_THRESHOLD_DEG = 20.0f;

	// Per-axis share of the shake angle.
	private static final float YAW_SHARE = 1.0f;
	private static final float PITCH_SHARE = 1.0f;
	private static final float ROLL_SHARE = 0.55f;

	private static long lastNanos = 0L;

	public static void applyToCamera(ViewportEvent.ComputeCameraAngles event) {
		long now = System.nanoTime();
		// The first frame assumes 1/60 s.
		double frameDelta = lastNanos == 0L ? 0.016666666666666666 : (now - lastNanos) / 1_000_000_000.0;
		lastNanos = now;
		ScreenShakeClient.advancePhase(frameDelta);

		// The phase advances every frame, even when no shake is active.
		if (!ScreenShakeClient.isShaking()) return;

		float angleDeg = ScreenShakeClient.computeAngleDeg();
		if (angleDeg <= 0f) return;

		// Big-angle → slow sweep; small-angle → tight jitter. Continuous interpolation.
		double freq = FREQ_BIG;
		if (angleDeg < BIG_THRESHOLD_DEG) {
			// Example: 10° gives k = 0.5, so freq is 1.35.
			float k = 1.0f - (angleDeg / BIG_THRESHOLD_DEG); // 0 at big threshold → 1 at 0 angle
			freq = FREQ_BIG + (FREQ_SMALL - FREQ_BIG) * k;
		}
		double t = ScreenShakeClient.getTimePhase() * freq;

		// Layered value noise with offset seeds per axis.
		double nYaw = layeredNoise(t, 0.0) + layeredNoise(t * 2.7, 11.3) * 0.45 + layeredNoise(t * 6.1, 27.7) * 0.22;
		double nPitch = layeredNoise(t * 1.13, 5.1) + layeredNoise(t * 2.9, 17.9) * 0.45 + layeredNoise(t * 6.7, 31.1) * 0.22;
		double nRoll = layeredNoise(t * 0.71, 3.7) + layeredNoise(t * 1.9, 23.5) * 0.4;
		// Each layer lies in (-1, 1]. Dividing by the summed weights (1 + 0.45 + 0.22 = 1.67, and
		// 1 + 0.4 = 1.4) keeps each axis within about ±1, so the yaw offset is at most angleDeg.
		nYaw /= 1.67;
		nPitch /= 1.67;
		nRoll /= 1.4;

		event.setYaw(event.getYaw() + (float) nYaw * angleDeg * YAW_SHARE);
		event.setPitch(event.getPitch() + (float) nPitch * angleDeg * PITCH_SHARE);
		// Roll gets 55% of the angle.
		event.setRoll(event.getRoll() + (float) nRoll * angleDeg * ROLL_SHARE);
	}

	// Simple value noise: interpolates between hashed values at integer lattice points.
	private static double layeredNoise(double x, double seedOffset) {
		// seedOffset shifts the lattice, so each axis and layer samples different hash values.
		int i0 = (int) Math.floor(x + seedOffset);
		int i1 = i0 + 1;
		double f = (x + seedOffset) - i0;
		double v0 = hash(i0);
		double v1 = hash(i1);
		// smoothstep interpolation
		double s = f * f * (3 - 2 * f);
		return v0 + (v1 - v0) * s;
	}

	private static double hash(int n) {
		n = (n << 13) ^ n;
		// Integer overflow wraps. The mask clears the sign bit, so m lies in [0, 2^31 - 1] and the
		// result lies in (-1, 1].
		int m = (n * (n * n * 15731 + 789221) + 1376312589) & Integer.MAX_VALUE;
		return 1.0 - (double) m / 1073741824.0;
	}
}
