/*
 * Defines the density function types for a finite, bowl-shaped region centred on the world origin,
 * and registers their codecs under the mod's namespace when the density function type registry
 * fires its register event. The bowl gives the floor, pillars, skylands, ledges and cross-beams
 * add solid shapes, the biome band and mix give radius-routed values for biome selection, and the
 * ceiling ramps near the top. Each shape type reads the block position from its context and
 * returns -1 outside its own radius or height window. Otherwise it builds its value from
 * deterministic per-cell hashes or fixed-seed simplex noise, so the same position always gives the
 * same number. The bowl's radius-to-floor table is shared: pillars, ledges and cross-beams look up
 * floor heights through it to seat their shapes.
 */
package net.mcreator.dimensionparasite;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Custom density function types for the abyssal land.
 *
 * LAYERS:
 * - Bowl: the terrain backbone, a stepped floor that rises with radius
 * - Pillars, Skylands, Ledges, Cross-beams: clamped SDF-like shapes in [-1, 1]
 * - Band + Mix: radius-based values for biome routing
 * - Ceiling: soft cap near the top of the world
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomAbyssalLandDensityFunction {
    /**
     * Namespace for every registered id below; changing it renames all nine types at once.
     */
    public static final String MODID = "dimension_parasite";

    // =========================================================================
    // REGISTER CUSTOM DENSITY FUNCTIONS
    // =========================================================================

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new CustomAbyssalLandDensityFunction();
    }

    /**
     * Registers the codecs only when the event is for the density function type registry; events
     * for other registries fall through untouched.
     */
    @SubscribeEvent
    public static void registerDensityFunctionTypes(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.f_256746_)) {
            event.register(Registries.f_256746_, helper -> {
                // Each id pairs with the codec its class also returns from its own codec accessor,
                // so a type found by this id decodes back to that class.
                helper.register(new ResourceLocation(MODID, "abyssal_radius"), AbyssalRadius.CODEC.f_216232_());
                helper.register(new ResourceLocation(MODID, "abyssal_bowl"), AbyssalBowl.CODEC.f_216232_());

                helper.register(new ResourceLocation(MODID, "abyssal_pillars"), AbyssalPillars.CODEC.f_216232_());
                helper.register(new ResourceLocation(MODID, "abyssal_skylands"), AbyssalSkylands.CODEC.f_216232_());
                helper.register(new ResourceLocation(MODID, "abyssal_ledges"), AbyssalLedges.CODEC.f_216232_());
                helper.register(new ResourceLocation(MODID, "abyssal_crossbeams"), AbyssalCrossBeams.CODEC.f_216232_());

                helper.register(new ResourceLocation(MODID, "abyssal_biome_band"), AbyssalBiomeBand.CODEC.f_216232_());
                helper.register(new ResourceLocation(MODID, "abyssal_biome_mix"), AbyssalBiomeMix.CODEC.f_216232_());

                helper.register(new ResourceLocation(MODID, "abyssal_ceiling"), AbyssalCeiling.CODEC.f_216232_());
            });
        }
    }

    // =========================================================================
    // UTILS
    // =========================================================================

    private static double clamp01(double v) {
        // Pins v into [0, 1]; used to bound the pillar core boost so radii beyond 2200 can't make
        // it negative.
        return v < 0.0 ? 0.0 : (v > 1.0 ? 1.0 : v);
    }

    /**
     * Mixes two cell coordinates into 64 scattered bits with multiply and xor-shift rounds; long
     * overflow wraps by Java's rules, so any coordinates are accepted and neighbouring cells get
     * unrelated bits.
     */
    private static long hash(long x, long z) {
        long h = (x * 0x9E3779B97F4A7C15L) + (z * 0xC2B2AE3D27D4EB4FL) + 0x165667B19E3779F9L;
        h ^= (h >>> 30);
        h *= 0xBF58476D1CE4E5B9L;
        h ^= (h >>> 27);
        h *= 0x94D049BB133111EBL;
        h ^= (h >>> 31);
        return h;
    }

    // 20 bits of the hash starting at shift, mapped to [0, 1)
    private static double hashF(long hsh, int shift) {
        // Masks 20 bits and divides by 2^20, so the result lies in [0, 1); all bits set give
        // 1048575/1048576. A shift of at most 44 keeps all 20 bits; every call in this class uses
        // 44 or less.
        return ((hsh >>> shift) & 0xFFFFF) / (double) 0x100000;
    }

    /**
     * Horizontal distance from the world origin.
     *
     * Radius uses ONLY x/z (cheap).
     */
    private static final class AbyssalRadius implements DensityFunction.SimpleFunction {
        /**
         * MapCodec.unit carries no fields, so decoding always yields this one instance.
         */
        static final KeyDispatchDataCodec<AbyssalRadius> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalRadius()));

        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            // Only x and z enter, so the value is the same at every height for a column.
            return Math.hypot(x, z);
        }

        /**
         * These two constants are 0 and 100,000,000; hypot never returns a negative value.
         */
        @Override public double m_207402_() { return 0.0; }
        @Override public double m_207401_() { return 100_000_000.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 1) BOWL MEGA STRUCTURE
    // =========================================================================

    /**
     * ABYSSAL_BOWL — the terrain backbone.
     *
     * Soft signed value around the bowl floor, clamped to [-1, 1]:
     * - > 0 : below the floor surface
     * - < 0 : above the floor surface
     *
     * Includes:
     * - Finite radius hard stop (-1 beyond the outermost radius)
     * - Deep centre rising in steps towards the rim
     * - Surface wobble using Simplex for readable relief at terrain scale
     */
    private static final class AbyssalBowl implements DensityFunction.SimpleFunction {
        /**
         * The unit codec holds one instance, so the noise built in the constructor is created once
         * and shared by every use of this type.
         */
        static final KeyDispatchDataCodec<AbyssalBowl> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalBowl()));

        // floor height (Y) at each radius (R), linearly interpolated in between
        private static final double[] R = new double[] {
                0, 200, 350, 430, 560, 640, 800, 1350, 1600, 2000, 4400
        };
        /**
         * Paired by index with R: floor at radius R[i] is Y[i]. Repeated Y values (200 at -2036,
         * 350–430 at -1600, 560–640 at -1320, 1350–1600 at -760) give flat terraces, and the
         * slopes between them give steps.
         */
        private static final double[] Y = new double[] {
                -2036, -2036, -1600, -1600, -1320, -1320, -1024, -760, -760, -512, -64
        };

        // Surface wobble
        private static final double SURFACE_WAVE = 6.0;

        private final SimplexNoise detail;

        /**
         * Fixed seed, so the floor relief is the same in every world, whatever the world seed.
         */
        AbyssalBowl() {
            LegacyRandomSource rs = new LegacyRandomSource(17_293L);
            rs.m_190110_(17_293);
            this.detail = new SimplexNoise(rs);
        }

        /**
         * Walks R for the first entry at or beyond r and interpolates linearly. Example: r = 275
         * lies between 200 and 350, so t = 0.5 and the floor is -2036 + 436 * 0.5 = -1818.
         */
        private static double bottomYStatic(double r) {
            if (r <= R[0]) return Y[0];
            for (int i = 1; i < R.length; i++) {
                if (r <= R[i]) {
                    double t = (r - R[i - 1]) / (R[i] - R[i - 1]);
                    return Y[i - 1] + (Y[i] - Y[i - 1]) * t;
                }
            }
            // Reached only for r beyond 4400; the floor stays at -64 there.
            return Y[Y.length - 1];
        }

        private double waveAt(double x, double z) {
            // Samples 2D simplex at 0.008 per block, so one feature spans roughly a hundred
            // blocks, and scales it by SURFACE_WAVE.
            return detail.m_75464_(x * 0.008, z * 0.008) * SURFACE_WAVE;
        }

        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            double y = ctx.m_207114_();

            // Horizontal radius drives both the hard stop and the floor lookup, so every point in
            // a column shares one floor height.
            double r = Math.hypot(x, z);

            // FINITE WORLD STOP: beyond max radius, nothing
            if (r > R[R.length - 1]) return -1.0;

            double wave = waveAt(x, z);

            // Floor height plus wobble; wobble depends only on x and z, so it shifts the whole
            // column's surface.
            double surface = bottomYStatic(r) + wave;

            // We map: d +/- 3 => [-1,1] so downstream can be "soft".
            double gate = (surface - y) / 3.0;

            // Dividing by 3 spreads the sign change over 6 blocks. Example: surface -1818 and y =
            // -1820 give gate 2/3; three or more blocks below the surface saturate at 1, three or
            // more above at -1.
            if (gate > 1.0) return 1.0;
            if (gate < -1.0) return -1.0;
            return gate;
        }

        /**
         * These constants match the clamp above: the function never leaves [-1, 1].
         */
        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 2) PILLARS (grid-hash)
    // =========================================================================

    /**
     * ABYSSAL_PILLARS — SDF-like pillars rising from the bowl floor.
     *
     * - Two jittered grids of different cell size
     * - 3D bends: pillars are not perfect vertical cylinders
     * - Branches: straight ribs leaving the pillar axis
     * - Beams: sagging links to the +x and +z neighbour pillars
     */
    private static final class AbyssalPillars implements DensityFunction.SimpleFunction {
        /**
         * No fields besides constants; every value comes from hash of cell coordinates, so results
         * depend only on position.
         */
        static final KeyDispatchDataCodec<AbyssalPillars> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalPillars()));

        // two scales
        private static final long CELL = 52;     // big field
        /**
         * A cell holds a pillar when its first hash fraction is at most 0.55, so about 55% of
         * cells are occupied.
         */
        private static final double OCC = 0.55;  // occupancy
        /**
         * Full-height pillars end at y = 244.
         */
        private static final double TOP = 244.0; // near ceiling

        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            double y = ctx.m_207114_();

            // outside abyss? no pillars
            double r = Math.hypot(x, z);
            // Cheap rejects before the 2 × 25-cell search; the y window spans the deepest floor at
            // -2036 up to just above TOP.
            if (r > 2200.0) return -1.0;
            if (y < -2038.0 || y > 252.0) return -1.0;

            // Start far below any shape value so the first candidate always wins; an empty
            // neighbourhood still clamps to -1 at the end.
            double best = -1_000_000_000.0;

            // run 2 scales (big + small)
            for (int s = 0; s < 2; s++) {
                // The two scales use 52- and 37-block cells; adding s * 1013 to the z input gives
                // each scale its own hash layout.
                long cellSize = (s == 0) ? CELL : 37;          // second scale
                double occ = OCC;

                // Casting to long truncates toward zero, and floorDiv then rounds the cell index
                // down, so negative coordinates also land in the right cell.
                long cx = Math.floorDiv((long) x, cellSize);
                long cz = Math.floorDiv((long) z, cellSize);

                // neighbor search
                for (long dx = -2; dx <= 2; dx++) {
                    // Searches a 5 × 5 block of cells, because jitter and bending can carry a
                    // pillar beyond its own cell.
                    for (long dz = -2; dz <= 2; dz++) {
                        long ccx = cx + dx;
                        long ccz = cz + dz;

                        // The same expression is recomputed for a neighbour in the beam step, so
                        // both sides agree on every cell's hash.
                        long hsh = hash(ccx, ccz + (s * 1013L));

                        // occupancy gate
                        if (hashF(hsh, 0) > occ) continue;

                        // base center + jitter
                        double bx = (ccx * cellSize) + (cellSize / 2.0) + (hashF(hsh, 8) - 0.5) * cellSize * 1.2;
                        // Jitter is ±0.6 of a cell, so centres may leave their own cell; e.g.
                        // 52-block cells shift by up to ±31.2 blocks.
                        double bz = (ccz * cellSize) + (cellSize / 2.0) + (hashF(hsh, 12) - 0.5) * cellSize * 1.2;

                        // keep inside bowl
                        double rb = Math.hypot(bx, bz);
                        // Centres beyond radius 2200 are dropped, matching the point-level cutoff.
                        if (rb > 2200.0) continue;

                        // closer to the centre => larger pillars
                        double coreBoost = clamp01(1.0 - (rb / 2200.0));
                        // Base radius lies in [3.2, 5.8). Example: rb = 1100 gives coreBoost 0.5
                        // and baseR 4.5, so rad = 4.5 * 1.275 ≈ 5.74; at the centre 5.8 * 1.55 ≈
                        // 8.99, capped to 8.5.
                        double baseR = 3.2 + hashF(hsh, 16) * 2.6;
                        double rad = baseR * (1.0 + coreBoost * 0.55);

                        // hard cap
                        if (rad > 8.5) rad = 8.5;

                        // ground coupling + canopy coupling
                        double yBottom = pillarBottomY(rb) + 2.0;
                        // Pillar base sits 2 blocks above the floor under its centre; points more
                        // than 3 below that skip this pillar.
                        if (y < yBottom - 3.0) continue;

                        // canopy: most reach the ceiling, the rest stop lower
                        double reachP = hashF(hsh, 24);
                        // 92% of pillars reach TOP; the rest stop between 110 and 225.
                        double yTop = (reachP < 0.92) ? TOP : (110.0 + hashF(hsh, 28) * 115.0);
                        if (y > yTop) continue;

                        // Vertical span, used to place branch starts by fraction of height.
                        double len = (yTop - yBottom);

                        // 3D bend axis (per-slice drift)
                        double bendP1 = hashF(hsh, 32) * Math.PI * 2.0;
                        // Two phases for the axis waves; bendS below 0.5 picks the S-drift style,
                        // otherwise spiral.
                        double bendP2 = hashF(hsh, 36) * Math.PI * 2.0;
                        double bendS  = hashF(hsh, 30);

                        // axis position at this y (SDF of cylinder to varying axis)
                        double[] AB = axisXY(bx, bz, yBottom, yTop, hsh, bendS, bendP1, bendP2, coreBoost, y);
                        // Axis x and z at the sampled height, so the cylinder test follows a bent
                        // centre line.
                        double ax = AB[0];
                        double az = AB[1];

                        // radial distance to axis
                        double d = Math.hypot(ax - x, az - z);

                        // per-pillar radius variation so they aren't all alike
                        double rr = rad * (1.0 + (hashF(hash(ccx * 7 + 3, ccz * 11 + s), 3) - 0.5) * 0.5);

                        // radius ripple along y (reads organic)
                        double wob = Math.sin((y * 0.85) + bendP1);
                        // Ripple adds radius only where the sine exceeds 0.62, at most (1 - 0.62)
                        // * 3.2 ≈ 1.22 before the multiplier, producing periodic bulges along y.
                        double rw = 0.0;
                        if (wob > 0.62) rw = (wob - 0.62) * 3.2;
                        // The multiplier steps through 1.5, 1.85, 2.2 and 2.55 as (int)(y * 0.25)
                        // & 3 cycles every 16 blocks.
                        rr += rw * (1.5 + ((int) (y * 0.25) & 3) * 0.35);

                        // thinner in the top 6 blocks
                        if (y > (yTop - 6.0)) rr *= 0.72;

                        // Inside the radius is positive; halving means a point 2 blocks inside
                        // reaches 1. Example: rr = 6, d = 4 gives v = 1.
                        double v = (rr - d) / 2.0;

                        // main pillar
                        if (v > best) best = v;

                        // BRANCHES: straight ribs leaving the pillar axis
                        int nBranches = 5 + (int) (hashF(hash(hsh, 52), 0) * 9.0);
                        // Between 5 and 13 branches per pillar, since the fraction times 9
                        // truncates to 0–8.
                        for (int b = 0; b < nBranches; b++) {
                            // Per-branch hash from cell, branch index and scale, xored with the
                            // pillar hash.
                            long bh = hash(ccx * 101 + b * 7, ccz * 67 + s) ^ hsh;

                            // branch start along pillar
                            double t = 0.22 + hashF(bh, 9) * 0.65; // avoid very bottom/top
                            // Start lies between 22% and 87% of the pillar's height.
                            double yStart = yBottom + len * t;

                            // branch direction in 3D
                            double[] AB2 = axisXY(bx, bz, yBottom, yTop, hsh, bendS, bendP1, bendP2, coreBoost, yStart);
                            // Branch starts on the bent axis at its start height, so it leaves
                            // from the pillar's surface line.
                            double sx = AB2[0];
                            double sz = AB2[1];

                            double ang = hashF(bh, 13) * Math.PI * 2.0;
                            double tilt = (hashF(bh, 17) - 0.5) * 1.9; // radians

                            // With tilt in ±0.95 radians this is a unit vector: horizontal part
                            // cos(tilt), vertical sin(tilt), so proj below is in blocks.
                            double dx2 = Math.sin(ang) * Math.cos(tilt);
                            double dz2 = Math.cos(ang) * Math.cos(tilt);
                            double dy2 = Math.sin(tilt);

                            // Ribs run 50 to 220 blocks; rib radius is 40% to 75% of the pillar's
                            // radius.
                            double bl = 50.0 + hashF(bh, 21) * 170.0;   // length
                            double br = rad * (0.40 + hashF(bh, 25) * 0.35); // “rib” radius

                            // distance from point to segment
                            double ex = x - sx;
                            double ey = y - yStart;
                            double ez = z - sz;

                            // Projection onto the rib direction; points before the start or past
                            // the end skip the rib, so ribs end flat instead of rounded.
                            double proj = (ex * dx2 + ey * dy2 + ez * dz2);
                            if (proj < 0.0 || proj > bl) continue;

                            double px2 = ex - dx2 * proj;
                            double py2 = ey - dy2 * proj;
                            double pz2 = ez - dz2 * proj;

                            // Perpendicular distance to the rib line, valued like the pillar:
                            // positive within br.
                            double dist = Math.sqrt(px2 * px2 + py2 * py2 + pz2 * pz2);
                            double vb = (br - dist) / 2.0;

                            if (vb > best) best = vb;
                        }

                        // BEAMS between neighbors (prob of link)
                        double beamRoll = hashF(hash(hsh, 56), 0);
                        // Three pillars in four try to link to their +x and +z neighbours; linking
                        // in only two directions means each pair is considered from one side.
                        if (beamRoll < 0.75) {
                            // connect to the +x and +z neighbours
                            for (int dir = 0; dir < 2; dir++) {
                                // dir 0 gives the +x neighbour, dir 1 the +z neighbour.
                                long ncx = ccx + (dir == 0 ? 1 : 0);
                                long ncz = ccz + (dir == 0 ? 0 : 1);
                                // Same hash and jitter as that neighbour's own pillar, so the beam
                                // ends on its actual centre.
                                long nh = hash(ncx, ncz + (s * 1013L));
                                if (hashF(nh, 0) > occ) continue;

                                double nx = (ncx * cellSize) + (cellSize / 2.0) + (hashF(nh, 8) - 0.5) * cellSize * 1.2;
                                double nz = (ncz * cellSize) + (cellSize / 2.0) + (hashF(nh, 12) - 0.5) * cellSize * 1.2;
                                if (Math.hypot(nx, nz) > 2200.0) continue;

                                // Beam hash mixes both ends, so each pair gets its own height,
                                // radius and sag.
                                long bh = (hsh ^ (nh * 0x9E3779B97F4A7C15L) ^ 0xABCDEF123L);
                                // Beam sits 30 to 150 blocks above the higher of the two pillar
                                // bases.
                                double yBeam = Math.max(yBottom, pillarBottomY(Math.hypot(nx, nz)) + 2.0) + 30.0 + hashF(bh, 4) * 120.0;
                                // Beams that would sit within 4 blocks of this pillar's top, or
                                // above it, are dropped.
                                if (yBeam < yBottom || yBeam > yTop - 4.0) continue;

                                double br2 = 1.4 + hashF(bh, 8) * 1.6;

                                // simple curved segment: start@pillar, end@neighbor, midpoint sags
                                double sagAmt = (hashF(bh, 12) - 0.5) * 22.0;

                                // parametrize along segment
                                double segX = (nx - bx);
                                double segZ = (nz - bz);
                                double seg2 = segX * segX + segZ * segZ;
                                // Coincident centres would divide by zero in the projection.
                                if (seg2 < 1.0) continue;

                                // project point onto segment (in XZ)
                                double proj2 = ((x - bx) * segX + (z - bz) * segZ) / seg2;
                                // The 0.1 margin past each end lets points near the ends fall onto
                                // the clamped endpoint, so ends round off.
                                if (proj2 < -0.10 || proj2 > 1.10) continue;
                                double pClamp = Math.max(0.0, Math.min(1.0, proj2));

                                // closest point axis
                                double cx0 = bx + segX * pClamp;
                                double cz0 = bz + segZ * pClamp;

                                // sag curve height
                                double midSag = sagAmt * (1.0 - (pClamp - 0.5) * (pClamp - 0.5) * 4.0);
                                // Sag is 0 at both ends and full at the middle. Example: pClamp =
                                // 0.25 gives 1 - 0.0625 * 4 = 0.75 of sagAmt, which lies in ±11.
                                double cy0 = yBeam + midSag;

                                double dxb = x - cx0;
                                double dzb = z - cz0;
                                double dyb = y - cy0;

                                // Distance to the sagged closest point; horizontal position comes
                                // from the straight segment, only height follows the curve.
                                double distb = Math.sqrt(dxb * dxb + dyb * dyb + dzb * dzb);
                                double vbeam = (br2 - distb) / 2.0;

                                if (vbeam > best) best = vbeam;
                            }
                        }
                    }
                }
            }

            // Union of all pillars, ribs and beams is the maximum; clamping keeps it in [-1, 1].
            if (best > 1.0) return 1.0;
            if (best < -1.0) return -1.0;
            return best;
        }

        /**
         * Returns the axis centre at height y for one pillar; called per sample and per branch
         * start, with identical arguments for one pillar, so ribs and the trunk share the same
         * curve.
         */
        private static double[] axisXY(double bx, double bz, double yBottom, double yTop,
                                      long hsh, double bendS, double bendP1, double bendP2,
                                      double coreBoost, double y) {
            // “style” picks S-drift vs spiral
            double ax, az;
            // bendS below 0.5 gives two summed sine drifts; otherwise a circular spiral.
            if (bendS < 0.5) {
                double fA = 0.012 + hashF(hsh, 40) * 0.008; // frequency
                double fB = 0.030 + hashF(hsh, 44) * 0.025;
                double amp = (7.0 + hashF(hash(hsh, 48), 0) * 11.0) * (1.0 + coreBoost * 0.60);
                // drift grows with height above the base
                double up = Math.min(1.0, Math.max(0.25, (y - yBottom) / (yTop - yBottom + 1.0) + 0.35));

                // Drift scale up = clamp(fraction of height + 0.35, 0.25, 1): 0.35 at the base,
                // full from about 65% of the height up, so bases stay near their cell centre.
                ax = bx + Math.sin((y * fA) + bendP1) * amp * up
                        + Math.sin((y * fB) + bendP2) * (amp * 0.40) * up;
                az = bz + Math.cos((y * fA) + bendP1 * 1.7) * amp * 0.85 * up
                        + Math.cos((y * fB) + bendP2 * 0.6) * (amp * 0.40) * up;
            } else {
                // spiral axis
                double R = (8.0 + hashF(hash(hsh, 52), 0) * 16.0) * (1.0 + coreBoost * 0.40);
                // Spiral radius is 8 to 24 blocks (boosted up to 40% near the centre); one full
                // turn takes 220 to 480 blocks of height.
                double wv = (Math.PI * 2.0) / (220.0 + hashF(hash(hsh, 56), 0) * 260.0); // long spiral
                // dir flips only the x term, mirroring the spiral's handedness.
                double dir = (hashF(hash(hsh, 60), 0) < 0.5) ? 1.0 : -1.0;

                ax = bx + Math.cos(((y - yBottom) * wv) + bendP1) * (R * dir);
                az = bz + Math.sin(((y - yBottom) * wv) + bendP1) * R;
            }
            return new double[] { ax, az };
        }

        /**
         * Same interpolation as bottomYStatic, starting from -2036 so a radius past the last entry
         * gets -2036; the shown callers pass radii of at most 2200, which the table always covers.
         */
        private double pillarBottomY(double r) {
            // bowl floor profile; -2036 beyond the outermost radius
            double bottom = -2036.0;
            double[] RR = net.mcreator.dimensionparasite.CustomAbyssalLandDensityFunction.AbyssalBowl.R;
            double[] YY = net.mcreator.dimensionparasite.CustomAbyssalLandDensityFunction.AbyssalBowl.Y;
            if (r <= RR[0]) bottom = YY[0];
            for (int i = 1; i < RR.length; i++) {
                if (r <= RR[i]) {
                    double t = (r - RR[i - 1]) / (RR[i] - RR[i - 1]);
                    bottom = YY[i - 1] + (YY[i] - YY[i - 1]) * t;
                    break;
                }
            }
            return bottom;
        }

        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 3) SKYLANDS (floating platforms on fixed horizons)
    // =========================================================================

    /**
     * ABYSSAL_SKYLANDS — round platforms on stacked Y layers.
     *
     * - Jittered grid of platforms, each a disc with a feathered vertical lip.
     * - Top surface wobbles per platform via Simplex noise.
     * - Layered bands (6 floating horizons).
     */
    private static final class AbyssalSkylands implements DensityFunction.SimpleFunction {
        /**
         * Unit codec, so the one noise instance built in the constructor serves every use.
         */
        static final KeyDispatchDataCodec<AbyssalSkylands> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalSkylands()));

        // “layer bands” (stacked floating horizons)
        private static final long CELL = 130;
        /**
         * 88% of 130-block cells hold a platform.
         */
        private static final double OCC = 0.88;
        private static final double RAD_MIN = 40.0;
        private static final double RAD_MAX = 95.0;

        // band centers (Y)
        private static final double[] LAYERS = { -1900, -1550, -1150, -750, -320, 120 };
        /**
         * Platforms are 22 blocks thick, centred on their layer height.
         */
        private static final double THICK = 22.0;     // platform thickness

        private final SimplexNoise wob;

        /**
         * Fixed seed keeps platform tops the same across worlds.
         */
        AbyssalSkylands() {
            LegacyRandomSource rs = new LegacyRandomSource(17_296L);
            rs.m_190110_(17_296);
            this.wob = new SimplexNoise(rs);
        }

        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            double y = ctx.m_207114_();

            double r = Math.hypot(x, z);
            // Radius and height rejects; the window cuts the lowest layer's band at -1920 and the
            // top layer's at 160.
            if (r > 2100.0) return -1.0;
            if (y < -1920.0 || y > 160.0) return -1.0;

            // choose nearest layer band
            double bestLayerY = LAYERS[0];
            double bestD = Math.abs(y - bestLayerY);
            // Picks the nearest of the six layer heights; each point only considers platforms on
            // that one layer.
            for (int i = 1; i < LAYERS.length; i++) {
                double d = Math.abs(y - LAYERS[i]);
                if (d < bestD) { bestD = d; bestLayerY = LAYERS[i]; }
            }

            // too far from any layer
            if (bestD > 62.0) return -1.0;

            // Same cell grid for every layer, so platforms on different layers sit at the same
            // horizontal spots.
            long cx = Math.floorDiv((long) x, CELL);
            long cz = Math.floorDiv((long) z, CELL);

            double best = -1_000_000_000.0;

            // A 3 × 3 search around the point's cell.
            for (long dxp = -1; dxp <= 1; dxp++) {
                for (long dzp = -1; dzp <= 1; dzp++) {
                    long ccx = cx + dxp;
                    long ccz = cz + dzp;
                    long hsh = hash(ccx, ccz);

                    if (hashF(hsh, 0) > OCC) continue;

                    // Jitter is ±0.55 of a cell, up to ±71.5 blocks.
                    double bx = (ccx * CELL) + (CELL / 2.0) + (hashF(hsh, 12) - 0.5) * CELL * 1.10;
                    double bz = (ccz * CELL) + (CELL / 2.0) + (hashF(hsh, 16) - 0.5) * CELL * 1.10;
                    if (Math.hypot(bx, bz) > 2100.0) continue;

                    // Radius is 40 to 95 blocks.
                    double rad = RAD_MIN + hashF(hsh, 20) * (RAD_MAX - RAD_MIN);

                    // horizontal distance (XZ)
                    double dH = Math.hypot(bx - x, bz - z);

                    // horizontal plate: solid inside radius
                    double a = (rad - dH) / 6.0;
                    // a ramps over 6 blocks at the rim; points more than 6 blocks outside skip
                    // this platform.
                    if (a < -1.0) continue;

                    // vertical lip: keep it “platform-like”, but allow uneven top curvature
                    double topWave = wob.m_75464_(bx * 0.030, bz * 0.030) * 4.0;
                    // Noise is sampled at the platform centre, so each platform's whole top shifts
                    // by one amount instead of varying across it.
                    double yTop = bestLayerY + THICK * 0.5 + topWave;
                    double yBot = bestLayerY - THICK * 0.5;

                    double b;
                    // b is 1 within the slab and falls to 0 five blocks beyond either face.
                    // Example: layer -750, no wave, yTop = -739, y = -736 gives b = 0.4.
                    if (y > yTop) {
                        // above platform: fade out as you leave the plate thickness
                        b = (yTop + 5.0 - y) / 5.0;
                    } else if (y < yBot) {
                        b = (y - (yBot - 5.0)) / 5.0;
                    } else {
                        b = 1.0;
                    }

                    // combine: “plate exists”
                    double v = Math.min(a, b);

                    // min(a, b) intersects rim and slab; the max over platforms unions them.
                    if (v > best) best = v;
                }
            }

            if (best > 1.0) return 1.0;
            if (best < -1.0) return -1.0;
            return best;
        }

        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 4) LEDGES (small discs just above the bowl floor)
    // =========================================================================

    /**
     * ABYSSAL_LEDGES
     *
     * Small disc-shaped ledges a few blocks above the bowl floor, on a jittered grid.
     */
    private static final class AbyssalLedges implements DensityFunction.SimpleFunction {
        /**
         * No fields besides constants; values depend only on position.
         */
        static final KeyDispatchDataCodec<AbyssalLedges> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalLedges()));

        private static final long CELL = 42;
        private static final double OCC = 0.55;

        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            double y = ctx.m_207114_();

            double r = Math.hypot(x, z);
            // Ledges exist only in the ring from radius 60 to 4400.
            if (r < 60.0 || r > 4400.0) return -1.0;

            long cx = Math.floorDiv((long) x, CELL);
            long cz = Math.floorDiv((long) z, CELL);

            double best = -1_000_000_000.0;

            for (long dxp = -1; dxp <= 1; dxp++) {
                for (long dzp = -1; dzp <= 1; dzp++) {
                    long ccx = cx + dxp;
                    long ccz = cz + dzp;
                    // Scaled and offset cell inputs give a hash layout unlike the other grids.
                    long hsh = hash(ccx * 3 + 77, ccz * 5 + 13);

                    if (hashF(hsh, 0) > OCC) continue;

                    // Jitter ±0.45 of a cell, so centres stay within their cell.
                    double bx = (ccx * CELL) + (CELL / 2.0) + (hashF(hsh, 10) - 0.5) * CELL * 0.90;
                    double bz = (ccz * CELL) + (CELL / 2.0) + (hashF(hsh, 14) - 0.5) * CELL * 0.90;
                    double br = Math.hypot(bx, bz);
                    if (br < 60.0 || br > 4400.0) continue;

                    // Disc radius 6 to 16 blocks.
                    double rad = 6.0 + hashF(hsh, 18) * 10.0;
                    // Uses the bowl floor under the ledge centre, without the bowl's noise wobble.
                    double bottom = net.mcreator.dimensionparasite.CustomAbyssalLandDensityFunction.AbyssalBowl.bottomYStatic(br);
                    // Ledge sits 4 to 18 blocks above that floor.
                    double ledgeY = bottom + 4.0 + hashF(hsh, 22) * 14.0;

                    // Half-thickness of 2 to 4 blocks.
                    double row = 2.0 + hashF(hsh, 26) * 2.0;

                    double dH = Math.hypot(bx - x, bz - z);
                    // a ramps over 3 blocks at the rim; more than 3 outside skips this ledge.
                    double a = (rad - dH) / 3.0;
                    if (a < -1.0) continue;

                    // b is 1 within row of ledgeY, then falls over 3 blocks. Example: row 3, 4.5
                    // blocks off gives (6 - 4.5) / 3 = 0.5.
                    double b = (Math.abs(y - ledgeY) < row) ? 1.0 : ((row + 3.0 - Math.abs(y - ledgeY)) / 3.0);
                    double v = Math.min(a, b);

                    if (v > best) best = v;
                }
            }

            if (best > 1.0) return 1.0;
            if (best < -1.0) return -1.0;
            return best;
        }

        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 5) CROSS-BEAMS (thin long braces)
    // =========================================================================

    /**
     * ABYSSAL_CROSSBEAMS
     *
     * Thin long braces.
     *
     * Implementation:
     * - Spawn a beam anchor in cell
     * - Run a wavy segmented brace from a perpendicular offset of the anchor outwards
     * - Height follows the bowl floor under both ends of the full span
     */
    private static final class AbyssalCrossBeams implements DensityFunction.SimpleFunction {
        /**
         * No fields besides constants; each brace derives only from its cell hash.
         */
        static final KeyDispatchDataCodec<AbyssalCrossBeams> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalCrossBeams()));

        /**
         * 40% of 120-block cells hold an anchor.
         */
        private static final long CELL = 120;
        private static final double OCC = 0.40;
        @Override
        public double m_207386_(FunctionContext ctx) {
            double x = ctx.m_207115_();
            double z = ctx.m_207113_();
            double y = ctx.m_207114_();

            double r = Math.hypot(x, z);
            // Reject outside radius 2200 and y from -1700 to 244.
            if (r > 2200.0 || y < -1700.0 || y > 244.0) return -1.0;

            long cx = Math.floorDiv((long) x, CELL);
            long cz = Math.floorDiv((long) z, CELL);

            double best = -1_000_000_000.0;

            // search cells for anchors: a brace reaches up to 84 (jitter) + 130 (offset) + 420
            // (half length) + 28 (wave) + 8 (radius) blocks from its cell middle, within 6 cells
            for (long dxp = -6; dxp <= 6; dxp++) {
                // The 13 × 13 search covers 169 cells per evaluation, the costliest loop here.
                for (long dzp = -6; dzp <= 6; dzp++) {
                    long ccx = cx + dxp;
                    long ccz = cz + dzp;

                    // Scaled and offset inputs separate this grid's hash from the others.
                    long hsh = hash(ccx * 11 + 123, ccz * 17 + 777);
                    if (hashF(hsh, 0) > OCC) continue;

                    // anchor
                    double ax = (ccx * CELL) + CELL / 2.0 + (hashF(hsh, 8) - 0.5) * CELL * 1.4;
                    // Jitter ±0.7 of a cell, up to ±84 blocks.
                    double az = (ccz * CELL) + CELL / 2.0 + (hashF(hsh, 12) - 0.5) * CELL * 1.4;
                    double ar = Math.hypot(ax, az);
                    // Anchors outside radius 220 to 1950 are dropped.
                    if (ar < 220.0 || ar > 1950.0) continue;

                    // beam half length and direction
                    double len = 90.0 + hashF(hsh, 16) * 330.0;
                    // Half length 90 to 420 blocks along a random horizontal angle.
                    double ang = hashF(hsh, 20) * Math.PI * 2.0;

                    // perpendicular offset from the anchor
                    double off = (hashF(hsh, 24) - 0.5) * 260.0;
                    // (-dz2, dx2) is perpendicular to the direction, so the brace centre sx, sz
                    // shifts sideways by up to ±130.
                    double dx2 = Math.cos(ang), dz2 = Math.sin(ang);
                    double sx = ax + (-dz2 * off);
                    double sz = az + ( dx2 * off);

                    // endpoints
                    double p1x = sx + ( dx2 * len);
                    // p1 and p2 lie one half length either side of the shifted centre.
                    double p1z = sz + ( dz2 * len);
                    double p2x = sx - ( dx2 * len);
                    double p2z = sz - ( dz2 * len);

                    // keep endpoints in world-ish region
                    double rr1 = Math.hypot(p1x, p1z);
                    double rr2 = Math.hypot(p2x, p2z);
                    // Both endpoints must fall between radius 180 and 2050.
                    if (rr1 < 180 || rr2 < 180 || rr1 > 2050 || rr2 > 2050) continue;

                    // height above the higher floor under the endpoints, never below -1024
                    double b1 = net.mcreator.dimensionparasite.CustomAbyssalLandDensityFunction.AbyssalBowl.bottomYStatic(rr1);
                    double b2 = net.mcreator.dimensionparasite.CustomAbyssalLandDensityFunction.AbyssalBowl.bottomYStatic(rr2);
                    // Height follows the higher floor under the two endpoints, floored at -1024,
                    // plus 10 to 100. Example: floors -760 and -1024 with fraction 0.5 give -760 +
                    // 10 + 45 = -705.
                    double y0 = Math.max(Math.max(b1, b2), -1024.0) + 10.0 + hashF(hsh, 30) * 90.0;
                    // Capped at 230, below the ceiling ramp.
                    if (y0 > 230) y0 = 230;

                    // band
                    if (y < y0 - 12 || y > y0 + 12) continue;

                    // approximate segmented “brace”
                    int segs = 6;
                    // Six straight segments approximate the curve; radius 2.6 to 5.6, lateral wave
                    // 6 to 28, vertical wave 2 to 12.
                    double radiusCore = 2.6 + hashF(hsh, 32) * 3.0;
                    double wavePhase = hashF(hsh, 36) * Math.PI * 2.0;
                    double waveAmp = 6.0 + hashF(hsh, 40) * 22.0;
                    double waveY = 2.0 + hashF(hsh, 44) * 10.0;

                    // build from the centre towards p1 with a simple sine wobble
                    double bestSeg = 1e18;

                    // Segments run only from the centre to p1; p2 enters only the radius and
                    // height checks above.
                    for (int i = 0; i < segs; i++) {
                        double t0 = i / (double) segs;
                        double t1 = (i + 1) / (double) segs;

                        // Lateral wave covers 0.5 to 1.9 half-periods over the run, same frequency
                        // for both ends of a segment so they join.
                        double w0 = Math.sin((t0 * Math.PI * (0.5 + hashF(hsh, 48) * 1.4)) + wavePhase);
                        double w1 = Math.sin((t1 * Math.PI * (0.5 + hashF(hsh, 48) * 1.4)) + wavePhase);

                        // Wave offset is along (dz2, -dx2), perpendicular to the brace direction.
                        double s0x = sx + (p1x - sx) * t0 + w0 * waveAmp * dz2;
                        double s0z = sz + (p1z - sz) * t0 - w0 * waveAmp * dx2;
                        // Vertical wobble covers 2.3 half-periods over the run, independent of the
                        // lateral wave.
                        double s0y = y0 + Math.sin((t0 * Math.PI * 2.3) + wavePhase * 1.7) * waveY;

                        double s1x = sx + (p1x - sx) * t1 + w1 * waveAmp * dz2;
                        double s1z = sz + (p1z - sz) * t1 - w1 * waveAmp * dx2;
                        double s1y = y0 + Math.sin((t1 * Math.PI * 2.3) + wavePhase * 1.7) * waveY;

                        // distance to segment (3D) from (x,y,z)
                        double vx = s1x - s0x, vy = s1y - s0y, vz = s1z - s0z;
                        double wx = x - s0x, wy = y - s0y, wz = z - s0z;

                        double c1 = (vx * vx + vy * vy + vz * vz);
                        if (c1 < 1.0) continue;
                        // Point-to-segment projection clamped to [0, 1], so segment ends join as
                        // rounded corners.
                        double t = (wx * vx + wy * vy + wz * vz) / c1;
                        if (t < 0) t = 0;
                        if (t > 1) t = 1;

                        double cx0 = s0x + vx * t;
                        double cy0 = s0y + vy * t;
                        double cz0 = s0z + vz * t;

                        double dd = Math.sqrt((x - cx0) * (x - cx0) + (y - cy0) * (y - cy0) + (z - cz0) * (z - cz0));
                        if (dd < bestSeg) bestSeg = dd;
                    }

                    // bestSeg stays at 1e18 only if every segment was shorter than 1 block.
                    if (bestSeg > 1e17) continue;

                    // Same scale as the pillars: 2 blocks inside the core reaches 1.
                    double v = (radiusCore - bestSeg) / 2.0;
                    if (v > best) best = v;
                }
            }

            if (best > 1.0) return 1.0;
            if (best < -1.0) return -1.0;
            return best;
        }

        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 6) BIOME ROUTING: BAND + MIX
    // =========================================================================

    /**
     * ABYSSAL_BIOME_BAND — stepped value by horizontal radius.
     *
     * Values:
     *  -1.6 up to radius 200
     *  -0.6 up to radius 800
     *   0.8 beyond
     */
    private static final class AbyssalBiomeBand implements DensityFunction.SimpleFunction {
        /**
         * Stateless; the value depends only on horizontal radius.
         */
        static final KeyDispatchDataCodec<AbyssalBiomeBand> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalBiomeBand()));

        private static final double[] R = new double[] { 200, 800 };
        private static final double[] BAND = new double[] { -1.6, -0.6, 0.8 };

        @Override
        public double m_207386_(FunctionContext ctx) {
            double r = Math.hypot(ctx.m_207115_(), ctx.m_207113_());
            for (int i = 0; i < R.length; i++) {
                // Boundaries are inclusive: r = 200 gives -1.6, r = 200.5 gives -0.6, and r =
                // 800.5 gives 0.8.
                if (r <= R[i]) return BAND[i];
            }
            return BAND[BAND.length - 1];
        }

        /**
         * These constants enclose every BAND value.
         */
        @Override public double m_207402_() { return -2.0; }
        @Override public double m_207401_() { return 2.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    /**
     * ABYSSAL_BIOME_MIX — wide-cell random value between radius 200 and 800.
     *
     * Returns [-1..+1) per 64-block cell inside that ring, 0 elsewhere.
     *
     * Wide cell avoids per-block speckling.
     */
    private static final class AbyssalBiomeMix implements DensityFunction.SimpleFunction {
        /**
         * Stateless; same cell always yields the same value.
         */
        static final KeyDispatchDataCodec<AbyssalBiomeMix> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalBiomeMix()));

        private static final long MIX_CELL = 64;

        @Override
        public double m_207386_(FunctionContext ctx) {
            double r = Math.hypot(ctx.m_207115_(), ctx.m_207113_());
            // Outside the inclusive ring from 200 to 800 the value is exactly 0.
            if (r < 200 || r > 800) return 0.0;

            // Cell indices round down, so negative coordinates map to their own cells.
            long cx = Math.floorDiv(ctx.m_207115_(), MIX_CELL);
            long cz = Math.floorDiv(ctx.m_207113_(), MIX_CELL);
            long hsh = hash(cx, cz);

            // stable random in [-1..+1)
            double u = (((hsh >>> 24) & 0xFFFFF) / (double) 0x100000);
            // Bits 24 to 43 give u in [0, 1), mapped to [-1, 1). Example: u = 0.25 gives -0.5.
            return (u * 2.0) - 1.0;
        }

        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    // =========================================================================
    // 7) CEILING (soft cap)
    // =========================================================================

    /**
     * ABYSSAL_CEILING
     * - Soft cap as a SDF-ish density (>0 above, <0 below)
     * - Ramps from -1 at y = CEIL_Y - 2 * SOFT to +1 at y = CEIL_Y.
     */
    private static final class AbyssalCeiling implements DensityFunction.SimpleFunction {
        static final KeyDispatchDataCodec<AbyssalCeiling> CODEC =
                KeyDispatchDataCodec.m_216238_(MapCodec.unit(new AbyssalCeiling()));

        /**
         * The ramp tops out at 246 and starts 12 blocks lower at 234.
         */
        private static final double CEIL_Y = 246.0;
        private static final double SOFT = 6.0;

        @Override
        public double m_207386_(FunctionContext ctx) {
            double y = ctx.m_207114_();
            // above ceiling => solid (positive)
            double d = (y - (CEIL_Y - SOFT)) / SOFT;
            // Example: y = 243 gives (243 - 240) / 6 = 0.5; at y = 240 the value is 0.
            if (d > 1.0) return 1.0;
            if (d < -1.0) return -1.0;
            return d;
        }

        /**
         * These constants match the clamp, so output stays in [-1, 1].
         */
        @Override public double m_207402_() { return -1.0; }
        @Override public double m_207401_() { return 1.0; }

        @Override public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() { return CODEC; }
    }

    @Mod.EventBusSubscriber
    private static class CustomAbyssalLandDensityFunctionForgeBusEvents {}
}
