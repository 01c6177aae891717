/*
 * Looks up the translation for key info.lawtishi and returns it as plain text.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class UIlawtishiProcedure {
	public static String execute() {
		return Component.m_237115_("info.lawtishi").getString();
	}
}
