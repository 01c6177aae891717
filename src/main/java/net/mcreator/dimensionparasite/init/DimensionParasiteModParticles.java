/*
 * Binds each of the mod's particle types to its client-side provider when the game asks for
 * particle providers. The types come from the registry handles in
 * DimensionParasiteModParticleTypes. The provider factories receive a sprite set loaded for that
 * particle id.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.client.particle.BlueSpellParticle;
import net.mcreator.dimensionparasite.client.particle.CorruptedBloodParticle;
import net.mcreator.dimensionparasite.client.particle.CorruptedessenceParticle;
import net.mcreator.dimensionparasite.client.particle.PureFlareParticle;
import net.mcreator.dimensionparasite.client.particle.RedSpellParticle;
import net.mcreator.dimensionparasite.client.particle.VoidcorrosionParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only mod-bus subscriber, since particle rendering classes do not exist on a dedicated
 * server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DimensionParasiteModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Calling get() works here because this event fires after registries are filled.
		// registerSpriteSet makes the game load the sprites named in the particle's JSON and pass
		// them to the provider method.
		event.registerSpriteSet(DimensionParasiteModParticleTypes.CORRUPTEDESSENCE.get(), CorruptedessenceParticle::provider);
		event.registerSpriteSet(DimensionParasiteModParticleTypes.CORRUPTED_BLOOD.get(), CorruptedBloodParticle::provider);
		event.registerSpriteSet(DimensionParasiteModParticleTypes.VOIDCORROSION.get(), VoidcorrosionParticle::provider);
		event.registerSpriteSet(DimensionParasiteModParticleTypes.PURE_FLARE.get(), PureFlareParticle::provider);
		event.registerSpriteSet(DimensionParasiteModParticleTypes.RED_SPELL.get(), RedSpellParticle::provider);
		event.registerSpriteSet(DimensionParasiteModParticleTypes.BLUE_SPELL.get(), BlueSpellParticle::provider);
	}
}
