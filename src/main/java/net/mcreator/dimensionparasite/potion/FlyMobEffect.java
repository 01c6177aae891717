/*
 * A beneficial effect whose tick hook runs FlyXiaoGuoChiXuShiMeiKeFaShengProcedure and whose
 * removal hook runs FlyDangXiaoGuoJieShuProcedure after the base removal.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.FlyDangXiaoGuoJieShuProcedure;
import net.mcreator.dimensionparasite.procedures.FlyXiaoGuoChiXuShiMeiKeFaShengProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class FlyMobEffect extends MobEffect {
	public FlyMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3355393);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// super first keeps the base removal ahead of the procedure.
		super.m_6386_(entity, attributeMap, amplifier);
		FlyDangXiaoGuoJieShuProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		FlyXiaoGuoChiXuShiMeiKeFaShengProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for every duration and amplifier, so the tick hook runs on every tick while the
		// effect lasts.
		return true;
	}
}
