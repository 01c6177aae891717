/*
 * Spawns loot at the given point when an instance of one of the listed entity classes is passed
 * in, on a server level only. Each class has a table of guaranteed items and chance rolls; every
 * roll builds a fresh RandomSource and picks an inclusive integer, so a 1..n roll equal to 1
 * succeeds one time in n. Each check is a separate if, so an instance of several listed classes
 * collects every matching table. Every dropped item gets a 10-tick pickup delay.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.CorruptedPhantomEntity;
import net.mcreator.dimensionparasite.entity.CorruptedSalmon2Entity;
import net.mcreator.dimensionparasite.entity.CorruptedSalmonEntity;
import net.mcreator.dimensionparasite.entity.Cult2Entity;
import net.mcreator.dimensionparasite.entity.CultEntity;
import net.mcreator.dimensionparasite.entity.InfectedchickenmobEntity;
import net.mcreator.dimensionparasite.entity.InfectedcowEntity;
import net.mcreator.dimensionparasite.entity.InfectedpigEntity;
import net.mcreator.dimensionparasite.entity.LavaSwampZombieGiantEntity;
import net.mcreator.dimensionparasite.entity.LavaswampZombieEntity;
import net.mcreator.dimensionparasite.entity.SemicorruptedZombieEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Guaiwudiaoluo1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Phantom: one or two corrosive droplets, then parasites one time in 3 and infected bone
		// one time in 4.
		if (entity instanceof CorruptedPhantomEntity) {
			// The bound is re-rolled before each pass: the first pass always runs since 0 < 1, a
			// second runs only when the roll gives 2 (half the time), and a third never can.
			for (int index0 = 0; index0 < Mth.m_216271_(RandomSource.m_216327_(), 1, 2); index0++) {
				// Nothing spawns when world is not a ServerLevel, though each roll still happens
				// first.
				if (world instanceof ServerLevel _level) {
					// The item appears at the x, y, z passed in, not at the entity's own position.
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get())));
					// Ten ticks before any player can pick the item up.
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.PARASITES.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.INFECTED_BONE.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// Either salmon class: one droplet always, parasites one time in 2, infected bone one time
		// in 5.
		if (entity instanceof CorruptedSalmonEntity || entity instanceof CorruptedSalmon2Entity) {
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
						new ItemStack((DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get())));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.PARASITES.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.INFECTED_BONE.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// The two rolls are independent, so blood and bone fall together one time in 20 and
		// neither falls 3 times in 5.
		if (entity instanceof CultEntity) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.BLOOD.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.INFECTED_BONE.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// The block is passed straight to ItemStack, which drops its item form; one time in 3.
		if (entity instanceof Cult2Entity) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// One blood one time in 4, nothing else.
		if (entity instanceof LavaswampZombieEntity) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.BLOOD.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// Rotten flesh always, then blood and parasites each one time in 2, so both extras come
		// one time in 4.
		if (entity instanceof LavaSwampZombieGiantEntity) {
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
						new ItemStack((DimensionParasiteModItems.INFECTEDROTTENFLESH.get())));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.BLOOD.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.PARASITES.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// Rotten flesh always, parasites one time in 2.
		if (entity instanceof SemicorruptedZombieEntity) {
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
						new ItemStack((DimensionParasiteModItems.INFECTEDROTTENFLESH.get())));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.PARASITES.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// The three animal classes share one table: parasites one time in 3, bone one time in 5.
		if (entity instanceof InfectedcowEntity || entity instanceof InfectedchickenmobEntity || entity instanceof InfectedpigEntity) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.PARASITES.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack((DimensionParasiteModItems.INFECTED_BONE.get())));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
