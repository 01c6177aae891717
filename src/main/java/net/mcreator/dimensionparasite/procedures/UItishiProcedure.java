/*
 * Builds a translatable component for info.dimenision.parasite.text and returns its resolved
 * string.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class UItishiProcedure {
	public static String execute() {
		return Component.m_237115_("info.dimenision.parasite.text").getString();
	}
}
