package net.mcreator.dimensionparasite;

import example.StartMod;
import net.minecraft.world.level.GameRules;

/** The mod loaded once per test run through the example's start, as the game loads it. */
final class TestGame {
	private static StartMod game;

	static synchronized StartMod get() {
		if (game == null) {
			game = StartMod.boot();
			// The jobs' tests want a world that holds only what they put in it: natural spawning is off
			// (doMobSpawning), and the test of natural spawning turns it on for its own ticks.
			game.server.m_129900_().m_46170_(GameRules.f_46134_).m_46246_(false, game.server);
		}
		return game;
	}

	/** Runs a command line as the operator player and returns what the player was sent. */
	static java.util.List<String> run(String line) {
		StartMod g = get();
		g.newMessages();
		g.run(line);
		return g.newMessages();
	}
}
