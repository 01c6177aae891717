/*
 * A harmful effect that each tick passes the entity's own level and the entity to
 * InvertedCorruptionXiaoGuoChiXuProcedure.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.InvertedCorruptionXiaoGuoChiXuProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class InvertedCorruptionMobEffect extends MobEffect {
	public InvertedCorruptionMobEffect() {
		super(MobEffectCategory.HARMFUL, -13421773);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		InvertedCorruptionXiaoGuoChiXuProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for all inputs, so the procedure runs every tick at any amplifier.
		return true;
	}
}
