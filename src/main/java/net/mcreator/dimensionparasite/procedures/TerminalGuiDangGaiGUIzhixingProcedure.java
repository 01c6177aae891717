/*
 * Supplies read-only data for a terminal screen: the player's X, Z and yaw, the living soldier and
 * Asimov entities near the player, and a short type label for an entity. The three lookup methods
 * do not depend on one another or on shared state.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.entity.Soldier2Entity;
import net.mcreator.dimensionparasite.entity.SoldierEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * 终端GUI执行逻辑
 * 仅返回玩家坐标、目标实体及其类型，无任何实体操作
 */
public class TerminalGuiDangGaiGUIzhixingProcedure {
    // 目标实体检测半径
    private static final int DETECT_RADIUS = 64;

    /**
     * 获取玩家坐标（X, Z, 朝向）
     * @param player 目标玩家
     * @return 坐标数组 [X, Z, YawAngle]
     */
    public static double[] getPlayerPos(Player player) {
        if (player == null || !player.m_6084_()) {
            // A null or dead player yields {0, 0, 0} rather than null.
            return new double[]{0.0, 0.0, 0.0};
        }
        return new double[]{
            player.m_20185_(),
            player.m_20189_(),
            (double) player.m_146908_()
        };
    }

    /**
     * 检测64格内的目标实体
     * @param player 检测中心玩家
     * @return 目标实体列表
     */
    public static List<Entity> getTargetEntities(Player player) {
        // Off the client (isClientSide false), the result is always an empty, immutable list.
        if (player == null || !player.m_6084_() || !player.m_9236_().f_46443_) { // 仅客户端执行实体检测
            return List.of();
        }

        // The area is the player's bounding box grown by 64 on every side, so this is a box test
        // and not a sphere; the first argument keeps the player itself out of the results.
        Level world = player.m_9236_();
        // 检测范围内实体
        return world.m_6249_(
            player, // 排除玩家自身
            player.m_20191_().m_82400_(DETECT_RADIUS), // 检测范围
            entity -> {
                // 过滤：实体为活体 + 在存活状态 + 属于指定目标类型
                boolean isLiving = entity instanceof LivingEntity;
                // A dead entity is dropped even when it is one of the target types.
                boolean isAlive = isLiving && entity.m_6084_();
                boolean isTarget = entity instanceof SoldierEntity
                        || entity instanceof Soldier2Entity
                        || entity instanceof AsimovEntity
                        || entity instanceof AsimovBattleEntity;
                return isAlive && isTarget;
            }
        );
    }

    /**
     * 获取实体类型标识
     * @param e 目标实体
     * @return 类型字符串（soldier/soldier2/asimov/unknown）
     */
    public static String getEntityType(Entity e) {
        if (e instanceof SoldierEntity) {
            return "soldier";
        } else if (e instanceof Soldier2Entity) {
            return "soldier2";
        } else if (e instanceof AsimovEntity || e instanceof AsimovBattleEntity) {
            // Both Asimov classes share one label, so this string does not tell them apart.
            return "asimov";
        }
        // Returned for any entity not of the four listed types, and for null.
        return "unknown";
    }

    // 空实现的调用入口
    public static void execute(Entity entity){}
    public static void execute(Entity entity, boolean force){}
    public static void execute(){}
}
