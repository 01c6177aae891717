/*
 * Spawns a client-only textured mote from one sprite set. The static provider method wraps the
 * sprite set in a provider, and the provider's m_6966_ builds a new particle for each spawn
 * request at the given position and speed. The constructor sets the size, draws a random value
 * with a wider spread than the other particles, keeps f_107226_ at 0 and halves the speed.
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
 * Corrupted essence mote: drifts at half the given speed, no gravity, lives 15..44 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class CorruptedessenceParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CorruptedessenceParticleProvider provider(SpriteSet spriteSet) {
		return new CorruptedessenceParticleProvider(spriteSet);
	}

	public static class CorruptedessenceParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CorruptedessenceParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * The type argument is not read, so every request gives the same kind of particle.
		 */
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CorruptedessenceParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected CorruptedessenceParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// The spread of 30 is centred on 30. A draw of 0 from m_188503_(30) gives 15, and a draw
		// of 15 gives exactly 30.
		this.f_107225_ = Math.max(1, 30 + (this.f_107223_.m_188503_(30) - 15));
		this.f_107226_ = 0f;
		// Set true here and in the blood particle, while the spell and flare particles set it
		// false.
		this.f_107219_ = true;
		// Halved as in the spell particles; for example, a speed of 0.4 becomes 0.2.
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
