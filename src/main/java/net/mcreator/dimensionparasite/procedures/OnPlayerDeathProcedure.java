/*
 * Clears the player's xianshi flag and syncs it each time this runs for a server-side player;
 * other entities and players without the capability are ignored.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class OnPlayerDeathProcedure {

	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof ServerPlayer player))
			return;

		// Reset texture display to false
		player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
			playerVariables.xianshi = false;
			// Syncing after the write sends the false value out with the player's variables.
			playerVariables.syncPlayerVariables(player);
			System.out.println("Player died, hiding texture");
		});
	}
}
