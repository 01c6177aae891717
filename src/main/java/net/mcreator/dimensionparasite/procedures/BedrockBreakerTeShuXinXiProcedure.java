/*
 * Returns the translated text for the bedrock breaker's info key as a plain string; it takes no
 * inputs.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.network.chat.Component;

public class BedrockBreakerTeShuXinXiProcedure {
	public static String execute() {
		return Component.m_237115_("info.dimension_parasite.bedrock_breaker").getString();
	}
}
