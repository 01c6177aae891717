/*
 * Plays one of three hurt animations on InvertedZombieBossEntity, but only when the attacker is a
 * server-side player.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BossgongjiProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof InvertedZombieBossEntity && sourceentity instanceof ServerPlayer) {
			// Two rolls give equal odds, and both bounds are inclusive. A 1-in-3 roll picks bhurt;
			// otherwise a 1-in-2 roll splits the remaining 2/3, so bhurt2 and bhurt3 each come out
			// at 1/3.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (entity instanceof InvertedZombieBossEntity) {
					((InvertedZombieBossEntity) entity).setAnimation("bhurt");
				}
			} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (entity instanceof InvertedZombieBossEntity) {
					((InvertedZombieBossEntity) entity).setAnimation("bhurt2");
				}
			} else {
				if (entity instanceof InvertedZombieBossEntity) {
					((InvertedZombieBossEntity) entity).setAnimation("bhurt3");
				}
			}
		}
	}
}
