/*
 * Runs one command pass per call for an Asimov mob on the server, at most once every 20 game
 * ticks, with the last pass time kept in the mob's persistent data. The pass gathers nearby
 * soldiers of three types and gives each the same order by priority. If the last attacker is a
 * living player with favorability above 5, every soldier drops its target. Otherwise, if Asimov
 * has a living target, soldiers attack it; failing that, the first ten soldiers spread around
 * Asimov in a ring and the rest stand still.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.entity.Soldier2Entity;
import net.mcreator.dimensionparasite.entity.Soldier3Entity;
import net.mcreator.dimensionparasite.entity.SoldierEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * 阿西莫夫指挥士兵的Procedure，仅在服务端执行
 * 核心逻辑：
 * 1. 每20Tick（1秒）最多执行一次
 * 2. 检测阿西莫夫20格范围内的所有SoldierEntity、Soldier2Entity、Soldier3Entity
 * 3. 最后攻击阿西莫夫的玩家好感度>5：所有士兵取消攻击目标，停止水平移动
 * 4. 否则阿西莫夫有存活的攻击目标：所有士兵攻击该目标
 * 5. 否则前10名士兵环形追随阿西莫夫，保持3格距离；其余士兵清空目标，原地待命
 */
public class AsimovCommandSoldiersProcedure {
    // 常量：检测范围、追随参数
    private static final int SOLDIER_DETECT_RANGE = 20; // 检测范围（格）
    private static final double FOLLOW_SPEED = 0.60D; // 追随移动速度
    private static final int MAX_FOLLOWERS = 10; // 最多追随数量，环形排列
    private static final double FOLLOW_DISTANCE = 3.0D; // 追随阿西莫夫的距离
    /**
     * Key in the mob's persistent data that holds the game time of the last completed pass.
     */
    private static final String TAG_LAST_ORDER_TIME = "LastOrderTime"; // 上次下达指令的游戏时间

    public static void execute(Entity entity) {
        // 仅处理服务端的阿西莫夫实体
        if (entity == null || !(entity instanceof Mob asimov)) return;
        if (!(entity instanceof AsimovEntity) && !(entity instanceof AsimovBattleEntity)) return;
        // The flag read here is true on the client, so client-side calls return before any state
        // is touched.
        if (entity.m_9236_().f_46443_) return;

        Level level = asimov.m_9236_();
        CompoundTag tag = asimov.getPersistentData();
        // With a stored 0, the first pass only runs once game time reaches 20.
        initOrderTag(tag); // 初始化指令冷却时间

        // 每20Tick（1秒）执行一次
        long currentTime = level.m_46467_();
        // Example: last pass at 100, now 115 gives 15, so the call returns; at 120 the pass runs.
        if (currentTime - tag.m_128454_(TAG_LAST_ORDER_TIME) < 20) return;

        // 获取阿西莫夫范围内所有士兵
        List<Mob> nearbySoldiers = getNearbySoldiers(asimov, level);
        // This returns before the timestamp is written, so with no soldiers nearby every later
        // call checks again instead of waiting 20 ticks.
        if (nearbySoldiers.isEmpty()) return;

        // 获取阿西莫夫当前攻击目标、最后攻击它的玩家
        LivingEntity asimovTarget = asimov.m_5448_(); // 阿西莫夫的攻击目标，可能是玩家、士兵、其他实体
        Player attacker = getAttackerPlayer(asimov); // 攻击阿西莫夫的玩家，用于判定好感度

        int followerCount = 0;
        for (Mob soldier : nearbySoldiers) {
            // Skips a soldier that is dying or not alive; such a soldier does not use up a
            // follower slot.
            if (soldier.m_21224_() || !soldier.m_6084_()) continue; // 跳过死亡/移除的士兵

            // 攻击者好感度>5：士兵取消攻击，脱战
            if (attacker != null && isFavorabilityEnough(attacker)) {
                cancelSoldierAttackPlayer(soldier, attacker);
                continue;
            }
            // 阿西莫夫有存活的攻击目标：命令士兵攻击
            if (asimovTarget != null && asimovTarget.m_6084_() && asimovTarget != soldier) {
                commandSoldierAttackTarget(soldier, asimovTarget);
            }
            // 追随模式：超出追随上限的士兵，降级为待命模式（无目标，停留当前位置不动）
            else {
                // Slots are handed out in list order, so SoldierEntity instances fill the ring
                // first, then Soldier2Entity, then Soldier3Entity.
                if (followerCount < MAX_FOLLOWERS) {
                    commandSoldierFollowAsimov(soldier, asimov, followerCount);
                    followerCount++;
                } else {
                    // 超出上限的士兵：清空目标，停止移动，静止待命
                    soldier.m_6710_(null);
                    soldier.m_20334_(0, soldier.m_20184_().f_82480_, 0); // 仅重置水平速度，保留竖直速度
                }
            }
        }

        // 更新指令冷却时间
        tag.m_128356_(TAG_LAST_ORDER_TIME, currentTime);
    }

    // NBT初始化：没有冷却时间时写入0
    private static void initOrderTag(CompoundTag tag) {
        if (!tag.m_128441_(TAG_LAST_ORDER_TIME)) tag.m_128356_(TAG_LAST_ORDER_TIME, 0L);
    }

