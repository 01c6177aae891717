/*
 * Runs a server-side combat routine for a living entity, called once per tick. execute counts down
 * a global cooldown, then either advances the attack in progress or picks a target and starts a
 * melee, ranged or evolve attack. All progress is kept in a nested compound inside the entity's
 * persistent data, so the perform methods only set state and the process methods act on it over
 * later ticks. endCurrentAttack clears per-attack state before the type is reset to none. Melee
 * hits, fallback targets and evolve lightning all filter targets through isValidMeleeTarget.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.mcreator.dimensionparasite.entity.ThunderArrow2Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * All members are static. Per-entity progress lives in each entity's persistent data, but the
 * Random instance is shared by every entity that runs this routine.
 */
public class AsimoBattlekegengxinProcedure {

	// ==================== 常量定义 ====================
	private static final int MELEE_COOLDOWN = 40;
	/**
	 * Cooldowns count down on every call, including calls made during an attack. A melee attack
	 * lasts 20 ticks and sets a 40-tick cooldown, so 20 ticks of cooldown remain after it ends.
	 * Evolve leaves 400 - 40 = 360.
	 */
	private static final int RANGED_COOLDOWN = 80;
	private static final int EVOLVE_COOLDOWN = 400;
	private static final int RANGED_SHOOT_DELAY = 25;
	private static final int RANGED_ANIM_DURATION = 37;
	/**
	 * Also used as the length of the effect applied when evolve starts, so the effect and the
	 * attack end together.
	 */
	private static final int EVOLVE_DURATION = 40;
	private static final float EVOLVE_HEAL_PERCENT = 0.2f;
	private static final double MELEE_RANGE = 5.0;
	/**
	 * An interval of 1 spawns self lightning on every processing tick. The enemy interval of 5
	 * gives 40 / 5 = 8 enemy strikes per evolve.
	 */
	private static final int EVOLVE_SELF_LIGHTNING_INTERVAL = 1;
	private static final int EVOLVE_ENEMY_LIGHTNING_INTERVAL = 5;
	private static final int MELEE_ATTACK1_DAMAGE_DELAY = 15;
	private static final float MELEE_ATTACK1_DAMAGE_MULTIPLIER = 2.0f;
	private static final int MELEE_ATTACK_DURATION = 20;

	private static final Random random = new Random();

	// ==================== 状态管理系统 ====================

	private static final String TAG_GLOBAL_COOLDOWN = "AsimoBattle_GlobalCooldown";
	/**
	 * Every key below is stored inside the "AsimoBattleData" compound rather than directly in
	 * persistent data, so all battle state sits under one entry.
	 */
	private static final String TAG_ATTACK_TIMER = "AsimoBattle_AttackTimer";
	private static final String TAG_ATTACK_TYPE = "AsimoBattle_AttackType";
	private static final String TAG_EVOLVE_SELF_LT_TIMER = "AsimoBattle_EvolveSelfLTTimer";
	private static final String TAG_EVOLVE_ENEMY_LT_TIMER = "AsimoBattle_EvolveEnemyLTTimer";
	private static final String TAG_RANGED_TARGET_UUID = "AsimoBattle_RangedTargetUUID";
	private static final String TAG_IS_ATTACK1 = "AsimoBattle_IsAttack1";
	private static final String TAG_MELEE_DAMAGE_DELAY_TIMER = "AsimoBattle_MeleeDamageDelayTimer";

	/**
	 * Creates the nested compound on first use, so every getter and setter can assume it exists.
	 */
	private static CompoundTag getBattleData(Entity entity) {
		CompoundTag persistentData = entity.getPersistentData();
		if (!persistentData.m_128441_("AsimoBattleData")) {
			persistentData.m_128365_("AsimoBattleData", new CompoundTag());
		}
		return persistentData.m_128469_("AsimoBattleData");
	}

	/**
	 * Every setter writes the compound back under the same key after changing it, so the nested
	 * tag stays attached to the persistent data.
	 */
	private static void setBattleData(Entity entity, CompoundTag data) {
		entity.getPersistentData().m_128365_("AsimoBattleData", data);
	}

