/*
 * Runs a repeating cycle for the entity, one step per call, with the step counter and an anchor
 * point kept in its persistent data. Every call zeroes its yaw and pitch; the rest runs only on a
 * server level. From step 1000 the entity is pinned to the anchor and, for a RedMonster4Entity,
 * its laser charge ramps up. At 1200 a downward laser entity is spawned, and at 1800 the entity
 * teleports nearby, the anchor is dropped and the counter restarts.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.RedMonster4Entity;
import net.mcreator.dimensionparasite.entity.RedMonster4LaserEntityEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class RedMonster4KeProcedure {

	// 每 90 秒循环一次：第 50 秒（1000 tick）开始蓄力，第 60 秒（1200 tick）发射，之后停留 30 秒再传送
	private static final int CYCLE_TICKS = 1800;		// 完整循环 90 秒
	private static final int CHARGE_START = 1000;		// 蓄力开始（循环第 50 秒）
	private static final int FIRE_TICK = 1200;			// 发射（循环第 60 秒）
	private static final int BEAM_END = 1800;			// 整个周期结束，重置
	private static final int BEAM_LIFETIME = 600;		// 发射后光束持续 30 秒
	private static final double TELEPORT_RANGE = 64;	// 传送范围

	private static final String NBT_PHASE = "rm4_laser_phase";
	private static final String NBT_ANCHOR_X = "rm4_anchor_x";
	private static final String NBT_ANCHOR_Y = "rm4_anchor_y";
	private static final String NBT_ANCHOR_Z = "rm4_anchor_z";

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// 强制站立：每帧都将 pitch/yaw 复位，防止模型或物理引擎造成倾斜
		{
			Entity _target = entity;
			_target.m_146922_(0.0F);
			_target.m_146926_(0.0F);
			_target.m_5618_(_target.m_146908_());
			_target.m_5616_(_target.m_146908_());
			// Copying the zeroed yaw and pitch into f_19859_/f_19860_ and, for living entities,
			// f_20884_/f_20886_ leaves every stored angle at zero, not just the current one.
			_target.f_19859_ = _target.m_146908_();
			_target.f_19860_ = _target.m_146909_();
			if (_target instanceof LivingEntity _living) {
				_living.f_20884_ = _living.m_146908_();
				_living.f_20886_ = _living.m_146908_();
			}
		}

		// ===== 蓄力 / 冷却期：锁定位置，禁止移动 =====
		if (entity.m_9236_().m_5776_())
			return;
		if (!(entity.m_9236_() instanceof ServerLevel))
			return;
		ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
		int phase = entity.getPersistentData().m_128451_(NBT_PHASE);
		// A missing key reads as 0, and a negative or oversized stored value is also treated as 0,
		// so the cycle restarts.
		if (phase < 0 || phase > CYCLE_TICKS)
			phase = 0;
		if (phase >= CHARGE_START) {
			lockPosition(entity);
		}

		// ===== 更新蓄力进度 =====
		// phase 0~999 → charge 0，phase 1000~1199 → charge 线性 0→1，phase ≥1200 → charge 1
		if (entity instanceof RedMonster4Entity _rm4) {
			float charge = 0.0F;
			if (phase >= CHARGE_START) {
				// Example: phase 1100 gives (1100 - 1000) / 200 = 0.5; from 1200 on, the min caps
				// it at 1.
				charge = Math.min(1.0F, (float) (phase - CHARGE_START) / 200.0F);
			}
			_rm4.setLaserCharge(charge);
		}

		// ===== 发射激光 =====
		if (phase == FIRE_TICK) {
			fireLaser(entity, serverLevel);
		}

		// ===== 周期结束：传送 =====
		if (phase >= BEAM_END) {
			teleportNearby(entity, serverLevel);
			// After this reset the increment below stores 1, so later cycles cover stored values 1
			// to 1800, which is 1800 calls each.
			phase = 0;
		}
		phase++;
		entity.getPersistentData().m_128405_(NBT_PHASE, phase);
	}

	// ===== 锁定当前位置（蓄力期间禁止移动） =====
	private static void lockPosition(Entity entity) {
		CompoundTag data = entity.getPersistentData();
		double ax, ay, az;
		// The anchor is captured on the first locked call of a cycle and kept until teleportNearby
		// clears it, so the entity is held where charging began.
		if (!data.m_128441_(NBT_ANCHOR_X)) {
			data.m_128347_(NBT_ANCHOR_X, entity.m_20185_());
			data.m_128347_(NBT_ANCHOR_Y, entity.m_20186_());
			data.m_128347_(NBT_ANCHOR_Z, entity.m_20189_());
			ax = entity.m_20185_();
			ay = entity.m_20186_();
			az = entity.m_20189_();
		} else {
			ax = data.m_128459_(NBT_ANCHOR_X);
			ay = data.m_128459_(NBT_ANCHOR_Y);
			az = data.m_128459_(NBT_ANCHOR_Z);
		}
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19789_ = 0.0F;
		if (Math.abs(entity.m_20185_() - ax) > 0.001 || Math.abs(entity.m_20186_() - ay) > 0.001 || Math.abs(entity.m_20189_() - az) > 0.001) {
			entity.m_6021_(ax, ay, az);
			entity.m_20256_(Vec3.f_82478_);
		}
		entity.m_6034_(ax, ay, az);
	}

	private static void clearAnchor(Entity entity) {
		CompoundTag data = entity.getPersistentData();
		data.m_128473_(NBT_ANCHOR_X);
		data.m_128473_(NBT_ANCHOR_Y);
		data.m_128473_(NBT_ANCHOR_Z);
	}

	// ===== 发射激光实体 =====
	private static void fireLaser(Entity entity, ServerLevel serverLevel) {
		double sx = entity.m_20185_();
		double sy = entity.m_20186_() + 0.2; // 生物底部微高处
		double sz = entity.m_20189_();
		// 激光长度：起点到世界最低高度的距离
		double groundDist = getGroundDistance(serverLevel, sx, sy, sz);
		RedMonster4LaserEntityEntity laser = new RedMonster4LaserEntityEntity((EntityType<RedMonster4LaserEntityEntity>) DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY.get(), serverLevel);
		// The laser is placed at the start point with rotation 0, 90 (pitch 90 faces straight
		// down), then given its length and the 600-tick lifetime.
		laser.m_7678_(sx, sy, sz, 0, 90);
		laser.setupLaser(sx, sy, sz, groundDist, BEAM_LIFETIME);
		serverLevel.m_7967_(laser);
	}

	// ===== 计算到世界最低高度的距离（至少为 1） =====
	private static double getGroundDistance(ServerLevel level, double x, double y, double z) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int bx = Mth.m_14107_(x);
		int bz = Mth.m_14107_(z);
		int minY = level.m_141937_();
		// Example: with a minimum build height of -64 and a start y of 70.2 the length is 134.2; a
		// start at or below the minimum still gives 1.
		return Math.max(1.0, y - minY);
	}

	// ===== 周期结束：传送到随机附近位置 =====
	private static void teleportNearby(Entity entity, ServerLevel level) {
		RandomSource random = level.m_213780_();
		double angle = random.m_188500_() * Math.PI * 2;
		double dist = 16 + random.m_188500_() * 48; // 16~64 方块范围内
		double tx = entity.m_20185_() + Math.cos(angle) * dist;
		double tz = entity.m_20189_() + Math.sin(angle) * dist;
		double ty = entity.m_20186_();
		// 低于地表时抬升到地表上方
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int bx = Mth.m_14107_(tx);
		int bz = Mth.m_14107_(tz);
		int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bx, bz);
		// The height is kept unless it is less than two blocks above the surface column; then it
		// becomes 12 to 28 above it, so surface 63 and y 60 give 75 to 91.
		if (ty < surface + 2)
			ty = surface + 12.0 + random.m_188500_() * 16.0;
		entity.m_6021_(tx, ty, tz);
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19789_ = 0.0F;
		// Dropping the anchor lets the next charge phase capture the new position instead of
		// pulling the entity back.
		clearAnchor(entity);
	}
}
