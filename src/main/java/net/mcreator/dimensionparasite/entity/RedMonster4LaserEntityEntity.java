package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.cinematic.LaserFxServer;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * RedMonster4LaserEntityEntity — entità host del laser rosso di {@code red_monster4}.
 * Il fascio è verticale: parte dal punto di start e cresce verso il basso fino
 * alla lunghezza massima, distruggendo i blocchi nel suo cilindro e danneggiando
 * le entità colpite. Scade dopo LIFETIME tick.
 *
 * <p>Punto di partenza e lunghezza del laser sono sincronizzati via
 * SynchedEntityData in modo che il renderer possa leggerli in modo autonomo.
 */
public class RedMonster4LaserEntityEntity extends Monster {
	/** Sync data: dove parte il laser nel mondo. */
	public static final EntityDataAccessor<Float> START_X = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135029_);
	public static final EntityDataAccessor<Float> START_Y = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135029_);
	public static final EntityDataAccessor<Float> START_Z = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135029_);
	/** Massima lunghezza del laser. */
	public static final EntityDataAccessor<Float> MAX_LENGTH = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135029_);
	/** Lunghezza corrente (anima grow). */
	public static final EntityDataAccessor<Float> CUR_LENGTH = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135029_);
	/** Tick di vita rimanenti prima del discard automatico. */
	public static final EntityDataAccessor<Integer> LIFETIME = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135028_);
	/** Entity id dell'owner RM4 — usato per skippare i damage su di lui. */
	public static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.m_135353_(RedMonster4LaserEntityEntity.class,
			EntityDataSerializers.f_135028_);

	/** Raggio del fascio in blocchi. */
	public static final float BEAM_RADIUS = 3.0F;
	/** Altezza del cono "tip" (vertice di fondo). */
	public static final float TIP_CONE_HEIGHT = 8.0F;
	/** Altezza del cono "mid" (secondo segmento del beam). */
	public static final float MID_CONE_HEIGHT = 8.0F;
	/** Crescita del laser: 0.5 blocchi/tick (10 blocchi/sec). */
	private static final float GROW_PER_TICK = 0.5F;
	/** Quanti "layer" di cilindro distruggere per tick in fase di distruzione blocchi. */
	private static final int DESTROY_LAYERS_PER_TICK = 6;
	/** Distanza massima (in blocchi) delle shake FX attorno al fascio. */
	private static final double SHAKE_FAR = 45.0;
	/** Durata del "big shake" pieno (12 ticks = 0.6s). */
	private static final int BIG_TICKS = 12;
	/** Durata del "small tail shake" (160 ticks = 8s). */
	private static final int SMALL_TICKS = 160;

	/** Quanti tick rimangono di big shake (decresce da 12 a 0 mentre {@link #grownTicks} cresce). */
	private int bigTicksLeft() {
		// The 1.0 multiply and cast leave grownTicks unchanged. The 12 must match BIG_TICKS.
		// Example: grownTicks 5 gives 7 ticks left, and from 12 on it gives 0.
		int elapsed = (int)(grownTicks * 1.0);
		int left = 12 - elapsed;
		return Math.max(0, left);
	}

	/** Indice (altezza Y relativa) fino a cui abbiamo già distrutto blocchi (incrementale per tick). */
	private int destroyedUpTo = -1;
	/** Tick di vita "grown" del laser (per applicare il grow animation). */
	private int grownTicks = 0;
	/** Setup iniziale dei MAX_HEALTH/HEALTH — fatto UNA volta sola, al primo tick server. */
	private boolean attributesSet = false;

	/**
	 * Used when the spawn packet arrives on the client. The packet's contents are not read, so the
	 * laser's values reach the client only through the synced data.
	 */
	public RedMonster4LaserEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY.get(), world);
	}

	public RedMonster4LaserEntityEntity(EntityType<RedMonster4LaserEntityEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6F);
		this.f_21364_ = 0;
		this.m_21557_(true);
		this.f_19811_ = true;
		this.m_20242_(true);
		this.m_20331_(true);
		this.m_21530_();
		this.f_19794_ = true;
	}

	// -------- Setters / getters per il setup --------

	/**
	 * Configura le sync data del laser: punto di partenza, lunghezza massima
	 * (almeno 1) e durata in tick.
	 */
	public void setupLaser(double sx, double sy, double sz, double maxLength, int lifetime) {
		this.f_19804_.m_135381_(START_X, (float) sx);
		this.f_19804_.m_135381_(START_Y, (float) sy);
		this.f_19804_.m_135381_(START_Z, (float) sz);
		// Values below 1 are raised to 1, but the first server tick then replaces anything below 2
		// with the distance to the ground. Passing 1 therefore means "scan for the ground".
		this.f_19804_.m_135381_(MAX_LENGTH, (float) Math.max(1.0, maxLength));
		this.f_19804_.m_135381_(CUR_LENGTH, 0.0F);
		// A lifetime of 1 or less removes the laser on its first server tick, because the
		// countdown subtracts before it tests.
		this.f_19804_.m_135381_(LIFETIME, lifetime);
	}

	public void setOwnerEntity(Entity owner) {
		// -1 means no owner. It matches the default and the skip test in damageEntitiesInBeam. The
		// first server tick may still overwrite this with the nearest entity found.
		this.f_19804_.m_135381_(OWNER_ID, owner == null ? -1 : owner.m_19879_());
	}

	public int getOwnerId() {
		return this.f_19804_.m_135370_(OWNER_ID);
	}

	public float getStartX() { return this.f_19804_.m_135370_(START_X); }
	public float getStartY() { return this.f_19804_.m_135370_(START_Y); }
	public float getStartZ() { return this.f_19804_.m_135370_(START_Z); }
	public float getMaxLength() { return this.f_19804_.m_135370_(MAX_LENGTH); }
	public float getCurLength() { return this.f_19804_.m_135370_(CUR_LENGTH); }

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(START_X, 0.0F);
		this.f_19804_.m_135372_(START_Y, 0.0F);
		this.f_19804_.m_135372_(START_Z, 0.0F);
		// Defaults chosen so that an unconfigured laser scans for the ground (1 < 2) and lasts 600
		// ticks, which is 30 s at 20 ticks per second.
		this.f_19804_.m_135372_(MAX_LENGTH, 1.0F);
		this.f_19804_.m_135372_(CUR_LENGTH, 0.0F);
		this.f_19804_.m_135372_(LIFETIME, 600);
		this.f_19804_.m_135372_(OWNER_ID, -1);
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	// -------- AI / behavior --------

	@Override
	protected void m_8099_() {
		// Niente AI: il laser è statico fino al tick di vita scaduto.
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_6138_() {
	}

	// -------- Tick logico --------

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Forza la posizione al punto di partenza — difensiva contro qualunque
		// movimento dell'entità.
		if (Math.abs(this.m_20185_() - this.getStartX()) > 1e-3
				|| Math.abs(this.m_20186_() - this.getStartY()) > 1e-3
				|| Math.abs(this.m_20189_() - this.getStartZ()) > 1e-3) {
			this.m_6034_(this.getStartX(), this.getStartY(), this.getStartZ());
		}

		// Only the position snap above runs on the client. Growth, damage, block breaking and the
		// countdown are server-only.
		if (this.m_9236_().f_46443_) return;

		// Inizializza attributi una sola volta.
		if (!this.attributesSet) {
			// attributesSet is not saved to NBT, so a reloaded laser sets health again.
			this.m_21051_(Attributes.f_22276_).m_22100_(1024.0);
			this.m_21153_(1024.0F);
			this.attributesSet = true;
		}

		// Setup iniziale lunghezza MAX se non già settata dallo spawner: scan-down fino al primo blocco solido.
		// Se lo spawner ha già passato un MAX_LENGTH >= 2 lo rispettiamo.
		float maxLen = this.getMaxLength();
		// scanGround always returns at least 2, so once written this branch does not run again.
		if (maxLen < 2.0F) {
			maxLen = (float) Math.max(2.0, scanGround());
			this.f_19804_.m_135381_(MAX_LENGTH, maxLen);
		}

		// Lunghezza corrente: avanza fino a maxLen a GROW_PER_TICK blocchi/tick,
		// poi il laser resta fermo a quella lunghezza.
		// Primo tick: avvia il suono del laser.
		if (this.grownTicks == 0) {
			// grownTicks is not saved, so after a reload the sound, the owner detection and the
			// growth restart from zero.
			LaserFxServer.startLaserSound(this.serverLevel(), LaserFxServer.srcRedMonster4(this),
					new Vec3(this.getStartX(), this.getStartY(), this.getStartZ()),
					1.0F, 1.0F, 0);
			// Auto-detect dell'owner: scansiona un cubo di 5 blocchi attorno al
			// punto di spawn ed elegge l'entità non-laser più vicina.
			autoDetectOwner();
		}
		// Computed before the increment. Tick 0 gives 0, tick 1 gives 0.5, and a 20-block beam is
		// full at grownTicks 40 (2 s).
		float cur = Math.min(maxLen, this.grownTicks * GROW_PER_TICK);
		this.grownTicks++;
		// The synced length only grows. After a reload it stays at the saved value while the local
		// cur climbs again.
		if (cur > this.getCurLength()) {
			this.f_19804_.m_135381_(CUR_LENGTH, cur);
		}

		// Distruzione blocchi incrementale: scava progressivamente il cilindro
		// dal punto di partenza verso il basso, al massimo 6 layer per tick.
		int upToNow = (int) Math.floor(cur);
		// At 0.5 blocks per tick, at most one new layer appears per tick, so the limit of 6 layers
		// per call keeps up. On the first tick upTo is 0, which breaks the layer containing the
		// start block.
		destroyColumn(upToNow);

		// Damage a tutte le entità colpite dal cilindro (solo y entro il cilindro attuale).
		// Vita damage: 256.0 (costanti qui sotto). Owner skip, cooldown 4 tick per hit.
		damageEntitiesInBeam(cur);

		// Shake FX attorno al segmento corrente del fascio (big 12t + small 160t),
		// aggiornato ad ogni tick con la lunghezza corrente.
		Vec3 beamStart = new Vec3(this.getStartX(), this.getStartY(), this.getStartZ());
		Vec3 beamEnd = beamStart.m_82520_(0.0, -cur, 0.0);
		LaserFxServer.shakeAroundBeam(this.serverLevel(), beamStart, beamEnd, SHAKE_FAR, this.bigTicksLeft(), SMALL_TICKS, null);

		// Log di debug ogni 40 tick (2s).
		if ((this.f_19797_ % 40) == 0) {
			DimensionParasiteMod.LOGGER.info("[RM4-Laser] t={} grown={} cur={} max={} destroyedTo={} life={}",
					this.f_19797_, this.grownTicks, cur, maxLen, this.destroyedUpTo, this.f_19804_.m_135370_(LIFETIME));
		}

		// Lifetime countdown.
		int life = this.f_19804_.m_135370_(LIFETIME) - 1;
		// Written back every server tick so clients see the remaining life. This is also the value
		// saved as laser_life.
		this.f_19804_.m_135381_(LIFETIME, life);
		if (life <= 0) {
			this.m_146870_();
		}
	}

	/**
	 * Trova l'owner più probabile del laser scansionando un cubo di 5 blocchi
	 * attorno al punto di spawn e scegliendo l'entità non-laser più vicina.
	 */
	private void autoDetectOwner() {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			double sx = this.getStartX();
			double sy = this.getStartY();
			double sz = this.getStartZ();
			// Cube 5 blocks wide centred on the start. Any entity type counts, players and items
			// included. If nothing is found, OWNER_ID keeps its previous value.
			net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(
					sx - 2.5, sy - 2.5, sz - 2.5,
					sx + 2.5, sy + 2.5, sz + 2.5);
			net.minecraft.world.entity.Entity nearest = null;
			double best = Double.MAX_VALUE;
			for (net.minecraft.world.entity.Entity e : serverLevel.m_45976_(net.minecraft.world.entity.Entity.class, box)) {
				if (e == this || e instanceof RedMonster4LaserEntityEntity) continue;
				// Squared distance, which is enough for comparing.
				double d = e.m_20275_(sx, sy, sz);
				if (d < best) {
					best = d;
					nearest = e;
				}
			}
			if (nearest != null) {
				this.f_19804_.m_135381_(OWNER_ID, nearest.m_19879_());
			}
		}
	}

	private net.minecraft.server.level.ServerLevel serverLevel() {
		return (net.minecraft.server.level.ServerLevel) this.m_9236_();
	}

	/**
	 * Damage a tutte le entità-vivente colpite dal corpo del laser. Owner skip;
	 * cooldown 4 ticks per ogni bersaglio via {@code CompoundTag} persistente.
	 */
	private static final float HIT_DAMAGE = 256.0F;
	private static final float HIT_DIRECT_HEALTH = 256.0F;
	private static final int HIT_COOLDOWN_TICKS = 4;

	private void damageEntitiesInBeam(float length) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
		double sx = this.getStartX();
		double sy = this.getStartY();
		double sz = this.getStartZ();
		// Box AABB: cilindro verticale dal punto di partenza in giù, raggio BEAM_RADIUS.
		double r = BEAM_RADIUS;
		// At length 0 the box is flat at the start Y, so nothing can be hit.
		net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(
				sx - r, sy - length, sz - r,
				sx + r, sy, sz + r);
		for (net.minecraft.world.entity.LivingEntity target : serverLevel.m_45976_(net.minecraft.world.entity.LivingEntity.class, box)) {
			if (target == this) continue;
			if (!target.m_6084_()) continue;
			if (this.getOwnerId() != -1 && target.m_19879_() == this.getOwnerId()) continue;
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) continue;
			// Restringi alla sezione realmente "colpita": x²+z² ≤ r² E y entro cilindro attuale.
			double dx = target.m_20185_() - sx;
			double dz = target.m_20189_() - sz;
			// Horizontal test on the target's position against a circle of radius 3, squared to 9.
			if (dx * dx + dz * dz > r * r) continue;
			double ty = target.m_20186_();
			double beamTop = sy - 1.0;
			// The upper test uses the target's feet and the lower test its top (position plus
			// height). Example: start Y 100 and length 10 accept feet up to 99 and tops down to 90.
			// A target whose feet are above 99 is skipped.
			if (ty > beamTop) continue; // sopra al punto di partenza: skip
			if (ty + target.m_20206_() < sy - length) continue; // sotto il fondo: skip

			// Cooldown per-target via CompoundTag persistente.
			CompoundTag data = target.getPersistentData();
			// A missing key reads as 0, and 0 is treated as never hit. The stored value is this
			// laser's own tick counter, so it is only comparable with hits recorded by the same
			// laser.
			int lastHit = data.m_128451_("rm4_laser_hit_tick");
			if (lastHit != 0 && this.f_19797_ >= lastHit && this.f_19797_ - lastHit < HIT_COOLDOWN_TICKS) continue;
			data.m_128405_("rm4_laser_hit_tick", this.f_19797_);

			// Doppio danno: prima un hit via DamageSource (così i listener vengono
			// triggerati), poi, se il target è ancora vivo, sottrazione diretta di
			// HIT_DIRECT_HEALTH dalla vita.
			DamageSource source = new DamageSource(serverLevel.m_9598_()
					.m_175515_(Registries.f_268580_)
					.m_246971_(DamageTypes.f_268515_), this);
			target.m_6469_(source, HIT_DAMAGE); // tap primario per i listener
			// The second step runs only if the first hit left the target alive.
			if (target.m_6084_()) {
				float newHealth = target.m_21223_() - HIT_DIRECT_HEALTH;
				if (newHealth < 0.0F) newHealth = 0.0F;
				target.m_21153_(newHealth);
				// Se il tap diretto azzera la vita, forza la morte con un danno
				// massimo e, se serve, con die() così nessuno resta vivo a 0 HP.
				if (newHealth <= 0.0F) {
					// Reached only when the direct subtraction brought health to 0. If the
					// maximum-damage hit still leaves the target alive, the fallback call with the
					// original source follows.
					target.m_6469_(serverLevel.m_269111_().m_287172_(), Float.MAX_VALUE);
					if (target.m_6084_()) target.m_6667_(source);
				}
			}

			// Particle smoke per visualizzare l'hit (rate ridotto).
			serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123747_,
					target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
					2, 0.3, 0.3, 0.3, 0.0);
		}
	}

	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		// Ferma il suono del laser a ogni rimozione, anche quando non passa
		// dall'owner (es. /kill).
		if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
			LaserFxServer.stopLaserSound(serverLevel, LaserFxServer.srcRedMonster4(this),
					new Vec3(this.getStartX(), this.getStartY(), this.getStartZ()),
					25);
		}
		super.m_142687_(reason);
	}

	/**
	 * Scan-down a partire dal punto di start per trovare il primo blocco non-aria
	 * sotto il laser. Ritorna la distanza fino a quel blocco (almeno 2), oppure
	 * quella fino al fondo del mondo se non trova nulla.
	 */
	private double scanGround() {
		// Coordinates are floored, so a start at 100.5 scans from block row 100.
		int sx = Mth.m_14143_(getStartX());
		int sy = Mth.m_14143_(getStartY());
		int sz = Mth.m_14143_(getStartZ());
		BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
		int minY = this.m_9236_().m_141937_();
		for (int cy = sy; cy >= minY; cy--) {
			p.m_122178_(sx, cy, sz);
			if (!this.m_9236_().m_8055_(p).m_60795_()) {
				// Distance to the top face of the first non-air block. Example: start 100.5 with a
				// solid block at 90 gives 100.5 − 91 = 9.5. If the start block itself is not air,
				// the result is negative and is raised to 2.
				return Math.max(2.0, (this.getStartY() - (cy + 1.0)));
			}
		}
		return Math.max(2.0, (this.getStartY() - minY));
	}

	/**
	 * Distrugge fino a 6 "layer" (righe Y) di blocchi nel cilindro del laser,
	 * dal primo layer non ancora distrutto fino a {@code upTo}. Un layer già
	 * distrutto non viene toccato di nuovo.
	 *
	 * <p>Si ferma al raggiungimento del fondo del mondo; i layer sopra il limite
	 * di altezza vengono saltati.
	 */
	private void destroyColumn(int upTo) {
		// Nothing new to break, so the level is not touched.
		if (upTo <= destroyedUpTo) return;
		if (!(this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel)) return;
		int sx = Mth.m_14143_(getStartX());
		int sy = Mth.m_14143_(getStartY());
		int sz = Mth.m_14143_(getStartZ());
		int minY = serverLevel.m_141937_();
		int maxY = serverLevel.m_151558_();
		float r = BEAM_RADIUS;
		// rCeil is 3. The 7×7 scan with the test dx²+dz² ≤ 9 covers 29 columns per layer.
		int rCeil = Mth.m_14167_(r);
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		BlockState air = Blocks.f_50016_.m_49966_();
		int processed = 0;
		int lastDone = destroyedUpTo;
		// Sound rate-limit: non più di 6 suoni di break per tick.
		int soundBudget = DESTROY_LAYERS_PER_TICK;
		for (int yOff = destroyedUpTo + 1; yOff <= upTo && processed < DESTROY_LAYERS_PER_TICK; yOff++) {
			int cy = sy - yOff;
			if (cy < minY) {
				// Marking the layer as done makes later calls start below the world bottom and
				// stop straight away.
				lastDone = yOff;
				break;
			}
			// These layers count neither toward the 6-layer limit nor toward lastDone. If a call
			// meets only such layers, destroyedUpTo stays where it was.
			if (cy > maxY) {
				// Fuori dal cap altezza del mondo: salta silenziosamente.
				continue;
			}
			for (int dx = -rCeil; dx <= rCeil; dx++) {
				for (int dz = -rCeil; dz <= rCeil; dz++) {
					if (dx * dx + dz * dz > r * r) continue;
					pos.m_122178_(sx + dx, cy, sz + dz);
					BlockState s = serverLevel.m_8055_(pos);
					if (!s.m_60795_()) {
						// Suono di rottura solo finché resta budget
						if (soundBudget > 0) {
							SoundEvent breakSound = s.m_60827_().m_56775_();
							if (breakSound != null) {
								serverLevel.m_5594_(null, pos, breakSound,
										SoundSource.BLOCKS, 0.8F,
										0.85F + serverLevel.f_46441_.m_188501_() * 0.3F);
								soundBudget--;
							}
						}
						// The block is replaced with air directly, so nothing drops. Flag 3 also
						// notifies neighbours and clients.
						serverLevel.m_7731_(pos, air, 3);
					}
				}
			}
			lastDone = yOff;
			processed++;
		}
		destroyedUpTo = lastDone;
	}

	// -------- NBT --------

	@Override
	public void m_7380_(CompoundTag compound) {
		// The owner, grownTicks and destroyedUpTo are not saved. After a reload the owner comes
		// from the new detection, and layers are scanned again from the start.
		super.m_7380_(compound);
		compound.m_128350_("laser_sx", this.getStartX());
		compound.m_128350_("laser_sy", this.getStartY());
		compound.m_128350_("laser_sz", this.getStartZ());
		compound.m_128350_("laser_max", this.getMaxLength());
		compound.m_128350_("laser_cur", this.getCurLength());
		compound.m_128405_("laser_life", this.f_19804_.m_135370_(LIFETIME));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Without laser_sx the synced defaults stay, so the laser scans for the ground and gets
		// 600 ticks.
		if (compound.m_128441_("laser_sx")) {
			this.f_19804_.m_135381_(START_X, compound.m_128457_("laser_sx"));
			this.f_19804_.m_135381_(START_Y, compound.m_128457_("laser_sy"));
			this.f_19804_.m_135381_(START_Z, compound.m_128457_("laser_sz"));
			this.f_19804_.m_135381_(MAX_LENGTH, compound.m_128457_("laser_max"));
			this.f_19804_.m_135381_(CUR_LENGTH, compound.m_128457_("laser_cur"));
			this.f_19804_.m_135381_(LIFETIME, compound.m_128451_("laser_life"));
		}
	}

	// -------- Spawn / Attributes --------

	public static void init() {
		// The predicate is always false, so this entity is never placed by natural spawning and
		// appears only when code spawns it.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY.get(),
				SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> false);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22276_, 1024.0);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 0.0);
		builder = builder.m_22268_(Attributes.f_22277_, 0.0);
		builder = builder.m_22268_(Attributes.f_22278_, 32.0);
		return builder;
	}

	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
		return false;
	}

	@Override
	public void m_6043_() {
	}

	@Override
	public double m_6049_() {
		return -0.35;
	}
}
