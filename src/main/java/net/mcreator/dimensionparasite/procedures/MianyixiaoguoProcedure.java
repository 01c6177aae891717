/*
 * On the server, applies a 50-tick hidden effect to a living entity on every call. It then adds
 * INFECTION at amplifier 0 to 3, chosen by which corrupted_entity_N tag the entity's type carries.
 * The tags are tested in order 1 to 4 and the first match wins, so a type in several tags gets the
 * lowest-numbered tag's level. Both effects expire after 50 ticks unless the procedure runs again.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MianyixiaoguoProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Amplifier 1 is the effect's second level. The two false flags make it non-ambient and
		// hide its particles.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 50, 1, false, false));
		// Example: a type tagged corrupted_entity_3 but not 1 or 2 receives INFECTION with
		// amplifier 2, shown as level III. A type in none of the four tags gets only the first
		// effect.
		if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_1")))) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 50, 0, false, false));
		} else if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_2")))) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 50, 1, false, false));
		} else if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_3")))) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 50, 2, false, false));
		} else if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_4")))) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 50, 3, false, false));
		}
	}
}
