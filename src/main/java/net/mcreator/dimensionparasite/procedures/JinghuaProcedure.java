/*
 * Works only on entities whose type, from m_6095_, is not in the dimension_parasite:purifier tag.
 * It adds PURIFICATION_EFFECT for a random duration bounded by 10 and 15 ticks, and
 * POLLUTIONIMMUNITY for 100 ticks. It then sets health to 0 when health is 4 or lower.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class JinghuaProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:purifier")))) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get(), Mth.m_216271_(RandomSource.m_216327_(), 10, 15), 0, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 100, 0, false, false));
			// A non-living entity yields -1, which passes the <= 4 test, so the instanceof check
			// after && is what keeps it from being touched. Unlike the effects, this health change
			// is not limited by m_5776_. Health 4.0 becomes 0, while 4.5 is kept.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 4) && entity instanceof LivingEntity _entity)
				_entity.m_21153_(0);
		}
	}
}
