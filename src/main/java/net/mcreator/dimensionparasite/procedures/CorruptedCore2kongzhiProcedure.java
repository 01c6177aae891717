/*
 * Switches the world-wide manyan flag between on and off and tells the user which way it went,
 * after making sure the world's days counter is at least 800.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CorruptedCore2kongzhiProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The counter only goes up: days 650 becomes 800, while days 900 stays 900. Each change is
		// synced before the next step.
		if (DimensionParasiteModVariables.MapVariables.get(world).days < 800) {
			DimensionParasiteModVariables.MapVariables.get(world).days = 800;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		}
		// Each branch flips the flag and syncs, so repeated calls alternate between stop and
		// start.
		if (DimensionParasiteModVariables.MapVariables.get(world).manyan) {
			DimensionParasiteModVariables.MapVariables.get(world).manyan = false;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			// The message goes to the action bar (the true argument) and only for players on the
			// server side; other entities still switch the flag, just with no message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("蔓延停止Stop!"), true);
		} else {
			DimensionParasiteModVariables.MapVariables.get(world).manyan = true;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("蔓延开始Start"), true);
		}
	}
}
