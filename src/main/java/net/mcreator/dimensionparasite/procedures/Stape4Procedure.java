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

public class Stape4Procedure {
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
				// The thresholds are the same for every player, so the loop in effect asks whether
				// any player is outside the three excluded dimensions. For example,
				// infection_stage 3 with DimensionP 4 passes, and both at 3 fails.
				if ((DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 4)) {
					{
						DimensionParasiteModVariables.MapVariables _vars = DimensionParasiteModVariables.MapVariables.get(world);
						if (_vars != null) {
							stage_1 = true;
							break;
						}
					}
				} else if ((DimensionParasiteModVariables.MapVariables.get(world).DimensionP >= 4)) {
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
