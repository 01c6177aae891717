/*
 * Spreads a blood status effect to nearby players and paints corrupted-carpet pools on the ground
 * in a server level. Mist and impact splashes collect players in a box around the source, skip
 * creative or spectator players unless SPLASH_AFFECTS_CREATIVE is set, and rate-limit each player
 * through a timestamp in its persistent data before calling applyBloodEffect, which clamps
 * duration. Painting runs from paintTrail or paintPoolCluster through paintBloodPool into
 * findPlacement. Nothing is splashed or painted unless the level's nearest-player search finds
 * someone within 48 blocks.
 */
package net.mcreator.dimensionparasite.giblet;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Blood‐pool helpers:
 *  - Effect duration clamped to 60–160.
 *  - Extra DEBUG logs to inspect effect triggering/messages.
 *  - Trail painting limited by a per-call budget.
 */
public final class BloodPools {

    private BloodPools() {}

    public static final int MAX_POOLS_PER_DEATH = 24;

    /** Only allow operations when within 48 blocks of any player. */
    private static final double MAX_DISTANCE_SQ = 48.0 * 48.0;

    /** Trail painting interval in ticks. */
    private static final int TRAIL_INTERVAL_TICKS = 6;
    public static final int TRAIL_MIN_GAP_TICKS = 8;
    /** Probability per paint attempt for trail. */
    private static final double TRAIL_CHANCE = 0.45;

    /** Pool cluster spread radius. */
    private static final int POOL_SPREAD = 2;

    /** Blood effect duration bounds (ticks). */
    public static final int SPLASH_MIN_TICKS = 60;
    /**
     * With SPLASH_MIN_TICKS this bounds every duration applied, and the 100-tick gap between them
     * is the range of the mist distance falloff.
     */
    public static final int SPLASH_MAX_TICKS = 160;

    /** Impact splash search radius (blocks). */
    private static final double IMPACT_RADIUS = 1.2;

    /** If true, creative/spectator players receive splash effects. */
    public static boolean SPLASH_AFFECTS_CREATIVE = false;

    /** Toggle detailed debug logs for blood splash & effect. */
    public static boolean DEBUG_LOG = false;

    /** Splash radius for mist-based hits (3D, blocks). */
    public static final double MIST_SPLASH_RADIUS = 3.5;

    /** How many blocks downward to search for a placement spot. */
    private static final int PROBE_DEPTH = 3;

    /* ====================== Mist splash ====================== */

