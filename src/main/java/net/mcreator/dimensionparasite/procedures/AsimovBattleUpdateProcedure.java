/*
 * Lets an AsimovBattleEntity take hits from a player before fighting back, keeping its state in
 * persistent NBT tags. execute adds any missing tags, then passes control to
 * handleAttackTolerance, but only on the server and only while combat has not started. That method
 * finds the living player who last hurt the entity. If that player's asimovFavorability is 5 or
 * more, the entity is calmed at once. Otherwise separate hits are counted: hits 1 to 3 send a
 * warning and clear the target, and the 4th starts combat through triggerCombatMode. Counting is
 * tied to one attacker's UUID, and counted hits must be at least 20 game ticks apart.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AsimovBattleUpdateProcedure {
	
    // 常量定义（提升代码可读性和维护性）
    private static final int MAX_TOLERATE_COUNT = 3;
    /**
     * These keys are stored in the entity's persistent data, so the count, the attacker and the
     * combat flag carry over from one call to the next.
     */
    private static final String TAG_TOLERATE_COUNT = "TolerateCount";
    private static final String TAG_ATTACKER_UUID = "AttackerUUID";
    private static final String TAG_IS_COMBAT_ACTIVE = "IsCombatActive";
    private static final String TAG_LAST_HURT_TIME = "LastHurtTime";

	/**
     * 外部调用的核心执行方法
     * 
     * @param entity 目标实体（需为LivingEntity）
     */
    public static void execute(Entity entity) {
        // 1. 前置校验（提前返回，减少嵌套）
        if (!(entity instanceof LivingEntity asimov)) {
            return;
        }
        
        // 初始化战斗标签（仅补充缺失的标签）
        initBattleTags(entity);

        // 仅处理AsimovBattle实体，且仅服务端执行
        if (!(entity instanceof AsimovBattleEntity asimovBattle) || entity.m_9236_().f_46443_) {
            // initBattleTags has already run, so even entities rejected here, client-side ones
            // included, get the four tags added.
            return;
        }

        CompoundTag tag = entity.getPersistentData();
        
        // 已进入主动战斗，无需处理容忍度
        if (tag.m_128471_(TAG_IS_COMBAT_ACTIVE)) {
            // After triggerCombatMode sets this flag, nothing in this file clears it, so tolerance
            // handling stops for good for this entity.
            return;
        }

        // 2. 核心容忍度处理逻辑
        handleAttackTolerance(asimovBattle, entity.m_9236_(), tag);
    }
	
	private static void initBattleTags(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_(TAG_TOLERATE_COUNT)) data.m_128405_(TAG_TOLERATE_COUNT, 0);
        if (!data.m_128441_(TAG_ATTACKER_UUID)) data.m_128359_(TAG_ATTACKER_UUID, "");
        if (!data.m_128441_(TAG_IS_COMBAT_ACTIVE)) data.m_128379_(TAG_IS_COMBAT_ACTIVE, false);
        // Starting at 0 means the 20-tick spacing check passes for the first hit once game time is
        // past 20.
        if (!data.m_128441_(TAG_LAST_HURT_TIME)) data.m_128356_(TAG_LAST_HURT_TIME, 0);
    }
    
    /**
     * 处理攻击容忍逻辑的核心方法
     * 
     * @param asimovBattle 目标实体
     * @param tag NBT标签
     */
    private static void handleAttackTolerance(AsimovBattleEntity asimovBattle, Level level, CompoundTag tag) {
        // 从NBT读取核心数据
        int tolerateCount = tag.m_128451_(TAG_TOLERATE_COUNT);
        String attackerUUID = tag.m_128461_(TAG_ATTACKER_UUID);
        long lastHurtTime = tag.m_128454_(TAG_LAST_HURT_TIME);
        // Game time in ticks, compared with LastHurtTime for the 20-tick spacing below.
        long currentTime = level.m_46467_(); 

        // 获取并验证攻击者（统一处理所有阶段的攻击者）
        Player attacker = getRealAttacker(asimovBattle);
        
        // 获取攻击者的好感度
        double favorability = 0.0;
        // Favorability is read only for a living attacker; if the capability is missing, a fresh
        // PlayerVariables supplies its default value instead.
        if (attacker != null && attacker.m_6084_()) {
            // 从MCreator自带的PlayerVariables获取asimovFavorability
            favorability = attacker.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new DimensionParasiteModVariables.PlayerVariables())
                    .asimovFavorability;
            
            // 好感度≥5直接解除战斗状态
            if (favorability >= 5) {
                // 1. 暂时免疫伤害，随后的服务端任务中恢复
                asimovBattle.m_20331_(true); 
                // The task is queued for the server's current tick count, so invulnerability lasts
                // until the server runs the task, and it is lifted only if the entity is still
                // alive then.
                level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> {
                    if (asimovBattle.m_6084_()) { // 确保实体还活着
                        asimovBattle.m_20331_(false);
                    }
                }));
                // 2. 清除所有攻击目标状态
                asimovBattle.m_6710_(null);    // 清目标 停止对玩家攻击
                // Clearing the last attacker makes getRealAttacker return null on the next call,
                // so the same hit is not handled again.
                asimovBattle.m_6703_(null);    // 清攻击者
                asimovBattle.f_19864_ = false;           // 清除受伤标记
                asimovBattle.f_20916_ = 0;               // 重置受伤动画时间
                // 3. 重置受伤动画时长
                asimovBattle.f_20917_ = 0;
                // 4. 恢复满血
                asimovBattle.m_21153_((float) asimovBattle.m_21133_(Attributes.f_22276_));
                return; // 直接返回，不执行后续逻辑
            }
        }

        // 无效攻击者 或 实体死亡 → 直接退出
        if (attacker == null || !attacker.m_6084_() || asimovBattle.m_21224_()) {
            return;
        }

        // 方案1：20ticks防抖（硬性规定）
        // 超过20ticks才算新攻击事件，忽略AOE攻击等瞬间多次触发的对于单次攻击的多次识别
        if (currentTime - lastHurtTime < 20) {
            // Example: a hit counted at tick 1000 blocks any further count until tick 1020. This
            // check comes before the attacker comparison, so a different player's hit inside that
            // window is also ignored on this call.
            return;
        }

        // 验证是否为同一个攻击者
        if (!attacker.m_20148_().toString().equals(attackerUUID)) {
            // 不同攻击者 → 重置容忍度记录
            tag.m_128405_(TAG_TOLERATE_COUNT, 0);
            tag.m_128359_(TAG_ATTACKER_UUID, attacker.m_20148_().toString());

            // The local copy must also be reset, since it was read before the attacker changed.
            tolerateCount = 0;
        }

        // 确认是新攻击事件（有受伤动画）才处理
        if (asimovBattle.f_20916_ > 0) {
            // 累加容忍度（仅处理新攻击）
            tolerateCount++;
            // The hurt animation timer must still be running, so calls where the entity was not
            // just hurt add nothing.
            tag.m_128405_(TAG_TOLERATE_COUNT, tolerateCount);
            tag.m_128356_(TAG_LAST_HURT_TIME, currentTime); // 更新最后有效攻击时间

            // 3. 未达最大值：发对应阶段提示，保持被动状态
            if (tolerateCount <= MAX_TOLERATE_COUNT) {
                // Example with one player: counted hits 1, 2 and 3 each send the matching warning,
                // and the 4th reaches the branch that starts combat.
                sendToleranceMessage(attacker, tolerateCount);

                // 保持被动行为
                asimovBattle.m_6710_(null);
                // Clearing target and last attacker keeps the entity passive and stops
                // getRealAttacker from finding the player until the next hit.
                asimovBattle.m_6703_(null);

                // 播放提示粒子
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                        ParticleTypes.f_123750_,
                        asimovBattle.m_20185_(), asimovBattle.m_20186_() + 1.5, asimovBattle.m_20189_(),
                        5, 0.5, 0.5, 0.5, 0.1
                    );
                }
            } else {
                // 达到最大值：触发实质性攻击（仅首次触发）
                triggerCombatMode(asimovBattle, attacker, level, tag);

                // 重置容忍度计数
                tag.m_128405_(TAG_TOLERATE_COUNT, 0);
            }
        }
        // 非新攻击事件（f_20916_=0）：直接忽略，不累计容忍度
    }
	
	// --------------------------
    // 工具方法（拆分功能，提升单一职责性）
    // --------------------------

    private static Player getRealAttacker(AsimovBattleEntity asimovBattle) {
        Entity lastHurt = asimovBattle.m_21188_();
        // Only a living player counts; hits from mobs or dead players leave the tolerance state
        // unchanged.
        if (lastHurt instanceof Player player && player.m_6084_()) {
            return player;
        }
        return null;
    }

    private static void sendToleranceMessage(Player attacker, int tolerateCount) {
        Component message;
        switch (tolerateCount) {
            // Each stage has its own translation key and takes the attacker's name as its
            // argument.
            case 1 -> message = Component.m_237110_("message.dimension_parasite.asimov.battle.tolerate.1", attacker.m_7755_());
            case 2 -> message = Component.m_237110_("message.dimension_parasite.asimov.battle.tolerate.2", attacker.m_7755_());
            case 3 -> message = Component.m_237110_("message.dimension_parasite.asimov.battle.tolerate.3", attacker.m_7755_());
            default -> message = Component.m_237113_("<Asimov> 别逼我动手！");
        }
        attacker.m_213846_(message);
    }

    /**
     * IsCombatActive is set first, which makes execute skip all tolerance handling on later calls;
     * then target and last attacker are pointed at the player so the entity fights back.
     */
    private static void triggerCombatMode(AsimovBattleEntity asimovBattle, Player attacker, Level level, CompoundTag tag) {
        // 标记主动战斗状态（后续攻击直接反击）
        tag.m_128379_(TAG_IS_COMBAT_ACTIVE, true);

        // 设置攻击目标（强模式，主动攻击）
        asimovBattle.m_6710_(attacker);
        asimovBattle.m_6703_(attacker);

        // 最终警告提示
        attacker.m_213846_(Component.m_237110_("message.dimension_parasite.asimov.battle.attack", attacker.m_7755_()));

        // 播放攻击前兆粒子
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123813_,
                asimovBattle.m_20185_(), asimovBattle.m_20186_() + 1.0, asimovBattle.m_20189_(),
                10, 0.8, 0.8, 0.8, 0.2
            );
        }
    }
}
