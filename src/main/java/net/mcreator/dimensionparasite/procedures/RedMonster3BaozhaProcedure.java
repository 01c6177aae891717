/*
 * While the entity is not on the ground, this bursts corrupted-blood particles at the given point,
 * sets off a power-4 mob explosion three blocks above it, and moves the entity to a random nearby
 * spot at the same height.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class RedMonster3BaozhaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!entity.m_20096_()) {
			if (world instanceof ServerLevel _level) {
				_level.m_8767_((SimpleParticleType) DimensionParasiteModParticleTypes.CORRUPTED_BLOOD.get(), x, y, z, 5, 3, 3, 3, 1);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_())
					_level.m_254849_(null, x, y + 3, z, (float) 4, Level.ExplosionInteraction.MOB);
			}
			{
				Entity _shovetarget = entity;
				// Each horizontal axis gets its own offset between -1 and 1, so x = 10 can land
				// anywhere from 9 to 11 while y stays unchanged.
				double _shovex = x + Mth.m_216263_(RandomSource.m_216327_(), -1, 1);
				double _shovez = z + Mth.m_216263_(RandomSource.m_216327_(), -1, 1);
				_shovetarget.m_6021_(_shovex, y, _shovez);
				// The player's connection is sent the same position as the server move above.
				if (_shovetarget instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(_shovex, y, _shovez,
							_shovetarget.m_146908_(), _shovetarget.m_146909_());
			}
		}
	}
}
