/*
 * Trades one point of base max health for a 20-tick POLLUTIONIMMUNITY effect at amplifier 9, but
 * only while the entity's max health is above 1.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PurificationEffectKeProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-living entities read -1 and are skipped. The test uses the current max health,
		// modifiers included, but the cut applies to the base value, so a base of 20 becomes 19.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 1) {
			if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
				_entity.m_21051_(Attributes.f_22276_)
						.m_22100_((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22276_)
								? _livEnt.m_21051_(Attributes.f_22276_).m_22115_()
								: 0) - 1);
			// Amplifier 9 falls in the scaling tier of
			// PollutionimmunityXiaoGuoChiXuShiMeiKeFaShengProcedure: 108 damage to a tagged
			// entity, or 2.25 corruption removed.
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.m_9236_().m_5776_())
					_ent.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 20, 9, false, false));
			}
		}
	}
}
