/*
 * A harmful effect that runs InfectionXiaoGuoChiXuShiMeiKeFaShengProcedure on the affected entity
 * each tick.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.InfectionXiaoGuoChiXuShiMeiKeFaShengProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class InfectionMobEffect extends MobEffect {
	public InfectionMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092493);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		InfectionXiaoGuoChiXuShiMeiKeFaShengProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Always true, whatever the duration or amplifier, so the procedure never skips a tick.
		return true;
	}
}
