/*
 * Exercises the mod's foundations against a running game obtained from TestGame: commands, client
 * config, per-player and per-server variables, queued server work and symbiosis kills. Most tests
 * reuse the instance from TestGame.get() and drive it through text commands given to TestGame.run,
 * whose printed lines come back as a list. State set in one test can carry into another, so tests
 * that switch a mode on switch it back off. The last test starts the packaged jar as a separate
 * process and talks to it over standard input.
 */
package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.StartMod;
import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

class FoundationTest {
	/**
	 * Returns null when the entity has no such capability, so a failed lookup shows up as a
	 * NullPointerException in the calling assertion.
	 */
	private static DimensionParasiteModVariables.PlayerVariables vars(net.minecraft.world.entity.Entity e) {
		return e.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void unknownCommandIsAnsweredWithAnError() {
		List<String> out = TestGame.run("nosuchcommand 1");
		assertEquals(1, out.size());
		assertTrue(out.get(0).startsWith("Unknown command"), out.get(0));
	}

	@Test
	void configValueIsSavedAndReadBack() throws Exception {
		TestGame.get();
		Path file = Path.of("config", "dimension_parasite-client.toml");
		HUDcorruptionConfiguration.HUD_X.set(55.0);
		HUDcorruptionConfiguration.SPEC.save();
		// The saved file must hold the exact key and value text, which ties the test to the spec's
		// key name and number format.
		assertTrue(Files.readString(file).contains("\"Corruption HUD X Position\" = 55.0"));
		// Overwriting the value in memory first shows that load really reads 55.0 back from the
		// file.
		HUDcorruptionConfiguration.HUD_X.set(1.0);
		HUDcorruptionConfiguration.SPEC.load(file);
		assertEquals(55.0, HUDcorruptionConfiguration.HUD_X.get());
	}

	@Test
	void corruptionCommandSetsPlayerValueAndSyncsItToTheClient() {
		StartMod game = TestGame.get();
		assertEquals(List.of("\u5f53\u524d\u611f\u67d3\u503c\uff1a42.5"), TestGame.run("corruptionpoints set 42.5"));
		assertEquals(42.5, vars(game.player).corruption);
		// The client-side player must hold the same value, so the set command also sends it to the
		// client.
		assertEquals(42.5, vars(Minecraft.m_91087_().f_91074_).corruption);
		// Stored as 42.5, but the get command prints 43, so its output is rounded.
		assertEquals(List.of("\u5f53\u524d\u611f\u67d3\u503c\uff1a43"), TestGame.run("corruptionpoints get"));
		assertTrue(TestGame.run("corruptionpoints set x").get(0).startsWith("Expected double"));
		// A value that fails to parse leaves the stored corruption unchanged.
		assertEquals(42.5, vars(game.player).corruption);
	}

	@Test
	void playerVariablesAreKeptAcrossRespawn() {
		StartMod game = TestGame.get();
		ServerPlayer p = game.server.join("Respawner", 0);
		vars(p).corruption = 33;
		p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
		assertTrue(p.m_21224_());
		ServerPlayer again = game.server.respawn(p);
		assertTrue(again.m_6084_() && again != p);
		assertEquals(33, vars(again).corruption);
		// The server's player list now resolves the old player's id to the new instance.
		assertSame(again, game.server.getPlayerList().m_11259_(p.m_20148_()));
	}

	@Test
	void mapVariablesAreOneStorePerServerAndReachTheClient() {
		StartMod game = TestGame.get();
		ServerLevel end = game.server.createLevel(Level.f_46430_);
		DimensionParasiteModVariables.MapVariables vars = DimensionParasiteModVariables.MapVariables.get(game.server.m_129783_());
		// Any level of the same server returns the same store, here the default level and the End.
		assertSame(vars, DimensionParasiteModVariables.MapVariables.get(end));
		assertTrue(vars.Strengthen && vars.fasong);
		vars.days = 7;
		vars.syncData(end);
		assertEquals(7, DimensionParasiteModVariables.MapVariables.get(Minecraft.m_91087_().f_91073_).days);
	}

	@Test
	void queuedServerWorkRunsAfterItsTicks() {
		TestGame.get();
		boolean[] ran = {false};
		// Queued for 3 ticks, the work has not run after 2 and runs on the third.
		DimensionParasiteMod.queueServerWork(3, () -> ran[0] = true);
		TestGame.run("tick 2");
		assertFalse(ran[0]);
		TestGame.run("tick 1");
		assertTrue(ran[0]);
	}

	@Test
	void killBySymbiosisPlayerCountsAndRaisesMaxHealth() {
		StartMod game = TestGame.get();
		TestGame.run("setgamemodesymbiosis Dev true");
		try {
			assertTrue(vars(game.player).gongsheng);
			double kills = vars(game.player).kills;
			double maxHealth = game.player.m_21051_(Attributes.f_22276_).m_22115_();
			// The kill count is part of the name, so each run joins a player with a new name.
			ServerPlayer victim = game.server.join("Victim" + kills, 0);
			assertTrue(victim.m_6469_(game.player.m_269291_().m_269075_(game.player), 1000f));
			assertEquals(kills + 1, vars(game.player).kills);
			// Each kill adds 0.5 to the killer's base max health.
			assertEquals(maxHealth + 0.5, game.player.m_21051_(Attributes.f_22276_).m_22115_());
			assertEquals(List.of("\u5171\u751f\u6a21\u5f0f"), TestGame.run("tick 2").subList(0, 1));
		} finally {
			// Switching the mode off here keeps it from reaching later tests that share the game.
			TestGame.run("setgamemodesymbiosis Dev false");
		}
	}

	@Test
	void theStartAnswersItsInputAndEndsWhenTheInputEnds() throws Exception {
		Path dir = Files.createTempDirectory("dp-start");
		Path out = dir.resolve("out.txt");
		Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				Path.of("target", "dimension_parasite.jar").toAbsolutePath().toString())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out.toFile()).start();
		// Closing the stream ends the process's input, and the test expects the process to exit
		// because of that.
		try (var in = start.getOutputStream()) {
			in.write("corruptionpoints set 3\ncorruptionpoints get\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		assertTrue(start.waitFor(30, java.util.concurrent.TimeUnit.SECONDS), "the process ends with its input");
		String printed = Files.readString(out);
		assertTrue(printed.contains("player Dev joined") && printed.contains("> \u5f53\u524d\u611f\u67d3\u503c\uff1a3"), printed);
	}
}
