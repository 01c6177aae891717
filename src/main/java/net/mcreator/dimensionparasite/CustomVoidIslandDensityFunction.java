/*
 * Registers three density function types under the dimension_parasite namespace and implements
 * them. VoidIslandShape turns horizontal distance from the origin into a surface height and maps
 * that height to a density value. The zones are a round centre platform, an empty gap, a ring of
 * land, and then islands placed on a jittered grid. VoidIslandBiomeBand returns one fixed value
 * per distance band. VoidIslandBiomeMix returns a random value per 128-block cell, using the
 * shape's hash so both use the same cell hashing. Nothing here reads the world seed: the noise
 * seed and every hash are fixed.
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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomVoidIslandDensityFunction {

	public static final String MODID = "dimension_parasite";

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new CustomVoidIslandDensityFunction();
	}

	@SubscribeEvent
	public static void registerDensityFunctionTypes(RegisterEvent event) {
		// RegisterEvent fires once for each registry, so the three codecs are registered only when
		// the key is Registries.f_256746_.
		if (event.getRegistryKey().equals(Registries.f_256746_)) {
			event.register(Registries.f_256746_, helper -> {
				helper.register(new ResourceLocation(MODID, "void_island_shape"), VoidIslandShape.CODEC.f_216232_());
				helper.register(new ResourceLocation(MODID, "void_island_biome_band"), VoidIslandBiomeBand.CODEC.f_216232_());
				helper.register(new ResourceLocation(MODID, "void_island_biome_mix"), VoidIslandBiomeMix.CODEC.f_216232_());
			});
		}
	}

	private static final class VoidIslandShape implements DensityFunction.SimpleFunction {

		/**
		 * MapCodec.unit holds one shared field-less instance, so every use of this type decodes to
		 * that same object and its single noise instance.
		 */
		static final KeyDispatchDataCodec<VoidIslandShape> CODEC = KeyDispatchDataCodec.m_216238_(MapCodec.unit(new VoidIslandShape()));

		private static final double CENTER_R = 200.0;
		private static final double VOID_R = 1000.0;
		private static final double DONUT_IN = 1000.0;
		private static final double DONUT_OUT = 3000.0;
		private static final double INNER_R = 6000.0;
		private static final double TOP_LAND = 200.0;
		private static final double TOP_ISL = 80.0;
		private static final double FLOOR = -100.0;
		private static final double EDGE = 60.0;
		private static final double SURFACE_WAVE = 10.0;

		private final SimplexNoise detail;

		VoidIslandShape() {
			LegacyRandomSource rs = new LegacyRandomSource(17292L);
			rs.m_190110_(17292);
			this.detail = new SimplexNoise(rs);
		}

		@Override
		public double m_207386_(FunctionContext ctx) {
			double bx = ctx.m_207115_();
			double bz = ctx.m_207113_();
			// Only horizontal distance is used, so the result is the same at every height in a
			// column.
			double r = Math.sqrt(bx * bx + bz * bz);

			double h;
			// Distances below 1000 go to the centre platform, which sinks to the floor beyond 200.
			// Distances up to 3060 go to the ring, and anything farther goes to the grid islands.
			if (r < VOID_R) {
				h = centerPlatform(bx, bz, r);
			} else if (r < DONUT_OUT + EDGE) {
				h = donutRing(bx, bz, r);
			} else {
				h = gridIslands(bx, bz, r);
			}
			// Converts blocks to density: a height of 8 gives 0, a plain land top of 200 gives
			// 1.5, and FLOOR gives (-100 - 8) / 128 = -0.84375.
			return (h - 8.0) / 128.0;
		}

		private double centerPlatform(double bx, double bz, double r) {
			double h = TOP_LAND + wave(bx, bz);
			// At r = 170, t = 0.5 and smooth(0.5) = 0.5, so a height of 200 becomes -100 + 300 *
			// 0.5 = 50. From r = 200 outward t clamps to 0, leaving only FLOOR up to VOID_R.
			if (r > CENTER_R - EDGE) {
				double t = (CENTER_R - r) / EDGE;
				h = FLOOR + (h - FLOOR) * smooth(clamp01(t));
			}
			return h;
		}

		private double donutRing(double bx, double bz, double r) {
			double h = TOP_LAND + wave(bx, bz);
			// Each edge ramps over EDGE blocks and the lower ramp wins: tIn is 0.5 at r = 1030,
			// both ramps are 1 in the middle, and tOut is 0.5 at r = 3030.
			double tIn = clamp01((r - DONUT_IN) / EDGE);
			double tOut = clamp01((DONUT_OUT + EDGE - r) / EDGE);
			double t = Math.min(tIn, tOut);
			h = FLOOR + (h - FLOOR) * smooth(t);
			return h;
		}

		/** 外圈格点岛：内圈网格更密、岛型多样，外圈网格更稀、只留大岛，岛边缘沉到底面 */
		private double gridIslands(double bx, double bz, double r) {
			boolean inner = r < INNER_R;
			long grid = inner ? 96L : 140L;

			// floorDiv keeps negative coordinates in their own cells, so floorDiv(-1, 96) is -1,
			// not 0.
			long cx = Math.floorDiv((long) bx, grid);
			long cz = Math.floorDiv((long) bz, grid);

			double h = FLOOR;
			// A jittered island centre in a neighbouring cell can reach this point, so a 5 by 5
			// block of cells is checked and overlapping islands keep the highest height.
			for (long dx = -2; dx <= 2; dx++) {
				for (long dz = -2; dz <= 2; dz++) {
					long ccx = cx + dx;
					long ccz = cz + dz;
					long hsh = hash(ccx, ccz);
					// occ is uniform in [0, 1), so about 72 percent of inner cells and 75 percent
					// of outer cells hold an island.
					double occ = hashF(hsh, 0);
					double R;
					if (inner) {
						// 内圈：小、中、大三种岛
						if (occ > 0.72) continue;
						double kind = hashF(hsh, 16);
						// Radius ranges by kind: below 0.25 gives 24 to 46, below 0.55 gives 55 to
						// 110, and otherwise 135 to 200.
						if (kind < 0.25) R = 24 + hashF(hsh, 32) * 22;
						else if (kind < 0.55) R = 55 + hashF(hsh, 32) * 55;
						else R = 135 + hashF(hsh, 32) * 65;
						double d = cellDist(bx, bz, ccx, ccz, grid, hsh);
						if (d < R) h = Math.max(h, mound(bx, bz, d, R));
					} else {
						// 外圈：只生成较大的岛
						if (occ > 0.75) continue;
						R = 150 + hashF(hsh, 32) * 50;
						double d = cellDist(bx, bz, ccx, ccz, grid, hsh);
						if (d < R) h = Math.max(h, mound(bx, bz, d, R));
					}
				}
			}
			return h;
		}

		private double cellDist(double bx, double bz, long ccx, long ccz, long grid, long hsh) {
			// The island centre moves by up to 30 percent of the grid either way from the cell
			// middle, which is 28.8 blocks on a 96 grid.
			double ox = ccx * grid + grid / 2.0 + (hashF(hsh, 40) - 0.5) * grid * 0.6;
			double oz = ccz * grid + grid / 2.0 + (hashF(hsh, 44) - 0.5) * grid * 0.6;
			return Math.hypot(ox - bx, oz - bz);
		}

		private double mound(double bx, double bz, double d, double R) {
			// With e = d / R, a ripple-free island at d = R/2 gives k = 0.75, so the height is
			// -100 + 180 * 0.5625 = 1.25. At d = R the height falls to FLOOR.
			double e = clamp01(d / R);
			double top = TOP_ISL + wave(bx, bz);
			double k = 1.0 - e * e;
			return FLOOR + (top - FLOOR) * k * k;
		}

		private double wave(double bx, double bz) {
			return this.detail.m_75464_(bx * 0.012, bz * 0.012) * SURFACE_WAVE;
		}

		private static double smooth(double t) {return t * t * (3.0 - 2.0 * t);}

		private static double clamp01(double v) {return v < 0 ? 0 : (v > 1 ? 1 : v);}

		private static long hash(long x, long z) {
			// Mixes both cell indices with multiplies and xor-shifts, so a given cell always
			// yields the same 64 bits.
			long h = x * -7046029254386353131L + z * -4417276706812531889L + 1609587929392839161L;
			h ^= (h >>> 30);
			h *= -4658895280553007687L;
			h ^= (h >>> 27);
			h *= -7723592293110705685L;
			h ^= (h >>> 31);
			return h;
		}

		private static double hashF(long hsh, int shift) {
			// Takes 20 bits starting at shift and divides by 2^20, giving a value in [0, 1).
			return ((hsh >>> shift) & 0xFFFFF) / 1048576.0;
		}

		@Override
		public double m_207402_() {return -0.84375;}

		@Override
		public double m_207401_() {return 1.7;}

		@Override
		public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() {
			return CODEC;
		}
	}

	private static final class VoidIslandBiomeBand implements DensityFunction.SimpleFunction {
		static final KeyDispatchDataCodec<VoidIslandBiomeBand> CODEC = KeyDispatchDataCodec.m_216238_(MapCodec.unit(new VoidIslandBiomeBand()));

		private static final double[] R = {200, 1000, 3000, 6000};
		private static final double[] BAND = {-1.6, -1.0, -0.4, 0.8, 1.6};

		@Override
		public double m_207386_(FunctionContext ctx) {
			double bx = ctx.m_207115_(), bz = ctx.m_207113_();
			double r = Math.sqrt(bx * bx + bz * bz);
			for (int i = 0; i < R.length; i++) {
				// Bands are tested in ascending order with inclusive bounds: r = 2500 gives -0.4,
				// and r above 6000 falls through to 1.6.
				if (r <= R[i]) return BAND[i];
			}
			return BAND[4];
		}

		@Override
		public double m_207402_() {return -2.0;}

		@Override
		public double m_207401_() {return 2.0;}

		@Override
		public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() {return CODEC;}
	}

	/** 按 128 格网格给出 [-1, 1) 的随机值，用于生物群系混合 */
	private static final class VoidIslandBiomeMix implements DensityFunction.SimpleFunction {
		static final KeyDispatchDataCodec<VoidIslandBiomeMix> CODEC = KeyDispatchDataCodec.m_216238_(MapCodec.unit(new VoidIslandBiomeMix()));

		private static final long MIX_CELL = 128L;

		@Override
		public double m_207386_(FunctionContext ctx) {
			long cx = Math.floorDiv(ctx.m_207115_(), MIX_CELL);
			long cz = Math.floorDiv(ctx.m_207113_(), MIX_CELL);
			long hsh = VoidIslandShape.hash(cx, cz);
			// Bits 24 to 43 of the shared hash give u in [0, 1), which is then stretched to [-1,
			// 1).
			double u = ((hsh >>> 24) & 0xFFFFF) / 1048576.0;
			return u * 2.0 - 1.0;
		}

		@Override
		public double m_207402_() {return -1.0;}

		@Override
		public double m_207401_() {return 1.0;}

		@Override
		public KeyDispatchDataCodec<? extends DensityFunction> m_214023_() {return CODEC;}
	}

	@Mod.EventBusSubscriber
	private static class CustomVoidIslandDensityFunctionForgeBusEvents {
	}

}
