/*
 * Gives a living entity the INFECTION effect for 40 ticks (two seconds) at amplifier 1, which is
 * level II. This happens only on the logical server; null or non-living entities are left alone.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class YouwentishiwuShengWuBeiGaiWuPinJiZhongProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 40, 1, false, false));
	}
}
