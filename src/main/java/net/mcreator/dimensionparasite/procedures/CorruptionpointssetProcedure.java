/*
 * Command handler that stores the double argument named corruptionpoints as the player's
 * capability corruption, calls syncPlayerVariables, and then, on the server, echoes the argument
 * in chat.
 */
package net.mcreator.dimensionparasite.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CorruptionpointssetProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		double newdora = DoubleArgumentType.getDouble(arguments, "corruptionpoints");
		entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
			playerVariables.corruption = newdora;
			playerVariables.syncPlayerVariables(entity);
		});
		// The echo reads the raw argument again rather than the stored value, so it is shown
		// unrounded (7.25 stays 7.25) and is sent even when the entity has no capability and
		// nothing was stored.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("\u5f53\u524d\u611f\u67d3\u503c\uff1a" + DoubleArgumentType.getDouble(arguments, "corruptionpoints")), false);
	}
}