    /**
     * Apply blood_effect to players inside a box around {@code center}.
     * Uses a short ICD to avoid per-tick spam when standing inside a dense fog cube.
     */
    public static void splashFromMist(ServerLevel level, Vec3 center, int baseTicks) {
        // The early exit skips the entity box query entirely when no player is within 48 blocks.
        if (!isNearPlayer(level, center)) return;
        // The box is a cube of half-side 3.5, so its corners reach about 6.06 blocks away; players
        // that far in get k = 0 and the minimum duration.
        AABB box = new AABB(center, center).m_82400_(MIST_SPLASH_RADIUS);
        List<Player> hit = level.m_45976_(Player.class, box);
        for (Player p : hit) {
            if (!SPLASH_AFFECTS_CREATIVE && (p.m_7500_() || p.m_5833_())) continue;
            // The mist key is separate from the impact key, so a player cooling down from one can
            // still be hit by the other.
            if (onCooldown(p, "dp_blood_mist_cd", 10)) continue; // 0.5s ICD per player
            double dist = Math.sqrt(p.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_));
            // linear falloff: max duration at center, min at the radius edge
            double k = 1.0 - Math.min(1.0, dist / MIST_SPLASH_RADIUS);
            // Example: dist 1.75 gives k = 0.5 and dur = 60 + 100 × 0.5 = 110; dist 0 gives 160.
            int dur = (int) (SPLASH_MIN_TICKS + (SPLASH_MAX_TICKS - SPLASH_MIN_TICKS) * k);
            // Jitter adds −10 to +9, so raw values range from 50 to 169 and rely on
            // applyBloodEffect to clamp back into 60–160.
            dur += level.f_46441_.m_188503_(20) - 10;
            if (DEBUG_LOG) {
                LOGGER.info("[BloodPool] 血雾溅射玩家 {} 距离 {}(格) → blood_effect {} 刻",
                        p.m_7755_().getString(), String.format("%.2f", dist), dur);
            }
            applyBloodEffect(p, dur);
        }
    }

    /**
     * Reads the last game time stored under key; a missing key reads as 0 and counts as never
     * triggered. A call both checks and starts the cooldown, so with 10 ticks a stamp at 100
     * blocks a call at 105 and allows one at 110, which restamps.
     */
    private static boolean onCooldown(LivingEntity e, String key, int cooldownTicks) {
        long now = e.m_9236_().m_46467_();
        long last = e.getPersistentData().m_128454_(key);
        if (last != 0L && (now - last) < cooldownTicks) return true;
        // The stamp is written only when the call is allowed, so blocked calls never extend the
        // cooldown window.
        e.getPersistentData().m_128356_(key, now);
        return false;
    }

    /* ====================== 命中溅射（贴地） ====================== */

    /** On impact: apply blood-effect to nearby players (clamped). */
    public static void splashOnImpact(ServerLevel level, Vec3 source, int randomTicks) {
        if (!isNearPlayer(level, source)) {
            if (DEBUG_LOG) LOGGER.info("[BloodPool] 砸中判定跳过：附近无玩家 src={}", source);
            return;
        }
        // The impact box is a cube of half-side 1.2 around the source, much tighter than the mist
        // box.
        AABB box = new AABB(source, source).m_82400_(IMPACT_RADIUS);
        List<Player> hit = level.m_45976_(Player.class, box);

        if (DEBUG_LOG) {
            if (hit.isEmpty()) LOGGER.debug("[BloodPool] 砸中判定：{} 格内无玩家 src={}", IMPACT_RADIUS, source);
        }

        for (Player p : hit) {
            if (!SPLASH_AFFECTS_CREATIVE && (p.m_7500_() || p.m_5833_())) {
                if (DEBUG_LOG) LOGGER.info("[BloodPool] 命中玩家 {} 但被创造/旁观排除（SPLASH_AFFECTS_CREATIVE=false）", p.m_7755_().getString());
                continue;
            }
            // Impacts use a 20-tick per-player cooldown under their own key.
            if (onCooldown(p, "dp_blood_impact_cd", 20)) {
                if (DEBUG_LOG) LOGGER.info("[BloodPool] 命中玩家 {} 但冷却中", p.m_7755_().getString());
                continue;
            }
            // randomTicks is logged before clamping, so the applied duration can differ: 30 is
            // logged but 60 is applied.
            if (DEBUG_LOG) LOGGER.info("[BloodPool] ✓ 砸中玩家 {}，施加 blood_effect {} 刻", p.m_7755_().getString(), randomTicks);
            applyBloodEffect(p, randomTicks);
        }
    }

    /* ====================== 应用特效 ====================== */

    public static void applyBloodEffect(LivingEntity target, int ticks) {
        // Non-player targets are ignored, so callers may pass any LivingEntity.
        if (!(target instanceof Player p)) {
            return;
        }
        if (p.m_9236_().m_5776_()) {
            return; // 仅服务端刷新
        }
        // Clamp examples: 30 becomes 60, 500 becomes 160, 110 stays 110.
        int clamped = Math.max(SPLASH_MIN_TICKS, Math.min(SPLASH_MAX_TICKS, ticks));
        // Amplifier 0, with both trailing flags false, means the effect is neither ambient nor
        // showing particles.
        p.m_7292_(new MobEffectInstance(
                DimensionParasiteModMobEffects.BLOOD_EFFECT.get(),
                clamped, 0, false, false));
    }

    /* ====================== 地面涂装 ====================== */

    public static boolean paintBloodPool(ServerLevel level, BlockPos pos) {
        if (!isNearPlayer(level, Vec3.m_82512_(pos))) return false;
        // Guards against the carpet registry entry being absent before get() is called on it
        // below.
        if (DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET == null) return false;

        BlockPos place = findPlacement(level, pos);
        if (place == null) return false;

        BlockState state = DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET.get().m_49966_();
        // Flag 3 both updates neighbours and sends the change to clients.
        level.m_7731_(place, state, 3);
        return true;
    }

    /**
     * Makes count independent placement attempts in a 5×5 column grid around center and returns
     * how many succeeded, which can be fewer than count; a count of zero or less places nothing.
     */
    public static int paintPoolCluster(ServerLevel level, Vec3 center, int count) {
        int placed = 0;
        for (int i = 0; i < count; i++) {
            // nextInt(5) − 2 yields an offset from −2 to +2 on each horizontal axis.
            int dx = level.f_46441_.m_188503_(POOL_SPREAD * 2 + 1) - POOL_SPREAD;
            int dz = level.f_46441_.m_188503_(POOL_SPREAD * 2 + 1) - POOL_SPREAD;
            BlockPos base = BlockPos.m_274561_(center.f_82479_ + dx, center.f_82480_, center.f_82481_ + dz);
            // A column picked twice does not stack carpet, because findPlacement stops at existing
            // carpet.
            if (paintBloodPool(level, base)) placed++;
        }
        return placed;
    }

    /**
     * Paint a short trail — 每 6 刻最多尝试 1 次，附带概率；
     * 单趟由内部 budget 限制。由上层循环自行检查开关与总数。
     */
    public static int paintTrail(ServerLevel level, Vec3 pos, int tickCount, int budget) {
        // budget is only tested, never decremented here; the caller subtracts the returned 0 or 1
        // itself.
        if (budget <= 0) return 0;
        // Only ticks divisible by 6 qualify: tickCount 12 proceeds, 13 returns 0.
        if (tickCount % TRAIL_INTERVAL_TICKS != 0) return 0;
        // Returning when the roll exceeds 0.45 leaves roughly a 45% chance to paint on a
        // qualifying tick.
        if (level.f_46441_.m_188500_() > TRAIL_CHANCE) return 0;
        BlockPos base = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        return paintBloodPool(level, base) ? 1 : 0;
    }

    /**
     * Scans start and up to three blocks below it, four positions in all, returning the first air
     * block whose lower neighbour passes the solidity check.
     */
    private static net.minecraft.core.BlockPos findPlacement(ServerLevel level, BlockPos start) {
        // A mutable copy lets the scan step downward without allocating a new position each pass.
        net.minecraft.core.BlockPos.MutableBlockPos p = start.m_122032_();
        for (int i = 0; i <= PROBE_DEPTH; i++) {
            // An immutable snapshot is required because p keeps moving and cur may be returned.
            net.minecraft.core.BlockPos cur = p.m_7949_();
            BlockState here = level.m_8055_(cur);
            BlockState below = level.m_8055_(cur.m_7495_());
            if (here.m_60795_() && below.m_60804_(level, cur.m_7495_())) {
                return cur;
            }
            // Hitting existing carpet aborts the whole search, so pools never pile up in one
            // column.
            if (here.m_60713_(DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET.get())) return null;
            p.m_122184_(0, -1, 0);
        }
        return null;
    }

    private static BlockState fallbackState(Level level) {
        return Blocks.f_50016_.m_49966_();
    }

    /* ====================== Helpers ====================== */

    private static boolean isNearPlayer(ServerLevel level, Vec3 pos) {
        return level.m_45924_(pos.f_82479_, pos.f_82480_, pos.f_82481_, Math.sqrt(MAX_DISTANCE_SQ), false) != null;
    }

    private static final Logger LOGGER = LogUtils.getLogger();
}
