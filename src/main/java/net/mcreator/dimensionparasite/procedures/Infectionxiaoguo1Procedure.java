package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Infects the one that touched: sourceentity gets 20 ticks (one second) of INFECTION level I,
 * server side only, not ambient and without particles. entity is the infecting one.
 */
public class Infectionxiaoguo1Procedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 20, 0, false, false));
	}
}
