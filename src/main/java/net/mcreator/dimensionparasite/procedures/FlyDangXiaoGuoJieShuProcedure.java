/*
 * Gives a living entity a 600-tick effect at amplifier 1 with the ambient and visible flags off,
 * on the server only, then runs FlyXiaoGuoChiXuShiMeiKeFaShengProcedure.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class FlyDangXiaoGuoJieShuProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 1, false, false));
		// Runs for any non-null entity, living or not, on either side.
		FlyXiaoGuoChiXuShiMeiKeFaShengProcedure.execute(entity);
	}
}
