// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft): a particle to show (not drawn here).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
