// Stand-in for net.minecraft.world.level.levelgen.synth.SimplexNoise (Minecraft): standard 2D simplex noise
// over a permutation table shuffled from the given random source.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

public class SimplexNoise {
    private static final int[][] GRAD = {{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}, {1, 1, 0}, {0, -1, 1}, {-1, 1, 0}, {0, -1, -1}};
    private static final double F2 = 0.5 * (Math.sqrt(3.0) - 1.0);
    private static final double G2 = (3.0 - Math.sqrt(3.0)) / 6.0;
    private final int[] p = new int[512];
    public final double f_75460_;
    public final double f_75461_;
    public final double f_75462_;

    public SimplexNoise(RandomSource random) {
        this.f_75460_ = random.m_188500_() * 256.0;
        this.f_75461_ = random.m_188500_() * 256.0;
        this.f_75462_ = random.m_188500_() * 256.0;
        for (int i = 0; i < 256; i++)
            p[i] = i;
        for (int i = 0; i < 256; i++) {
            int j = random.m_188503_(256 - i);
            int t = p[i];
            p[i] = p[j + i];
            p[j + i] = t;
        }
    }

    private int perm(int i) {
        return p[i & 255];
    }

    private double corner(int g, double x, double y) {
        double t = 0.5 - x * x - y * y;
        if (t < 0)
            return 0;
        t *= t;
        return t * t * (GRAD[g][0] * x + GRAD[g][1] * y);
    }

    public double m_75464_(double x, double y) {
        double s = (x + y) * F2;
        int i = (int) Math.floor(x + s);
        int j = (int) Math.floor(y + s);
        double t = (i + j) * G2;
        double x0 = x - (i - t);
        double y0 = y - (j - t);
        int i1 = x0 > y0 ? 1 : 0;
        int j1 = x0 > y0 ? 0 : 1;
        double x1 = x0 - i1 + G2, y1 = y0 - j1 + G2;
        double x2 = x0 - 1 + 2 * G2, y2 = y0 - 1 + 2 * G2;
        int ii = i & 255, jj = j & 255;
        int g0 = perm(ii + perm(jj)) % 12;
        int g1 = perm(ii + i1 + perm(jj + j1)) % 12;
        int g2 = perm(ii + 1 + perm(jj + 1)) % 12;
        return 70.0 * (corner(g0, x0, y0) + corner(g1, x1, y1) + corner(g2, x2, y2));
    }
}
