// Stand-in for net.minecraft.util.Mth (Minecraft): the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int m_14045_(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    /**
     * Math.sin gives the exact value here; Minecraft reads a precomputed lookup table, so its
     * results differ slightly.
     */
    public static float m_14031_(float rad) {
        return (float) Math.sin(rad);
    }

    /**
     * Exact as well; Minecraft's cosine reads the same table.
     */
    public static float m_14089_(float rad) {
        return (float) Math.cos(rad);
    }

    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    public static int m_14143_(float v) {
        return (int) Math.floor(v);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
    }

    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F)
            f -= 360.0F;
        if (f < -180.0F)
            f += 360.0F;
        return f;
    }

    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }

    public static float m_216263_(RandomSource r, float min, float max) {
        return min >= max ? min : r.m_188501_() * (max - min) + min;
    }

    public static double m_216263_(RandomSource r, double min, double max) {
        return min >= max ? min : r.m_188500_() * (max - min) + min;
    }

    public static int m_216271_(RandomSource r, int min, int max) {
        return min >= max ? min : r.m_188503_(max - min + 1) + min;
    }
}
