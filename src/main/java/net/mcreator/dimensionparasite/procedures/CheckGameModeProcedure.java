/*
 * Clears the player's xianshi flag and syncs it when a server-side player's game type is CREATIVE;
 * null entities, other entities and players without the capability leave everything unchanged.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;

public class CheckGameModeProcedure {

	public static void execute(Entity entity) {
		// Only a ServerPlayer passes, so client-side players and non-players are skipped.
		if (entity == null || !(entity instanceof ServerPlayer player))
			return;

		// Check if player is in creative mode
		if (player.f_8941_.m_9290_() == GameType.CREATIVE) {
			// Reset texture display to false
			player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.xianshi = false;
				playerVariables.syncPlayerVariables(player);
				System.out.println("创造模式 detected, hiding texture");
			});
		}
	}
}
