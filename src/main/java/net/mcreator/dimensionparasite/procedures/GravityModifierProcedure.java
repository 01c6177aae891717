/*
 * Replaces vanilla gravity with a vertical and a horizontal strength kept in the player variables
 * capability, where 10 and 0 mean unchanged. The setters clamp to -50..50 and write only on the
 * server before syncing, and the getters fall back to 10 and 0. Each player tick,
 * applyGravityToEntity turns vanilla gravity off while either value is abnormal and adds its own
 * pull, a facing-based push, air steering, a per-axis clamp and a head-bump stop. onLivingFall
 * scales fall damage by the same vertical factor.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 重力修改器核心逻辑
 * 负责处理玩家和实体的重力效果应用
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class GravityModifierProcedure {
	
	// 标准重力值
	private static final double VANILLA_GRAVITY = 0.08D; // Mojang原版默认重力
	/**
	 * Dividing by this gives the gravity factor, so a stored 10 means 1.0 times VANILLA_GRAVITY of
	 * downward pull per tick.
	 */
	private static final double NORMAL_GRAVITY = 10.0D; // 正常重力标准值
	/**
	 * Applied to X, Y and Z separately after each tick's change, so it bounds each axis, not the
	 * total speed.
	 */
	private static final double MAX_SPEED = 10.0D; // 最大移动速度
	/**
	 * Scaled by how far vertical gravity sits below 10: at 0, each unit of input adds 0.05 per
	 * tick.
	 */
	private static final double AIR_BOOST_FACTOR = 0.05D; // 空中移动加速系数
	
	/**
	 * 获取实体当前的垂直重力值
	 */
	public static double getGravityY(Entity entity) {
		// Null, or an entity without the capability, reads as 10, which applyGravityToEntity
		// treats as unchanged gravity.
		if (entity == null) return NORMAL_GRAVITY;
		
		return entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(cap -> (double)((DimensionParasiteModVariables.PlayerVariables)cap).dpgravity)
				.orElse(NORMAL_GRAVITY);
	}
	
	/**
	 * 获取实体当前的水平重力值
	 */
	public static double getGravityXZ(Entity entity) {
		if (entity == null) return 0.0D;
		
		return entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(cap -> (double)((DimensionParasiteModVariables.PlayerVariables)cap).dpgravityxz)
				.orElse(0.0D);
	}
	
	/**
	 * 设置实体的垂直重力值
	 * @param entity 目标实体
	 * @param value 重力值 (10为正常重力，范围-50到50)
	 */
	public static void setGravityY(Entity entity, double value) {
		if (entity == null) return;
		
		// Writes happen only on the server; a client-side call changes nothing, and an entity
		// without the capability is skipped.
		if (!entity.m_9236_().m_5776_()) {
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
				DimensionParasiteModVariables.PlayerVariables vars = (DimensionParasiteModVariables.PlayerVariables) cap;
				// Clamped before narrowing to float: 80 is stored as 50 and -70 as -50.
				vars.dpgravity = (float) Math.max(-50, Math.min(50, value));
				vars.syncPlayerVariables(entity);
			});
		}
	}
	
	/**
	 * 设置实体的水平重力值
	 * @param entity 目标实体
	 * @param value 重力XZ值 (0为无水平力，范围-50到50)
	 */
	public static void setGravityXZ(Entity entity, double value) {
		if (entity == null) return;
		
		if (!entity.m_9236_().m_5776_()) {
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
				DimensionParasiteModVariables.PlayerVariables vars = (DimensionParasiteModVariables.PlayerVariables) cap;
				vars.dpgravityxz = (float) Math.max(-50, Math.min(50, value));
				vars.syncPlayerVariables(entity);
			});
		}
	}
	
	/**
	 * 重置实体重力为正常值
	 */
	public static void resetGravity(Entity entity) {
		if (entity == null) return;
		
		if (!entity.m_9236_().m_5776_()) {
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
				DimensionParasiteModVariables.PlayerVariables vars = (DimensionParasiteModVariables.PlayerVariables) cap;
				// Resetting both fields makes the next applyGravityToEntity call take its early
				// return and turn vanilla gravity back on.
				vars.dpgravity = (float) NORMAL_GRAVITY;
				vars.dpgravityxz = 0.0f;
				vars.syncPlayerVariables(entity);
			});
		}
	}
	
	/**
	 * 应用重力效果到玩家
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// 只在结束阶段处理
		if (event.phase != TickEvent.Phase.END) return;
		
		// PlayerTickEvent fires on both logical sides, so velocity is changed from whatever values
		// each side's capability holds.
		Player player = event.player;
		if (player == null) return;
		
		// 应用重力效果
		applyGravityToEntity(player);
	}
	
	/**
	 * 应用重力效果到实体
	 * 直接修改实体的速度而不是使用药水效果
	 */
	public static void applyGravityToEntity(Entity entity) {
		if (!(entity instanceof LivingEntity livingEntity)) return;
		
		double gravityY = getGravityY(entity);
		double gravityXZ = getGravityXZ(entity);
		
		// 正常重力时，恢复默认行为并退出
		boolean resetGravity = Math.abs(gravityY - NORMAL_GRAVITY) < 0.01 && Math.abs(gravityXZ) < 0.01;
		// The 0.01 tolerance absorbs float storage; this path also clears a no-gravity flag set by
		// anything else once the values are normal.
		if (resetGravity) {
			// 确保实体恢复原始重力参数，防止残留修改
			if (entity.m_20068_()) {
				entity.m_20242_(false);
			}
			return;
		}
		
		// 确保实体禁用原版重力，我们自己处理
		if (!entity.m_20068_()) {
			entity.m_20242_(true);
		}
		
		// 系数计算: 1.0=正常重力, <1.0=轻重力, >1.0=重重力
		double gravityFactorY = gravityY / NORMAL_GRAVITY;
		double gravityFactorXZ = gravityXZ / NORMAL_GRAVITY;
		
		// 计算移动分量
		double motionX = 0.0, motionY = 0.0, motionZ = 0.0;
		
		// 基础垂直重力效果(负Y方向)
		motionY = -VANILLA_GRAVITY * gravityFactorY;
		
		// 处理水平方向重力(X和Z)
		if (Math.abs(gravityXZ) > 0.01 && entity instanceof Player player) {
			// 根据玩家面朝方向应用水平重力
			float yaw = player.m_146908_();
			// Only players get the horizontal push; yaw 0 points to +Z and yaw 90 to -X, and a
			// negative XZ value pushes backward.
			float radians = (float) Math.toRadians(yaw);
			
			// 计算面朝方向的X和Z组件
			double facingX = -Math.sin(radians);
			double facingZ = Math.cos(radians);
			
			// 应用水平重力分量
			motionX += VANILLA_GRAVITY * gravityFactorXZ * facingX;
			motionZ += VANILLA_GRAVITY * gravityFactorXZ * facingZ;
		}
		
		// 轻重力时添加空中移动加速效果
		if (entity instanceof Player player && gravityY < NORMAL_GRAVITY && !player.m_20096_()) {
			float forward = player.f_20902_;  // 前后移动
			float strafe = player.f_20900_;   // 左右移动
			
			// Steering needs movement input. Example: gravity 2 gives (10-2)/10*0.05 = 0.04;
			// gravity -10 gives 0.1, since the factor keeps growing below zero.
			if (forward != 0 || strafe != 0) {
				// 计算加速度系数 (重力越轻，空中移动速度越快)
				double airMoveFactor = ((NORMAL_GRAVITY - gravityY) / NORMAL_GRAVITY) * AIR_BOOST_FACTOR;
				
				// 获取玩家朝向
				float yaw = player.m_146908_();
				float radians = (float) Math.toRadians(yaw);
				
				// 计算前方向量
				double dirX = -Math.sin(radians);
				double dirZ = Math.cos(radians);
				
				// 计算右方向量
				double rightX = Math.cos(radians);
				double rightZ = Math.sin(radians);
				
				// 根据输入应用额外移动
				motionX += airMoveFactor * (forward * dirX + strafe * rightX);
				motionZ += airMoveFactor * (forward * dirZ + strafe * rightZ);
			}
		}
		
		// 获取当前实体速度
		Vec3 currentMotion = entity.m_20184_();
		
		// 应用新的重力速度分量
		double finalMotionX = currentMotion.f_82479_ + motionX;
		// Changes are added to the existing velocity, so they build up like acceleration until the
		// clamp stops them.
		double finalMotionY = currentMotion.f_82480_ + motionY;
		double finalMotionZ = currentMotion.f_82481_ + motionZ;
		
		// 限制最大速度
		finalMotionX = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, finalMotionX));
		finalMotionY = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, finalMotionY));
		finalMotionZ = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, finalMotionZ));
		
		// 应用最终速度
		entity.m_20334_(finalMotionX, finalMotionY, finalMotionZ);
		
		// 添加一个简单的"头部碰撞"检测与减速
		if (!entity.m_9236_().m_5776_() && finalMotionY > 0.05) {
			// 如果向上移动并且可能会撞到头部
			BlockPos aboveHead = BlockPos.m_274561_(
					entity.m_20185_(), 
					entity.m_20191_().f_82292_ + 0.1, 
					entity.m_20189_()
			);
			
			// The probe runs only on the server while the entity is rising faster than 0.05 per
			// tick, at its X/Z and 0.1 above its bounding box top.
			BlockState blockAbove = entity.m_9236_().m_8055_(aboveHead);
			// 检查头部上方是否有方块（非空气）
			boolean hasCollision = !blockAbove.m_60795_() && blockAbove.m_60734_() != Blocks.f_50752_;
			
			// Only a ServerPlayer is hurt and stopped; other living entities keep rising.
			if (hasCollision && entity instanceof ServerPlayer serverPlayer) {
				// 保留水平动量，清除向上的速度
				// 计算等效高度（基于当前上升速度）
				double fallDistance = finalMotionY * finalMotionY / (2 * VANILLA_GRAVITY);
				// Upward speed is treated like a fall of v²/0.16 blocks, minus 3: v = 1.0 gives
				// 6.25 and 4 damage, v = 0.7 gives 1, and v = 0.69 or less gives none.
				float damageAmount = (float)Math.ceil(fallDistance - 3);
				
				// 如果距离足够高则应用伤害
				if (damageAmount > 0) {
					serverPlayer.m_6469_(serverPlayer.m_269291_().m_268989_(), damageAmount);
				}
				
				// 头撞到障碍物后剩余的向上动量完全归零
				entity.m_20334_(entity.m_20184_().f_82479_, 0, entity.m_20184_().f_82481_);
			}
		}
	}
	
	/**
	 * 处理实体掉落伤害
	 */
	@SubscribeEvent
	public static void onLivingFall(LivingFallEvent event) {
		LivingEntity entity = event.getEntity();
		// Runs on the server for every living entity; those without the capability get factor 1.
		if (entity == null || entity.m_9236_().m_5776_()) return;
		
		double gravityY = getGravityY(entity);
		
		// 重力系数计算 (小于10时轻重力减少伤害，大于10时增加伤害)
		double gravityFactor = gravityY / NORMAL_GRAVITY;
		
		// 无重力或负重力不受伤害
		if (gravityFactor <= 0) {
			// Gravity 0 or below cancels the whole fall event. Otherwise the multiplier is set,
			// which replaces any earlier one: gravity 5 halves the damage and 20 doubles it.
			event.setCanceled(true);
			return;
		}
		
		// 应用重力系数到伤害计算中
		event.setDamageMultiplier((float)gravityFactor);
	}
	
	/**
	 * 获取实体的重力状态描述
	 */
	public static String getGravityDescription(Entity entity) {
		double gravityY = getGravityY(entity);
		double gravityXZ = getGravityXZ(entity);
		// Uses one decimal place and the default locale, e.g. "垂直: 10.0, 水平: 0.0" for normal
		// values.
		return String.format("垂直: %.1f, 水平: %.1f", gravityY, gravityXZ);
	}
}
