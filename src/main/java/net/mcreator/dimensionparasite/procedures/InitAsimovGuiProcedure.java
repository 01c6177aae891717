package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Returns the Asimov the player opened the GUI on: the entity near x, y, z whose UUID
 * AsimovGuiOpenProcedure stored in the player's variables, nearest first; null when none is there.
 */
public class InitAsimovGuiProcedure {
	public static Entity execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return null;
		String uuid = entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovUUID;
		final Vec3 _center = new Vec3(x, y, z);
		return world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8.0), e -> e.m_20149_().equals(uuid)).stream()
				.min(Comparator.comparingDouble(e -> e.m_20238_(_center))).orElse(null);
	}
}
