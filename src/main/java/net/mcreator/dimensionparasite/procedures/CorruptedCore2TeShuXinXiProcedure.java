/*
 * Returns the text for one translation key as a plain string; if the key is unknown, the key
 * itself comes back.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class CorruptedCore2TeShuXinXiProcedure {
	public static String execute() {
		String abc = "";
		abc = Component.m_237115_("info.dimension_parasite.corruptedcore").getString();
		return abc;
	}
}
