package net.mcreator.dimensionparasite.giblet;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Blood particle palette (main and dark tint).
 *
 * Also provides blood-mist bursts and ground drip.
 */
public final class BloodParticles {

    private BloodParticles() {}

    /** Palette (BlockState based to drive standard blockcrack sheet) */
    public static final BlockState BLOOD_MAIN = Blocks.f_50504_.m_49966_();
    /**
     * Blockcrack particles take their texture from these states, so swapping a block changes the
     * blood color.
     */
    public static final BlockState BLOOD_DARK = Blocks.f_50730_.m_49966_();
    /** Probability that a sampled particle uses the dark tint (rot). */
    public static final float DARK_RATIO = 0.35f;

    /** Skip effects when no player is within 32 blocks. */
    private static final double MAX_DISTANCE_SQ = 32.0 * 32.0;

    /* ---- Public helpers ---- */

    /** Standard blockcrack chunk, randomly mixing main/dark palette. */
    public static ParticleOptions bloodChunk(Level level) {
        // Rolls the palette on each call, so about 35% of the returned options use the dark tint.
        return new BlockParticleOption(
                ParticleTypes.f_123794_,
                level.f_46441_.m_188501_() < DARK_RATIO ? BLOOD_DARK : BLOOD_MAIN );
    }

    /** Always main-color chunk. */
    public static ParticleOptions bloodMain() {
        return new BlockParticleOption(ParticleTypes.f_123794_, BLOOD_MAIN);
    }

    /** Always dark/rot chunk. */
    public static ParticleOptions bloodDark() {
        return new BlockParticleOption(ParticleTypes.f_123794_, BLOOD_DARK);
    }

    /** Falling drip particle, randomly mixing main/dark palette. */
    public static ParticleOptions fallingBlood(Level level) {
        return new BlockParticleOption(
                ParticleTypes.f_123814_,
                level.f_46441_.m_188501_() < DARK_RATIO ? BLOOD_DARK : BLOOD_MAIN );
    }

    /**
     * Blood-mist burst scaled by {@code scale}.
     * Combines a slow core burst, fast airborne spray and a secondary particle burst.
     */
    public static void bloodMist(ServerLevel level, Vec3 center, double width, double height, float scale) {
        if (!isNearPlayer(level, center)) return;
        // Scale is floored at 0.5, so even tiny bursts send at least 12 core and 18 spray
        // particles.
        float s = Math.max(0.5f, scale);
        // Example: width 1 and scale 1 give spread 0.5; a width of 0.2 is raised to 0.15 before
        // scaling.
        double spread = Math.max(0.15, width * 0.5) * s;
        // slow core burst
        int core = (int) (24f * s);
        // One particle per send lets bloodChunk re-roll the tint each time; one batched send would
        // use a single color.
        for (int i = 0; i < core; i++) {
            level.m_8767_(bloodChunk(level), center.f_82479_, center.f_82480_, center.f_82481_,
                    1, spread * 0.6, height * 0.35, spread * 0.6, 0.04);
        }
        // aggressive airborne puffs
        int spray = (int) (36f * s);
        for (int i = 0; i < spray; i++) {
            level.m_8767_(bloodChunk(level), center.f_82479_, center.f_82480_, center.f_82481_,
                    1, spread * 0.25, height * 0.25, spread * 0.25, 0.45);
        }
        // secondary particle burst
        level.m_8767_(ParticleTypes.f_123798_, center.f_82479_, center.f_82480_, center.f_82481_,
                (int) (16f * s), spread * 0.5, height * 0.40, spread * 0.5, 0.35);
    }

    /**
     * Drip particles from a giblet.
     * While grounded, the drip chance decays linearly to zero over 600 ticks (30 s).
     */
    public static void gibletDrip(ServerLevel level, Vec3 pos, boolean grounded, float scale, int tickCount) {
        if (!isNearPlayer(level, pos)) return;
        float s = Math.max(0.5f, scale);
        if (!grounded) {
            // keep a subtle falling sheen while airborne
            double chance = 0.35 * s;
            if (level.f_46441_.m_188500_() < chance) {
                level.m_8767_(bloodChunk(level), pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        1, 0.05, 0.05, 0.05, 0.02);
            }
        } else {
            // Decay follows tickCount as passed: 300 gives 0.5 and a chance of 0.03 at scale 1;
            // 600 or more stops drips.
            double decay = 1.0 - Math.min(1.0, tickCount / 600.0);
            double chance = 0.06 * s * decay;
            if (level.f_46441_.m_188500_() < chance) {
                level.m_8767_(fallingBlood(level), pos.f_82479_, pos.f_82480_ + 0.05, pos.f_82481_,
                        1, 0.08, 0.02, 0.08, 0.0);
            }
        }
    }

    /**
     * Null when no player is within 32 blocks, the square root of MAX_DISTANCE_SQ.
     */
    private static boolean isNearPlayer(ServerLevel level, Vec3 pos) {
        return level.m_45924_(pos.f_82479_, pos.f_82480_, pos.f_82481_, Math.sqrt(MAX_DISTANCE_SQ), false) != null;
    }
}
