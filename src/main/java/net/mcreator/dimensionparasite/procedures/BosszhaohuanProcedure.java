/*
 * Summons a boss wave around a point, but only when the triggering entity is a server player and
 * the world is a server level. One corrupted phantom is always attempted, then two zombie types
 * each get an independent random roll.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class BosszhaohuanProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
		// A null source ends the call before any spawning.
		if (sourceentity == null)
			return;
		if (sourceentity instanceof ServerPlayer) {
			if (world instanceof ServerLevel _level) {
				// Each horizontal offset is its own draw from -10 to 10, so the phantom lands
				// within a 21-by-21 square, five blocks above y.
				Entity entityToSpawn = ((EntityType<?>) DimensionParasiteModEntities.CORRUPTED_PHANTOM.get()).m_262496_(_level,
						BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -10, 10), y + 5, z + Mth.m_216271_(RandomSource.m_216327_(), -10, 10)),
						MobSpawnType.MOB_SUMMONED);
				// The spawn call may produce no entity, so motion is only zeroed when one exists.
				if (entityToSpawn != null) {
					entityToSpawn.m_20334_(0, 0, 0);
				}
			}
			// About a 1-in-10 roll; it is separate from the next roll, so both zombies can appear
			// in one call.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 10) == 1) {
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = ((EntityType<?>) DimensionParasiteModEntities.INVERTED_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -10, 10), y + 1, z + Mth.m_216271_(RandomSource.m_216327_(), -10, 10)), MobSpawnType.MOB_SUMMONED);
					if (entityToSpawn != null) {
						entityToSpawn.m_146922_((float) 5);
						entityToSpawn.m_5618_((float) 5);
						entityToSpawn.m_5616_((float) 5);
						entityToSpawn.m_20334_(0, 0, 0);
					}
				}
			}
			// About a 1-in-5 roll, placed one block above y with fresh random offsets.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = ((EntityType<?>) DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -10, 10), y + 1, z + Mth.m_216271_(RandomSource.m_216327_(), -10, 10)), MobSpawnType.MOB_SUMMONED);
					if (entityToSpawn != null) {
						entityToSpawn.m_146922_((float) 5);
						entityToSpawn.m_5618_((float) 5);
						entityToSpawn.m_5616_((float) 5);
						entityToSpawn.m_20334_(0, 0, 0);
					}
				}
			}
		}
	}
}
