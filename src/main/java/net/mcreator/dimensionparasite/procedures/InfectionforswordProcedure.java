/*
 * Adds status effects to the given entity based on which dimension_parasite:infected_sword_N tag
 * the item stack carries. Tags 1 to 6 are tested in that order and only the first match applies.
 * Higher tiers give longer or stronger INFECTION. Tiers 4 to 6 also add BREAK_DEFENSE, and tier 4
 * picks its INFECTION strength from the exact item. Each effect is added only when m_5776_ on the
 * entity's level is false.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class InfectionforswordProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		Entity target = null;
		// target is just another name for entity, so every effect lands on the entity passed in.
		// The caller decides which entity that is.
		target = entity;
		// Because this is an else-if chain, a stack with several tier tags gets only the lowest
		// one. For example, tags 2 and 5 give only the 30-tick, amplifier 1 INFECTION.
		if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_1")))) {
			// Durations are in ticks and amplifier 0 is effect level I, so tier 1 gives 20 ticks
			// of level I INFECTION.
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 20, 0, false, false));
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_2")))) {
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 30, 1, false, false));
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_3")))) {
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 40, 2, false, false));
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_4")))) {
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 200, 0, false, false));
			// Tier 4 always adds BREAK_DEFENSE for 200 ticks. INFECTION at amplifier 3 follows
			// only for BLADEOF_INFECTION_1 (100 ticks) or BLADEOF_INFECTION_2 (200 ticks); other
			// items in this tier get no INFECTION.
			if (itemstack.m_41720_() == DimensionParasiteModItems.BLADEOF_INFECTION_1.get()) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 100, 3, false, false));
			} else if (itemstack.m_41720_() == DimensionParasiteModItems.BLADEOF_INFECTION_2.get()) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 200, 3, false, false));
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_5")))) {
			// Tiers 5 and 6 share the 600-tick BREAK_DEFENSE and 600-tick INFECTION and differ
			// only in amplifier, 4 versus 5.
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 600, 0, false, false));
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 600, 4, false, false));
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:infected_sword_6")))) {
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 600, 0, false, false));
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 600, 5, false, false));
		}
	}
}
