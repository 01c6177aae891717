package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class Stape1AsimovProcedure {
	public static boolean execute(LevelAccessor world) {
		boolean stage_1 = false;
		stage_1 = false;
		if (!(world instanceof ServerLevel))
			return false;
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (!(entityiterator instanceof Player))
				continue;
			// Both map-variable checks are the same for every player, so the loop only searches
			// for a player in Level.f_46428_. An infection_stage of 0 gives false wherever the
			// players are.
			if (DimensionParasiteModVariables.MapVariables.get(world).Asimovspawn && entityiterator.m_9236_().m_46472_() == Level.f_46428_
					&& (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 1)) {
				{
					DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
					if (_vars != null) {
						stage_1 = true;
						break;
					}
				}
			}
		}
		return stage_1;
	}
}
