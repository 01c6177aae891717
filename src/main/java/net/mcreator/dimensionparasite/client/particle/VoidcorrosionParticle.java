/*
 * Client-only particle class with a nested provider: the static provider factory wraps a
 * SpriteSet, and each m_6966_ call on that provider builds a particle at the given position and
 * speeds, handing over that same SpriteSet. The constructor sets every per-particle value up
 * front, m_7556_ returns a fixed value and m_5989_ only defers to the superclass.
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

@OnlyIn(Dist.CLIENT)
public class VoidcorrosionParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static VoidcorrosionParticleProvider provider(SpriteSet spriteSet) {
        return new VoidcorrosionParticleProvider(spriteSet);
    }

    public static class VoidcorrosionParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public VoidcorrosionParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new VoidcorrosionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected VoidcorrosionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2f, 0.2f);
        // The base of 30 is shifted by m_188503_(30) minus 15, so a value of 0 from m_188503_
        // gives 15 and a value of 20 gives 35; Math.max keeps the result at least 1.
        this.f_107225_ = Math.max(1, 30 + (this.f_107223_.m_188503_(30) - 15));
        this.f_107226_ = 0f;
        this.f_107219_ = true;
        // The three incoming speeds are halved before being stored, so an xSpeed of 0.2 passed to
        // the provider is kept as 0.1.
        this.f_107215_ = vx * 0.5;
        this.f_107216_ = vy * 0.5;
        this.f_107217_ = vz * 0.5;
        this.m_108335_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
