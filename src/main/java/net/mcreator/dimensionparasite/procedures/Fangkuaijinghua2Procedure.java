/*
 * Applies four hidden server-side effects to a living entity: pollution immunity for 1200 ticks at
 * amplifier 1, break defense for 100 ticks, and two vanilla effects for 100 ticks at amplifiers 0
 * and 1. Sneaking with corruption above zero then lowers corruption by 0.45 and syncs it, in any
 * dimension.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Fangkuaijinghua2Procedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			// Each effect block repeats the living and client-side check, so a non-living entity
			// or client level gets no effects but still reaches the corruption step.
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 1200, 1, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 100, 0, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
		}
		if ((entity.m_6144_()) && ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption) > 0)) {
			// Nothing clamps at zero: corruption 0.3 becomes -0.15; if the capability is absent,
			// ifPresent writes nothing.
			double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption) - 0.45;
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.corruption = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
