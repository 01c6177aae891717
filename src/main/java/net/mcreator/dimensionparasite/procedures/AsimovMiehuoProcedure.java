package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Asimov puts out fire: its own burning stops, and fire blocks within two blocks of it are
 * removed, server side only.
 */
public class AsimovMiehuoProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null || world.m_5776_())
			return;
		entity.m_20095_();
		BlockPos center = entity.m_20183_();
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				for (int dz = -2; dz <= 2; dz++) {
					BlockPos pos = center.m_7918_(dx, dy, dz);
					if (world.m_8055_(pos).m_60734_() == Blocks.f_50083_)
						world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
				}
	}
}
