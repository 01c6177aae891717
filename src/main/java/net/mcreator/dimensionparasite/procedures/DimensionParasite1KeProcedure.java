/*
 * Runs the boss's per-call effects: a burst of red spell particles at the given point, one step of
 * the laser attack, and then either the ground cone effect or, for a damaged
 * DimensionParasite11Entity, a refill of its health. The laser step runs first, on every call,
 * whichever branch follows.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.DimensionParasite11Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class DimensionParasite1KeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (DimensionParasiteModParticleTypes.RED_SPELL.get()), x, y, z, 10, 3, 3, 3, 1);
		DimensionParasite1LaserAttackProcedure.execute(world, entity);
		// The cone plays unless the entity is a DimensionParasite11Entity below max health; for
		// example, health 80 of max 100 takes the else branch and skips the cone that call.
		if (!(entity instanceof DimensionParasite11Entity) || !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1))) {
			DimensionParasite1lizieffectProcedure.execute(world, x, y, z);
		} else {
			// Keep the entity at full health
			if (entity instanceof LivingEntity _entity10)
				_entity10.m_21153_((float) (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1));
		}
	}
}
