/*
 * Drives a ranged attack for a living entity on the server, keeping all its state in a nested
 * compound under the entity's persistent data. Each call counts down a global cooldown. While an
 * attack runs, each call ticks the attack timer and spawns an infection cloud at the target
 * partway through; for the yuancheng2 attack it also damages everything nearby at fixed intervals,
 * then everything resets and an 80-tick cooldown starts. When idle and off cooldown it picks a
 * target, chooses one of the two attacks at random and starts it, storing the target's UUID for
 * the later steps.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RedMonsterIIBattleProcedure {
	private static final int COOLDOWN_TICKS = 80;
	/**
	 * This is the attack length in calls; with SPAWN_CLOUD_TICK at 12, the cloud appears on the
	 * 19th call of the attack (timer values 30 down to 12).
	 */
	private static final int ANIMATION_DURATION = 30;
	private static final int SPAWN_CLOUD_TICK = 12;
	private static final double ATTACK_RANGE = 20.0;
	private static final float CLOUD_RADIUS = 6.0F;
	private static final float DAMAGE_RADIUS = 8.0F;
	private static final int CLOUD_DURATION = 60;
	private static final int EFFECT_DURATION_TICKS = 40;
	private static final int DAMAGE_INTERVAL = 10;
	/**
	 * Entities whose type is in this tag are never picked as targets, and the periodic damage
	 * hurts them only when they are the stored target.
	 */
	private static final TagKey<EntityType<?>> CORRUPTED_ENTITY_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity"));
	private static final Random random = new Random();

	private static final String TAG_GLOBAL_COOLDOWN = "RedMonsterII_GlobalCooldown";
	private static final String TAG_ATTACK_TIMER = "RedMonsterII_AttackTimer";
	private static final String TAG_ATTACK_TYPE = "RedMonsterII_AttackType";
	private static final String TAG_HAS_SPAWNED_CLOUD = "RedMonsterII_HasSpawnedCloud";
	private static final String TAG_TARGET_UUID = "RedMonsterII_TargetUUID";
	private static final String TAG_DAMAGE_TIMER = "RedMonsterII_DamageTimer";

	/**
	 * Creates the nested compound on first use, so the getters below never see a missing
	 * container; each setter writes the compound back through setBattleData.
	 */
	private static CompoundTag getBattleData(Entity entity) {
		CompoundTag persistentData = entity.getPersistentData();
		if (!persistentData.m_128441_("RedMonsterIIBattleData"))
			persistentData.m_128365_("RedMonsterIIBattleData", new CompoundTag());
		return persistentData.m_128469_("RedMonsterIIBattleData");
	}

	private static void setBattleData(Entity entity, CompoundTag data) {
		entity.getPersistentData().m_128365_("RedMonsterIIBattleData", data);
	}

	/**
	 * Checking the key first lets callers choose the value returned for an absent entry instead of
	 * getting the tag's own default.
	 */
	private static int getIntState(Entity entity, String key, int defaultValue) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128451_(key) : defaultValue;
	}

	private static void setIntState(Entity entity, String key, int value) {
		CompoundTag data = getBattleData(entity);
		data.m_128405_(key, value);
		setBattleData(entity, data);
	}

	private static String getStringState(Entity entity, String key, String defaultValue) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128461_(key) : defaultValue;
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
	 * A null value removes the key, so getUUIDState then returns null.
	 */
	private static void setUUIDState(Entity entity, String key, UUID value) {
		CompoundTag data = getBattleData(entity);
		if (value != null)
			data.m_128362_(key, value);
		else
			data.m_128473_(key);
		setBattleData(entity, data);
	}

	private static boolean getBooleanState(Entity entity, String key, boolean defaultValue) {
		CompoundTag data = getBattleData(entity);
		return data.m_128441_(key) ? data.m_128471_(key) : defaultValue;
	}

	private static void setBooleanState(Entity entity, String key, boolean value) {
		CompoundTag data = getBattleData(entity);
		data.m_128379_(key, value);
		setBattleData(entity, data);
	}

	private static boolean isCorruptedEntity(Entity entity) {
		if (entity == null)
			return false;
		return entity.m_6095_().m_204039_(CORRUPTED_ENTITY_TAG);
	}

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null || !(entity instanceof LivingEntity))
			return;
		LivingEntity livingEntity = (LivingEntity) entity;
		if (world.m_5776_())
			return;
		// The cooldown read here is the value before the decrement, and the check further down
		// uses it: after an attack sets 80, the entity stays idle for 80 calls and can start again
		// on the 81st.
		int globalCd = getIntState(entity, TAG_GLOBAL_COOLDOWN, 0);
		if (globalCd > 0) {
			setIntState(entity, TAG_GLOBAL_COOLDOWN, globalCd - 1);
		}

		String currentAttack = getStringState(entity, TAG_ATTACK_TYPE, "none");
		int attackTimer = getIntState(entity, TAG_ATTACK_TIMER, 0);
		// startAttack sets the timer to 30, so an attack spans 30 calls. This block ends the
		// attack when the value read is 1, and it always returns, so no new target is sought
		// during an attack.
		if (!currentAttack.equals("none") && attackTimer > 0) {
			setIntState(entity, TAG_ATTACK_TIMER, attackTimer - 1);
			if (attackTimer == SPAWN_CLOUD_TICK && !getBooleanState(entity, TAG_HAS_SPAWNED_CLOUD, false)) {
				spawnAttackCloud(world, entity, currentAttack);
				setBooleanState(entity, TAG_HAS_SPAWNED_CLOUD, true);
			}
			if (currentAttack.equals("yuancheng2")) {
				int damageTimer = getIntState(entity, TAG_DAMAGE_TIMER, 0);
				damageTimer++;
				// The damage counter rises on every attack call and fires at 10, so a yuancheng2
				// attack deals damage on calls 10, 20 and 30: three hits.
				if (damageTimer >= DAMAGE_INTERVAL) {
					damageTimer = 0;
					applyPeriodicDamage(world, entity);
				}
				setIntState(entity, TAG_DAMAGE_TIMER, damageTimer);
			}
			// Every key is reset here, including the cloud flag, so the next attack can spawn its
			// cloud again.
			if (attackTimer - 1 <= 0) {
				setStringState(entity, TAG_ATTACK_TYPE, "none");
				setIntState(entity, TAG_ATTACK_TIMER, 0);
				setIntState(entity, TAG_GLOBAL_COOLDOWN, COOLDOWN_TICKS);
				setUUIDState(entity, TAG_TARGET_UUID, null);
				setBooleanState(entity, TAG_HAS_SPAWNED_CLOUD, false);
				setIntState(entity, TAG_DAMAGE_TIMER, 0);
			}
			return;
		}

		if (globalCd > 0)
			return;

		LivingEntity target = null;
		if (entity instanceof Mob mob) {
			LivingEntity mobTarget = mob.m_5448_();
			// A dead or tagged target is dropped, and the mob's own target is cleared so it stops
			// pursuing it.
			if (mobTarget != null && !mobTarget.m_21224_() && !isCorruptedEntity(mobTarget)) {
				target = mobTarget;
			} else {
				mob.m_6710_(null);
			}
		}

		if (target == null || target.m_21224_()) {
			target = findTarget(entity);
		}

		if (target == null)
			return;

		String chosenAttack;
		// A random boolean from the level's random source gives each attack an even chance.
		if (entity.m_9236_().f_46441_.m_188499_()) {
			chosenAttack = "yuancheng";
		} else {
			chosenAttack = "yuancheng2";
		}
		startAttack(entity, target, chosenAttack);
	}

	private static LivingEntity findTarget(Entity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel))
			return null;
		ServerLevel level = (ServerLevel) entity.m_9236_();
		// The search area is the bounding box grown by 20 on every side, a box rather than a
		// sphere, so entities in the corners can be farther than 20 blocks away.
		AABB aabb = entity.m_20191_().m_82400_(ATTACK_RANGE);
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> {
			if (e == entity || e.m_21224_())
				return false;
			if (isCorruptedEntity(e))
				return false;
			// Players count only when they are not in creative or spectator mode; any other entity
			// qualifies only if it is a Monster.
			if (e instanceof Player player) {
				return !player.m_7500_() && !player.m_5833_();
			}
			return e instanceof Monster;
		});
		if (targets.isEmpty())
			return null;
		// Sorting by squared distance puts the nearest candidate first.
		targets.sort((a, b) -> Double.compare(entity.m_20280_(a), entity.m_20280_(b)));
		return targets.get(0);
	}

	private static void startAttack(Entity entity, LivingEntity target, String attackType) {
		setStringState(entity, TAG_ATTACK_TYPE, attackType);
		setIntState(entity, TAG_ATTACK_TIMER, ANIMATION_DURATION);
		setUUIDState(entity, TAG_TARGET_UUID, target.m_20148_());
		setBooleanState(entity, TAG_HAS_SPAWNED_CLOUD, false);
		setIntState(entity, TAG_DAMAGE_TIMER, 0);
		try {
			// The animation starts through reflection on a public setAnimation(String) method; if
			// the entity's class has none, the error is printed and the attack still starts.
			entity.getClass().getMethod("setAnimation", String.class).invoke(entity, attackType);
		} catch (Exception e) {
			System.err.println("RedMonsterII: 无法播放动画 " + attackType + " - " + e.getMessage());
		}
		entity.m_5496_(SoundEvents.f_12558_, 0.5F, 0.8F);
	}

	private static void spawnAttackCloud(LevelAccessor world, Entity entity, String attackType) {
		if (!(world instanceof ServerLevel))
			return;
		ServerLevel serverLevel = (ServerLevel) world;

		UUID targetUUID = getUUIDState(entity, TAG_TARGET_UUID);
		LivingEntity target = null;
		if (targetUUID != null) {
			Entity found = serverLevel.m_8791_(targetUUID);
			if (found instanceof LivingEntity)
				target = (LivingEntity) found;
		}
		// The stored UUID is looked up in this level. If the target is missing, not living or no
		// longer alive, the cloud goes five blocks along the entity's look direction on the
		// horizontal axes, one block above its feet.
		double targetX, targetY, targetZ;
		if (target != null && target.m_6084_()) {
			targetX = target.m_20185_();
			targetY = target.m_20186_() + 0.5;
			targetZ = target.m_20189_();
		} else {
			Vec3 look = entity.m_20154_();
			targetX = entity.m_20185_() + look.f_82479_ * 5.0;
			targetY = entity.m_20186_() + 1.0;
			targetZ = entity.m_20189_() + look.f_82481_ * 5.0;
		}

		AreaEffectCloud staticCloud = new AreaEffectCloud(serverLevel, targetX, targetY, targetZ);
		staticCloud.m_19712_(CLOUD_RADIUS);
		staticCloud.m_19734_(CLOUD_DURATION);
		staticCloud.m_19738_(-0.02F);
		staticCloud.m_19740_(0);
		SimpleParticleType particleType = ParticleTypes.f_123797_;
		// If the mod particle lookup throws, the vanilla particle set above is kept.
		try {
			particleType = (SimpleParticleType) DimensionParasiteModParticleTypes.CORRUPTED_BLOOD.get();
		} catch (Exception e) {
		}
		staticCloud.m_19724_(particleType);

		// The effect level is 5 for yuancheng2 and 4 otherwise; subtracting one gives the
		// zero-based amplifier the effect instance takes.
		int amplifier = attackType.equals("yuancheng2") ? 5 : 4;
		staticCloud.m_19716_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), EFFECT_DURATION_TICKS, amplifier - 1, false, false));
		serverLevel.m_7967_(staticCloud);

		// 爆炸效果
		serverLevel.m_8767_(particleType, targetX, targetY, targetZ, 30, CLOUD_RADIUS * 0.6, CLOUD_RADIUS * 0.6, CLOUD_RADIUS * 0.6, 0.05);
		for (int i = 0; i < 6; i++) {
			// Six extra puffs land within ±3.6 blocks horizontally and up to 4.8 blocks above the
			// cloud centre.
			double offsetX = (random.nextDouble() - 0.5) * CLOUD_RADIUS * 1.2;
			double offsetY = random.nextDouble() * CLOUD_RADIUS * 0.8;
			double offsetZ = (random.nextDouble() - 0.5) * CLOUD_RADIUS * 1.2;
			serverLevel.m_8767_(particleType, targetX + offsetX, targetY + offsetY, targetZ + offsetZ, 6, 0.1, 0.1, 0.1, 0.01);
		}

		// 从自身到目标的追踪粒子线
		if (target != null) {
			double startX = entity.m_20185_();
			double startY = entity.m_20186_() + 1.0;
			double startZ = entity.m_20189_();
			for (int i = 0; i < 10; i++) {
				// t runs from 1/12 to 10/12, so the trail starts a little ahead of the entity and
				// stops a sixth of the way short of the target.
				double t = (i + 1) / 12.0;
				double px = startX + (targetX - startX) * t;
				double py = startY + (targetY - startY) * t;
				double pz = startZ + (targetZ - startZ) * t;
				serverLevel.m_8767_(particleType, px, py, pz, 2, 0.1, 0.1, 0.1, 0.01);
			}
		}

		entity.m_5496_(SoundEvents.f_11862_, 1.0F, 0.8F);
	}

	private static void applyPeriodicDamage(LevelAccessor world, Entity entity) {
		if (!(world instanceof ServerLevel))
			return;
		ServerLevel serverLevel = (ServerLevel) world;
		if (entity == null)
			return;

		UUID targetUUID = getUUIDState(entity, TAG_TARGET_UUID);
		LivingEntity target = null;
		if (targetUUID != null) {
			Entity found = serverLevel.m_8791_(targetUUID);
			if (found instanceof LivingEntity)
				target = (LivingEntity) found;
		}

		LivingEntity finalTarget = target;
		// The damage area is the attacker's own box grown by 8, not an area around the cloud or
		// the target.
		AABB damageAABB = entity.m_20191_().m_82400_(DAMAGE_RADIUS);
		List<LivingEntity> affectedEntities = serverLevel.<LivingEntity>m_6443_(LivingEntity.class, damageAABB, e -> {
			if (e == entity || e.m_21224_())
				return false;
			if (e instanceof Player player) {
				return !player.m_7500_() && !player.m_5833_();
			}
			// A tagged entity is hit only if it is the stored target; every other living entity,
			// passive ones included, is hit.
			if (isCorruptedEntity(e))
				return finalTarget != null && e == finalTarget;
			return true;
		});

		if (affectedEntities.isEmpty())
			return;

		DamageSource genericDamage = new DamageSource(serverLevel.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
		SimpleParticleType particleType = ParticleTypes.f_123797_;
		try {
			particleType = (SimpleParticleType) DimensionParasiteModParticleTypes.CORRUPTED_BLOOD.get();
		} catch (Exception e) {
		}

		for (LivingEntity living : affectedEntities) {
			// Each entity in range takes 5 damage per hit, from a DamageSource built from the
			// level's damage type registry.
			living.m_6469_(genericDamage, 5.0F);
			serverLevel.m_8767_(particleType, living.m_20185_(), living.m_20186_() + 0.5, living.m_20189_(), 5, 0.2, 0.2, 0.2, 0.02);
		}
	}
}
