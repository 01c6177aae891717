/*
 * Equipment purification level 2: living entities on the server get 200 ticks of pollution
 * immunity at amplifier 3, plus two vanilla effects at amplifier 0, all non-ambient and without
 * particles.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化装备等级 2：
 * - 污染免疫更强，并附带额外的原版增益效果
 */
public class Jinghuazhuangbeilv2Procedure {

    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 增强版污染免疫
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 200, 3, false, false));

        // 提供额外增益
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0, false, false));
        // Each grant repeats the instance and client-side checks on its own, so a non-living
        // entity or a client-side call gets none of the three.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 0, false, false));
    }
}
