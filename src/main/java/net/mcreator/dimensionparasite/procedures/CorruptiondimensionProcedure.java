/*
 * Raises a server player's corruption value a little on every player tick while they are in one of
 * five mod dimensions. The rate depends on the dimension and on the amplifier of their
 * POLLUTIONIMMUNITY effect. Only the END phase of onPlayerTick reaches execute. Execute reads the
 * capability's corruption once, compares the player's current dimension key with each dimension
 * name, and writes the read value plus one fixed step back through the capability, calling
 * syncPlayerVariables after the write. A player is in one dimension at a time, so at most one step
 * lands per tick.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CorruptiondimensionProcedure {
	/**
	 * Player tick events arrive for both the START and END phase, so keeping only END makes the
	 * increment happen once per tick rather than twice.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Entry point for callers without an event; it runs the same logic with a null event, which
	 * execute never reads.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double cor = 0;
		// Read once up front; every branch below writes this value plus its step rather than
		// reading again. If the capability is absent, the read falls back to a new PlayerVariables
		// and each ifPresent write is skipped.
		cor = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption;
		// Restricting to ServerPlayer means the client-side copy of the tick event changes
		// nothing.
		if (entity instanceof ServerPlayer) {
			// Yields the POLLUTIONIMMUNITY amplifier, or 0 when the effect is missing, so an
			// amplifier-0 effect and no effect look the same. Only a nonzero value lets the two
			// dimensions below add corruption at all.
			if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21023_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livingEntity.m_21124_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0 : 0) != 0) {
				// Example: corruption 5.0 becomes 5.001 after one tick here, and 5.02 after
				// twenty.
				if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
					double newcor = cor + 0.001;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor;
						playerVariables.syncPlayerVariables(entity);
					});
				}
				if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
					double newcor2 = cor + 0.005;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor2;
						playerVariables.syncPlayerVariables(entity);
					});
				}
			}
			// Amplifier 0 or no effect adds 0.003 per tick; any other amplifier adds 0.01, so 100
			// ticks move corruption by 0.3 or by 1.0.
			if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
				if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21023_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livingEntity.m_21124_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0 : 0) == 0) {
					double newcor2 = cor + 0.003;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor2;
						playerVariables.syncPlayerVariables(entity);
					});
				} else {
					double newcor3 = cor + 0.01;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor3;
						playerVariables.syncPlayerVariables(entity);
					});
				}
			}
			// Same split as the entropic cage with larger steps: 0.004 for amplifier 0 or no
			// effect, 0.015 otherwise.
			if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
				if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21023_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livingEntity.m_21124_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0 : 0) == 0) {
					double newcor2 = cor + 0.004;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor2;
						playerVariables.syncPlayerVariables(entity);
					});
				} else {
					double newcor3 = cor + 0.015;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor3;
						playerVariables.syncPlayerVariables(entity);
					});
				}
			}
			// Here only an amplifier of exactly 1 gets the small 0.005 step; no effect, amplifier
			// 0 and amplifiers 2 and up all take the 0.05 step, e.g. 10.0 becomes 10.05.
			if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
				if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21023_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livingEntity.m_21124_((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0 : 0) == 1) {
					double newcor2 = cor + 0.005;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor2;
						playerVariables.syncPlayerVariables(entity);
					});
				} else {
					double newcor3 = cor + 0.05;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
						playerVariables.corruption = newcor3;
						playerVariables.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
