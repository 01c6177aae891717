/*
 * Returns true on a ServerLevel when the map variable DimensionP is at least 5 and some Player is
 * in neither inverted_law_collapsed_dimension nor lawcollapsedimension; Lightspawn is not checked.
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

public class DP5lighthideProcedure {
	public static boolean execute(LevelAccessor world) {
		boolean 文件夹 = false;
		文件夹 = false;
		if (!(world instanceof ServerLevel))
			return false;
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			// For example, DimensionP 7 with one player in lawcollapsedimension and another
			// elsewhere gives true. With every player in those two dimensions, the result is
			// false.
			if (entityiterator instanceof Player && DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 5
					&& !(entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension")) || entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension")))) {
				if (DimensionParasiteModVariables.MapVariables.get(world) != null) {
					文件夹 = true;
					break;
				}
			}
		}
		return 文件夹;
	}
}
