/*
 * Decides how a ZeroLightHideEntity reacts to players each time it is called. It vanishes if two
 * or more players are in the scan cube. It turns its head toward a lone player in front of it and
 * vanishes once that player is within 8 blocks. With no player, or with one behind it, the head is
 * reset to body yaw and level pitch.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import net.mcreator.dimensionparasite.entity.ZeroLightHideEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ZeroLightHideKeProcedure {
	
	/**
	 * Half-width of the scan cube, not a radius, so a player in a corner can be about 55 blocks
	 * away.
	 */
	private static final double PLAYER_SCAN_RANGE = 32.0;
	private static final double DISAPPEAR_RANGE = 8.0;
	/**
	 * Both vectors are unit length, so the dot product is the cosine of the angle between them;
	 * above 0.3 means within about 72.5 degrees of the look direction.
	 */
	private static final double VIEW_ANGLE_DOT_THRESHOLD = 0.3;

	public static void execute(Entity entity) {
		if (entity == null) return;
		if (!(entity instanceof ZeroLightHideEntity)) return;
		if (!entity.m_6084_()) return;

		Level world = entity.m_9236_();
		AABB aabb = new AABB(
			entity.m_20185_() - PLAYER_SCAN_RANGE, entity.m_20186_() - PLAYER_SCAN_RANGE, entity.m_20189_() - PLAYER_SCAN_RANGE,
			entity.m_20185_() + PLAYER_SCAN_RANGE, entity.m_20186_() + PLAYER_SCAN_RANGE, entity.m_20189_() + PLAYER_SCAN_RANGE
		);
		List<Player> playersInScanRange = world.m_45976_(Player.class, aabb);

		// More than one player nearby: vanish
		if (playersInScanRange.size() >= 2) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
			return;
		}

		if (playersInScanRange.isEmpty()) {
			entity.m_5616_(entity.m_146908_());
			entity.m_146926_(0.0F);
			return;
		}

		Player targetPlayer = playersInScanRange.get(0);
		double dist = targetPlayer.m_20270_(entity);

		// Only react to a player that is in front of the entity
		Vec3 lookVec = entity.m_20252_(1.0F);
		Vec3 toPlayer = targetPlayer.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
		double dot = lookVec.m_82526_(toPlayer);
		boolean inFront = (dot > VIEW_ANGLE_DOT_THRESHOLD);

		if (!inFront) {
			entity.m_5616_(entity.m_146908_());
			entity.m_146926_(0.0F);
			return;
		}

		setHeadRotation(entity, targetPlayer);

		// Straight-line distance between the two positions, so height counts toward the 8 blocks.
		if (dist <= DISAPPEAR_RANGE) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	/**
	 * Yaw is atan2 minus 90 because yaw 0 faces +z: a player due +z gives yaw 0, and one due +x
	 * gives −90. Pitch uses eye heights and is negative when the player is higher; 1 up and 1
	 * across gives −45.
	 */
	private static void setHeadRotation(Entity entity, Player player) {
		double dx = player.m_20185_() - entity.m_20185_();
		double dz = player.m_20189_() - entity.m_20189_();
		double dy = (player.m_20188_() - entity.m_20188_());
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		entity.m_5616_(yaw);
		entity.m_146926_(pitch);
	}
}
