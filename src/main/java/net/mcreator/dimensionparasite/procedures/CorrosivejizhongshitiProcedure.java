/*
 * Gives the hit entity the mod's INFECTION effect for 40 ticks (2 seconds) at amplifier 2, which
 * is level III, with neither the ambient flag nor particles.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CorrosivejizhongshitiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only living entities are affected, and only on the server side.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 40, 2, false, false));
	}
}
