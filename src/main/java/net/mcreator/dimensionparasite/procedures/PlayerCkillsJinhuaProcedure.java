/*
 * At the end of each player tick, advances the player's purifier stage once corruption kills reach
 * the stage squared times 50, then resets a negative kill count to 0. Both values live in the
 * player-variables capability. Each write goes through ifPresent and is followed by
 * syncPlayerVariables. An advance does not use up kills, so stage 2 with 200 kills becomes stage 3
 * and then waits for 450 kills.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerCkillsJinhuaProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the check runs once per player tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; the body never reads the event argument.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// The stage rises by at most one per call: 500 kills at stage 1 reach stage 2, then 3,
		// then 4 over three calls, and stop at 4, whose threshold is 800. A stage of 0 gives a
		// threshold of 0, so any non-negative count advances it. Without the capability, the
		// values come from a fresh default object and the write is skipped.
		if (((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills >= ((DimensionParasiteModVariables.PlayerVariables) entity
						.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).purifierstage
						* ((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new DimensionParasiteModVariables.PlayerVariables())).purifierstage
						* 50) {
			{
				final double _setval = ((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new DimensionParasiteModVariables.PlayerVariables())).purifierstage + 1;
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((DimensionParasiteModVariables.PlayerVariables) capability).purifierstage = _setval;
					((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
		}
		// Because a squared stage times 50 is never negative, a negative count can never pass the
		// check above, and it is reset only here.
		if (((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills < 0) {
			{
				final double _setval = 0;
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((DimensionParasiteModVariables.PlayerVariables) capability).corruptionkills = _setval;
					((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
		}
	}
}
