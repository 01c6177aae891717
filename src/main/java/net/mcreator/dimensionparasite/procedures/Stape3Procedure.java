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

public class Stape3Procedure {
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
							new ResourceLocation("dimension_parasite:library_of_possibilities"))
					&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
							new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
				// The two cage dimensions, which lower stages exclude, are the unconditional ones
				// here. abyssal_corroded_land and void_islands now fall to the threshold test.
				if (entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
						new ResourceLocation("dimension_parasite:entropic_cage"))
						&& entityiterator.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_,
								new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
					// Example: infection_stage 2 with DimensionP 3 counts. With both at 2, the
					// player does not count unless they are in one of the two cage dimensions.
					if ((DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 3)) {
						{
							DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
							if (_vars != null) {
								stage_1 = true;
								break;
							}
						}
					} else if ((DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 3)) {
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
