/*
 * Answers whether at least one player is in a dimension outside an exclusion list of eight keys:
 * seven mod dimensions plus Level.f_46430_. Non-ServerLevel worlds return false. The loop scans a
 * copy of world.m_6907_() and skips entities that are not a Player. It stops with true at the
 * first player whose dimension key matches none of the listed keys, provided
 * MapVariables.get(world) returns non-null. No map variable field is read, so stage or flag values
 * never change the answer.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class Stape0Procedure {
	public static boolean execute(LevelAccessor world) {
		boolean stage_1 = false;
		stage_1 = false;
		// Non-server worlds return false before any player is looked at, so callers on the client
		// side always get false.
		if (!(world instanceof ServerLevel))
			return false;
		// Iterating a new ArrayList copy means changes to the source list during the loop do not
		// affect the scan, and an empty list leaves the result false.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (!(entityiterator instanceof Player))
				continue;
			if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:abyssal_corroded_land"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:void_islands"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:entropic_cage"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:lawcollapsedimension"))
					&& entityiterator.m_9236_().m_46472_() != Level.f_46430_
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:library_of_possibilities"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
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