	private static int getIntState(Entity entity, String key, int def) {
		CompoundTag data = getBattleData(entity);
		return data.m_128451_(key);
	}

	private static void setIntState(Entity entity, String key, int value) {
		CompoundTag data = getBattleData(entity);
		data.m_128405_(key, value);
		setBattleData(entity, data);
	}

	/**
	 * Falls back to def only when the key is absent. The attack type uses "none" this way, so a
	 * fresh entity counts as idle.
	 */
	private static String getStringState(Entity entity, String key, String def) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128461_(key) : def;
	}

	private static void setStringState(Entity entity, String key, String value) {
		CompoundTag data = getBattleData(entity);
		data.m_128359_(key, value);
		setBattleData(entity, data);
	}

	private static UUID getUUIDState(Entity entity, String key) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128342_(key) : null;
	}

	/**
	 * A null UUID removes the key instead of storing it, so getUUIDState then returns null and a
	 * finished ranged attack keeps no stale target.
	 */
	private static void setUUIDState(Entity entity, String key, UUID value) {
		CompoundTag data = getBattleData(entity);
		if (value != null) {
			data.m_128362_(key, value);
		} else {
			data.m_128473_(key);
		}
		setBattleData(entity, data);
	}

	private static boolean getBooleanState(Entity entity, String key, boolean def) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128471_(key) : def;
	}

	private static void setBooleanState(Entity entity, String key, boolean value) {
		CompoundTag data = getBattleData(entity);
		data.m_128379_(key, value);
		setBattleData(entity, data);
	}

	/**
	 * 获取玩家好感度
	 */
	private static int getPlayerFavorability(Player player) {
		// If the capability is not present, the value comes from a newly built PlayerVariables
		// instead of throwing.
		return (int) player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability;
	}

	/**
	 * 检查实体是否为友善生物列表中的生物
	 */
	private static boolean isFriendlyCreature(LivingEntity entity) {
		// Animals and villagers, plus two specific entity types. isValidMeleeTarget treats these
		// as attackable only when they are the mob's current target.
		return entity instanceof Animal || entity instanceof Villager || entity.m_6095_() == EntityType.f_20460_ || entity.m_6095_() == EntityType.f_20528_;
	}

	/**
	 * Blocks a new attack while the cooldown runs, while any attack type other than "none" is
	 * stored, or when the entity is dead or fails the second entity-state check.
	 */
	private static boolean canPerformNewAttack(Entity entity) {
		if (entity == null || !(entity instanceof LivingEntity))
			return false;
		if (getIntState(entity, TAG_GLOBAL_COOLDOWN, 0) > 0)
			return false;
		String currentAttack = getStringState(entity, TAG_ATTACK_TYPE, "none");
		if (!currentAttack.equals("none"))
			return false;
		if (((LivingEntity) entity).m_21224_())
			return false;
		if (entity.m_20069_())
			return false;
		return true;
	}

	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof LivingEntity))
			return;
		LivingEntity livingEntity = (LivingEntity) entity;

		Level level = entity.m_9236_();
		// Client-side calls return before any state changes, so the timers only advance on the
		// server.
		if (level.m_5776_())
			return;

		// ==================== 状态更新 ====================
		int globalCd = getIntState(entity, TAG_GLOBAL_COOLDOWN, 0);
		// The decrement runs before the attack branch, so the cooldown keeps running down while an
		// attack plays.
		if (globalCd > 0) {
			setIntState(entity, TAG_GLOBAL_COOLDOWN, globalCd - 1);
		}

		String currentAttack = getStringState(entity, TAG_ATTACK_TYPE, "none");
		int attackTimer = getIntState(entity, TAG_ATTACK_TIMER, 0);

		// Each tick of an active attack runs its handler first and then decrements the timer. The
		// handler therefore sees the value before the decrement: 20 down to 1 for melee.
		if (!currentAttack.equals("none") && attackTimer > 0) {
			// 处理攻击阶段
			processCurrentAttack(entity, livingEntity, level, currentAttack);
			setIntState(entity, TAG_ATTACK_TIMER, attackTimer - 1);
			// endCurrentAttack runs while the old type is still known, so it can clear that
			// attack's own keys. Only after that is the type reset to "none".
			if (attackTimer - 1 <= 0) {
				endCurrentAttack(entity, livingEntity, level, currentAttack);
				setStringState(entity, TAG_ATTACK_TYPE, "none");
				setIntState(entity, TAG_ATTACK_TIMER, 0);
			}
			// Returning here means no new attack can start on the same tick an attack ends.
			return;
		}

		if (!canPerformNewAttack(entity)) {
			return;
		}

		// 获取目标：首先尝试从实体的攻击目标获取
		LivingEntity target = null;
		// A mob's current target is used first. Any other living entity gets no target here and
		// relies on the nearby-monster fallback.
		if (entity instanceof Mob) {
			target = ((Mob) entity).m_5448_();
		}

		// 如果没有攻击目标，检测附近的敌人
		if (target == null || target.m_21224_()) {
			// 获取附近的敌对生物
			List<Monster> nearbyEnemies = level.m_6443_(Monster.class, entity.m_20191_().m_82400_(20.0),
					e -> !e.m_21224_() && e != entity && isValidMeleeTarget(entity, livingEntity, e));

			// The search box reaches 20 blocks, but isValidMeleeTarget rejects anything beyond 5.
			// A fallback target is therefore always within melee range and always takes the melee
			// branch.
			if (!nearbyEnemies.isEmpty()) {
				// 随机选择一个目标
				target = nearbyEnemies.get(random.nextInt(nearbyEnemies.size()));
			}
		}

		if (target == null) {
			return;
		}

		// This is a squared distance, so it is compared against squared ranges: 5 * 5 = 25 for
		// melee and 16 * 16 = 256 for ranged.
		double distance = entity.m_20280_(target);
		double meleeRangeSqr = MELEE_RANGE * MELEE_RANGE;
		double rangedRangeSqr = 16.0 * 16.0;

		// 攻击优先级处理
		if (distance <= meleeRangeSqr) {
			// 近战范围：根据随机数决定是近战攻击还是绝招
			if (random.nextInt(10) < 7) { // 70% 普通近战，30% 绝招
				performMeleeAttack(entity);
			} else {
				// 绝招也是近战检测范围内进行
				if (canPerformEvolve(livingEntity)) {
					performEvolveAttack(entity);
				} else {
					// Evolve needs health below 80% of max. At higher health the 30% roll falls
					// back to melee, so a healthy entity in melee range always uses melee.
					performMeleeAttack(entity);
				}
			}
		} else if (distance <= rangedRangeSqr) {
			// 远程攻击只在远距离时使用
			if (random.nextInt(5) < 3) { // 60% 远程 + 40% 绝招
				performRangedAttack(entity, target);
			} else {
				// 绝招在远距离释放
				if (canPerformEvolve(livingEntity)) {
					performEvolveAttack(entity);
				} else {
					// The same fallback applies at range. Past 16 blocks neither branch runs and
					// no cooldown is set, so the choice is tried again next tick.
					performRangedAttack(entity, target);
				}
			}
		}
	}

	// ==================== 近战攻击系统 ====================
	private static void performMeleeAttack(Entity entity) {
		if (entity == null)
			return;

		// A single roll picks the animation: below 0.3 gives attack1 (30%), below 0.65 gives
		// attack2 (35%), and the rest gives attack3 (35%). Only attack1 deals delayed, doubled
		// damage.
		double rand = random.nextDouble();
		String animName;
		boolean isAttack1 = false;

		if (rand < 0.3) {
			animName = "asimov2.attack1";
			isAttack1 = true;
		} else if (rand < 0.65) {
			animName = "asimov2.attack2";
		} else {
			animName = "asimov2.attack3";
		}

		try {
			// The animation is looked up by reflection on the runtime class. Any exception is
			// swallowed, so entities without a setAnimation method still attack, just without
			// animation.
			if (entity.getClass().getMethod("setAnimation", String.class) != null) {
				entity.getClass().getMethod("setAnimation", String.class).invoke(entity, animName);
			}
		} catch (Exception ex) {
			// 如果动画方法不存在，忽略错误
		}

		setStringState(entity, TAG_ATTACK_TYPE, "melee");
		setIntState(entity, TAG_ATTACK_TIMER, MELEE_ATTACK_DURATION);
		setIntState(entity, TAG_GLOBAL_COOLDOWN, MELEE_COOLDOWN);
		setBooleanState(entity, TAG_IS_ATTACK1, isAttack1);

		if (isAttack1) {
			setIntState(entity, TAG_MELEE_DAMAGE_DELAY_TIMER, MELEE_ATTACK1_DAMAGE_DELAY);
		} else {
			// attack2 and attack3 deal normal damage at once. attack1 defers its hit to
			// processMeleeAttack through the delay timer.
			performMeleeDamage(entity, 1.0f);
		}
	}

	// ==================== 远程攻击系统 ====================
	private static void performRangedAttack(Entity entity, LivingEntity target) {
		if (entity == null)
			return;

		try {
			entity.getClass().getMethod("setAnimation", String.class).invoke(entity, "asimov2.attacky");
		} catch (Exception ex) {
			// 如果动画方法不存在，忽略错误
		}

		setStringState(entity, TAG_ATTACK_TYPE, "ranged");
		setIntState(entity, TAG_ATTACK_TIMER, RANGED_ANIM_DURATION);
		setIntState(entity, TAG_GLOBAL_COOLDOWN, RANGED_COOLDOWN);
		// Only the target's UUID is stored. The entity is looked up again when the arrow fires,
		// and may be gone by then.
		setUUIDState(entity, TAG_RANGED_TARGET_UUID, target.m_20148_());

		Level level = entity.m_9236_();
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_175830_, entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
		}
		entity.m_5496_(SoundEvents.f_12090_, 0.5f, 1.5f);
	}

	// ==================== 绝招系统 ====================
	private static boolean canPerformEvolve(LivingEntity entity) {
		// Example: with 200 max health, evolve is allowed only below 160.
		return entity.m_21223_() < entity.m_21233_() * 0.8f;
	}

	private static void performEvolveAttack(Entity entity) {
		if (entity == null)
			return;

		try {
			entity.getClass().getMethod("setAnimation", String.class).invoke(entity, "asimov2.evolve");
		} catch (Exception ex) {
			// 如果动画方法不存在，忽略错误
		}
		setStringState(entity, TAG_ATTACK_TYPE, "evolve");
		setIntState(entity, TAG_ATTACK_TIMER, EVOLVE_DURATION);
		setIntState(entity, TAG_GLOBAL_COOLDOWN, EVOLVE_COOLDOWN);
		// Both lightning timers restart at zero, so a new evolve never inherits counts from an
		// earlier one.
		setIntState(entity, TAG_EVOLVE_SELF_LT_TIMER, 0);
		setIntState(entity, TAG_EVOLVE_ENEMY_LT_TIMER, 0);

		if (entity instanceof LivingEntity living) {
			// Applies an effect with amplifier 127 for the full evolve duration.
			living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, EVOLVE_DURATION, 127, false, false));
		}
		entity.m_5496_(SoundEvents.f_11736_, 1.0f, 0.5f);
	}

	// ==================== 攻击处理系统 ====================
	private static void processCurrentAttack(Entity entity, LivingEntity livingEntity, Level level, String attackType) {
		// An attack type other than these three is ignored here, but its timer still counts down
		// and ends it.
		switch (attackType) {
			case "melee" -> processMeleeAttack(entity, level);
			case "ranged" -> processRangedAttack(entity, level);
			case "evolve" -> processEvolveAttack(entity, livingEntity, level);
		}
	}

	private static void processMeleeAttack(Entity entity, Level level) {
		// Only attack1 does anything per tick. The other melee variants already dealt their damage
		// when the attack started.
		if (!getBooleanState(entity, TAG_IS_ATTACK1, false))
			return;

		int delayTimer = getIntState(entity, TAG_MELEE_DAMAGE_DELAY_TIMER, 0);
		if (delayTimer > 0) {
			setIntState(entity, TAG_MELEE_DAMAGE_DELAY_TIMER, delayTimer - 1);
			// The delay starts at 15 and drops once per processing tick, so damage lands on the
			// 15th tick of the 20-tick attack. The multiplier of 2 gives 50 to 58 damage per
			// target.
			if (delayTimer - 1 <= 0) {
				performMeleeDamage(entity, MELEE_ATTACK1_DAMAGE_MULTIPLIER);
			}
		}
	}

	private static void processRangedAttack(Entity entity, Level level) {
		int attackTimer = getIntState(entity, TAG_ATTACK_TIMER, 0);
		// The timer is read before execute decrements it. Starting from 37, the shot fires when it
		// reads 12, which is 25 ticks after the first processing tick.
		int timeUntilShoot = attackTimer - 12;

		if (timeUntilShoot == 0 && level instanceof ServerLevel serverLevel) {
			UUID targetUUID = getUUIDState(entity, TAG_RANGED_TARGET_UUID);
			LivingEntity target = null;
			if (targetUUID != null) {
				// If the UUID no longer resolves, target stays null and shootThunderArrow fires
				// along the shooter's look vector.
				target = (LivingEntity) serverLevel.m_8791_(targetUUID);
			}
			shootThunderArrow(entity, serverLevel, target);
		}
		if (level instanceof ServerLevel serverLevel && serverLevel.m_46467_() % 2 == 0) {
			serverLevel.m_8767_(ParticleTypes.f_175830_, entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 3, 0.3, 0.3, 0.3, 0.05);
		}
	}

	private static void shootThunderArrow(Entity shooter, ServerLevel level, LivingEntity target) {
		if (shooter == null || level == null)
			return;
		try {
			if (!level.m_5776_()) {
				AbstractArrow arrow = new ThunderArrow2Entity((EntityType<? extends ThunderArrow2Entity>) DimensionParasiteModEntities.THUNDER_ARROW_2.get(), level);
				arrow.m_36781_(8.0f);
				arrow.m_36735_(2);
				arrow.m_20225_(true);
				arrow.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());

				Vec3 shootDirection;
				// A dead or missing target, or a zero distance, makes the arrow fall back to the
				// look vector. This avoids dividing by zero.
				if (target != null && !target.m_21224_()) {
					double tx = target.m_20185_() - shooter.m_20185_();
					// Aims from the shooter's mid-height to the target's mid-height. The offset is
					// divided by its length to give a unit direction.
					double ty = (target.m_20186_() + target.m_20192_() / 2.0f) - (shooter.m_20186_() + shooter.m_20192_() / 2.0f);
					double tz = target.m_20189_() - shooter.m_20189_();
					double distance = Math.sqrt(tx * tx + ty * ty + tz * tz);
					if (distance > 0) {
						shootDirection = new Vec3(tx / distance, ty / distance, tz / distance);
					} else {
						shootDirection = shooter.m_20154_();
					}
				} else {
					shootDirection = shooter.m_20154_();
				}
				// The arrow is launched at speed 2.0 with zero inaccuracy, so it flies exactly
				// along the computed direction.
				arrow.m_6686_(shootDirection.f_82479_, shootDirection.f_82480_, shootDirection.f_82481_, 2.0f, 0.0f);
				level.m_7967_(arrow);
				shooter.m_5496_(SoundEvents.f_12089_, 1.0f, 1.2f);
				level.m_8767_(ParticleTypes.f_123747_, shooter.m_20185_(), shooter.m_20186_() + 1.5, shooter.m_20189_(), 5, 0.3, 0.3, 0.3, 0.0);
				level.m_8767_(ParticleTypes.f_175830_, shooter.m_20185_(), shooter.m_20186_() + 1.5, shooter.m_20189_(), 15, 0.5, 0.5, 0.5, 0.1);
			}
		} catch (Exception e) {
			// 忽略投射物创建失败的错误
		}
	}

	private static void processEvolveAttack(Entity entity, LivingEntity livingEntity, Level level) {
		if (!(level instanceof ServerLevel serverLevel))
			return;

		int selfLtTimer = getIntState(entity, TAG_EVOLVE_SELF_LT_TIMER, 0);
		int enemyLtTimer = getIntState(entity, TAG_EVOLVE_ENEMY_LT_TIMER, 0);

		// With an interval of 1 the counter reaches the interval on every tick, spawns lightning
		// and resets to 0. The stored value is therefore always 0 between ticks.
		selfLtTimer++;
		if (selfLtTimer >= EVOLVE_SELF_LIGHTNING_INTERVAL) {
			spawnSelfLightning(entity, serverLevel);
			selfLtTimer = 0;
		}
		setIntState(entity, TAG_EVOLVE_SELF_LT_TIMER, selfLtTimer);

		enemyLtTimer++;
		// The enemy counter runs 1 to 5, so a strike lands on the 5th, 10th, … 40th tick of the
		// evolve.
		if (enemyLtTimer >= EVOLVE_ENEMY_LIGHTNING_INTERVAL) {
			spawnEnemyLightning(entity, livingEntity, serverLevel);
			enemyLtTimer = 0;
		}
		setIntState(entity, TAG_EVOLVE_ENEMY_LT_TIMER, enemyLtTimer);

		// Particles only appear when the level time is divisible by 3, which thins them to every
		// third tick.
		if (serverLevel.m_46467_() % 3 == 0) {
			serverLevel.m_8767_(ParticleTypes.f_175830_, entity.m_20185_(), entity.m_20186_() + 2.0, entity.m_20189_(), 15, 1.0, 1.0, 1.0, 0.1);
			serverLevel.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 8, 0.5, 0.5, 0.5, 0.05);
		}
	}

	private static void spawnSelfLightning(Entity entity, ServerLevel level) {
		LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
		lightning.m_6027_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		lightning.m_20874_(true);
		level.m_7967_(lightning);
		// Lightning spawns on every tick, but the sound plays only when the level time is a
		// multiple of 10.
		if (level.m_46467_() % 10 == 0) {
			entity.m_5496_(SoundEvents.f_12090_, 0.3f, 1.8f);
		}
	}

	private static void spawnEnemyLightning(Entity attacker, LivingEntity livingAttacker, ServerLevel level) {
		// The box is 15 blocks, but the filter still rejects anything beyond 5. Only targets
		// within melee range can be struck.
		List<LivingEntity> nearbyEnemies = level.m_6443_(LivingEntity.class, attacker.m_20191_().m_82400_(15.0),
				e -> isValidMeleeTarget(attacker, livingAttacker, e));
		if (!nearbyEnemies.isEmpty()) {
			LivingEntity target = nearbyEnemies.get(random.nextInt(nearbyEnemies.size()));
			LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
			lightning.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
			level.m_7967_(lightning);
			// Besides the bolt placed at the target, each strike directly deals 6 damage and
			// applies a further effect with a value of 3.
			target.m_6469_(attacker.m_269291_().m_269548_(), 6.0f);
			target.m_20254_(3);
		}
	}

	private static void endCurrentAttack(Entity entity, LivingEntity livingEntity, Level level, String attackType) {
		switch (attackType) {
			case "melee" -> {
				setBooleanState(entity, TAG_IS_ATTACK1, false);
				setIntState(entity, TAG_MELEE_DAMAGE_DELAY_TIMER, 0);
			}
			case "ranged" -> {
				setUUIDState(entity, TAG_RANGED_TARGET_UUID, null);
			}
			case "evolve" -> {
				// Example: 200 max health heals 200 * 0.2 = 40 when evolve finishes.
				float healAmount = livingEntity.m_21233_() * EVOLVE_HEAL_PERCENT;
				livingEntity.m_5634_(healAmount);
				if (level instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123767_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 50, 1.0, 1.0, 1.0, 0.2);
				}
				entity.m_5496_(SoundEvents.f_11738_, 1.0f, 1.0f);
			}
		}
	}

	private static void performMeleeDamage(Entity entity, float damageMultiplier) {
		if (!(entity instanceof LivingEntity livingEntity))
			return;
		if (!(entity instanceof Mob mobAttacker))
			return;

		Level level = entity.m_9236_();
		List<LivingEntity> targetsToHit = new ArrayList<>();
		// The box is the entity's bounds grown by 5. isValidMeleeTarget then narrows the hits to a
		// 5-block radius from the entity.
		AABB meleeAABB = entity.m_20191_().m_82400_(MELEE_RANGE);

		// 检测附近的敌人
		List<LivingEntity> nearbyTargets = level.m_6443_(LivingEntity.class, meleeAABB, e -> isValidMeleeTarget(entity, livingEntity, e));
		targetsToHit.addAll(nearbyTargets);

		if (targetsToHit.isEmpty())
			return;

		for (LivingEntity target : targetsToHit) {
			// Every target rolls its own base damage in the range 25 to 29 before the multiplier
			// is applied.
			float baseDamage = 25.0f + random.nextFloat() * 4.0f;
			float finalDamage = baseDamage * damageMultiplier;

			target.m_6469_(entity.m_269291_().m_269333_(mobAttacker), finalDamage);
			// Knockback of strength 0.8 uses the offset from target to attacker, which sets each
			// target's direction relative to the attacker.
			target.m_147240_(0.8, entity.m_20185_() - target.m_20185_(), entity.m_20189_() - target.m_20189_());

			if (level instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
			}
		}
		entity.m_5496_(SoundEvents.f_12057_, 1.0f, 0.8f);
		entity.m_5496_(SoundEvents.f_12090_, 0.3f, 2.0f);
	}

	/**
	 * Shortcut for a normal-strength hit, with a multiplier of 1.0.
	 */
	private static void performMeleeDamage(Entity entity) {
		performMeleeDamage(entity, 1.0f);
	}

	private static boolean isValidMeleeTarget(Entity attacker, LivingEntity livingAttacker, LivingEntity potentialTarget) {
		if (potentialTarget.m_21224_())
			return false;
		if (potentialTarget == attacker)
			return false;
		// The range check comes before any type check, so every caller gets the 5-block limit even
		// with a larger search box.
		double distanceSqr = attacker.m_20280_(potentialTarget);
		if (distanceSqr > MELEE_RANGE * MELEE_RANGE)
			return false;

		// 如果是玩家，检查好感度和状态
		if (potentialTarget instanceof Player player) {
			int favorability = getPlayerFavorability(player);
			// A player is attacked only when favorability is at most 1 and both player-state
			// checks return false. Favorability is never checked for non-players.
			return !player.m_7500_() && !player.m_5833_() && favorability <= 1;
		}

		// 检查是否为友善生物 - 只有当该生物是攻击者的当前目标时才攻击
		if (isFriendlyCreature(potentialTarget)) {
			// A friendly creature is hit only when it is the attacker's own current target. A
			// non-Mob attacker never hits one.
			LivingEntity attackTarget = attacker instanceof Mob ? ((Mob) attacker).m_5448_() : null;
			return attackTarget != null && attackTarget == potentialTarget;
		}

		// 检查是否为敌对生物（Monster）
		if (potentialTarget instanceof Monster) {
			// Any monster within range is valid. Any other living type is valid only when it is
			// the mob's current target.
			return true;
		}

		// 检查是否为攻击者的目标
		return attacker instanceof Mob && ((Mob) attacker).m_5448_() == potentialTarget;
	}
}
