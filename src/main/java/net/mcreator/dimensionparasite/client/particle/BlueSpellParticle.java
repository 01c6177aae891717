/*
 * Spawns a client-only textured particle from one sprite set. The static provider method wraps the
 * sprite set in a provider, and the provider's m_6966_ builds a new particle for each spawn
 * request at the given position and speed. The constructor sets the size, draws a random timed
 * value and halves the speed it is given.
 */
package net.mcreator.dimensionparasite.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Blue spell spark: passes through blocks, drifts at half the given speed, lives 10..29 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class BlueSpellParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BlueSpellParticleProvider provider(SpriteSet spriteSet) {
		return new BlueSpellParticleProvider(spriteSet);
	}

	public static class BlueSpellParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BlueSpellParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * The type argument is not read, so every request gives the same kind of particle.
		 * Position and speed pass through unchanged, and the halving happens in the constructor.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BlueSpellParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected BlueSpellParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// For example, a draw of 4 from m_188503_(20) gives 20 + (4 - 10) = 14. The floor of 1
		// from Math.max only matters if the sum would drop below 1.
		this.f_107225_ = Math.max(1, 20 + (this.f_107223_.m_188503_(20) - 10));
		this.f_107226_ = 0f;
		this.f_107219_ = false;
		// Each component is halved; for example, an upward speed of 0.1 becomes 0.05.
		this.f_107215_ = vx * 0.5;
		this.f_107216_ = vy * 0.5;
		this.f_107217_ = vz * 0.5;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
}
