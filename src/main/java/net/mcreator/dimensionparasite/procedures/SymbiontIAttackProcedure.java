/*
 * Runs an area melee attack for a SymbiontIEntity each time execute is called, with durations
 * counted in ticks. execute counts down two per-entity counters kept in the entity's persistent
 * NBT. On the server, when both counters were already zero, it gathers nearby living targets and
 * hands them to performAreaAttack for damage, an infection effect and particles. It then picks one
 * of two attack animations and rearms both counters. Creative-mode players are filtered out both
 * when gathering targets and when attacking.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.dimensionparasite.entity.SymbiontIEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SymbiontIAttackProcedure {
    // 攻击冷却时间（3秒=60tick）
    private static final int ATTACK_COOLDOWN = 60;
    // 单次攻击执行时间（15tick≈0.75秒）
    private static final int ATTACK_DURATION = 15;
    // 攻击检测范围（5格）
    private static final double ATTACK_RANGE = 5.0;
    // 攻击伤害值（20点）
    private static final float ATTACK_DAMAGE = 20.0f;
    // 腐化状态持续时间（5秒=100tick）
    private static final int INFECTION_DURATION = 100;
    // 腐化状态等级
    private static final int INFECTION_AMPLIFIER = 3;

    // NBT键名
    private static final String TAG_ATTACK_COOLDOWN = "SymbiontI_AttackCooldown";
    /**
     * Both counters live in getPersistentData(); a missing key reads as 0, so a new entity starts
     * ready to attack.
     */
    private static final String TAG_ATTACK_TIMER = "SymbiontI_AttackTimer";

    /**
     * Shared by every instance and used only to pick the animation name.
     */
    private static final Random random = new Random();

    public static void execute(Entity entity) {
        if (entity == null) return;

        if (!(entity instanceof LivingEntity symbiont)) return;
        if (!(entity instanceof SymbiontIEntity)) return;

        Level level = entity.m_9236_();

        // 获取当前攻击状态
        int currentCooldown = getAttackCooldown(entity);
        // These values are read before the countdown below, and the checks further down use these
        // old values.
        int currentAttackTimer = getAttackTimer(entity);

        // 倒计时：每帧减1
        if (currentCooldown > 0) {
            // The countdown runs on both client and server whenever execute is called.
            setAttackCooldown(entity, currentCooldown - 1);
        }
        if (currentAttackTimer > 0) {
            setAttackTimer(entity, currentAttackTimer - 1);
        }

        // 只在服务器端执行攻击逻辑
        if (!level.m_5776_()) {
            // 如果正在攻击或冷却中，不执行新攻击
            if (currentCooldown > 0 || currentAttackTimer > 0) {
                // Trace: after an attack the cooldown is 60, so the next 60 calls see 60 down to 1
                // and return, and the 61st sees 0 and may attack. The 15-tick timer runs out
                // first, so the cooldown alone sets the pace.
                return;
            }

            // 如果实体死亡或处于无敌状态，不执行攻击
            if (symbiont.m_21224_() || symbiont.m_20147_()) {
                return;
            }

            // 检测5格范围内的生物
            AABB attackAABB = entity.m_20191_().m_82400_(ATTACK_RANGE);

            // 获取范围内的所有生物（排除自身）
            List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class, attackAABB,
                entityList -> entityList != entity && !entityList.m_21224_() && !isCreativePlayer(entityList));

            // The box is the entity's bounding box grown by 5 on every side, so its corners lie
            // farther than 5 blocks away; performAreaAttack re-checks the true distance.
            if (!nearbyEntities.isEmpty()) {
                // 执行攻击
                performAreaAttack(symbiont, nearbyEntities, level);

                // 随机选择at或at2动画（50%概率）
                boolean useAt1 = random.nextBoolean();
                ((SymbiontIEntity) symbiont).setAnimation(useAt1 ? "at" : "at2");

                // Counters are rearmed only when a target was found, so an empty scan leaves them
                // at zero and the scan repeats on the next call.
                setAttackCooldown(entity, ATTACK_COOLDOWN);
                setAttackTimer(entity, ATTACK_DURATION);
            }
        }
    }

    // 判断是否为创造模式玩家
    private static boolean isCreativePlayer(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            return player.f_8941_.m_9290_() == GameType.CREATIVE;
        }
        return false;
    }

    // 获取攻击冷却时间
    private static int getAttackCooldown(Entity entity) {
        return entity.getPersistentData().m_128451_(TAG_ATTACK_COOLDOWN);
    }

    // 设置攻击冷却时间
    private static void setAttackCooldown(Entity entity, int value) {
        entity.getPersistentData().m_128405_(TAG_ATTACK_COOLDOWN, value);
    }

    // 获取攻击计时器
    private static int getAttackTimer(Entity entity) {
        return entity.getPersistentData().m_128451_(TAG_ATTACK_TIMER);
    }

    // 设置攻击计时器
    private static void setAttackTimer(Entity entity, int value) {
        entity.getPersistentData().m_128405_(TAG_ATTACK_TIMER, value);
    }

    // 执行范围攻击
    private static void performAreaAttack(LivingEntity attacker, List<LivingEntity> targets, Level level) {
        if (level.m_5776_()) return;

        // Each target is handled on its own, so one that fails the distance (squared, at most 25)
        // or line-of-sight test does not affect the rest.
        for (LivingEntity target : targets) {
            // 检查距离是否在攻击范围内
            if (attacker.m_20280_(target) <= ATTACK_RANGE * ATTACK_RANGE) {
                // 检查视线是否可达
                if (attacker.m_142582_(target)) {
                    // 检查是否为创造模式玩家
                    if (!isCreativePlayer(target)) {
                        // 应用伤害
                        if (attacker instanceof Mob mob) {
                            // Damage is applied only when the attacker is a Mob, using a
                            // mob-attack damage source; the effect and particles below are applied
                            // either way.
                            target.m_6469_(attacker.m_269291_().m_269333_(mob), ATTACK_DAMAGE);
                        }
                        
                        // 应用腐化状态效果（5秒，等级3）
                        target.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(),
                            INFECTION_DURATION, INFECTION_AMPLIFIER, false, false));
                        
                        // 生成粒子效果
                        if (level instanceof ServerLevel serverLevel) {
                            // Sends 20 particles around a point half a block above the target's
                            // position, spread up to 1.0 on each axis, with speed 0.1.
                            serverLevel.m_8767_(DimensionParasiteModParticleTypes.CORRUPTEDESSENCE.get(), target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), 20, 1.0, 1.0, 1.0, 0.1);
                        }
                    }
                }
            }
        }
    }
}
