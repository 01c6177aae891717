/*
 * Declares six particle types under the "dimension_parasite" namespace. These registrations exist
 * on both sides so the server can name the types in packets. Their client-side sprite providers
 * are attached separately in DimensionParasiteModParticles, which reads these handles.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "dimension_parasite");
	/**
	 * The false argument leaves the particle under the client's particle-count limiter, so these
	 * particles can be dropped when the player's particle setting is reduced.
	 */
	public static final RegistryObject<SimpleParticleType> CORRUPTEDESSENCE = REGISTRY.register("corruptedessence", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CORRUPTED_BLOOD = REGISTRY.register("corrupted_blood", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> VOIDCORROSION = REGISTRY.register("voidcorrosion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PURE_FLARE = REGISTRY.register("pure_flare", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RED_SPELL = REGISTRY.register("red_spell", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLUE_SPELL = REGISTRY.register("blue_spell", () -> new SimpleParticleType(false));
}
