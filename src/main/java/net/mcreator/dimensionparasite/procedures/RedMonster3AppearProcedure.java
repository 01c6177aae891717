/*
 * Moves the entity to 32 blocks above the given point and, for a server-side player, sends that
 * same position and its current rotation over the player's connection.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class RedMonster3AppearProcedure {
	public static void execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			Entity _shovetarget = entity;
			_shovetarget.m_6021_(x, y + 32, z);
			if (_shovetarget instanceof ServerPlayer _serverPlayer)
				_serverPlayer.f_8906_.m_9774_(x, y + 32, z, _shovetarget.m_146908_(), _shovetarget.m_146909_());
		}
	}
}
