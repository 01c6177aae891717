/*
 * A beneficial effect with two hooks. When it is applied, after the base attribute handling, it
 * runs the start procedure on the entity. On every tick it runs the ongoing procedure with the
 * entity's level. No extra work runs on removal.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.PollutionimmunityDangYaoShuiXiaoGuoKaiShiYingYongShiProcedure;
import net.mcreator.dimensionparasite.procedures.PollutionimmunityXiaoGuoChiXuShiMeiKeFaShengProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class PollutionimmunityMobEffect extends MobEffect {
	public PollutionimmunityMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6684673);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// Calling super first keeps the base handling ahead of the start procedure.
		super.m_6385_(entity, attributeMap, amplifier);
		PollutionimmunityDangYaoShuiXiaoGuoKaiShiYingYongShiProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PollutionimmunityXiaoGuoChiXuShiMeiKeFaShengProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returning true for every duration and amplifier makes the ongoing procedure fire each
		// tick.
		return true;
	}
}
