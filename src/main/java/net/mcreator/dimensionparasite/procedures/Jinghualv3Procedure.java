/*
 * Purification level 3 for one entity, with no purifier-tag exemption as at level 2. On the server
 * it grants purification and pollution immunity, then has a one-in-three chance to cut base max
 * health, then applies the same <= 4 health cut-off.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 净化等级 3：
 * - 效果更强，有概率直接扣除目标最大生命值
 * - 血量不高于 4 的实体会被直接处决
 */
public class Jinghualv3Procedure {

    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 净化效果与污染免疫
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get(),
                    Mth.m_216271_(RandomSource.m_216327_(), 30, 50), 0, false, false));
        // Immunity lasts 200 ticks at amplifier 2, one step above level 2's amplifier 1;
        // purification runs 30 to 50 ticks.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 200, 2, false, false));

        // 约 1/3 概率对目标造成30-50点最大生命值扣除的惩罚
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
            // The penalty uses a second, independent roll of 30 to 50, subtracted from the base
            // value with modifiers ignored. A base of 100 with a roll of 35 becomes 65, and
            // because the base persists, repeat hits keep lowering it.
            if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_))
                _livingEntity.m_21051_(Attributes.f_22276_)
                        .m_22100_((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) - Mth.m_216271_(RandomSource.m_216327_(), 30, 50));
        }

        // 血量极低时直接将血量置零
        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 4 && (entity instanceof LivingEntity _entity))
            _entity.m_21153_(0);
    }
}
