/*
 * On the server only, makes a mob path toward and look at the nearest player within 8 blocks.
 * Non-mobs and client-side calls return without effect.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LightGensuiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof Mob) {
			Level world = entity.m_9236_();
			if (world.f_46443_) return; // 客户端不运行

			// 获取 8 格内最近的玩家
			Player nearestPlayer = world.m_45930_(entity, 8.0);
			if (nearestPlayer != null) {
				((Mob) entity).m_21573_().m_5624_(nearestPlayer, 0.8); // 速度
				((Mob) entity).m_21563_().m_24960_(nearestPlayer, 30, 30); // 转向控制
			}
		}
	}
}
