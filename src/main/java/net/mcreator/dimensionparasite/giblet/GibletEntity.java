/*
 * A short-lived flying body part entity. setup stores what to draw (kind, source type, part index,
 * geometry path, texture name, scale) in synced entity data, which the getters read back for
 * rendering. Each update applies drag and gravity, bounces off blocks below, and settles after a
 * fixed time. On the server it also drips blood, plays one delayed sound, paints a limited trail
 * and splashes while airborne. Rotation builds up from random spin, with the previous values kept
 * for interpolation. The entity is discarded once it reaches its lifetime.
 */
package net.mcreator.dimensionparasite.giblet;

import java.util.Random;

import net.mcreator.dimensionparasite.init.DimensionParasiteModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class GibletEntity extends Entity {
	/**
	 * Values stored in DATA_KIND; the default written at data definition is KIND_VANILLA.
	 */
	public static final int KIND_VANILLA = 0;
	public static final int KIND_GEO = 1;

	private static final EntityDataAccessor<Integer> DATA_KIND = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<String> DATA_SOURCE_TYPE = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Integer> DATA_PART_INDEX = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<String> DATA_GEO_MODEL = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> DATA_TEXTURE_NAME = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Float> DATA_SCALE = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135029_);

	// --- física: rebote con amortiguación + spin decreciente ---
	private static final double AIR_DRAG = 0.90;
	/**
	 * Worked bounce: falling at y speed -0.5 gives ny = -0.56 after gravity; on contact it becomes
	 * 0.56 × 0.32 ≈ 0.179 upward, while x and z are multiplied by 0.6.
	 */
	private static final double GRAVITY = 0.060;
	private static final double BOUNCE = 0.32;
	private static final double GROUND_FRICTION = 0.60;
	private static final double SPIN_GROUND_DRAG = 0.70;
	/**
	 * A rebound under this size ends bouncing: ny = -0.03 gives 0.0096, which is below 0.01, so ny
	 * is set to 0 and grounded becomes true.
	 */
	private static final double MIN_SPEED = 0.01;
	/**
	 * From this age on, velocity is forced to zero every update, even if the piece is still in the
	 * air.
	 */
	private static final int SETTLE_TICKS = 100;

	// --- tiempo de vida máximo (ticks) ---------------------------------
	private static final int LIFETIME = 6000;

	/** true cuando ya no rebota o superó SETTLE_TICKS; frena el giro. */
	private boolean grounded = false;

	// --- marca de redundancia sincronizada ------------------------------
	private static final EntityDataAccessor<Boolean> DATA_REDUNDANT = SynchedEntityData.m_135353_(GibletEntity.class,
			EntityDataSerializers.f_135035_);

	/**
	 * Marca este giblet como redundante (sincronizado al cliente).
	 */
	public void markRedundant() {
		// Stored in synced entity data, so the flag reaches clients as well as being readable on
		// the server through isRedundant.
		this.f_19804_.m_135381_(DATA_REDUNDANT, true);
	}

	public boolean isRedundant() {
		return this.f_19804_.m_135370_(DATA_REDUNDANT);
	}

	// --- audio de sangre derramada --------------------------------------
	private static final int SOUND_BASE_DELAY = 3;
	private static final int SOUND_STAGGER = 4;
	private static final int SOUND_JITTER = 6;
	private static final float SOUND_VOLUME = 0.55F;
	/**
	 * Stays -1 until setup runs; the sound check requires a value of 0 or more, so a giblet that
	 * was never set up plays no sound.
	 */
	private int soundTick = -1;
	private boolean soundPlayed = false;
	private final Random soundRng = new Random();

	// --- rastro de sangre al caer ---------------------------------------
	private int trailBudget = 3;
	private static final int TRAIL_BUDGET_PER_GIBLET = 3;
	/**
	 * Earliest age at which the next trail attempt is made; pushed 8 ticks ahead only when an
	 * attempt places something.
	 */
	private int trailNextTick = 0;

	/** Velocidades angulares (grados/tick). */
	private float spinX, spinY, spinZ;
	// --- rotación acumulada, expuesta al renderer ---
	private float rotX, rotY, rotZ;
	/** Rotaciones del tick anterior, para interpolar. */
	public float prevRotX, prevRotY, prevRotZ;

	public GibletEntity(EntityType<? extends GibletEntity> type, Level level) {
		super(type, level);
		this.m_20242_(true);
		this.m_20331_(true);
		this.m_20225_(true);
	}

	@Override
	protected void m_8097_() {
		// Defaults for every synced value; they must exist before setup or any getter reads them,
		// and empty strings stand for no geometry or texture.
		this.f_19804_.m_135372_(DATA_KIND, KIND_VANILLA);
		this.f_19804_.m_135372_(DATA_SOURCE_TYPE, "");
		this.f_19804_.m_135372_(DATA_PART_INDEX, 0);
		this.f_19804_.m_135372_(DATA_GEO_MODEL, "");
		this.f_19804_.m_135372_(DATA_TEXTURE_NAME, "");
		this.f_19804_.m_135372_(DATA_SCALE, 1.0F);
		this.f_19804_.m_135372_(DATA_REDUNDANT, false);
	}

	/**
	 * Configura el giblet tras spawnearlo: datos sincronizados, velocidad
	 * inicial, giro aleatorio y tick del sonido (desfasado por índice de pieza).
	 */
	public void setup(int kind, String sourceType, int partIndex, String geoModel, String textureName, float scale,
			Vec3 velocity) {
		this.f_19804_.m_135381_(DATA_KIND, kind);
		this.f_19804_.m_135381_(DATA_SOURCE_TYPE, sourceType);
		this.f_19804_.m_135381_(DATA_PART_INDEX, partIndex);
		// Null geometry or texture names are stored as empty strings, since the synced string
		// entries hold text.
		this.f_19804_.m_135381_(DATA_GEO_MODEL, geoModel == null ? "" : geoModel);
		this.f_19804_.m_135381_(DATA_TEXTURE_NAME, textureName == null ? "" : textureName);
		this.f_19804_.m_135381_(DATA_SCALE, scale);
		this.m_20256_(velocity);
		// A draw in [0, 1) minus 0.5 times 36 gives a spin between -18 and 18 degrees per tick on
		// each axis.
		this.spinX = (this.f_19796_.m_188501_() - 0.5F) * 36.0F;
		this.spinY = (this.f_19796_.m_188501_() - 0.5F) * 36.0F;
		this.spinZ = (this.f_19796_.m_188501_() - 0.5F) * 36.0F;
		// Staggers the blood sound by part: part index 2 gives 3 + 8 + 0..5, so the sound plays at
		// an age between 11 and 16.
		this.soundTick = SOUND_BASE_DELAY + partIndex * SOUND_STAGGER + this.soundRng.nextInt(SOUND_JITTER);
	}

	@Override
	public void m_8119_() {
		// Velocity is integrated by hand: x and z lose 10% per tick and y loses GRAVITY, before
		// any collision test.
		Vec3 vel = this.m_20184_();
		double nx = vel.f_82479_ * AIR_DRAG;
		double ny = vel.f_82480_ - GRAVITY;
		double nz = vel.f_82481_ * AIR_DRAG;

		if (ny < 0) {
			// Only when moving down, the bounding box is shifted by ny to test whether the next
			// step would hit something; if it would, y speed is reflected and scaled by BOUNCE and
			// horizontal speed is cut by ground friction.
			AABB probe = this.m_20191_().m_82386_(0, ny, 0);
			if (!this.m_9236_().m_45756_(this, probe)) {
				ny = -ny * BOUNCE;
				nx *= GROUND_FRICTION;
				nz *= GROUND_FRICTION;
				if (Math.abs(ny) < MIN_SPEED) {
					ny = 0;
					this.grounded = true;
				}
			}
		}
		this.m_20334_(nx, ny, nz);
		// Position advances by adding the new velocity directly.
		this.m_6034_(this.m_20185_() + nx, this.m_20186_() + ny, this.m_20189_() + nz);

		// f_19797_ is the entity's age in ticks, the same counter used for the sound, trail and
		// lifetime checks.
		if (this.f_19797_ >= SETTLE_TICKS) {
			this.m_20334_(0, 0, 0);
			this.grounded = true;
		}

		// Sólo en servidor: goteo de sangre, sonido desfasado por índice de
		// pieza y rastro de sangre.
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			BloodParticles.gibletDrip(serverLevel, this.m_20182_(), this.grounded, this.getRenderScale(),
					this.f_19797_);
			// soundPlayed makes this fire once, on the first update at or past soundTick; pitch
			// falls between 0.75 and 1.25.
			if (!this.soundPlayed && this.soundTick >= 0 && this.f_19797_ >= this.soundTick) {
				this.soundPlayed = true;
				serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
						(SoundEvent) DimensionParasiteModSounds.BLOOD.get(), SoundSource.HOSTILE, SOUND_VOLUME,
						0.75F + this.soundRng.nextFloat() * 0.5F);
			}
			// Rastro de sangre, limitado por el presupuesto de este giblet.
			if (this.trailBudget > 0 && this.f_19797_ >= this.trailNextTick) {
				// The remaining budget is passed in and the count actually placed is subtracted;
				// if nothing is placed, the attempt repeats on the next update.
				int placed = BloodPools.paintTrail(serverLevel, this.m_20182_(), this.f_19797_, this.trailBudget);
				if (placed > 0) {
					this.trailBudget -= placed;
					this.trailNextTick = this.f_19797_ + 8;
				}
			}
			// Runs on every airborne update, each time with a fresh value from 60 to 159.
			if (!this.grounded)
				BloodPools.splashOnImpact(serverLevel, this.m_20182_(), 60 + this.soundRng.nextInt(100));
		}

		// Giro: se amortigua una vez asentado.
		this.prevRotX = this.rotX;
		this.prevRotY = this.rotY;
		this.prevRotZ = this.rotZ;
		this.rotX += this.spinX;
		this.rotY += this.spinY;
		this.rotZ += this.spinZ;
		// Once grounded, spin shrinks by 30% per update, e.g. 18 → 12.6 → 8.82, approaching zero
		// without ever reaching it exactly.
		if (this.grounded) {
			this.spinX *= 0.7F;
			this.spinY *= 0.7F;
			this.spinZ *= 0.7F;
		}

		// At 6000 ticks the entity is discarded and the method returns before the superclass
		// update runs.
		if (this.f_19797_ >= LIFETIME) {
			this.m_146870_();
			return;
		}

		super.m_8119_();
	}

	/**
	 * The tag is neither read nor written here, so none of this entity's data or physics state is
	 * kept in it.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}

	@Override
	public boolean m_142391_() {
		return false;
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	@Override
	public boolean m_5829_() {
		return false;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	public boolean m_6097_() {
		return false;
	}

	/** No lo empujan otras entidades. */
	@Override
	public void m_7334_(Entity other) {
	}

	/** Paquete de spawn de Forge para sincronizar la entidad al cliente. */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	// --- accessors para el renderer (cliente y server) ---

	public int getKind() {
		// Getters read the synced entity data, so a client sees the values that setup wrote on the
		// server.
		return (Integer) this.f_19804_.m_135370_(DATA_KIND);
	}

	public String getSourceType() {
		return (String) this.f_19804_.m_135370_(DATA_SOURCE_TYPE);
	}

	public int getPartIndex() {
		return (Integer) this.f_19804_.m_135370_(DATA_PART_INDEX);
	}

	public String getGeoModel() {
		return (String) this.f_19804_.m_135370_(DATA_GEO_MODEL);
	}

	public String getTextureName() {
		return (String) this.f_19804_.m_135370_(DATA_TEXTURE_NAME);
	}

	public float getRenderScale() {
		return (Float) this.f_19804_.m_135370_(DATA_SCALE);
	}

	/**
	 * The rotation fields are not part of the synced data; each side builds up its own rotation
	 * from its own spin values.
	 */
	public float getRotX() {
		return this.rotX;
	}

	public float getRotY() {
		return this.rotY;
	}

	public float getRotZ() {
		return this.rotZ;
	}
}
