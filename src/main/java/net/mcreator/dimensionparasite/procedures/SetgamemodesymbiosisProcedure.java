/*
 * Handles a command that switches one target entity between two modes. It reads the boolean
 * argument "symbiosis", stores it in the entity's player-variables capability as gongsheng and
 * syncs it. It then queues a delayed task that tells the target which mode is now active, if the
 * target is a player on the server side. The "name" entity argument is resolved afresh at each
 * use.
 */
package net.mcreator.dimensionparasite.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetgamemodesymbiosisProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments) {

		boolean symbiosis = BoolArgumentType.getBool(arguments, "symbiosis");

		{
			Entity _ent = new Object() {
				public Entity getEntity() {

					// If resolving the argument fails, the error is printed and null is returned.
					// The null check below then ends the command before anything is stored or
					// queued.
					try {
						return EntityArgument.m_91452_(arguments, "name");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity();
			if (_ent == null)
				return;
			// If the entity lacks the capability, ifPresent does nothing, but the confirmation
			// message is still queued.
			_ent.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.gongsheng = symbiosis;
				capability.syncPlayerVariables(new Object() {
					public Entity getEntity() {

						try {
							return EntityArgument.m_91452_(arguments, "name");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity());
			});
		}
		// The delayed task reads both arguments from the command context again. It sends one fixed
		// text for true and another for false. Passing false to the message call shows it in chat
		// rather than the action bar.
		DimensionParasiteMod.queueServerWork(2, () -> {
			{
				if (BoolArgumentType.getBool(arguments, "symbiosis")) {
					Entity _player = new Object() {
						public Entity getEntity() {

							try {
								return EntityArgument.m_91452_(arguments, "name");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity();
					if (_player instanceof Player _playerHasMessage && !_playerHasMessage.m_9236_().m_5776_())
						_playerHasMessage.m_5661_(Component.m_237113_("\u5171\u751f\u6A21\u5F0F"), false);
				} else if (!BoolArgumentType.getBool(arguments, "symbiosis")) {
					Entity _player = new Object() {
						public Entity getEntity() {

							try {
								return EntityArgument.m_91452_(arguments, "name");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity();
					if (_player instanceof Player _playerHasMessage && !_playerHasMessage.m_9236_().m_5776_())
						_playerHasMessage.m_5661_(Component.m_237113_("\u666E\u901A\u6A21\u5F0F"), false);
				}
			}
		});
	}
}
