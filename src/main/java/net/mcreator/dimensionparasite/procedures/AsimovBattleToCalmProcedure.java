/*
 * Watches an entity for enemies and, after a long enough stretch with none, replaces it with a new
 * calm Asimov entity at the same spot. Each server-side call to execute marks untagged entities as
 * battle entities, then either resets or advances a per-entity counter kept in persistent NBT.
 * Enemies are found by checkAllEnemies, which checks three things: living monsters in a cube
 * around the entity, the entity's own living target within 16 blocks, and players in the cube who
 * are not in creative or spectator mode. When the counter reaches 1200, convertToCalm spawns the
 * calm entity. It carries over position, facing, health ratio, fire, air and fall distance, tags
 * the new entity as calm, and discards the old one.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * AsimovBattle转精神体AsimovCalm流程（封装版）
 * <p>功能：</p>
 * <p>1. 监听AsimovBattle（IsAsimovBattle=true）的敌人，无敌人达60秒转精神体</p>
 * <p>2. 迁移血量比例、朝向、燃烧时间、氧气值等属性，无突兀感</p>
 * <p>3. 由外部调用execute更新</p>
 */
public class AsimovBattleToCalmProcedure {
    // 核心参数（静态常量，便于维护）
    private static final int ENEMY_DETECT_RANGE = 16;
    /**
     * The unit is calls to execute, not real time: the timer grows by one per enemy-free call, so
     * 60 seconds holds only if execute runs once per tick at 20 ticks per second.
     */
    private static final int CALM_DOWN_TICKS = 1200; // 60秒
    public static final String TAG_IS_ASIMOV_BATTLE = "IsAsimovBattle";
    /**
     * AsimovCalmUpdateProcedure declares the same string values separately; they must stay equal,
     * because the tags written in convertToCalm are read there to decide how the new entity
     * behaves.
     */
    public static final String TAG_IS_ASIMOV_CALM = "IsAsimovCalm";
    public static final String TAG_DISABLE_HELLO = "DisableHelloAction";
    private static final String TAG_NO_ENEMY_TIMER = "Asimov_NoEnemyTimer";

    /**
     * 外部调用的核心执行方法
     * @param entity 目标实体（必须是AsimovBattle）
     */
    public static void execute(Entity entity) {
        // 前置校验：实体非空 + 是LivingEntity + 仅服务端执行
        if (entity == null || !(entity instanceof LivingEntity battleEntity) || entity.m_9236_().f_46443_) {
            return;
        }

        Level level = entity.m_9236_();
        CompoundTag entityNBT = entity.getPersistentData();

        // 初始化AsimovBattle核心NBT标签（首次调用时）
        initBattleTag(entity);

        // 仅处理标记为AsimovBattle的实体
        if (!entityNBT.m_128471_(TAG_IS_ASIMOV_BATTLE)) {
            // This is reached only when the tag exists and is false, since initBattleTag has just
            // set it to true if it was missing; entities created by convertToCalm carry false, so
            // they keep a zero timer here.
            entityNBT.m_128405_(TAG_NO_ENEMY_TIMER, 0); // 非战斗实体重置计时器
            return;
        }

        // 1. 敌人检测（怪物、攻击目标、玩家）
        boolean hasEnemy = checkAllEnemies(battleEntity, level);

        // 2. 计时器逻辑（60秒无敌人触发转换）
        int currentTimer = entityNBT.m_128451_(TAG_NO_ENEMY_TIMER);
        // Any enemy on any call resets the count, so the conversion needs 1200 consecutive
        // enemy-free calls, not 1200 in total.
        if (hasEnemy) {
            entityNBT.m_128405_(TAG_NO_ENEMY_TIMER, 0); // 有敌人重置计时器
        } else {
            currentTimer++;
            entityNBT.m_128405_(TAG_NO_ENEMY_TIMER, currentTimer);

            // 3. 触发转换
            if (currentTimer >= CALM_DOWN_TICKS) {
                convertToCalm(battleEntity, level);
                entityNBT.m_128405_(TAG_NO_ENEMY_TIMER, 0);
            }
        }
    }

