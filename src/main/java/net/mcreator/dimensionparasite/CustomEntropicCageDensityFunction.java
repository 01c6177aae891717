/*
 * Generates ruined cities in the entropic_cage dimension one chunk at a time. For each decorated
 * chunk it checks the dimension and biome, finds cities in the surrounding 768-block city cells,
 * derives buildings from the 32-block building cells within 300 blocks, and writes only the blocks
 * that fall inside that chunk. Every city, building, hole, window, material and loot choice comes
 * from coordinate hashes mixed with the world seed, so separate chunks rebuild identical buildings
 * without sharing any per-building state. The one shared state is the static seed and block-state
 * cache, which initCache must fill before any hashing or placement.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 「entropic_cage」维度的城市生成：在区块装饰阶段按确定性哈希放置城市与建筑，
 * 逐区块只写入落在当前区块内的部分。
 *
 * 建筑分四类（高/中/矮/墙）× 三式（普通/圆/歪斜），另有少量倒塔。
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomEntropicCageDensityFunction {

	// ===== 识别 =====
	public static final String DIMENSION_ID = "dimension_parasite:entropic_cage";
	/**
	 * Compared with the registry key of the biome sampled at the chunk centre in isAllowedBiome.
	 */
	public static final String BIOME_ID = "dimension_parasite:entropic_cagebiome";

	// ===== 城市参数 =====
    public static final int CITY_GRID = 768;           // 城市网格（方块）
    /**
     * A cell gets a city when its roll hf(h, 0) is below 0.30; cell (0, 0) skips the roll and
     * always has one.
     */
    public static final double CITY_CHANCE = 0.30;      // 基准概率（起点单独保证）
    public static final int CITY_OFFSET_MAX = 120;      // 城市中心随机偏移
    /**
     * Radius is 100 + round(u * 300), so u = 0.5 gives 250.
     */
    public static final int CITY_R_MIN = 100, CITY_R_MAX = 400; // 城市半径 100-400
    public static final int MIN_CITY_SPACING = 500;

    /**
     * Enforced only when the city centre's chunk is accessible to the region; otherwise the city
     * is generated regardless of height.
     */
    public static final int SEA_SKIP_Y = 20;  // 城市中心地表需高于此高度

    // 建筑
    public static final int BUILD_CELL = 32;            // 建筑网格边长 32
    /**
     * A building cell is empty when its roll is 0.93 or more, so about 7% of cells stay empty.
     */
    public static final double BUILD_OCC = 0.93;        // 每个32网格占用率
    public static final int MAX_BUILD_H = 1300;         // 建筑最大高度
	public static final int MAX_TOP_Y = 2000; // 建筑顶部高度上限
	/**
	 * Columns whose surface lies more than 100 blocks below the building base get no foundation
	 * fill.
	 */
	public static final int FILL_MAX_DEPTH = 100; // 地基向下填充的最大深度
    public static final String MAIN_BLOCK = "dimension_parasite:red_stone_bricks";
    /**
     * materialAt consumes these rates in the order moss, stone, deco, giving cumulative cut-offs
     * of 0.06, 0.14 and 0.20.
     */
    public static final double PATCH_STONE_RATE = 0.08; // 石砖分块
    public static final double PATCH_MOSS_RATE = 0.06;  // 苔藓分块
    public static final double DECO_RATE = 0.06;        // 随机材质覆盖率

    // ===== 墙面破洞 =====
    public static final int HOLE_CELL = 12;
    /**
     * Fraction of 12-block cubes that are cut out of a given building's walls.
     */
    public static final double HOLE_CHANCE = 0.07;

    public static final int WIN_SPAN = 4;
	/**
	 * Chests whose loot roll is below this use LOOT_MANOR; the rest pick from VANILLA_LOOT.
	 */
	public static final double LOOT_MANOR_RATE = 0.5;
	public static final String LOOT_MANOR = "dimension_parasite:chests/manor_0";
	/**
	 * Indexed by the upper 32 bits of the chest's loot seed modulo the array length.
	 */
	private static final String[] VANILLA_LOOT = new String[]{
			"minecraft:chests/simple_dungeon", "minecraft:chests/abandoned_mineshaft",
			"minecraft:chests/desert_pyramid", "minecraft:chests/jungle_temple",
			"minecraft:chests/igloo_chest", "minecraft:chests/stronghold_corridor",
			"minecraft:chests/shipwreck_treasure", "minecraft:chests/underwater_ruin_big",
			"minecraft:chests/nether_bridge", "minecraft:chests/woodland_mansion",
			"minecraft:chests/village/village_plains_house", "minecraft:chests/village/village_desert_house"};

	// ===== 建筑类型/式 =====
	private static final int S_BOX = 0, S_CYL = 1, S_TILT = 2;
	/**
	 * Class is chosen in buildingAt with cut-offs 0.52, 0.80 and 0.95, giving 52% tall, 28% mid,
	 * 15% low and 5% walls.
	 */
	private static final int C_TALL = 0, C_MID = 1, C_LOW = 2, C_WALL = 3; // 高/中/矮/墙

	/** 随机建筑材质池 */
	private static final String[] DECO_POOL = new String[] {
			"minecraft:moss_block",
			"minecraft:stone_bricks", "minecraft:mossy_stone_bricks", "minecraft:cracked_stone_bricks",
			"minecraft:deepslate_bricks",
			"minecraft:bricks", "minecraft:mud_bricks", "minecraft:packed_mud",
			"minecraft:cobblestone", "minecraft:mossy_cobblestone", "minecraft:smooth_stone",
			"minecraft:sandstone", "minecraft:red_sandstone",
			"minecraft:calcite", "minecraft:tuff", "minecraft:granite", "minecraft:polished_granite",
			"minecraft:andesite", "minecraft:polished_andesite", "minecraft:diorite", "minecraft:polished_diorite",
			"minecraft:dark_prismarine",
	};

	/**
	 * Matched against the region's level dimension in onChunkDecorated; chunks in any other
	 * dimension are ignored.
	 */
	private static final ResourceKey<Level> DIM_KEY = ResourceKey.m_135785_(Registries.f_256858_,
			new ResourceLocation(DIMENSION_ID));
	private static final ResourceLocation BIOME_RL = new ResourceLocation(BIOME_ID);

    // ===== 缓存（懒初始化）=====
	private static final long SEED_MIX = 0x2545F4914F6CDD1DL;
	/**
	 * Both volatile fields support the double-checked lock in initCache; the block states are
	 * written inside the lock before cacheInit is set to true.
	 */
	private static volatile boolean cacheInit = false;
	/**
	 * Mixed into every hash2 result, so cities and buildings differ per world; it stays 0 if the
	 * seed cannot be read.
	 */
	private static volatile long WORLD_SEED = 0L;
	private static BlockState MAIN_STATE;
	private static BlockState PATCH_MOSS_STATE, PATCH_STONE_STATE;
	private static BlockState[] DECO_STATES;
	private static BlockState VINE_STATE_BASE, CHEST_STATE, SKULL_STATE;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
		new CustomEntropicCageDensityFunction();
    }

    // ===== 哈希 =====
	private static long hash2(long x, long z) {
		// Mixes two cell coordinates and the world seed into one 64-bit value; equal inputs always
		// give equal output, which is what lets neighbouring chunks agree on the same layout.
		long h = x * 0x9E3779B97F4A7C15L;
		h ^= z * 0xC2B2AE3D27D4EB4FL;
		h *= 0x165667B19E3779F9L;
		h ^= WORLD_SEED * SEED_MIX; h ^= (h >>> 32);
		return h;
	}
	/**
	 * Unlike hash2 it does not mix in WORLD_SEED; callers XOR the result with a building seed,
	 * which does depend on the world seed.
	 */
	private static long hash3(long x, long y, long z) {
		long h = x * 0x9E3779B97F4A7C15L;
		h ^= y * 0xC2B2AE3D27D4EB4FL;
		h *= 0x165667B19E3779F9L;
		h ^= z * 0x27D4EB2F165667C5L * 0x9E3779B97F4A7C15L;
		h ^= h >>> 32;
		return h;
	}
	/**
	 * Turns one hash into many independent rolls by salting it and remixing. The low 32 bits plus
	 * 0.5 are divided by 2^32, so the result lies strictly between 0 and 1; low bits of 0 give
	 * about 1.2e-10.
	 */
	private static double hf(long h, int salt) {
		long v = h ^ (salt * 0x9E3779B97F4A7C15L);
		v ^= (v >>> 33); v *= 0xBF58476D1CE4E5B9L; v ^= (v >>> 32);
		return ((v & 0xFFFFFFFFL) + 0.5) / 4294967296.0;
	}

	// ===== 城市 =====
    private static final class City {
		/**
		 * x and z are the city centre in block coordinates and r is its radius in blocks.
		 */
		final long cellX, cellZ; final int x, z, r; final long seed;
        City(long cellX, long cellZ, int x, int z, int r) {
            this.cellX = cellX; this.cellZ = cellZ; this.x = x; this.z = z; this.r = r;
			this.seed = hash2(cellX * 31L + 7L, cellZ * 17L + 3L);
        }
    }
    /**
     * Returns the city of one 768-block cell, or null. Example: a passing roll, hf(h, 1) = 0.5 and
     * hf(h, 2) = 0.75 give r = 250 and, for cellX = 1, an offset of +60, so x = 768 + 384 + 60 =
     * 1212.
     */
    private static City cityAt(long cellX, long cellZ) {
		long h = hash2(cellX, cellZ);
		// The origin city has no offset, so it sits exactly at (384, 384).
		boolean origin = (cellX == 0L && cellZ == 0L);
		if (!origin && hf(h, 0) >= CITY_CHANCE) return null;
		int r = CITY_R_MIN + (int)(Math.round(hf(h, 1) * (CITY_R_MAX - CITY_R_MIN)));
		int ox = origin ? 0 : (int)Math.round((hf(h, 2) - 0.5) * 2 * CITY_OFFSET_MAX);
		int oz = origin ? 0 : (int)Math.round((hf(h, 3) - 0.5) * 2 * CITY_OFFSET_MAX);
		int cx = (int)(cellX * CITY_GRID) + CITY_GRID / 2 + ox;
		int cz = (int)(cellZ * CITY_GRID) + CITY_GRID / 2 + oz;
		return new City(cellX, cellZ, cx, cz, r);
	}

    /** 建筑：式、类型、尺寸、偏斜、中空等均由网格坐标哈希确定性推出。 */
    private static final class Building {
		/**
		 * bx/bz is the ground-level centre; hw and lw are half-sizes along X and Z; h is the
		 * height in blocks.
		 */
		final long cellX, cellZ; final int bx, bz, style, clazz;
		final int hw, lw, radius, holeHalf, h, floorSpace; final boolean hollow, frame, fallen;
		final int fFold, fFall; final double fMag, fDx, fDz;
		/**
		 * doorFace indexes the side used by isDoorZone and the door angle of cylinders.
		 */
		final int doorFace /*=-1 无门 / 0..3*/, leanX, leanZ;
		final int wallAlongX;     // clazz==C_WALL 时 1 表示沿 X 轴，否则沿 Z 轴
		final long seed;
		Building(long cellX, long cellZ, int bx, int bz, int style, int clazz, int hw, int lw,
			int holeHalf, int h, int floorSpace, boolean hollow, boolean frame, boolean fallen,
			int fFold, int fFall, double fMag, double fDx, double fDz,
			int doorFace, int leanX, int leanZ, int wallAlongX, long seed) {
			this.cellX = cellX; this.cellZ = cellZ;
			this.bx = bx; this.bz = bz; this.style = style; this.clazz = clazz;
			this.hw = hw; this.lw = lw;
			this.holeHalf = holeHalf; this.h = h; this.floorSpace = floorSpace;
			this.hollow = hollow; this.frame = frame; this.fallen = fallen;
			this.fFold = fFold; this.fFall = fFall; this.fMag = fMag; this.fDx = fDx; this.fDz = fDz;
			this.doorFace = doorFace; this.leanX = leanX; this.leanZ = leanZ;
			this.wallAlongX = wallAlongX;
			// Cylinders and fallen towers are measured by radius; boxes and tilted towers use hw
			// and lw, so their radius is 0.
			this.radius = (style == S_CYL || fallen) ? Math.max(hw, lw) : 0;
            this.seed = seed;
        }
		// 实际占地(XZ)范围，含偏斜与倒塔
		int minX() { return bx - footHalfX() - 2; }
		int maxX() { return bx + footHalfX() + 2; }
		int minZ() { return bz - footHalfZ() - 2; }
		int maxZ() { return bz + footHalfZ() + 2; }
		/**
		 * Walls are long on one axis and thin on the other. Fallen towers add fFall on both axes
		 * because the fall direction can be any angle, and tilted towers add the larger lean
		 * component. Example: box hw = 8, lw = 10, leanX = -150 gives 10 + 1 + 150 = 161.
		 */
		int footHalfX() {
			if (clazz == C_WALL) return wallAlongX == 1 ? lw + 1 : 2;
			if (fallen) return radius + 1 + fFall;
			if (style == S_CYL) return hw + 1 + Math.max(Math.abs(leanX), Math.abs(leanZ));
			return Math.max(hw, lw) + 1 + Math.max(Math.abs(leanX), Math.abs(leanZ));
		}
		int footHalfZ() {
			if (clazz == C_WALL) return wallAlongX == 1 ? 2 : lw + 1;
			if (fallen) return radius + 1 + fFall;
			if (style == S_CYL) return hw + 1 + Math.max(Math.abs(leanX), Math.abs(leanZ));
			return Math.max(hw, lw) + 1 + Math.max(Math.abs(leanX), Math.abs(leanZ));
		}
		// 基座范围判定：用于向下填充地基
		boolean inBaseFoot(int x, int z) {
			double lx = x - bx, lz = z - bz;
			if (clazz == C_WALL) return wallAlongX == 1
				? Math.abs(lx) <= lw + 1 && Math.abs(lz) <= 1.6
				: Math.abs(lz) <= lw + 1 && Math.abs(lx) <= 1.6;
			if (style != S_CYL && !fallen) return Math.abs(lx) <= hw + 1 && Math.abs(lz) <= lw + 1;
			return Math.hypot(lx, lz) <= radius + 1;
		}
	}

	// ===== 建筑参数推导 =====
	private static Building buildingAt(long i, long j) {
		// mh drives all shape rolls; each salt below gives a separate value from the same cell
		// hash.
		long mh = hash2(i, j);
		if (hf(mh, 0) >= BUILD_OCC) return null;

		// 建筑中心：网格中心附近 ±6 随机偏移
		int bx = (int)(i * BUILD_CELL) + BUILD_CELL / 2 + (int)Math.round((hf(mh, 1) - 0.5) * 12);
		int bz = (int)(j * BUILD_CELL) + BUILD_CELL / 2 + (int)Math.round((hf(mh, 2) - 0.5) * 12);

		// 三式
		double sroll = hf(mh, 3);
		// 42% box, 28% cylinder and 30% tilted.
		int style = (sroll < 0.42) ? S_BOX : (sroll < 0.70) ? S_CYL : S_TILT;

		// 四类
		double croll = hf(mh, 4);
		int clazz = (croll < 0.52) ? C_TALL : (croll < 0.80) ? C_MID : (croll < 0.95) ? C_LOW : C_WALL;

		int hw, lw, hgt; boolean hollow;
		int wallAlongX = 1;
		if (clazz == C_WALL) {
			// Wall length is 16..64, so the half-length lw is 8..32; hw is set but the wall code
			// reads only lw.
			int along = 16 + (int)Math.round(hf(mh, 5) * 48);
			hw = along / 2; lw = along / 2;
			wallAlongX = hf(mh, 6) < 0.5 ? 1 : 0;
			hgt = 4 + (int)Math.round(hf(mh, 7) * 9); // 4..13
			hollow = false;
		} else if (clazz == C_TALL) {
			if (style == S_CYL) {
				hw = 2 + (int)Math.round(hf(mh, 5) * 5); lw = hw;
			} else {
				hw = 2 + (int)Math.round(hf(mh, 5) * 6);
				lw = hw;
			}
			hgt = 100 + (int)Math.round(hf(mh, 6) * 320); // 100..420
			// 少数超高塔：450..1300
			if (hf(mh, 7) < 0.18) hgt = 450 + (int)Math.round(hf(mh, 8) * 850);
			if (hgt > MAX_BUILD_H) hgt = MAX_BUILD_H;
			hollow = true;
		} else if (clazz == C_MID) {
			if (style == S_CYL) {
				hw = 4 + (int)Math.round(hf(mh, 5) * 6); lw = hw;
			} else {
				hw = 4 + (int)Math.round(hf(mh, 5) * 11);
				lw = 4 + (int)Math.round(hf(mh, 9) * 12);
			}
			hgt = 35 + (int)Math.round(hf(mh, 6) * 135);
			hollow = (hgt >= 20);
		} else { // C_LOW
			if (style == S_CYL) {
				hw = 5 + (int)Math.round(hf(mh, 5) * 7); lw = hw;
			} else {
				hw = 6 + (int)Math.round(hf(mh, 5) * 14);
				lw = 6 + (int)Math.round(hf(mh, 9) * 14);
			}
			hgt = 8 + (int)Math.round(hf(mh, 6) * 36);       // 8-44
			hollow = true;
		}

		int leanX = 0, leanZ = 0;
		int holeHalf = 0;
		// Box and tilted tall or mid buildings are capped at half-size 16; only when both sides
		// exceed 12 do they keep it and gain an atrium.
		if ((clazz == C_TALL || clazz == C_MID) && (style == S_BOX || style == S_TILT)) {
			if (hw > 16) hw = 16; if (lw > 16) lw = 16;
			// 大底座开中庭（中心方孔），否则限制半尺寸到 12
			if (hw > 12 && lw > 12) {
				int mn = Math.min(hw, lw);
				// Atrium half-size is a quarter of the smaller side, at least 2. Example: mn = 16
				// gives min(4, 10) = 4, an 8×8 hole; mn = 13 gives 3.
				holeHalf = Math.max(2, Math.min((int)Math.round(mn * 0.25), mn - 6));
				if (holeHalf > mn - 5) holeHalf = Math.max(2, mn / 2 - 3);
			} else {
				if (hw > 12) hw = 12; if (lw > 12) lw = 12;
			}
		}

		// ===== 楼层分割 =====
		int floorSpace = 0;
		// Floor spacing is 4..6. For short bodies it is reduced: hgt = 8 with a roll of 6 gives
		// max(4, 4) = 4.
		if (hollow && hgt >= 8) {
			floorSpace = 4 + (int)Math.round(hf(mh, 12) * 2);  // 4-6
			if (floorSpace > hgt - 4) floorSpace = Math.max(4, hgt / 2);
			if (floorSpace > 6) floorSpace = 6;
		}
		// 框架结构
		boolean frame = false;
		// 20% of eligible buildings become open frames with corner pillars and slab rings instead
		// of walls.
		if ((clazz == C_TALL || clazz == C_MID) && (style == S_BOX || style == S_TILT)
			&& hf(mh, 14) < 0.20) {
			frame = true;
		}

		// ===== 倒塔：在 fFold 高度处折断并向一侧倒下 =====
		boolean fallen = false;
		int fFold = 0, fFall = 0; double fMag = 0, fDx = 0, fDz = 0;
		// 10% of non-frame tall and mid buildings snap at fFold. The height is cut to fFold + 2,
		// and isSolid draws the broken upper part at heights below the fold, shifted sideways
		// along (fDx, fDz).
		if ((clazz == C_TALL || clazz == C_MID)
			&& hf(mh, 16) < 0.10 && !frame) {
			fallen = true;
			// Example: hgt = 200 with a roll of 0.5 gives a fold at round(200 * 0.45) = 90; the
			// minimum is 14.
			fFold = (int)Math.round(hgt * (0.35 + hf(mh, 17) * 0.20)); // 35–55%
			if (fFold < 14) fFold = 14;
			fFall = 40 + (int)Math.round(hf(mh, 18) * 70); // 40–110
			// fMag converts height below the fold into sideways distance: hd = (fFold - dh) /
			// fMag, so larger values give a flatter fall.
			fMag = 0.55 + hf(mh, 19) * 1.0; // 0.55–1.55
			double a = hf(mh, 20) * Math.PI * 2;
			fDx = Math.cos(a); fDz = Math.sin(a);
			frame = false;
			holeHalf = 0;
			leanX = 0; leanZ = 0;
			hollow = true;
			if (floorSpace <= 0) floorSpace = 4;
			hgt = fFold + 2;
		}

		// ===== 歪斜塔 =====
		if (style == S_TILT && clazz != C_WALL && !fallen) {
		if (holeHalf > 0 && hf(mh, 26) < 0.45) {
			style = S_BOX;   // 带中庭的部分改为普通式
		} else {
			if (holeHalf > 0) holeHalf = 0;
			double deg = 30.0 + 40.0 * hf(mh, 24); // 30–70°
			// smallBase holds when the larger half-size is at most 11; such towers re-roll their
			// angle to 30..44°.
			boolean smallBase = 2 * Math.max(hw, lw) + 1 < 24;
			if (smallBase && deg > 44.0) deg = 30.0 + 14.0 * hf(mh, 25); // 小底座限制在 30–44°
		    // 限制高度，使 30° 倾斜时水平偏移不超过 280
		    int minLean30 = (int)Math.round(hgt * Math.tan(Math.toRadians(30.0)));
		    if (minLean30 > 280) {
		        hgt = (int)(280.0 / Math.tan(Math.toRadians(30.0)));
		    }
		    double rad = deg * Math.PI / 180.0;
				// Example: hgt = 200 at 45° gives a lean of 200, split into X and Z by the angle
				// from salt 10.
				int lean = (int)Math.round(hgt * Math.tan(rad));
				if (lean > 280) lean = 280;
				double a = hf(mh, 10) * Math.PI * 2;
				leanX = (int)Math.round(Math.cos(a) * lean);
				leanZ = (int)Math.round(Math.sin(a) * lean);
			}
		}

		// 门朝向：0=+X, 1=-X, 2=+Z, 3=-Z；墙与倒塔无门
		int doorFace = -1;
		if (clazz != C_WALL && !fallen) {
			// hf is below 1, so floor(u * 4) is always 0..3.
			doorFace = (int)Math.floor(hf(mh, 13) * 4);
		}

		// Per-building seed, separate from mh, used for holes, craters, windows, materials,
		// chests, skulls and vines.
		long seed = hash2(i * 131L + j, j * 71L + i * 19L) ^ 0x9E3779B97F4A7C15L;
		return new Building(i, j, bx, bz, style, clazz, hw, lw, holeHalf, hgt,
			floorSpace, hollow, frame, fallen, fFold, fFall, fMag, fDx, fDz,
			doorFace, leanX, leanZ, wallAlongX, seed);
	}

    // ===== 区块入口 =====
	public static void onChunkDecorated(WorldGenLevel level, ChunkAccess chunk) {
		// Only a WorldGenRegion gives the level, heightmap and neighbour-chunk queries used below.
		if (!(level instanceof WorldGenRegion region)) return;
		if (!region.m_6018_().m_46472_().equals(DIM_KEY)) return;
		// Must run before any hashing, because hash2 reads WORLD_SEED and placement reads the
		// cached block states.
		initCache(region);
		if (!isAllowedBiome(chunk)) return;
		ChunkPos cp = chunk.m_7697_();
		int cmx = cp.m_45604_();
		int cmz = cp.m_45605_();
		// City cell holding the chunk's minimum corner. A city reaches up to 384 + 120 + 400 + 60
		// blocks from its cell origin, so the 3×3 neighbourhood is scanned.
		long ccx0 = Math.floorDiv((long)cmx, CITY_GRID);
		long ccz0 = Math.floorDiv((long)cmz, CITY_GRID);
		for (long ccx = ccx0 - 1L; ccx <= ccx0 + 1L; ccx++)
			for (long ccz = ccz0 - 1L; ccz <= ccz0 + 1L; ccz++) {
				City city = cityAt(ccx, ccz);
				if (city == null) continue;
				// 区块到城市中心的轴向距离
				int nearX = Math.max(Math.max(cmx - city.x, 0), city.x - (cmx + 15));
				int nearZ = Math.max(Math.max(cmz - city.z, 0), city.z - (cmz + 15));
				// Per-axis test with a 60-block margin; generateCitySlice then filters buildings
				// by a true circle.
				if (nearX > city.r + 60 || nearZ > city.r + 60) continue;
				// 城市中心区块已加载时，中心地表需高于 SEA_SKIP_Y
				if (!region.m_7232_(Math.floorDiv(city.x, 16), Math.floorDiv(city.z, 16))
					|| region.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, city.x, city.z) > SEA_SKIP_Y)
					generateCitySlice(region, chunk, city);
			}
	}

    private static void generateCitySlice(WorldGenRegion region, ChunkAccess chunk, City city) {
		ChunkPos cp = chunk.m_7697_();
		// 在区块周围 300 格内搜索可能伸入本区块的建筑
		long i0 = Math.floorDiv(cp.m_45604_() - 300, BUILD_CELL);
		long i1 = Math.floorDiv(cp.m_45608_() + 300, BUILD_CELL);
		long j0 = Math.floorDiv(cp.m_45605_() - 300, BUILD_CELL);
		long j1 = Math.floorDiv(cp.m_45609_() + 300, BUILD_CELL);
		for (long i = i0; i <= i1; i++)
			for (long j = j0; j <= j1; j++) {
				Building b = buildingAt(i, j);
				if (b == null) continue;
				int ddx = b.bx - city.x, ddz = b.bz - city.z;
				// A building belongs to the city when its centre is within r + 6; parts may still
				// stick out beyond the radius.
				if (ddx * ddx + ddz * ddz <= (city.r + 6) * (city.r + 6))
					placeBuildingSlice(region, chunk, b);
			}
    }


	/** 只写入建筑落在当前区块内的部分。 */
	private static void placeBuildingSlice(WorldGenRegion region, ChunkAccess chunk, Building b) {
		int cx0 = chunk.m_7697_().m_45604_();
		int cz0 = chunk.m_7697_().m_45605_();
		// baseY is read at the building centre, so it needs that chunk; when it is not accessible,
		// the building is skipped in this chunk.
		if (!region.m_7232_(b.bx >> 4, b.bz >> 4)) return;  // 建筑中心区块不可访问则跳过
		int baseY = region.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, b.bx, b.bz);
		// Example: baseY = 70, h = 420 gives topY = 489; tops are clamped at 1999.
		int topY = Math.min(baseY + b.h - 1, 1999);
		if (topY <= baseY) return;
		// Clip the building's bounding box to this chunk's 16×16 columns; stop if they do not
		// overlap.
		int x0 = Math.max(cx0, b.minX()), x1 = Math.min(cx0 + 15, b.maxX());
		int z0 = Math.max(cz0, b.minZ()), z1 = Math.min(cz0 + 15, b.maxZ());
		if (x0 > x1 || z0 > z1) return;

		for (int x = x0; x <= x1; x++)
			for (int z = z0; z <= z1; z++) {
				int gy = region.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
				// ===== 地基填充 =====
				if (gy < baseY && b.inBaseFoot(x, z) && baseY - gy <= FILL_MAX_DEPTH) {
					for (int y = gy; y < baseY; y++)
						region.m_6933_(new BlockPos(x, y, z), MAIN_STATE, 2, 0);
				}
				// Columns whose surface is above the building top are left untouched.
				if (gy <= topY) for (int y = baseY; y <= topY; y++) {
					if (isSolid(b, x, y, z, baseY)) {
						BlockState st = materialAt(b, x, y, z);
						region.m_6933_(new BlockPos(x, y, z), st, 2, 0);
					} else if (y <= gy && inBuildingColumn(b, x, y, z, baseY)) {
						// 清除建筑内部原有地形
						BlockState cur = region.m_8055_(new BlockPos(x, y, z));
						if (!cur.m_60795_() && !isPlacedMaterial(cur))
							region.m_6933_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 2, 0);
					}
				}
			}
		// Runs after the body so the air checks see the finished shell; vines come last because
		// they need solid wall blocks behind them.
		placeChestsAndSkulls(region, chunk, b, baseY, topY);
		placeVines(region, chunk, b, baseY, topY);
	}

    // ===== 实体判定 =====
	private static boolean isSolid(Building b, int x, int y, int z, int baseY) {
		// dh is 0 on the ground slab and h - 1 on the roof.
		int dh = y - baseY; // 在建筑内的当前高度（从地面起）
		if (dh < 0) return false;
		if (dh >= b.h) return false;
		boolean inBody = inBuildingColumn(b, x, y, z, baseY);
		if (!inBody) return false;

		if (b.clazz == C_WALL) {   // 墙：实心薄墙
			// With integer coordinates, |dz| <= 0.6 allows only the centre line, so walls are 1
			// block thick and 2 * lw + 1 long.
			if (b.wallAlongX == 1) return Math.abs(x - b.bx) <= b.lw && Math.abs(z - b.bz) <= 0.6;
			else return Math.abs(z - b.bz) <= b.lw && Math.abs(x - b.bx) <= 0.6;
		}

		// 倒塔：直立段 + 倒下段
		if (b.fallen) {
			double r = b.radius;
			// Upright stump: a solid base slab, slabs every floorSpace, and an outer ring about 2
			// blocks thick (r - 1.8 to r + 0.5).
			if (dh <= b.fFold) {
				double rr = Math.hypot(x - b.bx, z - b.bz);
				if (rr <= r + 0.5) {
					if (dh == 0) return true;                        // 底板
					if (b.floorSpace > 0 && dh % b.floorSpace == 0) return true; // 楼板
					return rr >= r - 1.8;                            // 外壁
				}
			}
			// Broken part: at height dh its centre is hd = (fFold - dh) / fMag blocks away from
			// the base. Example: fFold = 60, fMag = 1.0 gives a centre 30 blocks out at dh = 30;
			// heights with hd > fFall are skipped.
			double hd = (b.fFold - dh) / b.fMag;
			if (hd <= 0.0001 || hd > b.fFall) return false;
			double cx = b.bx + b.fDx * hd, cz = b.bz + b.fDz * hd;
			// The ring radius tapers to 65% at hd = fFall.
			double e2 = r * (1.0 - 0.35 * hd / b.fFall);
			double rr2 = Math.hypot(x - cx, z - cz);
			if (rr2 > e2 + 0.5) return false;
			return rr2 >= e2 - 1.8;
		}

		// 歪斜式按高度线性偏移中心
		double ax = 0, az = 0;
		// The lean grows linearly from 0 at the base to the full lean at the roof. Example: leanX
		// = 200, h = 401, dh = 100 gives ax = 50.
		if (b.style == S_TILT && b.h > 1) {
			double t = (double)dh / (b.h - 1);
			ax = b.leanX * t; az = b.leanZ * t;
		}
		double lx = x - (b.bx + ax), lz = z - (b.bz + az);

		if (b.style == S_CYL) {
			double rr = Math.hypot(lx, lz);
			if (rr > b.radius + 0.5) return false;
			if (dh == 0) {
				// 底层开门
				if (b.doorFace >= 0) {
					double ang = Math.atan2(lz, lx);
					// Door angles are 0.25π, 0.75π, 1.25π and 1.75π for faces 0..3; a gap of under
					// 0.45 rad around that angle stays open on the ground slab.
					double doorAng = (b.doorFace * 0.5 + 0.25) * Math.PI;
					double diff = Math.abs(normAngle(ang - doorAng));
					if (diff < 0.45) return false;
				}
				return true;
			}
			if (dh >= b.h - 1) return true;                       // 顶板
			if (b.hollow) {
				if (isBlastCrater(b, x, y, z, baseY)) return false;
				if (dh > 0 && b.floorSpace > 0 && dh % b.floorSpace == 0) return true;
				// The shell is the outer ring with rr >= radius - 0.5; inner cells are air except
				// floor slabs.
				boolean shell = (rr >= b.radius - 0.5);
				if (!shell) return false;
				if (isHole(b, x, y, z)) return false;
				return !isCylWindow(b, lx, lz, rr, dh);
			}
			return true;
		}

			// SBOX / TILT
			double hw = b.hw, lw = b.lw;
			if (Math.abs(lx) > hw + 0.5 || Math.abs(lz) > lw + 0.5) return false;
			// 中庭
			if (b.holeHalf > 0 && !b.frame
				&& lx >= -b.holeHalf && lx < b.holeHalf && lz >= -b.holeHalf && lz < b.holeHalf) return false;

			if (dh == 0) {
				if (b.doorFace >= 0 && isDoorZone(b, lx, lz)) return false;
				return true;
			}
			if (dh >= b.h - 1) return true;
			if (b.frame) {
			// Frame slabs are only a perimeter ring; between slabs only the corner pillars remain,
			// where both |lx| and |lz| are within 2.2 of the edge.
			if (b.floorSpace > 0 && dh % b.floorSpace == 0) return Math.abs(lx) >= hw - 1.4 || Math.abs(lz) >= lw - 1.4;
				return Math.abs(lx) >= hw - 2.2 && Math.abs(lz) >= lw - 2.2; // 角柱
			}
			if (b.hollow) {
				if (isBlastCrater(b, x, y, z, baseY)) return false;
				if (b.floorSpace > 0 && dh % b.floorSpace == 0) return true;
				boolean shell = (Math.abs(lx) >= hw - 0.5 || Math.abs(lz) >= lw - 0.5);
				// 中庭内壁
				if (!shell && b.holeHalf > 0) {
					// The +0.5 shift centres the half-open atrium, so a 1-block inner wall rings
					// it. Example: holeHalf = 4 gives walls at lx = 4 and lx = -5, both with cheb
					// = 4.5.
					double cheb = Math.max(Math.abs(lx + 0.5), Math.abs(lz + 0.5));
					shell = (cheb >= b.holeHalf && cheb < b.holeHalf + 1);
				}
				if (!shell) return false;
				if (isHole(b, x, y, z)) return false;
				return !isBoxWindow(b, lx, lz, dh);
			}
			return true;
	}

	/**
	 * Holes are 12-block cubes in absolute world coordinates; the building seed gives each
	 * building a different pattern.
	 */
	private static boolean isHole(Building b, int x, int y, int z) {
		long qx = Math.floorDiv(x, HOLE_CELL);
		long qy = Math.floorDiv(y, HOLE_CELL);
		long qz = Math.floorDiv(z, HOLE_CELL);
		return hf(hash3(qx, qy, qz) ^ b.seed, 5) < HOLE_CHANCE;
	}

	/** 外墙上的爆破坑：每栋 0–2 个，坑心在某一外墙面外侧。 */
	private static boolean isBlastCrater(Building b, int x, int y, int z, int baseY) {
		// 45% of buildings have no crater; the rest have one (85%) or two (15%), i.e. 46.75% one
		// and 8.25% two overall.
		int nb = hf(b.seed, 200) < 0.45 ? 0 : (hf(b.seed, 201) < 0.85 ? 1 : 2);
		for (int k = 0; k < nb; k++) {
			long hk = b.seed ^ (0x9E3779B97F4A7C15L * (k + 1));
			int face = (int)Math.floor(hf(hk, 1) * 4);
			double along = -0.55 + hf(hk, 2) * 1.10;
			double up = 0.15 + hf(hk, 3) * 0.70;          // 坑心高度比例 0.15–0.85
			double R = 4.0 + hf(hk, 4) * 9.0;             // 水平半径 4–13
			double cx, cz; int cy;
			switch (face) {
				// The crater centre sits 1.5 blocks outside the chosen face, at a fraction
				// -0.55..0.55 of that face's half-length.
				case 0: cx = b.bx + b.hw + 1.5; cz = b.bz + along * b.lw; break;
				case 1: cx = b.bx - b.hw - 1.5; cz = b.bz + along * b.lw; break;
				case 2: cz = b.bz + b.lw + 1.5; cx = b.bx + along * b.hw; break;
				default: cz = b.bz - b.lw - 1.5; cx = b.bx + along * b.hw; break;
			}
			cy = baseY + (int)(up * b.h);
			double rx = Math.hypot(x - cx, z - cz);
			if (rx > R) continue;
			double dy = Math.abs(y - cy);
			double rv = 2.5 + hf(hk, 5) * 2.5;           // 竖向半径 2.5–5.0
			double jitter = hf(hash3(x, y, z) ^ b.seed, 30 + k);
			// The chance falls linearly with horizontal and vertical distance; the 1.15 factor
			// carves the core surely (prob = 1 at the centre) while per-block jitter roughens the
			// rim.
			double prob = (1.0 - rx / R) * Math.max(0, 1.0 - dy / (rv + 3));
			if (jitter < prob * 1.15) return true;
		}
		return false;
	}

	/** 窗高：层高 >=5 时为 3，否则为 2。 */
	private static int windowHeight(Building b) {
		return b.floorSpace >= 5 ? 3 : 2;
	}

	/** 当前高度是否处于某层的窗带内。 */
	private static boolean inWindowBand(Building b, int dh) {
		int wh = windowHeight(b);
		// Window rows are 1..wh above each slab. Example: floorSpace = 5 gives wh = 3, so dh % 5
		// in 1..3 is glazed and row 4 stays solid; without slabs a period of 5 is used.
		return b.floorSpace > 0 ? (dh % b.floorSpace >= 1 && dh % b.floorSpace <= wh) : (dh % 5 >= 1 && dh % 5 <= wh);
	}

	/** 方形外墙窗：沿墙面分段，每段中心开 2 格宽窗，约 55% 的段有窗。 */
	private static boolean isBoxWindow(Building b, double lx, double lz, int dh) {
		if (!inWindowBand(b, dh)) return false;
		final double EDGE_M = 0.4;
		final double along;
		final int halfAlong;
		final long faceSeed;
		// Picks the X-facing or Z-facing wall; the 1.5 margin leaves corners without windows.
		if (Math.abs(lx) >= b.hw - EDGE_M && Math.abs(lz) <= b.lw - 1.5) {
			along = lz; halfAlong = b.lw; faceSeed = b.seed ^ 0x58585L;
			} else if (Math.abs(lz) >= b.lw - EDGE_M && Math.abs(lx) <= b.hw - 1.5) {
			along = lx; halfAlong = b.hw; faceSeed = b.seed ^ 0x2d2d2L;
		} else return false;
		int pos = (int)Math.round(along);
		if (Math.abs(pos) >= halfAlong - 2) return false;
		int usable = 2 * (halfAlong - 2);
		if (usable < 7) return false;
		// Windows are 2 blocks wide at the centre of each step-wide segment. Example: halfAlong =
		// 10 gives usable = 16, step = 4, span = 10; pos = 4 falls in seg 3 with center 4, so pos
		// 4 and 5 are candidates.
		int step = Math.max(4, (int)Math.round(usable / 4.0));
		if (step < 4) step = 4;
		int span = Math.max(4, halfAlong);
		int seg = Math.floorDiv(pos + span, step);
		int center = seg * step - span + step / 2;
		if (pos != center && pos != center + 1) return false;
		if (Math.abs(center + 1) >= halfAlong - 1) return false;
		// The roll depends only on the segment and axis, so opposite faces of the same axis share
		// one window pattern.
		return hf(hash2((long)seg * 31L + 7L, faceSeed), 9) < 0.55;
	}

	/** 圆柱外墙窗：约每 6 格弧长一段，约 55% 的段有窗。 */
	private static boolean isCylWindow(Building b, double lx, double lz, double rr, int dh) {
		if (!inWindowBand(b, dh)) return false;
		// Only the outermost part of the ring (rr >= radius - 0.2) gets windows.
		if (rr < b.radius - 0.2) return false;
		// Example: radius 7 gives round(7.33) = 7 segments of about 6 blocks of arc.
		int n = (int)Math.round(2 * Math.PI * b.radius / 6.0);
		if (n < 2) n = 2;
		double ang = Math.atan2(lz, lx);
		int seg = (int)Math.floor((ang + Math.PI) / (2 * Math.PI) * n);
		if (seg >= n) seg = n - 1;
		double cAng = ((seg + 0.5) / n) * 2 * Math.PI - Math.PI; // -PI ~ PI
		// The window spans ±1/radius rad around the segment centre, about one block each way;
		// radius 7 gives ±0.143.
		if (Math.abs(normAngle(ang - cAng)) > 1.0 / b.radius) return false;
		return hf(hash2((long)seg * 17L + 3L, b.seed ^ 0x9ab9bL), 10) < 0.55;
	}

	/** 底层门洞范围（约 3 格宽）。 */
	private static boolean isDoorZone(Building b, double lx, double lz) {
		double hw = b.hw, lw = b.lw;
		switch (b.doorFace) {
			// |lz| <= 1.3 with integer offsets allows -1..1, a 3-block opening on the outer ring.
			case 0: return lx >= hw - 0.6 && Math.abs(lz) <= 1.3;     // +X 方
			case 1: return lx <= -hw + 0.6 && Math.abs(lz) <= 1.3;    // -X 方
			case 2: return lz >= lw - 0.6 && Math.abs(lx) <= 1.3;     // +Z 方
			case 3: return lz <= -lw + 0.6 && Math.abs(lx) <= 1.3;    // -Z 方
		}
		return false;
	}

	/**
	 * Wraps an angle into [-π, π] so angle differences can be compared directly.
	 */
	private static double normAngle(double a) {
		while (a > Math.PI) a -= 2 * Math.PI;
		while (a < -Math.PI) a += 2 * Math.PI;
		return a;
	}

	/** 方块材质：苔藓 6%、石砖 8%、随机材质 6%，其余为主材质。 */
	private static BlockState materialAt(Building b, int x, int y, int z) {
		// Chosen per position and building seed, so adjacent chunks agree on each block. Example:
		// p = 0.10 gives 0.04 after subtracting the moss rate, so stone bricks; p = 0.17 falls
		// through to a deco block.
		long ph = hash3(x, y, z) ^ b.seed;
		double p = hf(ph, 1);
		if (p < PATCH_MOSS_RATE) return PATCH_MOSS_STATE;
		p -= PATCH_MOSS_RATE;
		if (p < PATCH_STONE_RATE) return PATCH_STONE_STATE;
		p -= PATCH_STONE_RATE;
		if (p < DECO_RATE && DECO_STATES != null && DECO_STATES.length > 0) {
			// Indexes only the deco blocks that resolved in the registry.
			int idx = (int)Math.floor(hf(ph, 2) * DECO_STATES.length);
			if (idx >= DECO_STATES.length) idx = DECO_STATES.length - 1;
			if (idx < 0) idx = 0;
			return DECO_STATES[idx];
		}
		return MAIN_STATE;
	}

	/**
	 * Integer lean offset at height dh, used to place chests and skulls on leaned slabs and roofs;
	 * 0 for non-tilted and fallen buildings.
	 */
	private static int leanOffX(Building b, int dh) {
		if (b.style == S_TILT && b.h > 1 && !b.fallen) {
			double t = (double)dh / (b.h - 1);
			return (int)Math.round(b.leanX * t);
		}
		return 0;
	}

	private static int leanOffZ(Building b, int dh) {
		if (b.style == S_TILT && b.h > 1 && !b.fallen) {
			double t = (double)dh / (b.h - 1);
			return (int)Math.round(b.leanZ * t);
		}
		return 0;
	}

	// ===== 箱子、头颅、藤蔓 =====
	private static void placeChestsAndSkulls(WorldGenRegion region, ChunkAccess chunk, Building b, int baseY, int topY) {
		int cmx = chunk.m_7697_().m_45604_();
		int cmz = chunk.m_7697_().m_45605_();
		if (!b.hollow) {
			// 实心建筑：顶部可能放一个箱子
			if (hf(b.seed, 30) < 0.5 && b.clazz != C_WALL) {
				int dhTop = Math.max(0, topY - baseY);
				int x = b.bx + leanOffX(b, dhTop);
				int z = b.bz + leanOffZ(b, dhTop);
				if (x >= cmx && x <= cmx + 15 && z >= cmz && z <= cmz + 15)
					placeChest(region, x, topY + 1, z, hash3(x, topY, z) ^ b.seed);
			}
			return;
		}
		// 楼板上的箱子
		if (b.floorSpace > 0) {
			int k = 1;
			// Walks every slab from the first floor up to three blocks below the roof; 30% of
			// slabs get one chest placed on top.
			for (int plateY = baseY + k * b.floorSpace; plateY < topY - 2; plateY = baseY + k * b.floorSpace) {
				if (hf(b.seed, 40 + k * 13) < 0.3) {
					int[] p = platePoint(b, k);
					if (p != null) {
						int dh = plateY - baseY;
						int x = p[0] + leanOffX(b, dh);
						int z = p[1] + leanOffZ(b, dh);
						// Each chunk recomputes the same point, so only the chunk containing it
						// writes the chest.
						if (x >= cmx && x <= cmx + 15 && z >= cmz && z <= cmz + 15)
							placeChest(region, x, plateY + 1, z, hash3(x, plateY, z) ^ b.seed);
					}
				}
				k++;
			}
		}
		// 底层箱子 0–2 个
		int groundChests = hf(b.seed, 50) < 0.35 ? (int)Math.floor(hf(b.seed, 51) * 3) : 0;
		for (int c = 0; c < groundChests; c++) {
			int[] p = floorPoint(b, 70 + c);
			if (p != null && p[0] >= cmx && p[0] <= cmx + 15 && p[1] >= cmz && p[1] <= cmz + 15)
				placeChest(region, p[0], baseY + 1, p[1], hash3(p[0], baseY, p[1]) ^ b.seed);
		}
		// 底层头颅
		if (hf(b.seed, 60) < 0.35) {
			int[] p = floorPoint(b, 61);
			if (p != null && p[0] >= cmx && p[0] <= cmx + 15 && p[1] >= cmz && p[1] <= cmz + 15) {
				int y = baseY + 1;
				if (region.m_8055_(new BlockPos(p[0], y, p[1])).m_60795_())
					region.m_6933_(new BlockPos(p[0], y, p[1]), SKULL_STATE, 2, 0);
			}
		}
		// 顶部头颅
		if (hf(b.seed, 62) < 0.4 && !b.fallen) {
			int dhTop = Math.max(0, topY - baseY);
			int x = b.bx + leanOffX(b, dhTop);
			int z = b.bz + leanOffZ(b, dhTop);
			if (x >= cmx && x <= cmx + 15 && z >= cmz && z <= cmz + 15) {
				int y = topY + 1;
				if (region.m_8055_(new BlockPos(x, y, z)).m_60795_())
					region.m_6933_(new BlockPos(x, y, z), SKULL_STATE, 2, 0);
			}
		}
	}

	/**
	 * Cylinders use a ring of radius - 2. Boxes use an ellipse with semi-axes hw - 2 and lw - 2;
	 * hw = 8, lw = 6 at angle 0 gives (bx + 6, bz).
	 */
	private static int[] platePoint(Building b, int k) {
		double a = hf(b.seed, 100 + k * 7) * Math.PI * 2;
		if (b.style == S_CYL) {
			int rr = Math.max(1, b.radius - 2);
			int x = (int)Math.round(Math.cos(a) * rr);
			int z = (int)Math.round(Math.sin(a) * rr);
			if (Math.hypot(x, z) <= b.radius - 2.5) return new int[]{b.bx + x, b.bz + z};
			return new int[]{b.bx + x, b.bz + z};
		}
		int sx = (int)Math.round(Math.cos(a) * Math.max(1, b.hw - 2));
		int sz = (int)Math.round(Math.sin(a) * Math.max(1, b.lw - 2));
		return new int[]{b.bx + sx, b.bz + sz};
	}

	/**
	 * Same point layout as platePoint, with the caller's salt choosing the angle.
	 */
	private static int[] floorPoint(Building b, int salt) {
		double a = hf(b.seed, salt) * Math.PI * 2;
		if (b.style == S_CYL) {
			int rr = Math.max(1, b.radius - 2);
			return new int[]{b.bx + (int)Math.round(Math.cos(a) * rr), b.bz + (int)Math.round(Math.sin(a) * rr)};
		}
		int sx = (int)Math.round(Math.cos(a) * Math.max(1, b.hw - 2));
		int sz = (int)Math.round(Math.sin(a) * Math.max(1, b.lw - 2));
		return new int[]{b.bx + sx, b.bz + sz};
	}

	private static void placeChest(WorldGenRegion region, int x, int y, int z, long lootSeed) {
		BlockPos pos = new BlockPos(x, y, z);
		// Never overwrites a block, and stays below the region's upper height limit.
		if (!region.m_8055_(pos).m_60795_()) return;
		if (y >= region.m_151558_()) return;
		region.m_6933_(pos, CHEST_STATE, 2, 0);
		// The loot table and seed are set on the chest's block entity after the block is placed.
		if (region.m_7702_(pos) instanceof RandomizableContainerBlockEntity rce) {
			// 一半概率用本模组战利品表，否则从原版表中选
			double r = (lootSeed >>> 11 & 0xFFFFFL) / 1048576.0;
			String table;
			if (r < LOOT_MANOR_RATE) {
				table = LOOT_MANOR;
			} else {
				// >>> keeps the shifted value non-negative, so the index is 0..11.
				int idx = (int)((lootSeed >>> 32) % VANILLA_LOOT.length);
				if (idx < 0) idx = -idx;
				table = VANILLA_LOOT[idx];
			}
			rce.m_59626_(new ResourceLocation(table), lootSeed);
		}
	}

	private static void placeVines(WorldGenRegion region, ChunkAccess chunk, Building b, int baseY, int topY) {
		// Only hollow box and tilted buildings get vines, 2..5 runs each.
		if (b.clazz == C_WALL || !b.hollow || b.style == S_CYL) return;
		int vines = 2 + (int)Math.floor(hf(b.seed, 80) * 4);
		int cmx = chunk.m_7697_().m_45604_();
		int cmz = chunk.m_7697_().m_45605_();
		for (int v = 0; v < vines; v++) {
			int face = (int)Math.floor(hf(b.seed, 81 + v * 3) * 4);
			int len = 4 + (int)Math.round(hf(b.seed, 82 + v * 3) * 14);
			double along = hf(b.seed, 83 + v * 3);
			int ao = (int)Math.round((along - 0.5) * 2 * Math.max(2, b.lw - 4));
			int ao2 = (int)Math.round((along - 0.5) * 2 * Math.max(2, b.hw - 4));
			int px, pz, wallX, wallZ;
			BooleanProperty prop;
			switch (face) {
				// The vine sits 1 block outside the chosen face, wallX/wallZ is the wall block
				// behind it, and prop is the vine side facing that wall.
				case 0: px = b.bx + b.hw + 1; pz = b.bz + ao; wallX = px - 1; wallZ = pz; prop = VineBlock.f_57837_; break;
				case 1: px = b.bx - b.hw - 1; pz = b.bz + ao; wallX = px + 1; wallZ = pz; prop = VineBlock.f_57835_; break;
				case 2: px = b.bx + ao2; pz = b.bz + b.lw + 1; wallX = px; wallZ = pz - 1; prop = VineBlock.f_57834_; break;
				default: px = b.bx + ao2; pz = b.bz - b.lw - 1; wallX = px; wallZ = pz + 1; prop = VineBlock.f_57836_; break;
			}
			// The vine column must lie in this chunk and the wall's chunk must be readable.
			if (px < cmx || px > cmx + 15 || pz < cmz || pz > cmz + 15 || !region.m_7232_(wallX >> 4, wallZ >> 4)) continue;
			// Runs cover baseY + 1 to baseY + 1 + len, clipped at topY; len = 10 gives up to 11
			// blocks.
			int maxY = Math.min(baseY + 2 + len, topY);
			for (int y = baseY + 1; y < maxY; y++) {
				BlockPos pos = new BlockPos(px, y, pz);
				// 只在贴墙的空气格放藤蔓
				if (region.m_8055_(pos).m_60795_() && !region.m_8055_(new BlockPos(wallX, y, wallZ)).m_60795_()) {
					BlockState vs = VINE_STATE_BASE.m_61124_(prop, true);
					region.m_6933_(pos, vs, 2, 0);
				}
			}
		}
	}

	private static int clamp(int v, int a, int b) {
		return v < a ? a : v > b ? b : v;
	}

	/**
	 * Envelope used for carving terrain and as the first gate in isSolid. For walls it is 3 blocks
	 * thick and 2 longer than the wall, so terrain is cleared beside it; fallen towers combine the
	 * stump cylinder with the tapering fallen section.
	 */
	private static boolean inBuildingColumn(Building b, int x, int y, int z, int baseY) {
		int dh = y - baseY;
		if (b.clazz == C_WALL) {
			if (b.wallAlongX == 1) return Math.abs(x - b.bx) <= b.lw + 1 && Math.abs(z - b.bz) <= 1.6;
			else return Math.abs(z - b.bz) <= b.lw + 1 && Math.abs(x - b.bx) <= 1.6;
		}
		if (b.fallen) {
			double r = b.radius;
			if (dh <= b.fFold && Math.hypot(x - b.bx, z - b.bz) <= r + 0.5) return true;
			double hd = (b.fFold - dh) / b.fMag;
			if (hd <= 0.0001 || hd > b.fFall) return false;
			double cx = b.bx + b.fDx * hd, cz = b.bz + b.fDz * hd;
			double e2 = r * (1.0 - 0.35 * hd / b.fFall);
			return Math.hypot(x - cx, z - cz) <= e2 + 0.5;
		}
		double ax = 0, az = 0;
		if (b.style == S_TILT && b.h > 1) {
			double t = (double)dh / (b.h - 1);
			ax = b.leanX * t; az = b.leanZ * t;
		}
		double lx = x - (b.bx + ax), lz = z - (b.bz + az);
		if (b.style == S_CYL) return Math.hypot(lx, lz) <= b.radius + 0.5;
		return Math.abs(lx) <= b.hw + 0.5 && Math.abs(lz) <= b.lw + 0.5;
	}

	/** 只在本维度生物群系内生成；无法判断时放行。 */
	private static boolean isAllowedBiome(ChunkAccess chunk) {
		// + binds before >>, so this is (minX + 8) >> 2, the quart coordinate of the chunk centre;
		// chunk minX 32 gives 10.
		int bx = chunk.m_7697_().m_45604_() + 8 >> 2;
		int bz = chunk.m_7697_().m_45605_() + 8 >> 2;
		// Quart Y 4 corresponds to block Y 16.
		Holder<Biome> h = chunk.m_203495_(bx, 4, bz);
		if (h != null && h.m_203633_() && !h.m_203543_().isEmpty()) {
			ResourceKey<Biome> k = h.m_203543_().get();
			return k.m_135782_().equals(BIOME_RL);
		}
		// Unbound or unnamed biomes are treated as allowed.
		return true;
	}

	private static void initCache(WorldGenRegion region) {
		long seed;
		try {
			// Any failure reading the seed falls back to 0.
			seed = region.m_7328_();
		} catch (Throwable t) {
			seed = 0L;
		}
		// Returns early only if the cache was built for this same seed; a different seed rebuilds
		// every state.
		if (cacheInit && WORLD_SEED == seed) return;
		synchronized (CustomEntropicCageDensityFunction.class) {
			if (cacheInit && WORLD_SEED == seed) return;
			WORLD_SEED = seed;
			Registry<Block> blocks = region.m_9598_().m_175515_(Registries.f_256747_);
			MAIN_STATE = ofBlock(blocks, MAIN_BLOCK);
			PATCH_MOSS_STATE = ofBlock(blocks, "minecraft:moss_block");
			PATCH_STONE_STATE = ofBlock(blocks, "minecraft:stone_bricks");
			ArrayList<BlockState> dl = new ArrayList<>();
			for (String id : DECO_POOL) {
				Block bl = blocks.m_7745_(new ResourceLocation(id));
				// Ids missing from the registry are skipped, so DECO_STATES may be shorter than
				// DECO_POOL.
				if (bl != null) dl.add(bl.m_49966_());
			}
			DECO_STATES = dl.toArray(new BlockState[0]);
			// Vine base with one side property false; placeVines sets the side facing the wall to
			// true.
			VINE_STATE_BASE = Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57833_, false);
			CHEST_STATE = Blocks.f_50087_.m_49966_();
			SKULL_STATE = Blocks.f_50310_.m_49966_();
			// Set last so a thread that sees it true on the fast path also sees the states above.
			cacheInit = true;
		}
	}

	private static BlockState ofBlock(Registry<Block> reg, String id) {
		Block b = reg.m_7745_(new ResourceLocation(id));
		// Missing ids fall back to a fixed vanilla block's default state instead of null.
		return b != null ? b.m_49966_() : Blocks.f_50069_.m_49966_();
	}

	/** 是否为本生成器放置过的方块（清理地形时保留）。 */
	private static boolean isPlacedMaterial(BlockState s) {
		// Compares by Block rather than state, so vines with any faces and chests with any facing
		// all count as placed.
		Block b = s.m_60734_();
		if (b == MAIN_STATE.m_60734_() || b == PATCH_MOSS_STATE.m_60734_() || b == PATCH_STONE_STATE.m_60734_()
			|| b == CHEST_STATE.m_60734_() || b == SKULL_STATE.m_60734_() || b == VINE_STATE_BASE.m_60734_())
			return true;
		if (DECO_STATES != null) {
			for (BlockState d : DECO_STATES) {
				if (d.m_60734_() == b) return true;
			}
		}
		return false;
	}
}
