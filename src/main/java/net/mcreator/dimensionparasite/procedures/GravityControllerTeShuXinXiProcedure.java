/*
 * Resolves the translation key info.dimension_parasite.gravity_controller to its text and returns
 * it as a plain string.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class GravityControllerTeShuXinXiProcedure {
	public static String execute() {
		return Component.m_237115_("info.dimension_parasite.gravity_controller").getString();
	}
}
