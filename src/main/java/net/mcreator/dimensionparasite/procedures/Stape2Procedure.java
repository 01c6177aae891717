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

public class Stape2Procedure {
	public static boolean execute(LevelAccessor world) {
		// The server check comes before the local flag here, but the outcome matches the other
		// checks: any non-ServerLevel world returns false.
		if (!(world instanceof ServerLevel))
			return false;
		boolean stage_1 = false;
		stage_1 = false;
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
							new ResourceLocation("dimension_parasite:library_of_possibilities"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
				if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation("dimension_parasite:abyssal_corroded_land"))
						&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
								new ResourceLocation("dimension_parasite:void_islands"))) {
					// Example: infection_stage 1 with DimensionP 2 passes through the else-if.
					// infection_stage 1 with DimensionP 1 leaves this player uncounted, even
					// though that pair passes a threshold of 1.
					if ((DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 2)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					} else if ((DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 2)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					}
				} else {
					{
						// Players in abyssal_corroded_land or void_islands need no threshold, so
						// this check is true for them even when both variables are 0.
						DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
						if (_vars != null) {
							stage_1 = true;
							break;
						}
					}
				}
			}
		}
		return stage_1;
	}
}
