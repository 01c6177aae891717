/*
 * Drives the calm Asimov entity through two things: a one-time greeting toward a nearby player,
 * and a hit counter that turns it back into an AsimovBattleEntity. execute first adds any missing
 * tags. When DisableHelloAction is set, as AsimovBattleToCalmProcedure does, it only handles
 * player attacks. Otherwise it counts down any greeting freeze, starts a greeting if none has
 * played, and then handles attacks. The greeting turns the entity toward a player when each can
 * see the other, then pins its rotation and speed for 33 calls. Hits are counted per attacking
 * player, unless that player has favorability 5 or more: the first 3 send warnings, and the 4th
 * replaces this entity with a battle entity aimed at the attacker.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AsimovCalmUpdateProcedure {
    private static final int DETECT_RANGE = 16;
    private static final int MAX_ATTACK_COUNT = 3;
    private static final String ANIM_HELLO = "asimov.hello";
    /**
     * AsimovBattleToCalmProcedure declares the same values for this tag and TAG_DISABLE_HELLO on
     * its own; both pairs must stay equal for the handoff to work.
     */
    public static final String TAG_IS_ASIMOV_CALM = "IsAsimovCalm";
    /**
     * The unit is calls to handleHelloStatic: each call removes one frozen step.
     */
    private static final int HELLO_STATIC_TICKS = 33;
    private static final String TAG_HELLO_STATIC = "HelloStaticTicks";
    private static final String TAG_HELLO_YAW = "HelloYaw";
    private static final String TAG_HELLO_PITCH = "HelloPitch";
    public static final String TAG_DISABLE_HELLO = "DisableHelloAction";

    public static void execute(Entity entity) {
        if (!(entity instanceof LivingEntity asimov)) return;

        // 补充初始化标签（含待机相关标签）
        initCalmTag(entity);

        // The attack counter still runs on this path, but initNBT does not; missing keys then read
        // as CompoundTag's defaults, so the count still starts from 0.
        if (entity.getPersistentData().m_128471_(TAG_DISABLE_HELLO)) {
            handlePlayerAttack(asimov, entity.m_9236_(), entity.getPersistentData());
            return;
        }

        // initCalmTag sets this to true when it is missing, so only an explicit false stops
        // processing here.
        if (!entity.getPersistentData().m_128471_(TAG_IS_ASIMOV_CALM)) return;

        Level level = entity.m_9236_();
        CompoundTag tag = entity.getPersistentData();

        // The countdown runs before the trigger. On the call that starts a greeting, the freeze is
        // set to 33, and the first decrement comes on the next call, so the freeze covers the 33
        // calls after the greeting.
        handleHelloStatic(asimov, tag);
        initNBT(tag);
        triggerHelloAnimation(asimov, level, tag);
        handlePlayerAttack(asimov, level, tag);
    }

    /**
     * 初始化tag（含待机静止标签）
     */
    private static void initCalmTag(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        // Any entity passed in without these tags is treated as calm, with the greeting enabled.
        if (!data.m_128441_(TAG_IS_ASIMOV_CALM)) data.m_128379_(TAG_IS_ASIMOV_CALM, true);
        if (!data.m_128441_(TAG_DISABLE_HELLO)) data.m_128379_(TAG_DISABLE_HELLO, false);

        // 待机静止标签初始化
        if (!data.m_128441_(TAG_HELLO_STATIC)) data.m_128405_(TAG_HELLO_STATIC, 0);
        if (!data.m_128441_(TAG_HELLO_YAW)) data.m_128350_(TAG_HELLO_YAW, 0f);
        if (!data.m_128441_(TAG_HELLO_PITCH)) data.m_128350_(TAG_HELLO_PITCH, 0f);
    }

    /**
     * 初始化工作 NBT 数据
     * @param tag 实体的 NBT 标签
     */
    private static void initNBT(CompoundTag tag) {
        if (!tag.m_128441_("helloAnimPlayed")) {
            tag.m_128379_("helloAnimPlayed", false);
        }
        if (!tag.m_128441_("attackCount")) {
            tag.m_128405_("attackCount", 0);
        }
        if (!tag.m_128441_("attackerUUID")) {
            tag.m_128359_("attackerUUID", "");
        }
    }

    /**
     * 触发打招呼动画
     * @param asimov Asimov 实体
     * @param level 游戏世界
     * @param tag 实体的 NBT 标签
     */
    private static void triggerHelloAnimation(LivingEntity asimov, Level level, CompoundTag tag) {
        // The greeting happens once per entity: helloAnimPlayed is set and never cleared in this
        // file, and a running freeze also blocks a retrigger.
        if (tag.m_128471_("helloAnimPlayed") || tag.m_128451_(TAG_HELLO_STATIC) > 0) {
            return;
        }

        AABB detectAABB = asimov.m_20191_().m_82400_(DETECT_RANGE);
        // Every player in the 16-block cube is a candidate, in list order; the first one where
        // each side can see the other is used, and the loop stops there.
        List<Player> nearbyPlayers = level.m_45976_(Player.class, detectAABB);

        for (Player player : nearbyPlayers) {
            if (!asimov.m_142582_(player) || !player.m_142582_(asimov)) {
                continue;
            }

            if (!level.f_46443_) {
                // 服务端执行：实体视线对准玩家+静止33tick+打招呼动画
                setEntityLookAtTarget(asimov, player);
                tag.m_128350_(TAG_HELLO_YAW, asimov.m_146908_()); // 存水平朝向
                tag.m_128350_(TAG_HELLO_PITCH, asimov.m_146909_()); // 存俯仰角
                // handleHelloStatic re-applies these cached angles on every call, so the entity
                // keeps facing where the player stood when greeted, even if the player moves.
                tag.m_128405_(TAG_HELLO_STATIC, HELLO_STATIC_TICKS); // 启动静止计时器

                // 播放打招呼动画
                try {
                    // Reflection sets the animation, so an entity class without a public
                    // setAnimation(String) skips it; any exception is swallowed.
                    asimov.getClass().getMethod("setAnimation", String.class).invoke(asimov, ANIM_HELLO);
                } catch (Exception ignored) {}

                // 粒子效果
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                        ParticleTypes.f_123750_,
                        asimov.m_20185_(), asimov.m_20186_()+1.5, asimov.m_20189_(),
                        8, 0.5, 0.5, 0.5, 0.1
                    );
                }
            }

            // This flag is set outside the server check, so on the client the greeting is also
            // marked as done, without turning, freezing or animating there.
            tag.m_128379_("helloAnimPlayed", true);
            break;
        }
    }

    /**
     * 处理打招呼后的静止状态
     * @param asimov Asimov 实体
     * @param tag 实体的 NBT 标签
     */

    private static void handleHelloStatic(LivingEntity asimov, CompoundTag tag) {
        int staticTicks = tag.m_128451_(TAG_HELLO_STATIC);
        if (staticTicks > 0) {
            // 强制静止（清空速度，取消跳跃）
            asimov.m_20334_(0, 0, 0); // 速度归0
            asimov.m_6862_(false);    // 取消跳跃
            asimov.f_19789_ = 0;      // 重置摔落距离

            // 视线始终对准缓存yaw（防止意外旋转）
            float savedYaw = tag.m_128457_(TAG_HELLO_YAW);
            float savedPitch = tag.m_128457_(TAG_HELLO_PITCH);
            asimov.m_146922_(savedYaw); // 强制水平朝向
            asimov.m_146926_(savedPitch); // 强制俯仰角
            // The body and both head rotation fields get the cached yaw, so neither can drift from
            // the facing set at greeting time.
            asimov.f_20883_ = savedYaw;   // 锁定身体朝向
            asimov.f_20885_ = savedYaw;
            asimov.f_20886_ = savedYaw;

            // Example: 33 becomes 32 on the first frozen call; after 33 calls it reaches 0 and the
            // freeze ends, while helloAnimPlayed still blocks a new greeting.
            staticTicks--;
            tag.m_128405_(TAG_HELLO_STATIC, staticTicks);

            // 静止结束→清空水平速度
            if (staticTicks == 0) {
                asimov.m_20334_(0, asimov.m_20184_().f_82480_, 0); // 保留Y轴速度（重力），清空XZ
            }
        }
    }

    /**
     * 工具方法「修改LivingEntity视线对准实体」
     * @param entity 实体（需为LivingEntity）
     * @param target 目标实体（如Player）
     */
    private static void setEntityLookAtTarget(LivingEntity entity, Entity target) {
        // 基础校验：实体和目标都要非空
        if (entity == null || target == null) return;

        // 1. 计算朝向角度（核心逻辑）
        double dx = target.m_20185_() - entity.m_20185_(); // X坐标差
        // Yaw example: a target 5 blocks along +Z gives atan2(5, 0) = 90 degrees, minus 90 is yaw
        // 0; a target 5 blocks along +X gives 0 minus 90 = -90. Minecraft yaw 0 faces +Z.
        double dz = target.m_20189_() - entity.m_20189_(); // Z坐标差
        // atan2返回弧度，转换为角度（-180~180），-90是适配MC的朝向基准
        double yaw = Math.atan2(dz, dx) * (180D / Math.PI) - 90.0D;
        // 标准化yaw到-180~180，赋值给entity（修改其真正视线）
        entity.m_146922_(Mth.m_14177_((float) yaw));

        // 2. 可选：计算垂直朝向（上下看），让视线更自然
        double dy = target.m_20186_() + target.m_20192_() - (entity.m_20186_() + entity.m_20192_()); // Y坐标差（目标眼睛-实体眼睛）
        // Pitch uses eye heights and horizontal distance: eyes 3 higher at a horizontal distance
        // of 3 give atan2(3, 3) = 45 degrees, negated to -45, which looks up.
        double distance = Math.sqrt(dx * dx + dz * dz); // 水平距离
        double pitch = -Math.atan2(dy, distance) * (180D / Math.PI); // 垂直角度
        entity.m_146926_(Mth.m_14177_((float) pitch)); // 赋值垂直视线

        // 3. 身体与头部朝向同步为yaw
        entity.f_20883_ = entity.m_146908_(); // 身体朝向（解决身体不跟头的问题）
        entity.f_20885_ = entity.m_146908_(); // 头部朝向
        entity.f_20886_ = entity.m_146908_(); // 上一tick头部朝向
    }

    private static void handlePlayerAttack(LivingEntity asimov, Level level, CompoundTag tag) {
        if (level.f_46443_) return;

        Entity lastHurtBy = asimov.m_21188_();
        // Only a hit from a living player matters, and only while this entity is not dying.
        if (!(lastHurtBy instanceof Player attacker) || asimov.m_21224_() || !attacker.m_6084_()) return;

        double favorability = attacker.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new DimensionParasiteModVariables.PlayerVariables())
                .asimovFavorability;

        // Unlike the battle version, forgiveness here neither restores health nor clears a target;
        // it only grants temporary invulnerability and clears the last-hurt state.
        if (favorability >= 5) {
            // 好感≥5时暂时免疫伤害
            asimov.m_20331_(true); // 免疫所有伤害（含玩家攻击）
            // 随后的服务端任务中恢复可被攻击（仅免疫当前攻击）
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> {
				if (asimov.m_6084_()) { // 确保实体还活着
					asimov.m_20331_(false);
				}
			}));
            asimov.m_6703_(null);                   // 清攻击者
            asimov.f_19864_ = false;                         // 清除受伤标记
            asimov.f_20916_ = 0;                             // 重置受伤动画时间
            asimov.f_20917_ = 0;                             // 重置受伤动画时长
            return;
        }

        int attackCount = tag.m_128451_("attackCount");
        String attackerUUID = tag.m_128461_("attackerUUID");
        // The counter belongs to one attacker: a hit from another player restarts it at 0, so two
        // players taking turns each stay at a count of 1.
        if (!attacker.m_20148_().toString().equals(attackerUUID)) {
            tag.m_128405_("attackCount", 0);
            tag.m_128359_("attackerUUID", attacker.m_20148_().toString());
            attackCount = 0;
        }

        // Each hit by this player adds one; clearing the last attacker stops later calls
        // counting again until the entity is hit again.
        attackCount++;
        tag.m_128405_("attackCount", attackCount);
        asimov.m_6703_(null);

        // Example: hits 1 to 3 from the same player send warnings; the 4th calls
        // createAsimovBattleSimple and then discards this calm entity.
        if (attackCount <= MAX_ATTACK_COUNT) {
            sendStopAttackMessage(attacker, attackCount);
        } else {
            createAsimovBattleSimple(asimov, level, attacker);
            asimov.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /**
     * Builds the replacement battle entity at the calm entity's position, turns it toward the
     * attacker, and gives it 80 percent of its own max health (a max of 100 gives 80). The
     * attacker becomes its target, and it is spawned with particles. Neither the calm entity's
     * health nor its tags are copied over.
     */
    private static void createAsimovBattleSimple(LivingEntity calmEntity, Level level, Player attacker) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (attacker == null || !attacker.m_6084_()) return;
        if (DimensionParasiteModEntities.ASIMOV_BATTLE == null || DimensionParasiteModEntities.ASIMOV_BATTLE.get() == null) return;

        AsimovBattleEntity battleEntity = (AsimovBattleEntity) DimensionParasiteModEntities.ASIMOV_BATTLE.get().m_20615_(serverLevel);
        if (battleEntity == null) return;

        // 保持位置
        battleEntity.m_6034_(calmEntity.m_20185_(), calmEntity.m_20186_(), calmEntity.m_20189_());
        
        // 设置视线看向玩家
        setEntityLookAtTarget(battleEntity, attacker);

        // 设置血量为80%
        battleEntity.m_21153_((float) battleEntity.m_21133_(Attributes.f_22276_) * 0.8f);
        // 直接攻击玩家
        battleEntity.m_6710_(attacker);

        // 生成实体
        serverLevel.m_7967_(battleEntity);

        // 播放粒子效果
        serverLevel.m_8767_(
            ParticleTypes.f_123813_,
            calmEntity.m_20185_(), calmEntity.m_20186_() + 1.0, calmEntity.m_20189_(),
            15, 0.8, 0.8, 0.8, 0.2
        );
    }

    /**
     * Counts 1 to 3 each have their own translation key with the attacker's name; any other count
     * falls back to a fixed literal line.
     */
    private static void sendStopAttackMessage(Player attacker, int attackCount) {
        Component message;
        switch (attackCount) {
            case 1:
                message = Component.m_237110_("message.dimension_parasite.asimov.stop.1", attacker.m_7755_());
                break;
            case 2:
                message = Component.m_237110_("message.dimension_parasite.asimov.stop.2", attacker.m_7755_());
                break;
            case 3:
                message = Component.m_237110_("message.dimension_parasite.asimov.stop.3", attacker.m_7755_());
                break;
            default:
                message = Component.m_237113_("<Asimov> 请停止攻击！");
                break;
        }
        attacker.m_213846_(message);
    }
}
