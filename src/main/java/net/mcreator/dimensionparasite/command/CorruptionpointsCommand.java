/*
 * Registers /corruptionpoints with set and get branches when Forge raises RegisterCommandsEvent.
 * Each branch hands the executing source's m_81373_() to its procedure, and both branches report 0
 * to Brigadier.
 */
package net.mcreator.dimensionparasite.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.dimensionparasite.procedures.CorruptionpointsgetProcedure;
import net.mcreator.dimensionparasite.procedures.CorruptionpointssetProcedure;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CorruptionpointsCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The m_6761_(4) check sits on the root literal, so it gates both set and get.
		event.getDispatcher().register(Commands.m_82127_("corruptionpoints").requires(s -> s.m_6761_(4))
				.then(Commands.m_82127_("set").then(Commands.m_82129_("corruptionpoints", DoubleArgumentType.doubleArg()).executes(arguments -> {
					// The whole context is passed so the procedure can read the double stored
					// under the argument name "corruptionpoints".
					CorruptionpointssetProcedure.execute(arguments, arguments.getSource().m_81373_());
					return 0;
				}))).then(Commands.m_82127_("get").executes(arguments -> {
					CorruptionpointsgetProcedure.execute(arguments.getSource().m_81373_());
					return 0;
				})));
	}
}
