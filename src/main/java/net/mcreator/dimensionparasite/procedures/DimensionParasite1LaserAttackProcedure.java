/*
 * Drives a boss attack cycle from repeated calls to execute, keeping all of its state in the
 * boss's persistent NBT data. Each call first advances a range timer and, every tenth call,
 * damages every eligible living entity in a wide box. It then advances a laser state machine: idle
 * looks for the nearest target, charging counts 55 calls, and firing counts 40 calls before
 * resetting to idle. While firing, it draws a particle beam, shakes players near the boss and the
 * beam, carves blocks along the beam every third call, and removes a share of the target's max
 * health every eighth call when nothing blocks the line. Calls on a client level or for any entity
 * other than DimensionParasite1Entity return without changing anything.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.dimensionparasite.cinematic.LaserFxServer;
import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DimensionParasite1LaserAttackProcedure {
	
	/**
	 * The range pulse covers a box grown by this many blocks on each side, so it is a cube rather
	 * than a sphere, and it deals 40 damage per hit.
	 */
	private static final double RANGE_DISTANCE = 64.0;
	private static final int RANGE_DAMAGE_INTERVAL = 10;
	private static final float RANGE_DAMAGE = 40.0f;
	
	/**
	 * Durations and intervals count calls to execute. PERCENT_DAMAGE is a share of the target's
	 * max health, BEAM_WIDTH is the base scatter radius of beam particles, and MAX_LASER_LENGTH
	 * bounds the target search, the beam length and the line-of-sight check.
	 */
	private static final int CHARGE_DURATION = 55; 	
	private static final int LASER_DURATION = 40; 
	private static final float PERCENT_DAMAGE = 0.2f; 
	private static final int DAMAGE_INTERVAL = 8; 
	private static final double BEAM_WIDTH = 0.3; 
	private static final double MAX_LASER_LENGTH = 100.0;
	private static final int BLOCK_BREAK_INTERVAL = 3;
	
	/**
	 * Ranges and tick counts passed to the shake calls; BIG_TICKS also sets how many firing calls
	 * get a strong shake.
	 */
	private static final double SHAKE_SPHERE_FAR = 60.0;
	private static final double SHAKE_BEAM_FAR = 28.0;
	private static final int BIG_TICKS = 12; 
	private static final int SMALL_TICKS = 160; 
	
	/**
	 * Keys into the boss's persistent data, which carry the phase, timer, target and range timer
	 * from one call to the next.
	 */
	private static final String TAG_LASER_PHASE = "laserPhase";
	private static final String TAG_LASER_TIMER = "laserTimer";
	private static final String TAG_LASER_TARGET = "laserTargetUUID";
	private static final String TAG_RANGE_TIMER = "rangeDamageTimer";
	
	/**
	 * Entity types in this tag are exempt from the range pulse, are never chosen as targets, and
	 * count as invalid for the laser.
	 */
	private static final TagKey<EntityType<?>> CORRUPTED_ENTITY_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "corrupted_entity"));
	
	public static void execute(LevelAccessor world, Entity entity) {
		if (world.m_5776_()) return;
		if (entity == null || !(entity instanceof DimensionParasite1Entity)) return;
		
		if (!(world instanceof ServerLevel)) return;
		ServerLevel serverLevel = (ServerLevel) world;
		DimensionParasite1Entity boss = (DimensionParasite1Entity) entity;
		
		CompoundTag data = boss.getPersistentData();
		
		// A missing key reads as 0, so the first pulse comes on the tenth call, and then again
		// every ten calls after the reset to 0.
		int rangeTimer = data.m_128451_(TAG_RANGE_TIMER) + 1;
		data.m_128405_(TAG_RANGE_TIMER, rangeTimer);
		if (rangeTimer >= RANGE_DAMAGE_INTERVAL) {
			data.m_128405_(TAG_RANGE_TIMER, 0);
			performRangeAttack(serverLevel, boss);
		}
		
		// A fresh boss has no phase key and so starts idle; phase values other than 0 to 2 match
		// no case, and nothing happens.
		int phase = data.m_128451_(TAG_LASER_PHASE);
		int timer = data.m_128451_(TAG_LASER_TIMER);
		
		// 0 = idle, 1 = charging, 2 = firing the laser
		switch (phase) {
			case 0:
				handleIdle(serverLevel, boss, data);
				break;
			case 1:
				handleCharging(serverLevel, boss, data, timer);
				break;
			case 2:
				handleLasering(serverLevel, boss, data, timer);
				break;
		}
	}
	
	private static void performRangeAttack(ServerLevel level, DimensionParasite1Entity boss) {
	    // The filter drops the boss, dead entities, creative-mode players and tagged types; each
	    // one left takes 40 damage through the normal hurt path, so armour and invulnerability
	    // rules still apply.
	    AABB aabb = boss.m_20191_().m_82400_(RANGE_DISTANCE);
	    
	    List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> 
	        e != boss && 
	        e.m_6084_() && 
	        !(e instanceof Player && ((Player) e).m_7500_()) &&
	        !e.m_6095_().m_204039_(CORRUPTED_ENTITY_TAG)
	    );
	    
	    if (targets.isEmpty()) return;
	    
	    DamageSource damageSource = new DamageSource(
	        level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_), 
	        boss
	    );
	    
	    for (LivingEntity target : targets) {
	        target.m_6469_(damageSource, RANGE_DAMAGE);
	        level.m_8767_(ParticleTypes.f_123747_, target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), 1, 0, 0, 0, 0);
	    }
	    
	    Vec3 center = boss.m_20182_();
	    level.m_8767_(ParticleTypes.f_123810_, center.f_82479_, center.f_82480_ + 2.0, center.f_82481_, 30, 5, 5, 5, 0.05);
	    level.m_8767_(ParticleTypes.f_123797_, center.f_82479_, center.f_82480_ + 2.0, center.f_82481_, 20, 5, 5, 5, 0.1);
	}
	
	/**
	 * When a target is found, this call only sets up charging; no charge particles appear until
	 * the next call. With no target, the phase stays 0 and the search repeats on the next call.
	 */
	private static void handleIdle(ServerLevel level, DimensionParasite1Entity boss, CompoundTag data) {
		LivingEntity target = findTarget(level, boss);
		
		if (target != null) {
			boss.m_6710_(target);
			boss.setAnimation("attack");
			
			data.m_128405_(TAG_LASER_PHASE, 1); 
			data.m_128405_(TAG_LASER_TIMER, 0);
			data.m_128362_(TAG_LASER_TARGET, target.m_20148_()); 
			
			boss.m_5496_(SoundEvents.f_12558_, 0.5f, 0.8f);
		}
	}
	
	/**
	 * Charge particles appear on even timer values; at timer 55 the phase becomes 2, the timer
	 * resets, and the looping laser sound under the key "dp1" starts.
	 */
	private static void handleCharging(ServerLevel level, DimensionParasite1Entity boss, CompoundTag data, int timer) {
		int newTimer = timer + 1;
		data.m_128405_(TAG_LASER_TIMER, newTimer);
		
		if (newTimer % 2 == 0) {
			level.m_8767_(ParticleTypes.f_123810_, 
				boss.m_20185_(), boss.m_20186_() + 1.5, boss.m_20189_(), 
				2, 0.5, 0.5, 0.5, 0.01);
		}
		
		if (newTimer >= CHARGE_DURATION) {
			data.m_128405_(TAG_LASER_PHASE, 2); 
			data.m_128405_(TAG_LASER_TIMER, 0);
			
			boss.m_5496_(SoundEvents.f_11736_, 1.0f, 0.5f);
			
			LaserFxServer.startLaserSound(level, "dp1", boss.m_20182_(), 1.0f, 1.0f, 0);
			
			// This guarantees the key exists in phase 2; a freshly generated UUID is not expected
			// to match any entity, so the beam then follows the boss's look direction.
			if (!data.m_128441_(TAG_LASER_TARGET)) {
				data.m_128362_(TAG_LASER_TARGET, UUID.randomUUID());
			}
		}
	}
	
	private static void handleLasering(ServerLevel level, DimensionParasite1Entity boss, CompoundTag data, int timer) {
		int newTimer = timer + 1;
		data.m_128405_(TAG_LASER_TIMER, newTimer);
		
		// The target is looked up again on each call, so the beam follows it as it moves and stops
		// damaging it once it dies or leaves the level.
		LivingEntity target = getTargetFromUUID(level, data);
		boolean hasValidTarget = target != null && 
		                         target.m_6084_() && 
		                         target != boss &&
		                         !target.m_6095_().m_204039_(CORRUPTED_ENTITY_TAG);
		
		// The beam starts at 70% of the boss's eye height and aims at half the target's eye
		// height.
		Vec3 startPos = boss.m_20182_().m_82520_(0, boss.m_20192_() * 0.7, 0);
		Vec3 targetPos;
		
		if (hasValidTarget) {
			targetPos = target.m_20182_().m_82520_(0, target.m_20192_() * 0.5, 0);
		} else {
			Vec3 lookVec = boss.m_20154_();
			targetPos = startPos.m_82549_(lookVec.m_82490_(MAX_LASER_LENGTH));
		}
		
		Vec3 direction = targetPos.m_82546_(startPos);
		double distance = direction.m_82553_();
		
		// The length is capped at 100 and floored at 0.5, so the beam, the block walk and the
		// particle loops always get a length to work with.
		if (distance > MAX_LASER_LENGTH) {
			direction = direction.m_82541_().m_82490_(MAX_LASER_LENGTH);
			distance = MAX_LASER_LENGTH;
		}
		
		if (distance < 0.5) {
			distance = 0.5;
		}
		
		Vec3 normalizedDir = direction.m_82541_();
		drawLaserBeam(level, startPos, normalizedDir, distance, true);
		
		Vec3 beamEnd = startPos.m_82549_(normalizedDir.m_82490_(distance));
		// Strong shake only during the first ticks of the laser
		int bTicks = newTimer < BIG_TICKS ? (BIG_TICKS - newTimer) : 0;
		LaserFxServer.shakeSphere(level, boss.m_20182_(), SHAKE_SPHERE_FAR, bTicks, SMALL_TICKS, null);
		LaserFxServer.shakeAroundBeam(level, startPos, beamEnd, SHAKE_BEAM_FAR, bTicks, SMALL_TICKS, null);
		
		// Carving runs on calls 3, 6 and so on up to 39, which makes 13 passes per firing phase.
		if (newTimer % BLOCK_BREAK_INTERVAL == 0) {
			breakBlocksAlongPath(level, startPos, normalizedDir, distance);
		}
		
		// Damage lands on calls 8, 16, 24, 32 and 40; the reset below runs after this block, so
		// the fortieth call still hits. Five hits of 20% add up to the target's full max health,
		// for example 4 health per hit on a 20-health target.
		if (hasValidTarget && newTimer % DAMAGE_INTERVAL == 0) {
			if (hasLineOfSight(level, startPos, targetPos)) {
				// Takes a share of max health directly, ignoring armor and damage events
				float damageAmount = target.m_21233_() * PERCENT_DAMAGE;
				// Health is floored at 0, and on reaching 0 the death call carries the boss as the
				// source, so the kill is credited to it.
				float newHealth = target.m_21223_() - damageAmount;
				if (newHealth < 0) newHealth = 0;
				target.m_21153_(newHealth);
				if (newHealth <= 0) {
					target.m_6667_(new DamageSource(
						level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_), 
						boss
					));
				}
				
				level.m_8767_(ParticleTypes.f_123747_, 
					targetPos.f_82479_, targetPos.f_82480_ + 0.5, targetPos.f_82481_, 
					1, 0, 0, 0, 0);
			}
		}
		
		// Ending here, with the setup call, makes a full cycle of 1 idle call, 55 charging calls
		// and 40 firing calls.
		if (newTimer >= LASER_DURATION) {
			resetAttack(boss, data);
		}
	}
	
	private static void drawLaserBeam(ServerLevel level, Vec3 start, Vec3 direction, double distance, boolean useRed) {
		// Only the red particle is passed here; the core particle marks the beam's centre line.
		var particle = useRed ? 
			(SimpleParticleType) DimensionParasiteModParticleTypes.RED_SPELL.get() : 
			ParticleTypes.f_123810_;
		
		var coreParticle = ParticleTypes.f_123810_;
		
		Vec3 endPos = start.m_82549_(direction.m_82490_(distance));
		long time = level.m_46467_();
		
		// One segment per 0.4 blocks, at least 30; for example, a beam of 100 gives 250 segments
		// and a beam of 5 gives 30. Because t stops at (segments - 1) / segments, the last segment
		// ends just short of the end point.
		int segments = (int) (distance * 2.5);
		segments = Math.max(segments, 30);
		
		for (int i = 0; i < segments; i++) {
			double t = i / (double) segments;
			double px = start.f_82479_ + direction.f_82479_ * t * distance;
			double py = start.f_82480_ + direction.f_82480_ * t * distance;
			double pz = start.f_82481_ + direction.f_82481_ * t * distance;
			
			// The pulse swings between 0.3 and 1.3 along the beam and over game time, so the
			// scatter radius ranges from 0.09 to 0.39 blocks.
			double pulse = 0.8 + 0.5 * Math.sin(t * 30 + time / 2.0);
			double width = BEAM_WIDTH * pulse;
			
			// Even segments get 5 scattered particles and odd ones get 3, plus one core particle
			// each; a 250-segment beam sends about 1250 packets before the end burst.
			int count = i % 2 == 0 ? 5 : 3;
			for (int j = 0; j < count; j++) {
				double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
				double radius = level.f_46441_.m_188500_() * width;
				double dx = radius * Math.cos(angle);
				double dz = radius * Math.sin(angle);
				double dy = (level.f_46441_.m_188500_() - 0.5) * width * 0.5;
				
				level.m_8767_(particle, 
					px + dx, py + dy, pz + dz, 
					1, 0, 0, 0, 0);
			}
			
			if (i % 1 == 0) {
				level.m_8767_(coreParticle, px, py, pz, 1, 0, 0, 0, 0);
			}
		}
		
		// A burst of 25 particles within 2 blocks of the beam's end marks the point of impact.
		for (int i = 0; i < 25; i++) {
			double radius = level.f_46441_.m_188500_() * 2.0;
			double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
			double dx = radius * Math.cos(angle);
			double dz = radius * Math.sin(angle);
			double dy = (level.f_46441_.m_188500_() - 0.5) * 2.0;
			
			level.m_8767_(particle, 
				endPos.f_82479_ + dx, endPos.f_82480_ + dy, endPos.f_82481_ + dz, 
				1, 0, 0, 0, 0);
		}
		
		level.m_8767_(ParticleTypes.f_123747_, 
			endPos.f_82479_, endPos.f_82480_ + 0.5, endPos.f_82481_, 
			1, 0.3, 0.3, 0.3, 0);
	}
	
	private static void breakBlocksAlongPath(ServerLevel level, Vec3 start, Vec3 direction, double distance) {
		// Samples every half block, capped at 200 samples, which covers the full 100-block
		// maximum. Starting at i = 1 skips the start point, and t reaches 1, so the end point is
		// checked.
		int steps = (int) (distance / 0.5);
		steps = Math.min(steps, 200);
		
		int soundBudget = 6; 
		
		for (int i = 1; i <= steps; i++) {
			double t = i / (double) steps;
			Vec3 pos = start.m_82549_(direction.m_82490_(t * distance));
			BlockPos blockPos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
			
			BlockState state = level.m_8055_(blockPos);
			Block block = state.m_60734_();
			
			// These three block types are left alone; every other block on the path is replaced,
			// whatever its hardness.
			if (block == Blocks.f_50016_ || block == Blocks.f_49990_ || block == Blocks.f_49991_) {
				continue;
			}
			
			SoundType soundType = state.m_60827_();
			SoundEvent breakSound = soundType.m_56775_();
			
			// Flag 3 makes the change notify neighbouring blocks and reach clients. A block
			// sampled twice in a row is already replaced by the second visit, so it is skipped.
			level.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
			
			level.m_8767_(ParticleTypes.f_123813_, 
				blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_() + 0.5, 
				3, 0.3, 0.3, 0.3, 0.05);
			
			// At most 6 break sounds play per pass, with pitch between 0.85 and 1.15, so long cuts
			// do not flood the sound output.
			if (soundBudget > 0 && breakSound != null) {
				level.m_5594_(null, blockPos, breakSound, 
					SoundSource.BLOCKS, 
					0.8f, 
					0.85f + level.f_46441_.m_188501_() * 0.3f);
				soundBudget--;
			}
		}
	}
	
	private static LivingEntity findTarget(ServerLevel level, DimensionParasite1Entity boss) {
	    AABB aabb = boss.m_20191_().m_82400_(MAX_LASER_LENGTH);
	    
	    // Players count as targets unless they are in creative or spectator mode; any other living
	    // entity counts only if it is a Monster or is already the boss's target.
	    List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> {
	        if (e == boss || e.m_21224_()) return false;
	        
	        if (e.m_6095_().m_204039_(CORRUPTED_ENTITY_TAG)) return false;
	        
	        if (e instanceof Player) {
	            Player p = (Player) e;
	            return !p.m_7500_() && !p.m_5833_();
	        }
	        
	        return e instanceof Monster || boss.m_5448_() == e;
	    });
	    
	    if (targets.isEmpty()) return null;
	    
	    // Sorting by squared distance returns the nearest candidate.
	    targets.sort((a, b) -> Double.compare(boss.m_20280_(a), boss.m_20280_(b)));
	    return targets.get(0);
	}
	
	/**
	 * Returns null when no target is stored, when no entity with that UUID is in this level, or
	 * when the entity found is not a LivingEntity.
	 */
	private static LivingEntity getTargetFromUUID(ServerLevel level, CompoundTag data) {
		if (!data.m_128441_(TAG_LASER_TARGET)) return null;
		
		UUID uuid = data.m_128342_(TAG_LASER_TARGET);
		Entity entity = level.m_8791_(uuid);
		
		if (entity instanceof LivingEntity) {
			return (LivingEntity) entity;
		}
		
		return null;
	}
	
	private static boolean hasLineOfSight(ServerLevel level, Vec3 start, Vec3 end) {
		Vec3 direction = end.m_82546_(start);
		double distance = direction.m_82553_();
		
		if (distance > MAX_LASER_LENGTH) return false;
		
		// Walks the line in half-block steps and fails at the first non-air block; with
		// floor(distance / 0.5) steps, a distance of 3.2 checks up to 3.0 and leaves the last
		// stretch unchecked. Lines longer than 100 always fail.
		Vec3 step = direction.m_82541_().m_82490_(0.5);
		Vec3 current = start;
		
		int steps = (int) (distance / 0.5);
		for (int i = 0; i < steps; i++) {
			current = current.m_82549_(step);
			BlockPos pos = new BlockPos((int) Math.floor(current.f_82479_), (int) Math.floor(current.f_82480_), (int) Math.floor(current.f_82481_));
			
			if (!level.m_8055_(pos).m_60795_()) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Clears the target so the next idle call chooses again, and stops the "dp1" loop with an
	 * argument of 25.
	 */
	private static void resetAttack(DimensionParasite1Entity boss, CompoundTag data) {
		data.m_128405_(TAG_LASER_PHASE, 0);
		data.m_128405_(TAG_LASER_TIMER, 0);
		data.m_128473_(TAG_LASER_TARGET);
		
		if (boss.m_9236_() instanceof ServerLevel serverLevel) {
			LaserFxServer.stopLaserSound(serverLevel, "dp1", 25);
		}
	}
}
