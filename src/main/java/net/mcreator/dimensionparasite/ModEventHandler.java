/*
 * Rewrites the damage of every living-entity hurt event according to entity tags and the
 * BREAK_DEFENSE effect. When the new amount is lower than the original and a player caused the
 * hit, it adds ten times the absorbed amount (at most 600 per hit) to the world's days_passed
 * variable and syncs it. applyDamageReduction supplies the tiered reduction for corrupted
 * entities. Any exception inside the handler is dropped, leaving whatever amount had already been
 * set.
 */
package net.mcreator.dimensionparasite;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 模组事件处理器
 * 处理玩家对其他实体造成的伤害快照反馈机制
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEventHandler {

    // 预缓存常用标签，避免每次伤害事件都查询注册表
    private static final TagKey<EntityType<?>> CORRUPTED_ENTITY_TAG = TagKey.m_203882_(
        ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
        new ResourceLocation("minecraft", "corrupted_entity")
    );
    /**
     * Entities in this tag take no damage at all; the check runs before the effect check, so
     * BREAK_DEFENSE cannot pierce it.
     */
    private static final TagKey<EntityType<?>> DIMENSION_PARASITE_TAG = TagKey.m_203882_(
        ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
        new ResourceLocation("dimension_parasite", "dimension_parasite")
    );

    /**
     * 处理实体受伤事件
     * 调整受伤实体所受伤害，并根据被减免的伤害累积怨念值
     * 
     * 逻辑分支：
     * 0. dimension_parasite 标签：伤害清零（样本保护）
     * 1. 穿透效果生效时：固定乘1.5倍
     * 2. 未穿透 + corrupted_entity：
     *    - 伤害 >1000：直接清零
     *    - >=500血怪：伤害 >最大血量的2/3 直接清零
     *    - 其他按阶梯减伤
     * 3. 未穿透 + 普通怪物：不减伤
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        try {
            LivingEntity entity = event.getEntity();
            float damage = event.getAmount();
            float maxHealth = entity.m_21233_();
            
            // 首先检查是否是 dimension_parasite 标签的实体（永久免疫，样本保护）
            if (entity.m_6095_().m_204039_(DIMENSION_PARASITE_TAG)) {
                event.setAmount(0.0F);
                return;
            }
            
            // 检查穿透效果
            boolean hasBreakDefense = entity.m_21023_(DimensionParasiteModMobEffects.BREAK_DEFENSE.get());
            
            // 检查是否带 corrupted_entity 标签
            boolean isCorrupted = entity.m_6095_().m_204039_(CORRUPTED_ENTITY_TAG);
            
            float modifiedDamage = damage;
            
            // With the effect active, the multiplier applies even to corrupted entities. Because
            // the amount rises, reduction is negative and nothing is added to days_passed.
            if (hasBreakDefense) {
                // 分支1：穿透效果生效
                // 伤害 × 1.5（穿透增强伤害）
                modifiedDamage = damage * 1.5f;
            } else if (isCorrupted) {
                // 分支2：未穿透 + corrupted_entity标签
                if (damage > 1000.0f) {
                    // This return and the one below skip the accumulation step, so a hit that is
                    // absorbed completely adds nothing to days_passed.
                    event.setAmount(0.0F);
                    return;
                } else if (maxHealth >= 500.0f) {
                    // >=500血怪：超过最大血量2/3的伤害直接清零
                    if (damage > maxHealth * 2.0 / 3.0) {
                        event.setAmount(0.0F);
                        return;
                    }
                    // Example: a mob with maxHealth 600 takes 300 damage; 300 is not above 400, so
                    // the 300..500 tier gives 30.
                    modifiedDamage = applyDamageReduction(damage);
                } else {
                    // <500血怪，阶梯减伤
                    modifiedDamage = applyDamageReduction(damage);
                }
            }
            // 分支3：未穿透 + 普通怪物 → 不减伤（直接设为原始damage）
            
            event.setAmount(modifiedDamage);
            
            // 伤害快照反馈机制：根据被减免的伤害累积怨念值
            // 减免伤害 × 10 = 累积的怨念值
            // 单次不超过 600
            float originalDamage = damage;
            // Example: a corrupted mob with maxHealth 300 is hit by a player for 200 and takes 40,
            // so reduction is 160. 160 × 10 = 1600 is capped to 600, and no chat message is sent
            // because 160 is not above 200.
            float reduction = originalDamage - modifiedDamage;
            if (reduction > 0) {
                // 只有在减伤发生时才累积怨念值
                Entity source = event.getSource().m_7639_();
                if (source instanceof Player player) {
                    Level world = entity.m_9236_();
                    if (!world.m_5776_()) {
                        var mapVars = DimensionParasiteModVariables.MapVariables.get(world);
                        
                        // The (int) casts drop fractions: a reduction of 0.05 gives 0.5, which is
                        // stored as 0.
                        int currentDays = (int) mapVars.days_passed;
                        int addAmount = (int) Math.min(reduction * 10.0f, 600);
                        
                        // 累积怨念值（单次不超过600）
                        mapVars.days_passed = currentDays + addAmount;
                        mapVars.syncData(world);
                        
                        // 减免较多时才给予反馈消息，避免聊天刷屏
                        if (reduction > 200.0f) {
                            player.m_213846_(Component.m_237110_("dimension_parasite.damage_absorbed", 
                                (int)reduction));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 捕获任何异常，避免影响其他 Mod
        }
    }

    /**
     * 应用伤害减免规则
     * < 100: 不减少
     * 100-150: 减少为50%
     * 150-300: 减少为20%
     * 300-500: 减少为10%
     * 500-800: 减少为5%
     * 800+: 减少为1%
     */
    private static float applyDamageReduction(float originalDamage) {
        // Thresholds compare the whole hit, not the part above a boundary: exactly 100 becomes 50,
        // and 400 becomes 40.
        if (originalDamage < 100.0f) {
            return originalDamage;  // 不减少
        } else if (originalDamage < 150.0f) {
            return originalDamage * 0.5f;  // 50%
        } else if (originalDamage < 300.0f) {
            return originalDamage * 0.2f;  // 20%
        } else if (originalDamage < 500.0f) {
            return originalDamage * 0.1f;  // 10%
        } else if (originalDamage < 800.0f) {
            return originalDamage * 0.05f;  // 5%
        } else {
            return originalDamage * 0.01f;  // 1%
        }
    }

}
