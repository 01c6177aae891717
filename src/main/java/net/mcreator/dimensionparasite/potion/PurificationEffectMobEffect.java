/*
 * A beneficial effect that runs PurificationEffectKeProcedure on the entity every tick, because
 * the tick check always returns true.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.PurificationEffectKeProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PurificationEffectMobEffect extends MobEffect {
	public PurificationEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3342337);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PurificationEffectKeProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
