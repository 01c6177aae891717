/*
 * Runs the dimension-entry procedure, then after a queued delay sets a server player's respawn
 * point at the given coordinates. The respawn point uses whatever dimension the player is in when
 * the delayed work runs.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Overworld2ChushengdianProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		WeidujinruProcedure.execute(world, x, y, z, entity);
		// The delay of 5 lets the entry procedure act first. Because x, y and z are captured, the
		// respawn point uses the original coordinates rather than the player's new position; it is
		// forced and sends no message.
		DimensionParasiteMod.queueServerWork(5, () -> {
			{
				Entity _ent = entity;
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_9158_(((ServerPlayer) _ent).m_9236_().m_46472_(), BlockPos.m_274561_(x, y, z), _serverPlayer.m_146908_(), true, false);
			}
		});
	}
}