    // 获取阿西莫夫20格范围内所有士兵，仅返回列表，无副作用
    private static List<Mob> getNearbySoldiers(Mob asimov, Level level) {
        // 阿西莫夫碰撞箱向外扩展检测范围
        AABB detectAABB = asimov.m_20191_().m_82400_(SOLDIER_DETECT_RANGE);
        // 查询范围内三种士兵
        List<SoldierEntity> soldiers = level.m_45976_(SoldierEntity.class, detectAABB);
        List<Soldier2Entity> soldiers2 = level.m_45976_(Soldier2Entity.class, detectAABB);
        List<Soldier3Entity> soldiers3 = level.m_45976_(Soldier3Entity.class, detectAABB);
        List<Mob> allSoldiers = new ArrayList<>();
        // The combined list keeps the query order of the three types, and that order decides which
        // soldiers get follower slots.
        allSoldiers.addAll(soldiers);
        allSoldiers.addAll(soldiers2);
        allSoldiers.addAll(soldiers3);
        return allSoldiers;
    }

    // 获取最后攻击阿西莫夫且存活的玩家，没有则返回null
    private static Player getAttackerPlayer(Mob asimov) {
        // 阿西莫夫最后一次的攻击者
        Entity lastHurtBy = asimov.m_21188_();
        // A non-player attacker, or a player who has died, yields null, so favorability is never
        // checked.
        if (lastHurtBy instanceof Player player && player.m_6084_()) {
            return player;
        }
        return null;
    }

    // 玩家对阿西莫夫的好感度是否大于5
    private static boolean isFavorabilityEnough(Player player) {
        // If the player has no variables capability, a new default PlayerVariables object supplies
        // the favorability value.
        double favorability = player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability;
        // Strictly greater, so a favorability of exactly 5 does not stop the soldiers.
        return favorability > 5;
    }

    // ---------------------- 指令执行方法 ----------------------
    // 指令士兵取消攻击：清空目标，停止水平移动
    private static void cancelSoldierAttackPlayer(Mob soldier, Player player) {
        // Clears whatever target the soldier has, whether or not it is this player.
        soldier.m_6710_(null);
        soldier.m_20334_(0, soldier.m_20184_().f_82480_, 0);
    }

    // 指令士兵攻击阿西莫夫的攻击目标
    private static void commandSoldierAttackTarget(Mob soldier, LivingEntity target) {
        soldier.m_6710_(target);
        setEntityLookAtTarget(soldier, target);

        PathNavigation navigation = soldier.m_21573_();
        // Attackers path at 0.72, faster than the 0.60 follow speed.
        if (navigation != null) navigation.m_5624_(target, 0.72D);
    }

    // 指令士兵追随阿西莫夫
    private static void commandSoldierFollowAsimov(Mob soldier, Mob asimov, int followerIndex) {
        // 清空目标，取消攻击
        if (soldier.m_5448_() != null) soldier.m_6710_(null);
        // 朝向阿西莫夫
        setEntityLookAtTarget(soldier, asimov);

        // 按追随序号计算环形偏移，自动环形排列，不堆叠
        double angle = followerIndex * 2 * Math.PI / MAX_FOLLOWERS;
        double offsetX = FOLLOW_DISTANCE * Mth.m_14089_((float) angle);
        double offsetZ = FOLLOW_DISTANCE * Mth.m_14031_((float) angle);
        double targetX = asimov.m_20185_() + offsetX;
        double targetZ = asimov.m_20189_() + offsetZ;
        // Only X and Z are offset; the ring is at Asimov's feet height, and pathing decides the
        // real height reached.
        double targetY = asimov.m_20186_(); // 和阿西莫夫同Y轴

        // 寻路移动到目标位置
        PathNavigation navigation = soldier.m_21573_();
        if (navigation != null) {
            navigation.m_26519_(targetX, targetY, targetZ, FOLLOW_SPEED);
        }
    }

    // 让实体朝向目标：设置水平旋转、俯仰角，并同步身体和头部朝向
    private static void setEntityLookAtTarget(LivingEntity entity, Entity target) {
        if (entity == null || target == null) return;
        // 计算实体与目标的水平差值
        double dx = target.m_20185_() - entity.m_20185_();
        double dz = target.m_20189_() - entity.m_20189_();
        
        // 计算水平旋转角度
        double yaw = Math.atan2(dz, dx) * 180.0D / Math.PI - 90.0D;
        entity.m_146922_(Mth.m_14177_((float) yaw));
        
        // 计算俯仰角度（眼睛高度之间）
        double dy = (target.m_20186_() + target.m_20192_()) - (entity.m_20186_() + entity.m_20192_());
        double distance = Math.sqrt(dx * dx + dz * dz);
        // A higher target gives positive dy and so negative pitch, which looks up; the wrap keeps
        // both angles within ±180.
        double pitch = -Math.atan2(dy, distance) * 180.0D / Math.PI;
        entity.m_146926_(Mth.m_14177_((float) pitch));
        
        // 同步身体和头部朝向
        entity.f_20883_ = entity.m_146908_();
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
    }
}
