/*
 * A GeckoLib-animated hostile mob with one synced float that its tick procedure drives and clients
 * read. The slot is defined as 0 in m_8097_, written through setLaserCharge and read through
 * getLaserCharge, so the procedure and the renderer share it without extra packets. Each update
 * calls super first, then RedMonster4KeProcedure with the entity. Its goals match the other red
 * monsters: a GongjiProcedure-gated melee chase, retaliation, CorruptedAttackGoal and idle goals.
 * Animation uses a single controller that loops walk while moving and idle otherwise.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.RedMonster4KeProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Red monster IV (GeckoLib). RedMonster4KeProcedure drives its 1800-tick cycle: charge, a laser
 * (RedMonster4LaserEntityEntity), then a teleport. The charge is synced for RedMonster4Renderer's
 * orb.
 */
public class RedMonster4Entity extends Monster implements GeoEntity {
	/**
	 * Created once per class, so the float gets its own id in this type's synced data. The key is
	 * shared by all instances; each instance holds its own value.
	 */
	public static final EntityDataAccessor<Float> LASER_CHARGE = SynchedEntityData.m_135353_(RedMonster4Entity.class, EntityDataSerializers.f_135029_);
	/**
	 * Per-entity GeckoLib animation state, handed out by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Spawn-packet constructor. The packet is unused, and the registered type is passed on.
	 */
	public RedMonster4Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.RED_MONSTER_4.get(), world);
	}

	public RedMonster4Entity(EntityType<RedMonster4Entity> type, Level world) {
		super(type, world);
		m_274367_(1.1f);
		f_21364_ = 40;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// GongjiProcedure is asked only after super found a target (it reads the target's type), so
		// a corrupted target picked by HurtByTargetGoal is never chased.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false) {
			@Override
			public boolean m_8036_() {
				// Because && short-circuits, GongjiProcedure runs only once the base check has
				// passed.
				return super.m_8036_() && GongjiProcedure.execute(RedMonster4Entity.this);
			}

			@Override
			public boolean m_8045_() {
				// Rechecked while attacking, so a target that GongjiProcedure rejects ends the
				// fight.
				return super.m_8045_() && GongjiProcedure.execute(RedMonster4Entity.this);
			}
		});
		// Retaliation at 2 takes precedence over CorruptedAttackGoal at 3.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The slot must be defined before get or set touches it. Starting at 0 makes a fresh
		// entity begin idle.
		this.f_19804_.m_135372_(LASER_CHARGE, 0.0F);
	}

	/**
	 * 0 while idle, rising to 1 over the charge.
	 */
	public float getLaserCharge() {
		return this.f_19804_.m_135370_(LASER_CHARGE);
	}

	public void setLaserCharge(float charge) {
		// Synced data marks a changed value for sending, so a write on the server reaches tracking
		// clients. Writing the same value again sends nothing.
		this.f_19804_.m_135381_(LASER_CHARGE, charge);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after super, so the charge cycle works from this step's state.
		RedMonster4KeProcedure.execute(this);
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// False whatever the distance to the closest player.
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Generic hurt and death sounds, fetched by name from the Forge registry on each call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public String getTexture() {
		// The bare name only, with no namespace or file extension.
		return "red_monster_4";
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The 4 is the number of ticks GeckoLib blends over when the predicate switches
		// animations.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	private PlayState movementPredicate(AnimationState<RedMonster4Entity> event) {
		// isMoving picks the walk loop; anything else gets the idle loop. Both branches continue,
		// so this controller never stops.
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Base mob attributes with six values replaced: 0.25, 300, 10, 10, 64 and 1.0.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.25);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}
}
