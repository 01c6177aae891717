// Stand-in for net.minecraft.client.particle.ParticleEngine (Minecraft client): only the factory shape that turns a particle type's sprite set into its provider.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
