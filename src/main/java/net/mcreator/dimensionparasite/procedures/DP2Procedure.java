/*
 * Returns true only on a ServerLevel where some Player in the world's player list is in the
 * void_islands dimension and the world's MapVariables are non-null; otherwise it returns false.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class DP2Procedure {
	public static boolean execute(LevelAccessor world) {
		boolean 文件夹 = false;
		if (!(world instanceof ServerLevel))
			return false;
		文件夹 = false;
		// Iterates over a copy of the list and stops at the first match.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (entityiterator instanceof Player && entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
				if (DimensionParasiteModVariables.MapVariables.get(world) != null) {
					文件夹 = true;
					break;
				}
			}
		}
		return 文件夹;
	}
}
