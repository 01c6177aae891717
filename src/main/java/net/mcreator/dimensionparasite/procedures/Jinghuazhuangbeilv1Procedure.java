/*
 * Equipment purification level 1: a living entity on the server gets pollution immunity for 40
 * ticks, two seconds at 20 ticks per second, at amplifier 2 and without particles.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化装备等级 1：
 * - 简单发放一段时间的污染免疫效果
 */
public class Jinghuazhuangbeilv1Procedure {

    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 净化等级 1：给予污染免疫效果
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 40, 2, false, false));
    }
}
