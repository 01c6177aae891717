/*
 * An area attack that runs once per call for an Asimov. Two countdowns, kept as ints in the
 * entity's persistent data, gate it, and when both read zero it damages nearby monsters. The
 * counters count down on both sides, but the attack itself runs only on the server and only while
 * the entity is alive and out of water. A strike picks targets with a box query, filters them in
 * performAreaAttack, plays a random attack animation and restarts both countdowns.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * 艾西莫夫特技（范围伤害攻击）
 * 冷却结束后自动攻击范围内所有怪物
 * 攻击时有1秒动画
 */
public class AsimovkegengxinProcedure {
	// 攻击冷却时间为 40 ticks = 2秒
	private static final int ATTACK_COOLDOWN = 40;
	// 攻击动画时长为1秒 = 20 ticks
	private static final int ATTACK_DURATION = 20;
	// 攻击范围（格子）
	private static final double ATTACK_RANGE = 4.0;
	// 攻击伤害
	private static final float ATTACK_DAMAGE = 15.0f;
	
	private final Random random = new Random();
	
	// NBT 标签名
	private static final String TAG_ATTACK_COOLDOWN = "Asimov_AttackCooldown";
	private static final String TAG_ATTACK_TIMER = "Asimov_AttackTimer";
	
	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof LivingEntity livingAsimov))
			return;
		
		Level level = entity.m_9236_();
		
		// 获取攻击冷却时间和计时器
		int currentCooldown = getAttackCooldown(entity);
		int currentAttackTimer = getAttackTimer(entity);
		
		// 更新计时器
		if (currentCooldown > 0) {
			// The decision below uses the values read before this decrement. Trace: after a strike
			// sets the cooldown to 40, calls read 40 down to 1 and return, and the 41st call reads
			// 0 and may strike. So the 20-tick timer never delays an attack on its own.
			setAttackCooldown(entity, currentCooldown - 1);
		}
		if (currentAttackTimer > 0) {
			setAttackTimer(entity, currentAttackTimer - 1);
		}
		
		// 检查是否应该攻击
		if (level.m_5776_() || currentCooldown > 0 || currentAttackTimer > 0 || 
			livingAsimov.m_21224_() || livingAsimov.m_20069_()) {
			return;
		}
		
		// 寻找攻击目标
		AABB attackAABB = entity.m_20191_().m_82400_(ATTACK_RANGE);
		// The box is the entity's bounding box grown by 4 on each side, so its corners reach
		// beyond 4 blocks; performAreaAttack narrows the targets to a sphere.
		List<Monster> nearbyMonsters = level.m_6443_(Monster.class, attackAABB, 
			target -> !target.m_21224_() && target != entity);
		
		// The cooldown restarts whenever the box held a monster, even if none then passes the
		// distance or sight checks. With no monster, the check runs again on the next call.
		if (!nearbyMonsters.isEmpty()) {
			// 执行范围攻击
			performAreaAttack(livingAsimov, nearbyMonsters);
			
			// 随机播放攻击动画
			if (entity instanceof AsimovEntity asimovEntity) {
				boolean useAttack1 = new Random().nextBoolean();
				asimovEntity.setAnimation(useAttack1 ? "asimov.attack1" : "asimov.attack2");
			}
			
			// 设置攻击冷却和动画计时器
			setAttackCooldown(entity, ATTACK_COOLDOWN);
			setAttackTimer(entity, ATTACK_DURATION);
		}
	}
	
	// NBT辅助方法
	private static int getAttackCooldown(Entity entity) {
		return entity.getPersistentData().m_128451_(TAG_ATTACK_COOLDOWN);
	}
	
	private static void setAttackCooldown(Entity entity, int value) {
		entity.getPersistentData().m_128405_(TAG_ATTACK_COOLDOWN, value);
	}
	
	private static int getAttackTimer(Entity entity) {
		return entity.getPersistentData().m_128451_(TAG_ATTACK_TIMER);
	}
	
	private static void setAttackTimer(Entity entity, int value) {
		entity.getPersistentData().m_128405_(TAG_ATTACK_TIMER, value);
	}
	
	/**
	 * 执行范围攻击
	 */
	private static void performAreaAttack(LivingEntity asimov, List<Monster> targets) {
		// The attack sound plays once after the loop, however many targets were hit, including
		// none.
		Level level = asimov.m_9236_();
		if (level.m_5776_())
			return;
		
		// Each target must pass a distance check and a line-of-sight check. The 15 damage, from a
		// mob-attack source, is dealt only when the attacker is a Mob, but the particles appear
		// either way.
		for (Monster target : targets) {
			// 检查距离
			if (asimov.m_20280_(target) <= ATTACK_RANGE * ATTACK_RANGE) {
				// 检查视线
				if (asimov.m_142582_(target)) {
					// 造成伤害
					if (asimov instanceof Mob mobAttacker)
						target.m_6469_(asimov.m_269291_().m_269333_(mobAttacker), ATTACK_DAMAGE);
					
					// 添加粒子效果
					if (level instanceof ServerLevel serverLevel) {
						// Sends five particles around a point one block above the target's feet,
						// spread 0.5 on each axis with speed 0.1.
						serverLevel.m_8767_(ParticleTypes.f_123797_, 
							target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 
							5, 0.5, 0.5, 0.5, 0.1);
					}
				}
			}
		}
		
		// 播放攻击音效
		asimov.m_5496_(SoundEvents.f_12057_, 1.0f, 1.0f);
	}
}
