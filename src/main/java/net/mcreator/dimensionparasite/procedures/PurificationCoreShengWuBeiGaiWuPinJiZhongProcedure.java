/*
 * Gives the holder a short, hidden POLLUTIONIMMUNITY effect whose length and amplifier depend on
 * which purification item tag the stack is in. Jinghua gives 20 ticks at amplifier 0, rising
 * through 60 at 1, 100 at 2 and 200 at 3, up to 400 ticks at amplifier 4 for jinghua5.
 * PollutionimmunityXiaoGuoChiXuShiMeiKeFaShengProcedure reads that amplifier as its tier.
 * Non-living entities, and stacks in none of the tags, get nothing.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The tags are tested in order and the first match wins, so a stack in both jinghua and
		// jinghua3 gets only the 20-tick effect at amplifier 0.
		if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:jinghua")))) {
			if (entity instanceof LivingEntity _ent) {
				// The effect is added only on the server; the two false flags make it non-ambient
				// and hide its particles.
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 20, 0, false, false));
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:jinghua2")))) {
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 1, false, false));
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:jinghua3")))) {
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 100, 2, false, false));
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:jinghua4")))) {
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 200, 3, false, false));
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:jinghua5")))) {
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 400, 4, false, false));
			}
		}
	}
}
