/*
 * Purification level 2 for one entity. Living entities without the purifier tag get a short
 * purification effect and pollution immunity on the server, and a living entity at 4 health or
 * less is set to 0.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化等级 2：
 * - 对非 purifier 实体施加净化效果与短暂污染免疫
 * - 当实体血量不高于 4 时直接将其血量置零
 */
public class Jinghualv2Procedure {

    /**
     * Durations are in ticks: purification lasts 15 to 30 inclusive, and immunity lasts 150 at
     * amplifier 1. The two false flags make both effects non-ambient with no particles. A
     * non-living entity reads as health -1, which passes the <= 4 test, but the LivingEntity check
     * beside it blocks the setHealth call.
     */
    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 带有 purifier 标签的实体不受影响
        if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:purifier")))) {
            // 施加净化效果
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get(),
                        Mth.m_216271_(RandomSource.m_216327_(), 15, 30), 0, false, false));
            // 添加污染免疫
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 150, 1, false, false));
            // 血量过低的目标直接处决
            if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 4 && (entity instanceof LivingEntity _entity))
                _entity.m_21153_(0);
        }
    }
}
