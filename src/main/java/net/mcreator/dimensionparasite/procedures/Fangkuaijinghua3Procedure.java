/*
 * Applies hidden server-side effects to a living entity: pollution immunity for 2400 ticks at
 * amplifier 2, break defense for only 60 ticks, and two vanilla effects for 600 ticks at amplifier
 * 1. Sneaking with corruption above zero then lowers corruption by 0.75 in any dimension and syncs
 * it.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Fangkuaijinghua3Procedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			// Amplifier 2 is the effect's third level, one above the 1200-tick grant; each block
			// rechecks living and server side on its own.
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 2400, 2, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 60, 0, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 1, false, false));
		}
		if ((entity.m_6144_()) && ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption) > 0)) {
			// Example: corruption 0.5 becomes -0.25, since nothing clamps at zero; an absent
			// capability means no write.
			double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption) - 0.75;
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.corruption = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
