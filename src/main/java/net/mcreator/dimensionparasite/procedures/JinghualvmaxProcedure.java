/*
 * Top purification level: calls GodKill.forceKill on the entity, then still gives living entities
 * on the server long purification and pollution immunity, and applies the <= 4 health cut-off.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.GodKill;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 净化最大等级：
 * - 直接调用 GodKill.forceKill 将其抹杀
 * - 随后仍施加净化效果与污染免疫
 */
public class JinghualvmaxProcedure {

    /**
     * The result of forceKill is not checked, so the effects and health cut-off below run whatever
     * it did to the entity.
     */
    public static void execute(Entity entity) {
        // 参数校验
        if (entity == null)
            return;

        // 最高净化等级，直接强制击杀实体
        GodKill.forceKill(entity);

        // 施加长时间净化效果与污染免疫
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get(),
                    Mth.m_216271_(RandomSource.m_216327_(), 200, 400), 0, false, false));
        // Immunity lasts 250 ticks at amplifier 3, the longest and strongest of the three
        // purification levels; purification runs 200 to 400 ticks.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 250, 3, false, false));

        // 血量极低的目标直接将血量置零
        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 4 && (entity instanceof LivingEntity _entity))
            _entity.m_21153_(0);
    }
}
