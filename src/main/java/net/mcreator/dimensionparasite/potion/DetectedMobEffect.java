/*
 * A harmful effect that runs DetectedStartProcedure when it is applied to an entity and
 * DetectedEndProcedure when it is removed.
 */
package net.mcreator.dimensionparasite.potion;

import net.mcreator.dimensionparasite.procedures.DetectedEndProcedure;
import net.mcreator.dimensionparasite.procedures.DetectedStartProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class DetectedMobEffect extends MobEffect {
	public DetectedMobEffect() {
		super(MobEffectCategory.HARMFUL, -65536);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// super runs first, so the base attribute handling is done before the procedure sees the
		// entity.
		super.m_6385_(entity, attributeMap, amplifier);
		DetectedStartProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The base removal runs before the end procedure, mirroring the start hook's order.
		super.m_6386_(entity, attributeMap, amplifier);
		DetectedEndProcedure.execute(entity);
	}
}
