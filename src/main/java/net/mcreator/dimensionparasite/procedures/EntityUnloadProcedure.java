/*
 * Removes certain parasite entities from the overworld and a second overworld once they have sat
 * idle, keeping its timers in each entity's persistent data. execute is the entry point: it stamps
 * any missing timer keys, then routes the entity by type to one of three unload rules. Corrupted
 * zombies and rifts go once the world infection stage passes 4, and inverted zombies only at stage
 * 4 after day 110. Non-battle Asimov entities get a timed random roll that starts a countdown
 * spread over later calls. updateActivity resets the idle clock that all three rules share.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Random;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.entity.DimensionalRiftEntityEntity;
import net.mcreator.dimensionparasite.entity.FullyCorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class EntityUnloadProcedure {

    // ==================== 配置区 ====================
    // 阿西莫夫异常态
    private static final long ASIMOV_MIN_UNLOAD_TIME = 24000L;       // 20分钟
    /**
     * Length of the disappear countdown in calls to execute: the call that starts it stores this
     * value, and each later call lowers it by one, so the entity is discarded on the 33rd call
     * after the start.
     */
    private static final int ASIMOV_DISAPPEAR_ANIM_TICK = 33;        // asimov.disappear 一次播放时长
    /**
     * Compared with nextFloat() using <=, so each roll that is reached succeeds about one time in
     * five.
     */
    private static final float ASIMOV_UNLOAD_CHANCE = 0.2f;          // 20%概率

    // 异变体（FullyCorruptedZombie、DimensionalRiftEntity）
    private static final int INFECTION_STAGE_THRESHOLD = 4;

    // 常规异变体（InvertedZombie）
    private static final long DAYS_THRESHOLD = 110L;

    // 全局
    private static final int IDLE_THRESHOLD = 600; // 30秒（600tick）

    // 维度判断用
    private static final String OVERWORLD_ID = "minecraft:overworld";
    /**
     * Both ids are matched against the string form of the level's dimension location; any other
     * dimension makes execute return before touching tags.
     */
    private static final String OVERWORLD2_ID = "dimension_parasite:overworld_2";

    // 动画
    private static final String DISAPPEAR_ANIM_NAME = "asimov.disappear";

    private static final Random RANDOM = new Random();

    // ==================== 执行入口 ====================
    public static void execute(Entity entity) {
        // Null, client-side and dead entities are skipped, so timers and removal only run on the
        // server for living entities.
        if (entity == null || entity.m_9236_().f_46443_ || !entity.m_6084_()) return;

        Level level = entity.m_9236_();
        // 维度白名单：仅主世界和第二主世界允许卸载
        if (!isOverworld(level) && !isOverworld2(level)) return;

        CompoundTag tag = entity.getPersistentData();
        // Missing keys are filled before any rule reads them; because EntitySpawnTime is stamped
        // here, an entity's age counts from when execute first saw it, not from its real spawn.
        initEntityTags(entity, tag, level);

        // 异变体卸载逻辑
        if (entity instanceof FullyCorruptedZombieEntity || entity instanceof DimensionalRiftEntityEntity) {
            // At most one rule applies per call, and AsimovBattleEntity is excluded explicitly;
            // any other type gets its tags stamped but is never removed here.
            handleFullyAndRiftUnload(entity, tag, level);
        } else if (entity instanceof InvertedZombieEntity) {
            handleInvertedZombieUnload(entity, tag, level);
        }
        // 阿西莫夫卸载逻辑（安全转型）
        else if (entity instanceof AsimovEntity && !(entity instanceof AsimovBattleEntity)) {
            handleAsimovUnload((LivingEntity) entity, tag, level);
        }
    }

    // ==================== 初始化 ====================
    private static void initEntityTags(Entity entity, CompoundTag tag, Level level) {
        // Each key is written only when absent, so repeated calls keep the first stamp; both times
        // use the level's game time, the clock every later comparison reads.
        if (!tag.m_128441_("EntitySpawnTime")) {
            tag.m_128356_("EntitySpawnTime", level.m_46467_());
        }
        if (!tag.m_128441_("LastActiveTime")) {
            tag.m_128356_("LastActiveTime", level.m_46467_());
        }
        if (!tag.m_128441_("IsDisappearAnim")) {
            tag.m_128379_("IsDisappearAnim", false);
        }
        if (!tag.m_128441_("DisappearAnimRemainTick")) {
            tag.m_128405_("DisappearAnimRemainTick", 0);
        }
    }

    // ==================== 活跃时间更新 ====================
    public static void updateActivity(Entity entity) {
        // Restarts the 600-tick idle count by storing the current game time; unlike execute it has
        // no client-side or dimension check.
        if (entity == null || !entity.m_6084_()) return;
        CompoundTag tag = entity.getPersistentData();
        tag.m_128356_("LastActiveTime", entity.m_9236_().m_46467_());
    }

    // ==================== 异变体卸载逻辑 ====================
    private static void handleFullyAndRiftUnload(Entity entity, CompoundTag tag, Level level) {
        int infectionStage = getInfectionStage(level);
        // Stage must be 5 or higher and the entity idle for at least 600 ticks; the timer keys are
        // dropped right after the discard.
        if (infectionStage > INFECTION_STAGE_THRESHOLD && isEntityIdle(entity, tag, level)) {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
            tag.m_128473_("EntitySpawnTime");
            tag.m_128473_("LastActiveTime");
        }
    }

    private static void handleInvertedZombieUnload(Entity entity, CompoundTag tag, Level level) {
        int infectionStage = getInfectionStage(level);
        long gameDays = getGameDays(level);
        // Needs stage exactly 4 plus more than 110 days, so day 110 does nothing and day 111
        // qualifies; at stage 5 this rule no longer applies.
        if (infectionStage == INFECTION_STAGE_THRESHOLD && gameDays > DAYS_THRESHOLD && isEntityIdle(entity, tag, level)) {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
            tag.m_128473_("EntitySpawnTime");
            tag.m_128473_("LastActiveTime");
        }
    }

    // ==================== 阿西莫夫卸载逻辑 ====================
    private static void handleAsimovUnload(LivingEntity asimov, CompoundTag tag, Level level) {
        long spawnTime = tag.m_128454_("EntitySpawnTime");
        long currentTime = level.m_46467_();

        // 生成时间未达20分钟，禁止所有卸载操作
        if (currentTime - spawnTime < ASIMOV_MIN_UNLOAD_TIME) return;

        // 判定本次是否已进入消失动画流程
        boolean isDisappearAnim = tag.m_128471_("IsDisappearAnim");
        // While the countdown runs, later calls only tick it down; the age, idle and chance checks
        // are skipped, so renewed activity cannot cancel it.
        if (isDisappearAnim) {
            runDisappearAnimation(asimov, tag);
            return;
        }

        // 超过20分钟后，每1200tick（1分钟）判定一次
        long timeSince20Min = (currentTime - spawnTime - ASIMOV_MIN_UNLOAD_TIME) % 1200L;

        // 满足卸载概率逻辑，开启消失动画
        if (timeSince20Min == 0L && isEntityIdle(asimov, tag, level)) {
            if (RANDOM.nextFloat() <= ASIMOV_UNLOAD_CHANCE) {
                startDisappearAnimation(asimov, tag);
            }
        }
    }

    // ==================== 通用工具方法 ====================
    private static boolean isEntityIdle(Entity entity, CompoundTag tag, Level level) {
        // Example: LastActiveTime 1000 and current time 1600 give a gap of 600, which meets the
        // threshold, so the entity is idle; 1599 would not be.
        long lastActive = tag.m_128454_("LastActiveTime");
        long current = level.m_46467_();
        return (current - lastActive) >= IDLE_THRESHOLD;
    }

    // ==================== 消失动画逻辑 ====================
    private static void startDisappearAnimation(LivingEntity asimov, CompoundTag tag) {
        // Only arms the countdown; the first decrement happens on the next call to execute, not
        // this one.
        tag.m_128379_("IsDisappearAnim", true);
        tag.m_128405_("DisappearAnimRemainTick", ASIMOV_DISAPPEAR_ANIM_TICK);

        if (asimov instanceof AsimovEntity ae) {
            ae.setAnimation(DISAPPEAR_ANIM_NAME);
        }

        Level level = asimov.m_9236_();
        if (level instanceof ServerLevel server) {
            // Sends 20 particles centred one block above the entity's position, spread 0.5 on each
            // axis with speed 0.1.
            server.m_8767_(ParticleTypes.f_123760_,
                    asimov.m_20185_(), asimov.m_20186_() + 1.0, asimov.m_20189_(),
                    20, 0.5, 0.5, 0.5, 0.1);
        }
    }

    private static void runDisappearAnimation(LivingEntity asimov, CompoundTag tag) {
        // Example: a stored 33 becomes 32 here; once a call brings it to 0 or below, the entity is
        // discarded and all four timer keys are removed.
        int remainTick = tag.m_128451_("DisappearAnimRemainTick") - 1;
        tag.m_128405_("DisappearAnimRemainTick", remainTick);

        if (remainTick <= 0) {
            asimov.m_142687_(Entity.RemovalReason.DISCARDED);
            tag.m_128473_("IsDisappearAnim");
            tag.m_128473_("DisappearAnimRemainTick");
            tag.m_128473_("EntitySpawnTime");
            tag.m_128473_("LastActiveTime");
        } else if (asimov instanceof Mob mob) {
            float opacity = remainTick / (float) ASIMOV_DISAPPEAR_ANIM_TICK;
        }
    }

    // ==================== 变量获取 ====================
    private static int getInfectionStage(Level level) {
        try {
            // Any exception yields stage 0, which fails both stage checks, so nothing is unloaded;
            // getGameDays likewise falls back to 0, below the 110-day threshold.
            return (int) DimensionParasiteModVariables.MapVariables.get(level).infection_stage;
        } catch (Exception e) {
            return 0;
        }
    }

    private static long getGameDays(Level level) {
        try {
            return (long) DimensionParasiteModVariables.MapVariables.get(level).days;
        } catch (Exception e) {
            return 0L;
        }
    }

    private static boolean isOverworld(LevelAccessor world) {
        if (world instanceof Level level) {
            return level.m_46472_().m_135782_().toString().equals(OVERWORLD_ID);
        }
        return false;
    }

    private static boolean isOverworld2(LevelAccessor world) {
        if (world instanceof Level level) {
            return level.m_46472_().m_135782_().toString().equals(OVERWORLD2_ID);
        }
        return false;
    }
}
