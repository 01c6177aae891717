/*
 * Returns the text of the info.overworldtishi translation key, as resolved by Component.getString.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class UIOverworldtishiProcedure {
	public static String execute() {
		return Component.m_237115_("info.overworldtishi").getString();
	}
}
