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

public class Stape1LowProcedure {
	public static boolean execute(LevelAccessor world) {
		boolean stage_1 = false;
		stage_1 = false;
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
				// Example: a player in abyssal_corroded_land with m_20186_() of -1000 does not
				// count, while -1024 or -1500 does; no map variable is consulted in this branch.
				if (entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
					if (entityiterator.m_20186_() <= -1024) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					}
				} else if (entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation("dimension_parasite:void_islands"))) {
					{
						DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
						if (_vars != null) {
							stage_1 = true;
							break;
						}
					}
				} else {
					// The two thresholds are alternatives. With infection_stage 0 and DimensionP
					// 1, this check fails and the next one still sets the result.
					if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 1) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					}
					// This is reached only when the infection_stage check did not break out of the
					// loop, so it acts as the fallback condition for the same player.
					if ((DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 1)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					}
				}
			}
		}
		return stage_1;
	}
}
