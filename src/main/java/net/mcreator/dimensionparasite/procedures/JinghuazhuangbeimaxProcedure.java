/*
 * Highest equipment purification: 200 ticks of pollution immunity at amplifier 5, plus six vanilla
 * effects. All are granted only to living entities on the server and without particles.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化装备最大等级：
 * - 附加多种原版增益效果
 */
public class JinghuazhuangbeimaxProcedure {

    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 超高等级污染免疫
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 200, 5, false, false));

        // 叠加一系列增益效果
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 2, false, false));
        // This effect and the one above both go from amplifier 1 at level 3 to amplifier 2 here.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, false, false));
        // Kept at amplifier 0, unchanged from level 3.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 200, 0, false, false));
        // This effect and the next appear only at this level. The last one was at amplifier 0 at
        // levels 2 and 3 and is at amplifier 1 here.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, false));
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 200, 0, false, false));
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 1, false, false));
    }
}
