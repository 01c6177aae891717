/*
 * Returns the plain text of the info.dimension_parasite.thunderpower translation key, built
 * through Component.m_237115_.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class EnergyHarvesterTeShuXinXiProcedure {
   public static String execute() {
      return Component.m_237115_("info.dimension_parasite.thunderpower").getString();
   }
}
