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

public class Stape1humanProcedure {
	public static boolean execute(LevelAccessor world) {
		boolean stage_1 = false;
		stage_1 = false;
		if (!(world instanceof ServerLevel))
			return false;
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (!(entityiterator instanceof Player))
				continue;
			// infection_stage is re-read for each player but no code in the loop changes it. With
			// a value of 0, no player can match and the whole scan ends false.
			if (((entityiterator.m_9236_().m_46472_() == Level.f_46428_) || entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(
					Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land")))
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
