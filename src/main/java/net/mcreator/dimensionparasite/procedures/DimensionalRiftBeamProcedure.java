/*
 * Runs a per-player beam attack on the server. startBeam registers a BeamState keyed by the
 * player's UUID, tickAll advances every registered state one step per call, and stopBeam removes
 * it and undoes the item animation, laser sound, shake and per-target hit data. Each beam first
 * charges (phase 1), then fires (phase 2), and the held stack's "Mode" value picks between the
 * "Impact" and "Rift Sever" timings, damage and effects. While firing, each step casts a 64-block
 * ray from just ahead of the player, falls back to two entity searches along it, draws particles
 * and changes the player's velocity. Rift Sever also carves blocks along the ray, moves struck
 * living entities to another dimension, and after six damage pulses on one target force-moves or
 * kills it.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.dimensionparasite.GodKill;
import net.mcreator.dimensionparasite.entity.DimensionParasite2Entity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class DimensionalRiftBeamProcedure {

	// 충전 시간 (20tick 고정)
	private static final int IMPACT_CHARGE_DURATION = 20;
	/**
	 * Damage per pulse in Impact mode; with IMPACT_DAMAGE_INTERVAL of 5 the target takes 10 every
	 * fifth firing step, 2 per step on average.
	 */
	private static final float IMPACT_DAMAGE = 10.0F;
	private static final int IMPACT_DAMAGE_INTERVAL = 5;
	/**
	 * Rift Sever charges for 40 steps, twice the Impact charge, before switching to phase 2.
	 */
	private static final int RIFT_SEVER_CHARGE_DURATION = 40;
	/**
	 * Rift Sever stops itself once remainTimer reaches this value; remainTimer rises before the
	 * check, so the 200th firing step stops the beam before it draws or hits anything, leaving 199
	 * steps with effect. Impact has no such limit and runs until stopBeam.
	 */
	private static final int RIFT_SEVER_REMAIN_DURATION = 200;
	private static final float RIFT_SEVER_DAMAGE = 15.0F;
	private static final int RIFT_SEVER_DAMAGE_INTERVAL = 5;
	/**
	 * Reach of the ray pick and of both fallback searches, and the cap on the drawn beam length.
	 */
	private static final double BEAM_MAX_LENGTH = 64.0D;
	/**
	 * Base radius of the particle spread around the beam axis; drawCorruptedBeam scales it by a
	 * wave factor between 0.4 and 1.2, so the radius varies from 0.1 to 0.3.
	 */
	private static final double BEAM_WIDTH = 0.25D;
	/**
	 * Number of particles spawned on a living target at each damage pulse.
	 */
	private static final int PARTICLE_COUNT = 3;
	/**
	 * SHAKE_FAR, BIG_TICKS and SMALL_TICKS are passed unchanged to LaserFxServer.shakeAroundBeam
	 * on every firing step.
	 */
	private static final double SHAKE_FAR = 30.0D;
	private static final int BIG_TICKS = 12;
	private static final int SMALL_TICKS = 160;
	/**
	 * RECOIL_SPEED and RECOIL_UP form the one-time push that applyRecoil applies when charging
	 * ends.
	 */
	private static final double RECOIL_SPEED = 0.75D;
	private static final double RECOIL_UP = 0.42D;
	/**
	 * Per-step horizontal push and upward add used by applySustainRecoil while firing; Rift Sever
	 * uses the larger pair.
	 */
	private static final double SUSTAIN_AIR_SPEED_IMPACT = 0.22D;
	private static final double SUSTAIN_AIR_UP_IMPACT = 0.32D;
	private static final double SUSTAIN_AIR_SPEED_RIFT = 0.34D;
	private static final double SUSTAIN_AIR_UP_RIFT = 0.52D;
	/**
	 * applySustainRecoil multiplies the existing velocity by this factor each step before adding
	 * the push, so earlier velocity decays instead of piling up.
	 */
	private static final double SUSTAIN_AIR_DRAG = 0.72D;
	/**
	 * Upper bound on the vertical velocity set by applySustainRecoil; without it, the Rift Sever
	 * values would drive the vertical speed toward 0.52 / (1 - 0.72), about 1.86.
	 */
	private static final double SUSTAIN_MAX_UP = 1.1D;

	
	/**
	 * Live beams keyed by player UUID, at most one per player; a concurrent map lets tickAll
	 * iterate while tickBeam and stopBeam remove entries.
	 */
	private static final ConcurrentHashMap<java.util.UUID, BeamState> activeBeams = new ConcurrentHashMap<>();
	
	/**
	 * Mutable progress of one beam, held in activeBeams and changed only by the methods below.
	 */
	private static class BeamState {
		/**
		 * Steps spent in the current phase; set back to 0 when charging ends.
		 */
		int timer;
		/**
		 * 1 while charging, 2 while firing; tickBeam stops the beam for any other value.
		 */
		int phase; 
		/**
		 * Steps since the last damage pulse; a pulse happens once it reaches the mode's interval,
		 * and the pulse resets it to 0.
		 */
		int damageTimer;
		/**
		 * Firing steps counted toward RIFT_SEVER_REMAIN_DURATION.
		 */
		int remainTimer; 
		boolean active;
		boolean attackRemainSet; 
		/**
		 * Consecutive steps in which the held stack was empty or carried a different Mode;
		 * reaching 5 stops the beam.
		 */
		int lostItemTicks; 
		/**
		 * Mode captured at start, either "Impact" or "Rift Sever"; later steps require the held
		 * stack to still carry the same value.
		 */
		String mode; 
		/**
		 * stopBeam sets this and player to null, so any later tickBeam on this state removes it
		 * instead of running it.
		 */
		ServerLevel level;
		Player player;

		BeamState(ServerLevel level, Player player, String mode) {
			this.level = level;
			this.player = player;
			this.timer = 0;
			this.phase = 1; 
			this.damageTimer = 0;
			this.remainTimer = 0;
			this.active = true;
			this.attackRemainSet = false;
			this.lostItemTicks = 0;
			this.mode = mode;
		}
	}
	
	/**
	 * Starts a beam only on a ServerLevel, only for a Player, and only when the stack from
	 * m_21205_ is non-empty with Mode "Impact" or "Rift Sever"; any other Mode does nothing. A
	 * beam already running for the same player is removed and marked inactive, so a second call
	 * restarts from charging rather than adding a second beam.
	 */
	public static void startBeam(LevelAccessor world, Entity entity) {
		if (world.m_5776_()) return;
		if (entity == null || !(entity instanceof Player)) return;
		if (!(world instanceof ServerLevel)) return;
		
		ServerLevel serverLevel = (ServerLevel) world;
		Player player = (Player) entity;

		ItemStack itemstack = player.m_21205_();
		if (itemstack.m_41619_()) return;

		String mode = itemstack.m_41784_().m_128461_("Mode");
		if (!"Impact".equals(mode) && !"Rift Sever".equals(mode)) return;

		java.util.UUID uuid = player.m_20148_();
		BeamState oldState = activeBeams.remove(uuid);
		if (oldState != null) oldState.active = false;

		BeamState state = new BeamState(serverLevel, player, mode);
		activeBeams.put(uuid, state);

		// 공격 애니메이션 재생
		if ("Impact".equals(mode)) {
			// The geckoAnim tag moves through attack or attack2 here, then the matching _remain
			// value in handleCharging, then stay in stopBeam.
			itemstack.m_41784_().m_128359_("geckoAnim", "attack");
			player.m_5496_(SoundEvents.f_11736_, 0.5f, 0.8f);
		} else {
			itemstack.m_41784_().m_128359_("geckoAnim", "attack2");
			player.m_5496_(SoundEvents.f_11736_, 0.8f, 0.6f);
		}
	}

	/**
	 * Advances every registered beam by one step. Each beam runs in its own try block, so an
	 * exception from one beam does not stop the others in the same call, and entries removed
	 * during the loop are tolerated by the concurrent map's iterator.
	 */
	public static void tickAll() {
		for (java.util.UUID uuid : activeBeams.keySet()) {
			try {
				tickBeam(uuid);
			} catch (Throwable t) {
			}
		}
	}
	
	public static boolean hasActiveBeams() {
		return !activeBeams.isEmpty();
	}
	
	// 아무 동작도 하지 않음
	public static void notifyChargeAnimDone(Entity entity) {}

	/**
	 * Removes the player's beam, switches the held stack back to stay, and stops the LaserFxServer
	 * sound and shake. resetRiftState runs even when no beam was registered, so calling this for
	 * an idle player still clears nearby hit data.
	 */
	public static void stopBeam(Entity entity) {
		if (entity == null || !(entity instanceof Player)) return;
		Player player = (Player) entity;
		java.util.UUID uuid = player.m_20148_();
		
		BeamState state = activeBeams.remove(uuid);
		if (state != null) {
			state.active = false;
			ItemStack itemstack = player.m_21205_();
			if (!itemstack.m_41619_()) {
				// 발사 멈추면 stay 애니메이션으로 복귀
				itemstack.m_41784_().m_128359_("geckoAnim", "stay");
			}
			player.m_5496_(SoundEvents.f_11738_, 0.5f, 0.8f);
			
			// srcRift 레이저 사운드 중지
			if (state.level != null) {
				net.mcreator.dimensionparasite.cinematic.LaserFxServer.stopLaserSound(state.level, net.mcreator.dimensionparasite.cinematic.LaserFxServer.srcRift(player), player.m_20182_(), 25);
				net.mcreator.dimensionparasite.cinematic.LaserFxServer.stopShake(player);
			}
			// Once these references are null, tickBeam drops the state if anything still reaches
			// it.
			state.player = null;
			state.level = null;
		}
		resetRiftState(player);
	}

	/**
	 * Clears rift_sever_hit_count and the stored hitX, hitY and hitZ from every entity whose
	 * m_6084_ is true inside the player's box grown by 80 blocks on each side, so the six-hit
	 * count starts over. Entities farther away keep their counts.
	 */
	public static void resetRiftState(Player player) {
		if (player == null) return;
		
		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_41619_() && mainHand.m_41720_() instanceof net.mcreator.dimensionparasite.item.DimensionalRiftGItem) {
			
		}
		
		
		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			net.minecraft.world.phys.AABB box = player.m_20191_().m_82400_(80.0D);
			java.util.List<Entity> entities = serverLevel.m_45976_(Entity.class, box);
			for (Entity e : entities) {
				if (e != null && e.m_6084_()) {
					net.minecraft.nbt.CompoundTag data = e.getPersistentData();
					data.m_128473_("rift_sever_hit_count");
					data.m_128473_("hitX");
					data.m_128473_("hitY");
					data.m_128473_("hitZ");
				}
			}
		}
	}

	/**
	 * One step of one beam. A state whose player is null or fails m_6084_, or whose level is null,
	 * is removed without calling stopBeam. A held stack that is empty or has a different Mode is
	 * tolerated for four steps; the fifth consecutive such step calls stopBeam, and any matching
	 * step resets the count.
	 */
	private static void tickBeam(java.util.UUID uuid) {
		BeamState state = activeBeams.get(uuid);
		if (state == null) return;
		if (!state.active) return;
		
		Player player = state.player;
		if (player == null || !player.m_6084_()) {
			activeBeams.remove(uuid);
			return;
		}
		ServerLevel level = state.level;
		if (level == null) {
			activeBeams.remove(uuid);
			return;
		}

		ItemStack itemstack = player.m_21205_();
		String mode = state.mode;
		if (itemstack.m_41619_() || !itemstack.m_41784_().m_128461_("Mode").equals(mode)) {
			state.lostItemTicks++;
			if (state.lostItemTicks >= 5) {
				stopBeam(player);
			}
			return;
		}
		state.lostItemTicks = 0; 

		switch (state.phase) {
		case 1: 
			handleCharging(level, player, state);
			break;
		case 2: 
			handleFiring(level, player, state);
			break;
		default:
			stopBeam(player);
			break;
		}
	}

	/**
	 * Counts charge steps and spawns a particle on every even step, so Impact shows 10 puffs over
	 * its 20 steps and Rift Sever 20 over 40. On the step where timer reaches the charge length,
	 * all three counters are zeroed, phase becomes 2, the firing animation and laser sound start,
	 * and applyRecoil gives one push; the first firing happens on the next step.
	 */
	private static void handleCharging(ServerLevel level, Player player, BeamState state) {
		state.timer++;

		int chargeDuration = "Impact".equals(state.mode) ? IMPACT_CHARGE_DURATION : RIFT_SEVER_CHARGE_DURATION;

		if (state.timer % 2 == 0) {
			level.m_8767_(ParticleTypes.f_123810_,
					player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(),
					1, 0.3, 0.3, 0.3, 0.01);
		}

		if (state.timer >= chargeDuration) {
			state.phase = 2;
			state.timer = 0;
			state.damageTimer = 0;
			state.remainTimer = 0;
			
			ItemStack itemstack = player.m_21205_();
			if (!itemstack.m_41619_()) {
				// 임팩트 추가타격용, 차원절단용 유지 발사 애니메이션 재생
				if ("Impact".equals(state.mode)) {
					itemstack.m_41784_().m_128359_("geckoAnim", "attack_remain");
					player.m_5496_(SoundEvents.f_11736_, 1.0f, 0.5f);
				} else {
					itemstack.m_41784_().m_128359_("geckoAnim", "attack2_remain");
					player.m_5496_(SoundEvents.f_11736_, 1.2f, 0.4f);
				}
			}
			
			// srcRift 레이저 사운드 시작
			net.mcreator.dimensionparasite.cinematic.LaserFxServer.startLaserSound(level, net.mcreator.dimensionparasite.cinematic.LaserFxServer.srcRift(player), player.m_146892_(), 1.0f, 1.0f, 0);

			applyRecoil(player);
		}
	}
	
	/**
	 * Adds a horizontal push opposite the look direction to the current velocity, plus RECOIL_UP
	 * upward when m_20096_ is false. Example: looking along +z gives back (0, 0, -1) and adds
	 * -0.75 to the z velocity. When the look vector is nearly vertical, its horizontal part has
	 * squared length under 1.0E-4, so the push is zero instead of a normalized near-zero vector.
	 */
	private static void applyRecoil(Player player) {
		Vec3 look = player.m_20154_();
		Vec3 back = new Vec3(-look.f_82479_, 0.0D, -look.f_82481_);
		if (back.m_82556_() < 1.0E-4D) {
			back = new Vec3(0.0D, 0.0D, 0.0D);
		} else {
			back = back.m_82541_();
		}
		Vec3 v = player.m_20184_();
		double y = v.f_82480_;
		if (!player.m_20096_()) y += RECOIL_UP;

		Vec3 rv = new Vec3(
				v.f_82479_ + back.f_82479_ * RECOIL_SPEED,
				y,
				v.f_82481_ + back.f_82481_ * RECOIL_SPEED
		);

		player.m_20256_(rv);
		player.f_19864_ = true;
		player.f_19812_ = true;
	}

	/**
	 * Runs on every firing step, but only while m_20096_ is false. The old velocity is scaled by
	 * 0.72, then the push and lift are added. Example for Rift Sever looking along +x from rest:
	 * velocity becomes (-0.34, 0.52, 0); on the next step the vertical part is 0.52 * 0.72 + 0.52
	 * = 0.894, and on the step after it is 1.164, which the cap lowers to 1.1.
	 */
	private static void applySustainRecoil(Player player, String mode) {
		if (player.m_20096_()) return;

		boolean rift = "Rift Sever".equals(mode);
		double speed = rift ? SUSTAIN_AIR_SPEED_RIFT : SUSTAIN_AIR_SPEED_IMPACT;
		double up = rift ? SUSTAIN_AIR_UP_RIFT : SUSTAIN_AIR_UP_IMPACT;

		Vec3 look = player.m_20154_();
		Vec3 back = new Vec3(-look.f_82479_, 0.0D, -look.f_82481_);

		Vec3 v = player.m_20184_();
		double vx = v.f_82479_ * SUSTAIN_AIR_DRAG;
		double vz = v.f_82481_ * SUSTAIN_AIR_DRAG;

		if (back.m_82556_() >= 1.0E-4D) {
			back = back.m_82541_();
			vx += back.f_82479_ * speed;
			vz += back.f_82481_ * speed;
		}

		double vy = (v.f_82480_ * SUSTAIN_AIR_DRAG) + up;
		if (vy > SUSTAIN_MAX_UP) vy = SUSTAIN_MAX_UP;

		if (v.f_82480_ < -0.5D && vy > 0.2D) vy = Math.max(vy, v.f_82480_ * 0.5D);

		player.m_20334_(vx, vy, vz);
		player.f_19864_ = true;
		player.f_19812_ = true;
	}

	/**
	 * One firing step. The counters rise first, then recoil, then the Rift Sever time limit, so
	 * the stopping step still applies recoil. The target is chosen in three tiers: the ray pick,
	 * then findEntityInBeam, then findParasite2EntityInBeam, each later tier used only when the
	 * earlier ones found no entity.
	 */
	private static void handleFiring(ServerLevel level, Player player, BeamState state) {
		state.timer++;
		state.damageTimer++;
		state.remainTimer++;

		applySustainRecoil(player, state.mode);

		if ("Rift Sever".equals(state.mode)) {
			if (state.remainTimer >= RIFT_SEVER_REMAIN_DURATION) {
				stopBeam(player);
				return;
			}
		}

		// The beam starts half a block ahead of the m_146892_ point along the look vector; hit
		// distances below are measured from this start.
		Vec3 start = player.m_146892_().m_82549_(player.m_20154_().m_82490_(0.5D));
		Vec3 direction = player.m_20154_();

		Entity hitEntity = null;
		Vec3 hitRayPoint = null;
		net.minecraft.world.phys.HitResult hitResult = player.m_19907_(BEAM_MAX_LENGTH, 1.0F, false);
		double dist = BEAM_MAX_LENGTH;

		if (hitResult != null && hitResult.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
			if (hitResult.m_6662_() == net.minecraft.world.phys.HitResult.Type.ENTITY) {
				Entity ent = ((EntityHitResult) hitResult).m_82443_();
				// A player returned by the pick is not taken as the target; dist stays at full
				// length and the fallback searches run.
				if (ent instanceof Player) {
					Vec3 end = start.m_82549_(direction.m_82490_(BEAM_MAX_LENGTH));
					dist = BEAM_MAX_LENGTH;
				} else {
					hitEntity = ent;
					hitRayPoint = hitResult.m_82450_();
					dist = start.m_82554_(hitRayPoint);
				}
			} else {
				Vec3 end = hitResult.m_82450_();
				dist = start.m_82554_(end);
			}
		} else {
			Vec3 end = start.m_82549_(direction.m_82490_(BEAM_MAX_LENGTH));
			dist = BEAM_MAX_LENGTH;
		}

		if (hitEntity == null) {
			// This search ignores blocks, so an entity it finds behind a block still becomes the
			// target, and its distance replaces the block distance.
			hitEntity = findEntityInBeam(level, start, direction, BEAM_MAX_LENGTH, player);
			if (hitEntity != null) {
				Vec3 entityPos = hitEntity.m_20182_();
				hitRayPoint = entityPos;
				dist = start.m_82554_(entityPos);
			}
		}

		if (hitEntity == null) {
			hitEntity = findParasite2EntityInBeam(level, start, direction, BEAM_MAX_LENGTH);
			if (hitEntity != null) {
				Vec3 entityCenter = hitEntity.m_20182_();
				double hitRadius = DimensionParasite2Entity.getHitRadius();
				// Only a real intersection with the sphere of radius getHitRadius counts; when
				// there is none, the entity is discarded.
				Vec3 hitPoint = DimensionParasite2Entity.getRaySphereIntersection(start, direction, entityCenter, hitRadius);
				if (hitPoint != null) {
					hitRayPoint = hitPoint;
					dist = start.m_82554_(hitPoint);
					// The hit point is stored in the target's persistent data under hitX, hitY and
					// hitZ; resetRiftState removes these keys.
					hitEntity.getPersistentData().m_128347_("hitX", hitPoint.f_82479_);
					hitEntity.getPersistentData().m_128347_("hitY", hitPoint.f_82480_);
					hitEntity.getPersistentData().m_128347_("hitZ", hitPoint.f_82481_);
				} else {
					hitEntity = null;
				}
			}
		}

		// Distances measured to an entity are not bounded by the ray, so the drawn beam is clamped
		// here.
		if (dist > BEAM_MAX_LENGTH) dist = BEAM_MAX_LENGTH;

		Vec3 beamDir = direction;
		drawCorruptedBeam(level, start, beamDir, dist);

		Vec3 beamEnd = start.m_82549_(beamDir.m_82490_(dist));
		net.mcreator.dimensionparasite.cinematic.LaserFxServer.shakeAroundBeam(level, start, beamEnd, SHAKE_FAR, BIG_TICKS, SMALL_TICKS, null);

		if (hitEntity != null) {
			// A DimensionParasite2Entity is never damaged here. In Rift Sever mode, each step that
			// reaches it teleports it and grants the advancement, with no pulse interval. In both
			// modes the method returns, which skips block breaking.
			if (hitEntity instanceof DimensionParasite2Entity) {
				if ("Rift Sever".equals(state.mode)) {
					if (hitRayPoint != null) {
						level.m_8767_(ParticleTypes.f_123812_, hitRayPoint.f_82479_, hitRayPoint.f_82480_, hitRayPoint.f_82481_, 1, 0, 0, 0, 0);
						player.m_5496_(SoundEvents.f_12555_, 1.0f, 0.5f);
						teleportEntity(hitEntity);
						grantOneWayToDealAchievement(player);
					}
				}
				return;
			} else if (hitEntity instanceof LivingEntity) {
				LivingEntity target = (LivingEntity) hitEntity;
				if (target != player) {
					int damageInterval = "Impact".equals(state.mode) ? IMPACT_DAMAGE_INTERVAL : RIFT_SEVER_DAMAGE_INTERVAL;
					float damage = "Impact".equals(state.mode) ? IMPACT_DAMAGE : RIFT_SEVER_DAMAGE;

					// Damage is dealt only on pulse steps, when damageTimer reaches 5 on firing
					// steps 5, 10, 15 and so on. Everything below, including the Rift Sever hit
					// count and teleport, happens only on those steps.
					if (state.damageTimer >= damageInterval) {
						state.damageTimer = 0;
						net.minecraft.world.damagesource.DamageSource damageSource = new net.minecraft.world.damagesource.DamageSource(
							level.m_9598_().m_175515_(net.minecraft.core.registries.Registries.f_268580_)
								.m_246971_(net.minecraft.world.damagesource.DamageTypes.f_268515_),
							player
						);
						// The damage type comes from the registry through Registries.f_268580_ and
						// DamageTypes.f_268515_, with the player as the source entity.
						target.m_6469_(damageSource, damage);

					if ("Rift Sever".equals(state.mode)) {
						net.minecraft.nbt.CompoundTag data = target.getPersistentData();
						// Each Rift Sever pulse adds one to the count stored on the target, so the
						// count carries over between beams until resetRiftState clears it.
						int hits = data.m_128451_("rift_sever_hit_count");
						hits++;
						data.m_128405_("rift_sever_hit_count", hits);

						// On the sixth pulse, a player is passed to GodKill.forceTeleport into
						// Level.f_46428_ at the same coordinates, or gets m_21153_(0.0F) if that
						// level is missing, and any other living target goes to GodKill.forceKill.
						// The return skips the teleport, particles and block breaking for this
						// step.
						if (hits >= 6) {
							if (target instanceof Player) {
								net.minecraft.server.level.ServerLevel overworld = target.m_20194_().m_129880_(net.minecraft.world.level.Level.f_46428_);
								if (overworld != null) {
                                    GodKill.forceTeleport(target, overworld,
                                        target.m_20185_(), target.m_20186_(), target.m_20189_());
								} else {
									target.m_21153_(0.0F);
								}
							} else {
                            GodKill.forceKill(target);
							}
							return;
						}
					}

						if ("Rift Sever".equals(state.mode)) {
							// Below six pulses, a Rift Sever hit sends the target one dimension
							// along the chain in teleportEntity.
							teleportEntity(target);
						}

						level.m_8767_(ParticleTypes.f_123747_,
								target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
								PARTICLE_COUNT, 0.3, 0.3, 0.3, 0.0);
					}
				}
			}
		}

		// Blocks along the beam are broken only on even firing steps.
		if ("Rift Sever".equals(state.mode)) {
			if (state.timer % 2 == 0) {
				breakBlocksAlongPath(level, start, beamDir, dist);
			}
		}
	}
	
	/**
	 * Finds the living entity, other than the player, nearest to start whose center lies within 3
	 * blocks of the ray. Each center (position raised by half its height) is projected onto
	 * direction; for a unit-length direction, dot is the distance along the ray. Example: center
	 * offset (10, 1, 0) with direction (1, 0, 0) gives dot 10, nearest ray point (10, 0, 0) and
	 * distance 1, so it qualifies. Ranking uses squared distance to the entity's m_20182_
	 * position.
	 */
	private static Entity findEntityInBeam(ServerLevel level, Vec3 start, Vec3 direction, double maxDistance, Player player) {
		Vec3 end = start.m_82549_(direction.m_82490_(maxDistance));
		net.minecraft.world.phys.AABB beamBox = new net.minecraft.world.phys.AABB(
			Math.min(start.f_82479_, end.f_82479_), Math.min(start.f_82480_, end.f_82480_), Math.min(start.f_82481_, end.f_82481_),
			Math.max(start.f_82479_, end.f_82479_), Math.max(start.f_82480_, end.f_82480_), Math.max(start.f_82481_, end.f_82481_)
		).m_82400_(3.0D);

		java.util.List<Entity> entities = level.m_6443_(Entity.class, beamBox, e -> e != player && e.m_6084_() && e instanceof LivingEntity);

		Entity closest = null;
		double closestDist = Double.MAX_VALUE;

		for (Entity entity : entities) {
			Vec3 entityCenter = entity.m_20182_().m_82520_(0, entity.m_20206_() / 2.0D, 0);
			Vec3 toEntity = entityCenter.m_82546_(start);
			double dot = toEntity.m_82526_(direction);

			if (dot < 0 || dot > maxDistance) continue;

			Vec3 closestPoint = start.m_82549_(direction.m_82490_(dot));
			double distToRay = closestPoint.m_82554_(entityCenter);

			if (distToRay <= 3.0D) {
				double dist = start.m_82557_(entity.m_20182_());
				if (dist < closestDist) {
					closestDist = dist;
					closest = entity;
				}
			}
		}

		return closest;
	}

	/**
	 * Returns the first DimensionParasite2Entity, in the order m_45976_ lists them, whose hit
	 * sphere the ray meets, which is not necessarily the nearest one. The search cube reaches
	 * maxDistance from start on every axis.
	 */
	private static Entity findParasite2EntityInBeam(ServerLevel level, Vec3 start, Vec3 direction, double maxDistance) {
		java.util.List<DimensionParasite2Entity> entities = level.m_45976_(DimensionParasite2Entity.class,
				new net.minecraft.world.phys.AABB(
						start.f_82479_ - maxDistance, start.f_82480_ - maxDistance, start.f_82481_ - maxDistance,
						start.f_82479_ + maxDistance, start.f_82480_ + maxDistance, start.f_82481_ + maxDistance
				));

		for (DimensionParasite2Entity entity : entities) {
			Vec3 entityPos = entity.m_20182_();
			double hitRadius = DimensionParasite2Entity.getHitRadius();
			Vec3 hitPoint = DimensionParasite2Entity.getRaySphereIntersection(start, direction, entityPos, hitRadius);
			if (hitPoint != null) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Samples the beam every half block: with distance 10, maxSteps is 20 and the points fall at
	 * 0.5, 1.0 and so on up to 10.0 from start. The cap of 128 equals 64 / 0.5. A distance under
	 * 0.5 gives zero steps and breaks nothing. At most four break sounds play per call.
	 */
	private static void breakBlocksAlongPath(ServerLevel level, Vec3 start, Vec3 direction, double distance) {
		int maxSteps = (int) (distance / 0.5D);
		maxSteps = Math.min(maxSteps, 128);

		int brokenSfxBudget = 4;
		for (int i = 1; i <= maxSteps; i++) {
			double ratio = (double) i / maxSteps;
			double distAlong = ratio * distance;
			Vec3 point = start.m_82549_(direction.m_82490_(distAlong));
			BlockPos pos = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));

			BlockState state = level.m_8055_(pos);
			Block block = state.m_60734_();

			if (block == Blocks.f_50016_ ||
					block == Blocks.f_49990_ ||
					block == Blocks.f_49991_ ||
					block == Blocks.f_50752_) {
				continue;
			}

			// The break sound is read before the cell is replaced, while it still holds the old
			// state.
			SoundEvent breakSound = state.m_60827_().m_56775_();
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
			level.m_8767_(ParticleTypes.f_123813_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 3, 0.2, 0.2, 0.2, 0.05);
			if (brokenSfxBudget > 0 && breakSound != null) {
				level.m_5594_(null, pos, breakSound, net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 0.85f + level.f_46441_.m_188501_() * 0.3f);
				brokenSfxBudget--;
			}
		}
	}
	
	/**
	 * Moves a living entity one step along a fixed chain, keeping its coordinates, yaw and pitch:
	 * overworld_2 to Level.f_46428_, then abyssal_corroded_land, void_islands, entropic_cage,
	 * lawcollapsedimension and inverted_law_collapsed_dimension; Level.f_46430_ and Level.f_46429_
	 * also lead to Level.f_46428_. In any other dimension, including the last one in the chain, a
	 * player gets m_21153_(0.0F) and any other entity gets m_146870_(). Keys are compared by
	 * identity with ==.
	 */
	private static void teleportEntity(Entity entity) {
		if (entity == null || !(entity instanceof LivingEntity)) return;
		LivingEntity target = (LivingEntity) entity;

		ServerLevel currentLevel = (ServerLevel) target.m_9236_();
		ResourceKey<Level> currentDim = currentLevel.m_46472_();
		ResourceKey<Level> targetDim = null;

		if (currentDim == ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("dimension_parasite:overworld_2"))) {
			targetDim = Level.f_46428_;
		} else if (currentDim == Level.f_46428_) {
			targetDim = ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:abyssal_corroded_land"));
		} else if (currentDim == ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
			targetDim = ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:void_islands"));
		} else if (currentDim == ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("dimension_parasite:void_islands"))) {
			targetDim = ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:entropic_cage"));
		} else if (currentDim == ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("dimension_parasite:entropic_cage"))) {
			targetDim = ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:lawcollapsedimension"));
		} else if (currentDim == ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
			targetDim = ResourceKey.m_135785_(Registries.f_256858_,
					new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"));
		} else if (currentDim == Level.f_46430_) {
			targetDim = Level.f_46428_;
		} else if (currentDim == Level.f_46429_) {
			targetDim = Level.f_46428_;
		} else {
			if (target instanceof Player) {
				target.m_21153_(0.0F);
			} else {
				target.m_146870_();
			}
			return;
		}

		// When m_129880_ returns null for the target key, the entity stays where it is.
		if (targetDim != null && targetDim != currentDim) {
			ServerLevel targetLevel = target.m_20194_().m_129880_(targetDim);
			if (targetLevel != null) {
				Set<RelativeMovement> relativeSet = Set.of();
				
				// A server player is moved with packets sent around the move: a game event before
				// it, then its abilities, each active effect and a level event after it.
				if (target instanceof net.minecraft.server.level.ServerPlayer) {
					net.minecraft.server.level.ServerPlayer player = (net.minecraft.server.level.ServerPlayer) target;
					player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundGameEventPacket(
							net.minecraft.network.protocol.game.ClientboundGameEventPacket.f_132157_, 0.0F));
					player.m_264318_(targetLevel, player.m_20185_(), player.m_20186_(), player.m_20189_(), relativeSet, player.m_146908_(), player.m_146909_());
					player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket(player.m_150110_()));
					for (net.minecraft.world.effect.MobEffectInstance mobeffectinstance : player.m_21220_()) {
						player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket(player.m_19879_(), mobeffectinstance));
					}
					player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
				} else {
					target.m_264318_(targetLevel, target.m_20185_(), target.m_20186_(), target.m_20189_(), relativeSet, target.m_146908_(), target.m_146909_());
				}
			}
		}
	}
	
	/**
	 * Draws the beam as particles at length * 1.5 sample points, at least 15, so a 64-block beam
	 * gets 96 points and a 4-block beam 15. Points run from start up to (n-1)/n of the length, and
	 * each gets three CORRUPTEDESSENCE particles, plus an f_123810_ particle on every third point.
	 * Ten more particles scatter within 1.5 blocks of the end point.
	 */
	private static void drawCorruptedBeam(ServerLevel level, Vec3 start, Vec3 direction, double length) {
		net.minecraft.core.particles.SimpleParticleType corruptedParticle = 
			(net.minecraft.core.particles.SimpleParticleType) net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes.CORRUPTEDESSENCE.get();
		
		int particleCount = (int) (length * 1.5D);
		particleCount = Math.max(particleCount, 15);
		
		long time = level.m_46467_();
		
		for (int i = 0; i < particleCount; i++) {
			double ratio = (double) i / particleCount;
			double x = start.f_82479_ + direction.f_82479_ * ratio * length;
			double y = start.f_82480_ + direction.f_82480_ * ratio * length;
			double z = start.f_82481_ + direction.f_82481_ * ratio * length;

			// wave ranges from 0.4 to 1.2; the ratio term makes it ripple along the beam, and the
			// time term shifts the ripple from one game time to the next.
			double wave = 0.8D + 0.4D * Math.sin(ratio * 20.0D + time / 3.0D);
			double radius = BEAM_WIDTH * wave;

			for (int j = 0; j < 3; j++) {
				double angle = level.f_46441_.m_188500_() * 2.0D * Math.PI;
				double dist = level.f_46441_.m_188500_() * radius;
				double offsetX = dist * Math.cos(angle);
				double offsetZ = dist * Math.sin(angle);
				double offsetY = (level.f_46441_.m_188500_() - 0.5D) * radius * 0.5D;

				level.m_8767_(corruptedParticle, x + offsetX, y + offsetY, z + offsetZ, 1, 0, 0, 0, 0);
			}
			
			if (i % 3 == 0) {
				level.m_8767_(ParticleTypes.f_123810_, x, y, z, 1, 0, 0, 0, 0);
			}
		}
		
		Vec3 endPoint = start.m_82549_(direction.m_82490_(length));
		for (int i = 0; i < 10; i++) {
			double radius = level.f_46441_.m_188500_() * 1.5D;
			double angle = level.f_46441_.m_188500_() * 2.0D * Math.PI;
			double offsetX = radius * Math.cos(angle);
			double offsetZ = radius * Math.sin(angle);
			double offsetY = (level.f_46441_.m_188500_() - 0.5D) * 1.5D;
			
			level.m_8767_(corruptedParticle, 
				endPoint.f_82479_ + offsetX, 
				endPoint.f_82480_ + offsetY, 
				endPoint.f_82481_ + offsetZ, 
				1, 0, 0, 0, 0);
		}
	}
	
	/**
	 * Awards every criterion returned by m_8219_ for dimension_parasite:one_way_to_deal, then sets
	 * one_way_to_deal_achievement in the player's persistent data so later calls return at once.
	 * When the advancement lookup gives null or progress.m_8193_() is true, the flag is not set
	 * and the lookup repeats on each call; an exception ends the method without setting it.
	 */
	private static void grantOneWayToDealAchievement(Player player) {
		if (!(player instanceof net.minecraft.server.level.ServerPlayer)) return;
		
		net.minecraft.server.level.ServerPlayer serverPlayer = (net.minecraft.server.level.ServerPlayer) player;
		net.minecraft.nbt.CompoundTag data = player.getPersistentData();

		if (data.m_128471_("one_way_to_deal_achievement")) return;
		
		try {
			net.minecraft.advancements.Advancement advancement = serverPlayer.f_8924_
					.m_129889_()
					.m_136041_(new ResourceLocation("dimension_parasite", "one_way_to_deal"));
			
			if (advancement != null) {
				net.minecraft.advancements.AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
				if (!progress.m_8193_()) {
					for (String criteria : progress.m_8219_()) {
						serverPlayer.m_8960_().m_135988_(advancement, criteria);
					}

					data.m_128379_("one_way_to_deal_achievement", true);
				}
			}
		} catch (Exception e) {}
	}
}
