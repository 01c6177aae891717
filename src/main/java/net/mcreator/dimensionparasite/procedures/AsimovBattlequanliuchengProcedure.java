/*
 * Runs six Asimov battle procedures on one entity in a fixed order per call; only the last one
 * receives the world, and a null entity skips them all.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AsimovBattlequanliuchengProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		BeiqianghuaProcedure.execute(entity);
		AsimoBattlekegengxinProcedure.execute(entity);
		AsimovBattleToCalmProcedure.execute(entity);
		AsimovBattleUpdateProcedure.execute(entity);
		AsimovCommandSoldiersProcedure.execute(entity);
		AsimovMiehuoProcedure.execute(world, entity);
	}
}
