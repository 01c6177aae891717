/*
 * Returns the translated text for the info.dimension_parasite.parasites key as a plain string.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class ParasitesTeShuXinXiProcedure {
	public static String execute() {
		return (Component.m_237115_("info.dimension_parasite.parasites")).getString();
	}
}
