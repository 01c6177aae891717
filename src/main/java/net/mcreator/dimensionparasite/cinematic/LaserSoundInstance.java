/*
 * A looping JIGUANG sound placed at a fixed world point, whose volume the sound engine's per-tick
 * callback ramps from 0 up to the target volume and later down to 0, after which it stops itself.
 * A fade-out value of -1 means no fade-out is running.
 */
package net.mcreator.dimensionparasite.cinematic;

import net.mcreator.dimensionparasite.init.DimensionParasiteModSounds;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * ⭐ 客戶端 LOOP 音效實例:單點啟動/漸強/漸弱/停止。
 *
 * 控制:
 *  - beginFadeOut(ticks):開始漸弱(volume → 0 後自動 stop)
 *  - requestStop():立即停止
 *  - 音效引擎每 tick 呼叫 m_7788_() 推進 volume 動畫
 */
public class LaserSoundInstance extends AbstractTickableSoundInstance {
	private final float targetVolume;
	private int fadeInTicks = 0;
	private int fadeInTotal = 0;
	private int fadeOutTicks = -1;
	private float fadeOutFrom = 0f;

	public LaserSoundInstance(double x, double y, double z, float volume, float pitch, int fadeInTicks) {
		super(DimensionParasiteModSounds.JIGUANG.get(), SoundSource.PLAYERS, RandomSource.m_216327_());
		this.f_119575_ = x;
		this.f_119576_ = y;
		this.f_119577_ = z;
		// With a fade-in the sound starts silent; otherwise it plays at full volume at once.
		this.f_119573_ = fadeInTicks > 0 ? 0f : volume;
		this.f_119574_ = pitch;
		this.targetVolume = volume;
		this.fadeInTicks = Math.max(0, fadeInTicks);
		this.fadeInTotal = this.fadeInTicks;
		this.f_119578_ = true;
		this.f_119582_ = false;
		this.f_119580_ = SoundInstance.Attenuation.LINEAR;  // 線性距離衰減
	}

	@Override
	public void m_7788_() {
		// Example with a fade-in of 4 ticks: the volume goes 0.25, 0.5, 0.75 then 1.0 times the
		// target.
		if (fadeInTicks > 0) {
			fadeInTicks--;
			float progress = (float)(fadeInTotal - fadeInTicks) / fadeInTotal;
			this.f_119573_ = targetVolume * progress;
			if (fadeInTicks == 0) this.f_119573_ = targetVolume;
		}
		// Runs after the fade-in step, so a fade-out started during a fade-in overrides the
		// fade-in volume on the same tick. Example with 4 ticks from volume v: 0.75v, 0.5v, 0.25v,
		// then 0 and stop.
		if (fadeOutTicks >= 0) {
			fadeOutTicks--;
			if (fadeOutTotal <= 0) {
				this.f_119573_ = 0f;
			} else {
				float progress = (float)fadeOutTicks / fadeOutTotal;
				this.f_119573_ = fadeOutFrom * Math.max(0f, progress);
			}
			if (fadeOutTicks <= 0) {
				this.f_119573_ = 0f;
				this.m_119609_();
			}
		}
	}

	private int fadeOutTotal = 0;

	public void beginFadeOut(int ticks) {
		if (ticks <= 0) { requestStop(); return; }
		this.fadeOutTotal = ticks;
		this.fadeOutTicks = ticks;
		// The fade starts from the current volume, which may still be part-way up a fade-in.
		this.fadeOutFrom = this.f_119573_;
	}

	public void requestStop() {
		this.m_119609_();
	}

	public boolean isFinished() {
		return this.m_7801_();
	}

	public boolean isFadingOut() {
		// Stays true after a fade-out has completed, because the counter ends at 0 and not at -1.
		return fadeOutTicks >= 0;
	}

	public void moveTo(double nx, double ny, double nz) {
		this.f_119575_ = nx; this.f_119576_ = ny; this.f_119577_ = nz;
	}
}
