/*
 * Equipment purification level 3 follows the same 200-tick pattern as level 2. Immunity rises to
 * amplifier 4 and the first vanilla effect to amplifier 1, and two more vanilla effects are added.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化装备等级 3：
 * - 在等级 2 的效果基础上继续提升
 * - 附带更多原版增益效果
 */
public class Jinghuazhuangbeilv3Procedure {

    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 高阶污染免疫
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 200, 4, false, false));

        // 继续提供多种增益
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1, false, false));
        // Amplifiers count from 0, so amplifier 1 shows as level II in game; this effect is new at
        // this level.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1, false, false));
        // Also new here, at amplifier 0.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 200, 0, false, false));
        // This effect stays at amplifier 0, as at level 2.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 0, false, false));
    }
}
