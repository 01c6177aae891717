// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft): the vanilla particles the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Not registered: these never enter the particle_type registry, where Minecraft registers
     * every vanilla particle, so looking one up by id finds nothing here.
     */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123790_ = new SimpleParticleType(false);
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false);
    public static final SimpleParticleType f_123798_ = new SimpleParticleType(false);
    public static final ParticleType<BlockParticleOption> f_123814_ = new ParticleType<>(false);

    public static final SimpleParticleType f_123745_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123750_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175827_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(false);

    private ParticleTypes() {
    }
}
