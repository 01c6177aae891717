// Stand-in for net.minecraft.world.level.levelgen.LegacyRandomSource (Minecraft): the Java 48-bit LCG.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource {
    /**
     * A plain field with no check for use from several threads, unlike Minecraft, which throws on
     * concurrent access.
     */
    private long seed;
    private double nextGaussian;
    private boolean haveNextGaussian;

    public LegacyRandomSource(long seed) {
        this.seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
    }

    private int next(int bits) {
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (int) (seed >> (48 - bits));
    }

    @Override
    public int m_188502_() {
        return next(32);
    }

    @Override
    public int m_188503_(int bound) {
        if (bound <= 0)
            throw new IllegalArgumentException("Bound must be positive");
        if ((bound & -bound) == bound)
            return (int) ((long) bound * next(31) >> 31);
        int bits, val;
        do {
            bits = next(31);
            val = bits % bound;
        } while (bits - val + (bound - 1) < 0);
        return val;
    }

    @Override
    public long m_188505_() {
        return ((long) next(32) << 32) + next(32);
    }

    @Override
    public boolean m_188499_() {
        return next(1) != 0;
    }

    @Override
    public float m_188501_() {
        return next(24) * 5.9604645E-8F;
    }

    @Override
    public double m_188500_() {
        return (((long) next(26) << 27) + next(27)) * 1.110223E-16F;
    }

    @Override
    public double m_188583_() {
        if (haveNextGaussian) {
            haveNextGaussian = false;
            return nextGaussian;
        }
        double v1, v2, s;
        do {
            v1 = 2 * m_188500_() - 1;
            v2 = 2 * m_188500_() - 1;
            s = v1 * v1 + v2 * v2;
        } while (s >= 1 || s == 0);
        double m = StrictMath.sqrt(-2 * StrictMath.log(s) / s);
        nextGaussian = v2 * m;
        haveNextGaussian = true;
        return v1 * m;
    }
}
