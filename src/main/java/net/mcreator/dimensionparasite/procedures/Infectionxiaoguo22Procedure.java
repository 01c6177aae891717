/*
 * Gives a living entity INFECTION at amplifier 1, effect level II, for 20 ticks when m_5776_ on
 * its level is false. Null or non-living entities are left as they are.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Infectionxiaoguo22Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 20, 1, false, false));
	}
}
