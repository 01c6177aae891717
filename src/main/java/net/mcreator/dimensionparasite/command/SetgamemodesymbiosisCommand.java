/*
 * Registers /setgamemodesymbiosis <name> <symbiosis> when RegisterCommandsEvent fires. Its only
 * executor hands the level from m_81372_() and the full context to SetgamemodesymbiosisProcedure.
 */
package net.mcreator.dimensionparasite.command;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.mcreator.dimensionparasite.procedures.SetgamemodesymbiosisProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetgamemodesymbiosisCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// m_6761_(4) on the root literal gates the whole command.
		event.getDispatcher().register(Commands.m_82127_("setgamemodesymbiosis").requires(s -> s.m_6761_(4))
				.then(Commands.m_82129_("name", EntityArgument.m_91449_()).then(Commands.m_82129_("symbiosis", BoolArgumentType.bool()).executes(arguments -> {
					// The context travels whole, so "name" and "symbiosis" are the names the
					// arguments are read back by; 0 is returned regardless.
					SetgamemodesymbiosisProcedure.execute(arguments.getSource().m_81372_(), arguments);
					return 0;
				}))));
	}
}
