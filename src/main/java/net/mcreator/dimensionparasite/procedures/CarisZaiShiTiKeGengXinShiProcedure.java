/*
 * Turns the entity to face the nearest server player on the horizontal plane and levels its pitch.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CarisZaiShiTiKeGengXinShiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// 获取最近玩家
		ServerPlayer nearestPlayer = world.m_6443_(ServerPlayer.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20),
				e -> true).stream().min(Comparator.comparingDouble(p -> p.m_20275_(x, y, z))).orElse(null);
		// The search box is 20 blocks along each axis around x, y, z, which is 10 in each
		// direction. The player closest by squared distance is picked, and if there is none the
		// entity is left as it is.
		if (nearestPlayer != null) {
			// 计算朝向 绕竖轴旋转
			double dx = nearestPlayer.m_20185_() - entity.m_20185_();
			double dz = nearestPlayer.m_20189_() - entity.m_20189_();
			// atan2 gives the angle from the +x axis; subtracting 90 gives a yaw where 0 faces +z.
			// For example, dx=0, dz=5 gives 90° and yaw 0, while dx=5, dz=0 gives yaw -90.
			float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
			// Body yaw is set first; the head is given the same yaw below so the two do not point
			// in different directions.
			entity.m_146922_(yaw);
			// 仅在实体是 LivingEntity 时设置头部朝向
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).m_5616_(yaw);
			}
			// 俯仰角归零
			entity.m_146926_(0);
		}
	}
}
