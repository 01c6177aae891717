/*
 * Sets a mob's m_6858_ flag from its current m_5448_ target: for a ServerPlayer target it follows
 * m_6084_, and any other target leaves it unchanged.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class BeiganranjiangshipaobuProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Sprint only while the targeted player is still alive
		if ((entity instanceof Mob _mobAttk ? _mobAttk.m_5448_() : null) instanceof ServerPlayer) {
			// The outer instanceof check ensures this repeated lookup is non-null.
			if ((entity instanceof Mob _mobTgt ? _mobTgt.m_5448_() : null).m_6084_() == true) {
				entity.m_6858_(true);
			} else {
				entity.m_6858_(false);
			}
		}
	}
}
