/*
 * Returns two translated info lines joined by a newline into a single string.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class BladeofPureThunderTeShuXinXiProcedure {
	public static String execute() {
		String abc = "";
		abc = Component.m_237115_("info.dimension_parasite.bladeof_pure_thunder").getString() + "\n" + Component.m_237115_("info.dimension_parasite.bladeof_pure_thunders").getString();
		return abc;
	}
}
