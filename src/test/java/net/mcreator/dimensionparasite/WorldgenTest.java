package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.StartMod;
import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.network.DimensionSelectionButtonMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;

class WorldgenTest {
	/** Where a trip starts: far from spawn (one place per test), so the gates pasted on the way stay out of other tests' way. */
	private static final double Z = 20000.5;
	private double X, Y;
	private double[] home;
	private Object[] savedMap;

	private static double density(String type, int x, int y, int z) {
		var codec = BuiltInRegistries.f_256757_.m_7745_(new ResourceLocation("dimension_parasite", type));
		return codec.decode(new HashMap<String, Object>()).m_207386_(new DensityFunction.SinglePointContext(x, y, z));
	}

	private static ServerLevel level(String id) {
		return TestGame.get().server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id)));
	}

	private static DimensionParasiteModVariables.MapVariables map() {
		return DimensionParasiteModVariables.MapVariables.get(TestGame.get().server.m_129783_());
	}

	private static double attr(Attribute a) {
		return TestGame.get().player.m_21051_(a).m_22115_();
	}

	private static int count(Level level, int chunkX, int chunkZ, Block block) {
		int n = 0;
		for (int x = chunkX * 16; x < chunkX * 16 + 16; x++)
			for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++)
				for (int y = level.m_141937_(); y < level.m_151558_(); y++)
					if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(block))
						n++;
		return n;
	}

	/** The gate template (a 5x5 frame in the x/y plane whose origin corner is a stair) pasted at that origin. */
	private static boolean gateAt(Level level, int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60713_(DimensionParasiteModBlocks.RED_STONE_STAIRS.get())
				&& level.m_8055_(new BlockPos(x + 4, y + 4, z)).m_60713_(DimensionParasiteModBlocks.RED_STONE_BRICKS.get())
				&& level.m_8055_(new BlockPos(x + 2, y + 2, z)).m_60795_();
	}

	/** Finishes eating one item, then runs the 75 + 5 ticks after which the trip happens. */
	private static void eat(ItemStack stack) {
		ServerPlayer p = TestGame.get().player;
		Level before = p.m_9236_();
		stack.m_41720_().m_5922_(stack, before, p);
		// The food's infection would drain the player over the trips; it is not what these tests follow.
		p.m_21219_();
		TestGame.run("tick 79");
		assertSame(before, p.m_9236_());
		TestGame.run("tick 1");
	}

	private static void button(int id) {
		ServerPlayer p = TestGame.get().player;
		DimensionSelectionButtonMessage.handleButtonAction(p, id, (int) p.m_20185_(), (int) p.m_20186_(), (int) p.m_20189_());
	}

	private void startFarAwayInTheOverworld(double x) {
		ServerPlayer p = TestGame.get().player;
		home = new double[] {p.m_20185_(), p.m_20186_(), p.m_20189_()};
		X = x;
		Y = p.m_20186_();
		p.m_21153_(p.m_21233_());
		var m = map();
		savedMap = new Object[] {m.DP, m.days, m.days_passed, m.Dimension, m.DimensionP};
		p.m_6021_(X, Y, Z);
		m.DP = false;
		m.DimensionP = 0;
	}

	@AfterEach
	void backHome() {
		if (home == null)
			return;
		StartMod game = TestGame.get();
		game.player.m_8999_(game.server.m_129783_(), X, Y, Z, 0, 0);
		game.player.m_6021_(home[0], home[1], home[2]);
		game.player.m_9158_(Level.f_46428_, null, 0, false, false);
		game.player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).detected = false;
		var m = map();
		m.DP = (Boolean) savedMap[0];
		m.days = (Double) savedMap[1];
		m.days_passed = (Double) savedMap[2];
		m.Dimension = (Double) savedMap[3];
		m.DimensionP = (Double) savedMap[4];
		m.syncData(game.server.m_129783_());
	}

	@Test
	void densityTypesComputeTheTerrainFromBlockPositions() {
		TestGame.get();
		for (String t : new String[] {"abyssal_radius", "abyssal_bowl", "abyssal_pillars", "abyssal_skylands", "abyssal_ledges", "abyssal_crossbeams", "abyssal_biome_band", "abyssal_biome_mix", "abyssal_ceiling", "void_island_shape", "void_island_biome_band", "void_island_biome_mix"})
			assertTrue(BuiltInRegistries.f_256757_.containsKey(new ResourceLocation("dimension_parasite", t)), t);
		// Bowl: solid below the floor (y -2036 at the centre, -1818 at radius 275), nothing past radius 4400.
		assertEquals(0.0, density("abyssal_bowl", 0, -2036, 0));
		assertEquals(1.0, density("abyssal_bowl", 0, -2039, 0));
		assertEquals(-1.0, density("abyssal_bowl", 0, -2033, 0));
		assertEquals(1.0, density("abyssal_bowl", 275, -1840, 0));
		assertEquals(-1.0, density("abyssal_bowl", 275, -1796, 0));
		assertEquals(-1.0, density("abyssal_bowl", 4500, -2000, 0));
		// Shapes: solid inside, cut off outside their shells.
		assertEquals(1.0, density("abyssal_pillars", 104, -2000, 0));
		assertEquals(1.0, density("abyssal_crossbeams", 1315, -700, 960), "a brace holds its shape far from its anchor's cell");
		assertEquals(-1.0, density("abyssal_pillars", 104, 253, 0));
		assertEquals(1.0, density("abyssal_skylands", 232, -1560, 0));
		assertEquals(-1.0, density("abyssal_skylands", 2101, -1560, 0));
		assertEquals(1.0, density("abyssal_ledges", 544, -1320, 0));
		assertEquals(-1.0, density("abyssal_ledges", 59, -1320, 0));
		assertEquals(1.0, density("abyssal_crossbeams", 1192, -760, 0));
		assertEquals(-1.0, density("abyssal_crossbeams", 1192, 245, 0));
		assertEquals(-1.0, density("abyssal_ceiling", 0, 234, 0));
		assertEquals(0.0, density("abyssal_ceiling", 0, 240, 0));
		assertEquals(1.0, density("abyssal_ceiling", 0, 246, 0));
		// Biome routing: bands by radius, one random value per cell (64 abyssal, 128 void) in [-1, 1).
		assertEquals(275.0, density("abyssal_radius", 165, 0, 220));
		assertEquals(-1.6, density("abyssal_biome_band", 200, 0, 0));
		assertEquals(-0.6, density("abyssal_biome_band", 201, 0, 0));
		assertEquals(0.8, density("abyssal_biome_band", 801, 0, 0));
		assertEquals(0.0, density("abyssal_biome_mix", 100, 0, 0));
		double mix = density("abyssal_biome_mix", 256, 0, 0);
		assertTrue(mix >= -1 && mix < 1);
		assertEquals(mix, density("abyssal_biome_mix", 319, 50, 63));
		assertEquals(-1.6, density("void_island_biome_band", 0, 0, 0));
		assertEquals(-1.0, density("void_island_biome_band", 1000, 0, 0));
		assertEquals(-0.4, density("void_island_biome_band", 3000, 0, 0));
		assertEquals(1.6, density("void_island_biome_band", 6001, 0, 0));
		assertEquals(density("void_island_biome_mix", 0, 0, 0), density("void_island_biome_mix", 127, 9, 127));
		// Void islands: a height (h - 8) / 128 that ignores y: the centre platform's top at 200, the void ring's floor at -100.
		assertEquals(1.5, density("void_island_shape", 0, 0, 0));
		assertEquals(1.5, density("void_island_shape", 0, -100, 0));
		assertEquals(-0.84375, density("void_island_shape", 500, 0, 0));
		assertEquals(-0.84375, density("void_island_shape", 0, 150, -999));
	}

	@Test
	void entropicCageChunksGetTheirSliceOfTheCity() {
		ServerLevel cage = level("dimension_parasite:entropic_cage");
		Block bricks = DimensionParasiteModBlocks.RED_STONE_BRICKS.get();
		// The city of cell (0, 0) is always there, centred at (384, 384). Next to its centre chunk, a centre
		// surface at or below y 20 (sea) means no city.
		cage.generateChunk(new ChunkPos(23, 24));
		assertEquals(0, count(cage, 23, 24, bricks));
		// With ground at y 64 in the centre the chunk gets buildings, written into that chunk only.
		cage.m_7731_(new BlockPos(384, 64, 384), Blocks.f_50069_.m_49966_(), 3);
		cage.generateChunk(new ChunkPos(25, 24));
		assertTrue(count(cage, 25, 24, bricks) > 1000);
		assertEquals(0, count(cage, 26, 24, bricks));
		// Out of every city's reach the feature writes nothing.
		cage.generateChunk(new ChunkPos(-40, 0));
		assertEquals(0, count(cage, -40, 0, bricks));
	}

	@Test
	void eatingDimensionFoodTravelsThroughTheDimensions() {
		StartMod game = TestGame.get();
		ServerPlayer p = game.player;
		startFarAwayInTheOverworld(20000.5);
		int gx = (int) Math.floor(X - 5.5), vx = (int) Math.floor(X - 4.5), gy = (int) Math.floor(Y - 1), gz = (int) Math.floor(Z - 6);

		eat(new ItemStack(DimensionParasiteModItems.PARASITES.get()));
		assertSame(level("dimension_parasite:abyssal_corroded_land"), p.m_9236_());
		assertEquals(X, p.m_20185_());

		eat(new ItemStack(DimensionParasiteModItems.BLOOD.get()));
		ServerLevel voidIslands = level("dimension_parasite:void_islands");
		assertSame(voidIslands, p.m_9236_());
		assertTrue(gateAt(voidIslands, vx, gy, gz), "entering void_islands pastes the gate");

		ItemStack slurry = new ItemStack(DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get());
		slurry.m_41784_().m_128347_("mixing", 50);
		slurry.m_41784_().m_128347_("mixingmax", 50);
		eat(slurry);
		ServerLevel cage = level("dimension_parasite:entropic_cage");
		assertSame(cage, p.m_9236_());
		// Leaving void_islands pastes the gate at x - 4.5 in the new level, entering the cage at x - 5.5.
		assertTrue(gateAt(cage, gx, gy, gz));
		assertTrue(cage.m_8055_(new BlockPos(vx + 4, gy + 4, gz)).m_60713_(DimensionParasiteModBlocks.RED_STONE_BRICKS.get()));
		assertTrue(map().DP);
		assertEquals(3, map().days);
		assertEquals(0, map().days_passed);
		assertEquals(3, map().Dimension);
		assertEquals(3, map().DimensionP);
		assertEquals(3, attr(ForgeMod.ENTITY_REACH.get()));
		assertEquals(2.5, attr(ForgeMod.BLOCK_REACH.get()));

		eat(new ItemStack(DimensionParasiteModItems.ICON.get()));
		assertSame(level("dimension_parasite:lawcollapsedimension"), p.m_9236_());
		assertEquals(4, map().Dimension);
		assertEquals(4, map().DimensionP);
		assertEquals(-512, attr(Attributes.f_22286_));

		// Food used in the wrong dimension does nothing but its effects.
		eat(new ItemStack(DimensionParasiteModItems.BLOOD.get()));
		assertSame(level("dimension_parasite:lawcollapsedimension"), p.m_9236_());
	}

	@Test
	void dimensionButtonsTravelWithTheEntryBookkeeping() {
		StartMod game = TestGame.get();
		ServerPlayer p = game.player;
		startFarAwayInTheOverworld(30000.5);
		int vx = (int) Math.floor(X - 4.5), gy = (int) Math.floor(Y - 1), gz = (int) Math.floor(Z - 6);

		button(6);
		assertSame(level("dimension_parasite:inverted_law_collapsed_dimension"), p.m_9236_());
		assertEquals(5, map().Dimension);
		assertEquals(4, map().DimensionP);
		assertEquals(-1024, attr(Attributes.f_22286_));

		// overworld_2: back to normal reach and luck, DimensionP stays, and 5 ticks later the respawn point is here.
		button(5);
		ServerLevel overworld2 = level("dimension_parasite:overworld_2");
		assertSame(overworld2, p.m_9236_());
		assertEquals(-1, map().Dimension);
		assertEquals(4, map().DimensionP);
		assertEquals(0, attr(Attributes.f_22286_));
		assertEquals(4.5, attr(ForgeMod.ENTITY_REACH.get()));
		TestGame.run("tick 5");
		assertEquals(overworld2.m_46472_(), p.m_8963_());
		assertEquals(BlockPos.m_274561_(X, Y, Z), p.m_8961_());

		// void_islands: the gate comes with the trip, not with later ticks.
		button(1);
		ServerLevel voidIslands = level("dimension_parasite:void_islands");
		assertTrue(gateAt(voidIslands, vx, gy, gz));
		voidIslands.m_7731_(new BlockPos(vx, gy, gz), Blocks.f_50016_.m_49966_(), 3);
		TestGame.run("tick 3");
		assertTrue(voidIslands.m_8055_(new BlockPos(vx, gy, gz)).m_60795_());
		button(1);
		assertSame(voidIslands, p.m_9236_());

		// From the cage to the abyss a detected player meets one Dimension Parasite 64 blocks up.
		button(2);
		p.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).detected = true;
		button(0);
		ServerLevel abyss = level("dimension_parasite:abyssal_corroded_land");
		assertSame(abyss, p.m_9236_());
		var parasites = abyss.m_45976_(DimensionParasite1Entity.class, new AABB(X - 80, Y, Z - 80, X + 80, Y + 80, Z + 80));
		assertEquals(1, parasites.size());
		assertEquals(Math.floor(Y + 64), parasites.get(0).m_20186_());
		parasites.get(0).m_146870_();
		assertEquals(1, map().Dimension);
	}
}
