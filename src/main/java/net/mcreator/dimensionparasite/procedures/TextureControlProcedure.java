/*
 * Toggles a per-player display flag, xianshi, while a mob has that player as its attack target.
 * Through the player's capability, execute counts down genggai, so the real evaluation happens
 * once every 11 calls. An evaluation needs the boss to be alive, the player alive and not in
 * creative, and players near the given point but not too near. When all hold, updateTextureState
 * advances an on/off cycle of random lengths; otherwise the flag is cleared. The variables are
 * synced to the client on every call, not only on evaluation.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TextureControlProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // 1. 入参校验
        if (entity == null) {
            return;
        }

        // 2. 获取攻击目标（检测是否正在攻击玩家）
        Entity target = entity instanceof Mob ? ((Mob) entity).m_5448_() : null;
        // Only a server-side player target goes on; a non-mob, a mob with no target, or a mob
        // targeting something else stops here.
        if (target == null || !(target instanceof ServerPlayer player)) {
            return;
        }

        // 3. 处理玩家数据
        player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
        .ifPresent(capability -> {
            DimensionParasiteModVariables.PlayerVariables playerVars = (DimensionParasiteModVariables.PlayerVariables) capability;
            
            // 4. 定时刷新逻辑（计时器归零时执行一次并重置为10）
            if (playerVars.genggai > 0) {
                // Trace: from 10, ten calls count down to 0, and the eleventh resets to 10 and
                // evaluates.
                playerVars.genggai -= 1;
            } else {
                // 重置刷新计时器
                playerVars.genggai = 10;
                
                // 4.1 前置条件检测（实体状态、玩家状态、范围检测）
                if (shouldShowTexture(world, x, y, z, entity, player)) {
                    // 4.2 纹理切换核心逻辑
                    updateTextureState(player, playerVars);
                } else {
                    // 不满足条件则隐藏纹理
                    playerVars.xianshi = false;
                }
            }

            // 5. 同步数据到客户端
            playerVars.syncPlayerVariables(player);
        });
    }

    /**
     * 检测所有前置条件是否满足
     */
    private static boolean shouldShowTexture(LevelAccessor world, double x, double y, double z, Entity entity, ServerPlayer player) {
        // 4.1.1 实体状态检测（本体颠倒僵尸实体在场且存活）
        if (!(entity instanceof InvertedZombieBossEntity) || !entity.m_6084_()) {
            // Checked first, so the two range scans are skipped when the entity is not the boss.
            return false;
        }

        // 4.1.2 玩家状态检测（非创造模式且存活）
        if (!player.m_6084_() || isCreativeMode(player)) {
            return false;
        }

        // 4.1.3 范围检测（32格范围内存在玩家，且5格范围内没有玩家）
        return isPlayerInRange(world, x, y, z, 32.0)
            && !isPlayerInRange(world, x, y, z, 5.0);
    }

    /**
     * 检测玩家是否为创造模式
     */
    private static boolean isCreativeMode(ServerPlayer player) {
        return player.f_8941_.m_9290_() == GameType.CREATIVE;
    }

    /**
     * 范围检测（兼容所有玩家模式）
     */
    private static boolean isPlayerInRange(LevelAccessor world, double x, double y, double z, double range) {
        // Counts any ServerPlayer, creative or not, in an axis-aligned box of the given size
        // centred on (x, y, z). That point is the caller's x, y, z, not necessarily the boss's
        // position.
        return !world.m_6443_(ServerPlayer.class, AABB.m_165882_(new Vec3(x, y, z), range, range, range), e -> true).isEmpty();
    }

    /**
     * 纹理状态切换核心逻辑
     */
    private static void updateTextureState(ServerPlayer player, DimensionParasiteModVariables.PlayerVariables playerVars) {
        // 状态1：显示持续阶段（持续时间>0 且 冷却时间<=0）
        if (playerVars.xianshishijian > 0 && playerVars.xianshilengque <= 0) {
            // Each evaluation while shown uses up one unit of duration, while xianshilengque stays
            // at 0.
            playerVars.xianshi = true;
            // 持续时间自减
            playerVars.xianshishijian -= 1;
        }
        // 状态2：初始化冷却（冷却时间<=0 且 持续时间<=0）
        else if (playerVars.xianshishijian <= 0 && playerVars.xianshilengque <= 0) {
            // 随机生成2-4的冷却时间
            playerVars.xianshilengque = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
        }
        // 状态3：冷却阶段（持续时间<=0 且 冷却时间>0）
        else if (playerVars.xianshishijian <= 0 && playerVars.xianshilengque > 0) {
            // Trace from both at 0: one evaluation draws a cooldown of, say, 3 without changing
            // xianshi. The next three evaluations hide and count 3 to 0, and the last one draws a
            // duration of, say, 2. Two shown evaluations follow, and then a new cooldown is drawn.
            playerVars.xianshi = false;
            // 冷却时间自减
            playerVars.xianshilengque -= 1;
            // 冷却结束时生成2-4的持续时间
            if (playerVars.xianshilengque <= 0) {
                // Mth.nextInt with 2 and 4 gives 2, 3 or 4, both ends included.
                playerVars.xianshishijian = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
            }
        }
        // 状态4：初始化持续时间
        else {
            // 随机生成2-4的持续时间
            playerVars.xianshishijian = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
        }
    }
}
