/*
 * A GeckoLib boss whose purple progress bar is shown to players as m_6457_ adds them to bossInfo
 * and m_6452_ removes them. The fill is recomputed on each m_8024_ call. Damage first runs
 * BossgongjiProcedure and BosszhaohuanProcedure with the source's entity, then delegates. One-shot
 * animations travel as the synced ANIMATION string and are copied into animationprocedure by
 * m_7350_. The procedure controller plays them while the movement controller stands aside. The
 * server resets the string at the start of each m_8119_, so the same name can be sent again as a
 * change.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.BossgongjiProcedure;
import net.mcreator.dimensionparasite.procedures.BosszhaohuanProcedure;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.TextureControlProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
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
 * GeckoLib boss. When hurt it plays a "bhurt" animation and summons corrupted mobs around the
 * attacker; each tick TextureControlProcedure drives the target player's texture flicker.
 */
public class InvertedZombieBossEntity extends Monster implements GeoEntity {
	/**
	 * Built in a field initializer, so m_5446_ is evaluated once, while the boss is being
	 * constructed.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * Synced string key. Here "undefined" means no request, which is distinct from "empty", the
	 * idle value of animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(InvertedZombieBossEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation being played, "empty" when none. Public because
	 * cinematic/GeckoAnimWatcher reads it by reflection.
	 */
	public String animationprocedure = "empty";
	/**
	 * The last name the procedure controller started. A mismatch with animationprocedure marks a
	 * new request.
	 */
	private String prevAnim = "empty";

	/**
	 * The packet is not read; the type is the INVERTED_ZOMBIE_BOSS registry object.
	 */
	public InvertedZombieBossEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.INVERTED_ZOMBIE_BOSS.get(), world);
	}

	public InvertedZombieBossEntity(EntityType<InvertedZombieBossEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 50;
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
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && GongjiProcedure.execute(InvertedZombieBossEntity.this);
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_() && GongjiProcedure.execute(InvertedZombieBossEntity.this);
			}
		});
		// Retaliation at 2 precedes CorruptedAttackGoal at 3; idle goals at 4 to 6 run only when
		// no attack is active.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Both procedures run before super, so they fire even for damage that super then rejects.
		// The m_7639_() value is passed as is and can be null when no entity caused the damage.
		BossgongjiProcedure.execute(this, damagesource.m_7639_());
		BosszhaohuanProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), damagesource.m_7639_());
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Called after super on every m_6075_, with the boss's level, position and the boss
		// itself.
		TextureControlProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.death"));
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// super completes the death before GuaiwudiaoluoProcedure receives the position and the
		// source's entity.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Returns false for every distance passed in.
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		// Membership of the bar follows these two overrides: each player passed here is added, and
		// each passed to m_6452_ is removed.
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Fill is m_21223_() divided by m_21233_(), both floats, so for example 150 over 300 gives
		// 0.5.
		this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
	}

	public String getTexture() {
		return "invertedzombieboss";
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The initial "undefined" is filtered out by m_7350_, so animationprocedure keeps its
		// starting "empty" after spawn.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
	}

	/**
	 * Plays a one-shot animation. The name travels to clients as synced data; both sides copy it
	 * into animationprocedure when it changes.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		// Filtering "undefined" keeps the server's per-tick reset from wiping an animation that is
		// still playing. Only real names overwrite animationprocedure.
		if (ANIMATION.equals(key) && !"undefined".equals(this.f_19804_.m_135370_(ANIMATION)))
			this.animationprocedure = this.f_19804_.m_135370_(ANIMATION);
	}

	@Override
	public void m_8119_() {
		// The name set during the last tick has been sent by now; clearing it lets the same
		// animation be sent again.
		if (!this.m_9236_().f_46443_)
			this.f_19804_.m_135381_(ANIMATION, "undefined");
		super.m_8119_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Two controllers with a 4-tick transition: "movement" loops walk or idle, and "procedure"
		// plays named one-shots.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	private PlayState movementPredicate(AnimationState<InvertedZombieBossEntity> event) {
		// A pending one-shot stops the loop, and the procedure controller stops when none is
		// pending, so only one controller drives the model at a time.
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		// The walk loop is chosen while GeckoLib reports movement; otherwise the mob falls back to
		// idle.
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	private PlayState procedurePredicate(AnimationState<InvertedZombieBossEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			// Resetting prevAnim lets a later request for the same name count as new.
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		if (!this.animationprocedure.equals(this.prevAnim)) {
			// A new name restarts the controller even while the previous one still plays.
			this.prevAnim = this.animationprocedure;
			event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
		} else if (event.getController().hasAnimationFinished()) {
			this.animationprocedure = "empty";
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * No spawn placement is registered for the boss.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Six overrides on top of the Mob.m_21552_ defaults, each reassigning the builder that
		// m_22268_ returns.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 300);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.8);
		return builder;
	}
}
