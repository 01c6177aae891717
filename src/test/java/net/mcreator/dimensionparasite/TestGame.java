package net.mcreator.dimensionparasite;

import example.StartMod;

/** The mod loaded once per test run through the example's start, as the game loads it. */
final class TestGame {
	private static StartMod game;

	static synchronized StartMod get() {
		if (game == null)
			game = StartMod.boot();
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
