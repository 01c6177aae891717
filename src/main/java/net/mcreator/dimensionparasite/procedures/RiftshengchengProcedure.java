/*
 * Counts down a per-entity timer stored under "time" in the entity's persistent data. When the
 * timer runs out, it is reset to a random 120–200 and mobs are summoned near the given position
 * according to the world-wide infection stage. Each stage threshold is tested separately, so
 * higher stages add their spawn rolls on top of the lower ones instead of replacing them. Spawns
 * happen only on a server level, one block above y and up to 3 blocks off in x and z, and each
 * spawned mob is given a random angle in 0–360.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class RiftshengchengProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The timer decrements while it is 0 or above. After a reset to 120, the spawn branch runs
		// again on the 122nd call, once the value has stepped from 120 down to -1.
		if (entity.getPersistentData().m_128459_("time") >= 0) {
			entity.getPersistentData().m_128347_("time", (entity.getPersistentData().m_128459_("time") - 1));
		} else {
			// The timer is reset before any spawning, so the next cycle is scheduled even when the
			// rolls produce no mob.
			entity.getPersistentData().m_128347_("time", Mth.m_216271_(RandomSource.m_216327_(), 120, 200));
			// Each else-if draws a fresh roll, so the stage-1 odds are: LAVASWAMP_ZOMBIE 1/3,
			// CORRUPTED_PHANTOM 2/3·1/3 = 2/9, CORRUPTED_CREEPER 4/27, SEMICORRUPTED_ZOMBIE
			// 8/27·1/5 = 8/135, and nothing otherwise.
			if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 1) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
					// The loop bound is re-rolled every time the condition is tested, so the first
					// pass always runs. A second pass needs a roll of 2 or 3, and a third needs a
					// 3, giving one to three spawns with three only 2/9 of the time.
					for (int index0 = 0; index0 < Mth.m_216271_(RandomSource.m_216327_(), 1, 3); index0++) {
						if (world instanceof ServerLevel _level) {
							// X and z each get their own offset from -3 to 3, and the sum is
							// converted to a block position one above y.
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
									MobSpawnType.MOB_SUMMONED);
							// The spawn call may return null, so the angle is set only on an
							// entity that was actually created.
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
					for (int index1 = 0; index1 < Mth.m_216271_(RandomSource.m_216327_(), 1, 3); index1++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.CORRUPTED_PHANTOM.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
					for (int index2 = 0; index2 < Mth.m_216271_(RandomSource.m_216327_(), 1, 3); index2++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.CORRUPTED_CREEPER.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
					for (int index3 = 0; index3 < Mth.m_216271_(RandomSource.m_216327_(), 1, 3); index3++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.SEMICORRUPTED_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
									MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				}
			}
			// Stage 2 odds: LAVA_SWAMP_ZOMBIE_GIANT 1/5, VOID_PARASITE_B 4/5·1/6 = 2/15, and
			// VOID_PARASITE for the remaining 2/3. This stage therefore always attempts at least
			// one spawn.
			if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 2) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.LAVA_SWAMP_ZOMBIE_GIANT.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 6) == 1) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.VOID_PARASITE_B.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				} else {
					// The bound is re-rolled from 1..2 on each test, so the second pass runs only
					// when the roll at index 1 is 2, which happens half the time.
					for (int index4 = 0; index4 < Mth.m_216271_(RandomSource.m_216327_(), 1, 2); index4++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.VOID_PARASITE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				}
			}
			// Stage 3 odds: FULLY_CORRUPTED_ZOMBIE 1/10, otherwise one or two VOID_PARASITE. At
			// stage 3 one expiry runs the stage 1, 2 and 3 rolls in order.
			if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 3) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 10) == 1) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				} else {
					for (int index5 = 0; index5 < Mth.m_216271_(RandomSource.m_216327_(), 1, 2); index5++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.VOID_PARASITE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				}
			}
			// Stage 4 odds: INVERTED_ZOMBIE 1/12, otherwise one or two VOID_PARASITE. Stages 2–4
			// each always attempt a spawn, so a stage-4 expiry makes at least three spawn
			// attempts.
			if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 4) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 12) == 1) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.INVERTED_ZOMBIE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				} else {
					for (int index6 = 0; index6 < Mth.m_216271_(RandomSource.m_216327_(), 1, 2); index6++) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType) DimensionParasiteModEntities.VOID_PARASITE.get()).m_262496_(_level, BlockPos.m_274561_(x + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3), y + 1, z + (double) Mth.m_216271_(RandomSource.m_216327_(), -3, 3)), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
							}
						}
					}
				}
			}
		}
	}
}