    /**
     * 初始化AsimovBattle核心NBT标签
     */
    private static void initBattleTag(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_(TAG_IS_ASIMOV_BATTLE)) {
            data.m_128379_(TAG_IS_ASIMOV_BATTLE, true);
        }
        if (!data.m_128441_(TAG_NO_ENEMY_TIMER)) {
            data.m_128405_(TAG_NO_ENEMY_TIMER, 0);
        }
    }

    /**
     * 通用敌人检测（怪物、攻击目标、玩家）
     */
    private static boolean checkAllEnemies(LivingEntity entity, Level level) {
        // 检测范围：自身16格内
        AABB detectAABB = entity.m_20191_().m_82400_(ENEMY_DETECT_RANGE);
        // The box is the bounding box grown by 16 blocks on every side, a cube; any monster in it
        // that is not dying counts, whatever it is doing.
        List<Monster> nearbyMonsters = level.m_6443_(
                Monster.class, detectAABB,
                monster -> monster != null && !monster.m_21224_()
        );

        // 敌对生物直接返回有敌人
        if (!nearbyMonsters.isEmpty()) {
            return true;
        }

        // 检查实际攻击目标（m_5448_）
        LivingEntity target = null;
        if (entity instanceof Mob mobEntity) {
            target = mobEntity.m_5448_();
        }

        // The target uses true distance instead of the cube: squared distance against 16 * 16 =
        // 256, so a target 17 blocks straight away no longer counts.
        if (target != null && !target.m_21224_()) {
            double distanceSq = entity.m_20280_(target);
            if (distanceSq <= ENEMY_DETECT_RANGE * ENEMY_DETECT_RANGE) {
                return true;
            }
        }

        // 检测范围内的玩家（非创造/旁观模式）
        List<Player> nearbyPlayers = level.m_6443_(
                Player.class, detectAABB,
                player -> !player.m_21224_() && !player.m_7500_() && !player.m_5833_()
        );

        // Dead players and players in creative or spectator mode are filtered out, so they never
        // delay the conversion.
        if (!nearbyPlayers.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 转换为精神体（完整属性迁移）
     */
    private static void convertToCalm(LivingEntity battleEntity, Level level) {
        // 仅服务端创建实体
        if (!(level instanceof ServerLevel serverLevel)) return;

        // 1. 创建精神体实例
        EntityType<?> calmEntityType = DimensionParasiteModEntities.ASIMOV_CALM.get();
        if (calmEntityType == null) return;

        Entity calmEntity = calmEntityType.m_20615_(serverLevel);
        // The new entity must be living, because health, fire, air and fall distance are written
        // onto it; otherwise nothing is spawned and the battle entity stays.
        if (calmEntity == null || !(calmEntity instanceof LivingEntity calmLiving)) return;

        // 2. 完全迁移核心属性（防止突兀感）
        // 位置+朝向（无突兀转向）
        calmEntity.m_6034_(
                battleEntity.m_20185_(),
                battleEntity.m_20186_(),
                battleEntity.m_20189_()
        );
        calmEntity.m_146922_(battleEntity.m_146908_()); // 水平朝向
        calmEntity.m_146926_(battleEntity.m_146909_()); // 垂直俯仰角

        // 血量精确迁移（按比例）
        float battleCurrentHealth = battleEntity.m_21223_();
        float battleMaxHealth = battleEntity.m_21233_();
        // Health keeps its proportion, not its absolute value: 30 of 60 gives a ratio of 0.5, and
        // a calm entity with 40 max health then gets 20.
        float healthRatio = battleMaxHealth > 0 ? (battleCurrentHealth / battleMaxHealth) : 0f;

        float calmMaxHealth = calmLiving.m_21233_();
        // The floor of 1 keeps the new entity from spawning with zero health, even when the ratio
        // is 0.
        float calmCurrentHealth = Math.max(1.0f, calmMaxHealth * healthRatio);
        calmLiving.m_21153_(calmCurrentHealth);

        // 燃烧时间迁移
        calmLiving.m_7311_(battleEntity.m_20094_());

        // 氧气值迁移
        calmLiving.m_20301_(battleEntity.m_20146_());

        // 摔落距离迁移
        calmLiving.f_19789_ = battleEntity.f_19789_;

        // 3. 设置目标状态标记（取消待机动作）
        CompoundTag calmNBT = calmEntity.getPersistentData();
        // With these tags, AsimovCalmUpdateProcedure skips the greeting and only handles player
        // attacks for the new entity, and execute here leaves it alone.
        calmNBT.m_128379_(TAG_IS_ASIMOV_BATTLE, false);
        calmNBT.m_128379_(TAG_IS_ASIMOV_CALM, true);
        calmNBT.m_128379_(TAG_DISABLE_HELLO, true);

        // 4. 转换视觉效果
        serverLevel.m_8767_(
                ParticleTypes.f_123750_,
                battleEntity.m_20185_(), battleEntity.m_20186_() + 1.5, battleEntity.m_20189_(),
                10, 0.8, 0.8, 0.8, 0.1
        );

        // 5. 替换实体
        serverLevel.m_7967_(calmEntity);
        // The calm entity is added before the battle entity is discarded; execute then resets the
        // timer on the discarded entity after this returns.
        battleEntity.m_142687_(Entity.RemovalReason.DISCARDED);
    }
}
