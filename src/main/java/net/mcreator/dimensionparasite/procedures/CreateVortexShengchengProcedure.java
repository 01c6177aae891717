/*
 * Spawns a SYMBIOSIS_VORTEX entity at the call coordinates for a Player whose gongsheng capability
 * flag is set, and only on a ServerLevel. It stores a teleport target in the entity's persistent
 * data. The target is taken from a 50-block ray: one block above the hit point if the ray hits a
 * block, otherwise ten blocks along the look vector. The target's height is then raised to at
 * least two above the world's minimum height.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class CreateVortexShengchengProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// 获取玩家变量 gongsheng（共生状态）
		boolean gongsheng = entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).gongsheng;
		if (!gongsheng) { // 只有处于共生状态才能创建
			return;
		}
		if (world instanceof ServerLevel _level && entity instanceof Player player) {
			// 获取玩家指向的坐标
			HitResult hitResult = player.m_19907_(50.0D, 1.0F, false); // 最大距离 50
			Vec3 targetPos;
			if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
				BlockHitResult blockHit = (BlockHitResult) hitResult;
				targetPos = blockHit.m_82450_();
				targetPos = new Vec3(targetPos.f_82479_, targetPos.f_82480_ + 1, targetPos.f_82481_); // 方块上方
			} else {
				// 如果没有看到方块，取视线方向 10 格处
				Vec3 lookVec = player.m_20252_(1.0F);
				// The look vector is scaled by 10. For example, an origin of (0, 65.6, 0) with
				// look (1, 0, 0) gives (10, 65.6, 0).
				targetPos = player.m_146892_().m_82520_(lookVec.f_82479_ * 10, lookVec.f_82480_ * 10, lookVec.f_82481_ * 10);
			}
			// 防止目标坐标低于世界底部
			if (targetPos.f_82480_ < world.m_141937_() + 2) {
				// With a minimum height of -64, any target y below -62 becomes -62; x and z are
				// unchanged.
				targetPos = new Vec3(targetPos.f_82479_, world.m_141937_() + 2, targetPos.f_82481_);
			}
			// BlockPos floors the doubles, so the vortex is placed at the block's integer
			// coordinates and has no link to targetPos.
			BlockPos spawnPos = BlockPos.m_274561_(x, y, z); // 生成在调用位置
			net.minecraft.world.entity.Entity entityToSpawn = (DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get()).m_20615_(_level);
			// If the factory returns null, nothing is spawned and nothing is reported.
			if (entityToSpawn != null) {
				// The yaw is the level random's float times 360, and the pitch is 0.
				entityToSpawn.m_7678_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), world.m_213780_().m_188501_() * 360F, 0);
				// 保存虚空漩涡的数据
				CompoundTag persistData = entityToSpawn.getPersistentData();
				persistData.m_128379_("is_teleport_vortex", true); // 标记为传送漩涡
				persistData.m_128347_("teleport_target_x", targetPos.f_82479_);
				persistData.m_128347_("teleport_target_y", targetPos.f_82480_);
				persistData.m_128347_("teleport_target_z", targetPos.f_82481_);
				persistData.m_128362_("creator_uuid", entity.m_20148_()); // 记录创建者
				entityToSpawn.m_20242_(true); // 不受重力影响，悬浮
				entityToSpawn.m_20331_(true); // 防止被攻击破坏
				// All data and flags are set before the entity is added, so it enters the level
				// already configured.
				_level.m_7967_(entityToSpawn);
			}
		}
	}
}
