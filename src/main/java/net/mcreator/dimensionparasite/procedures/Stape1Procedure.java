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

public class Stape1Procedure {
	public static boolean execute(LevelAccessor world) {
		boolean isHuman = false;
		isHuman = false;
		if (!(world instanceof ServerLevel))
			return false;
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (!(entityiterator instanceof Player))
				continue;
			if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:lawcollapsedimension"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:entropic_cage"))
					&& entityiterator.m_9236_().m_46472_() != Level.f_46430_
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:library_of_possibilities"))) {
				// Players outside abyssal_corroded_land and void_islands depend on the map
				// variables. Players inside either go to the else branch, which counts them
				// unconditionally.
				if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation("dimension_parasite:abyssal_corroded_land"))
						&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
								new ResourceLocation("dimension_parasite:void_islands"))) {
					// Example: infection_stage 0 with DimensionP 2 falls through to the else-if
					// and still sets isHuman. With both at 0, this player is not counted and the
					// loop moves on to the next one.
					if ((DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 1)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								isHuman = true;
								break;
							}
						}
					} else if ((DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 1)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								isHuman = true;
								break;
							}
						}
					}
				} else {
					{
						// Reached for players in abyssal_corroded_land or void_islands, whatever
						// the map variables hold.
						DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
						if (_vars != null) {
							isHuman = true;
							break;
						}
					}
				}
			}
		}
		return isHuman;
	}
}
