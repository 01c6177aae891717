/*
 * A melee monster animated through GeckoLib with two controllers: a looping walk/idle one and a
 * one-shot one driven by a synced animation name. Server code calls setAnimation, the name reaches
 * clients in the ANIMATION entry, m_7350_ copies it into animationprocedure, and
 * procedurePredicate plays it once before setting the field back to "empty". m_8119_ writes
 * "undefined" into the entry at the start of each server tick, and m_7350_ skips that value, so
 * the reset never wipes a name already copied. Both predicates read animationprocedure, and
 * walk/idle stops while any one-shot name is held.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.SymbiontIquanliuchengProcedure;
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
 * Symbiont (GeckoLib). SymbiontIquanliuchengProcedure runs its area attack every tick (animations
 * "at"/"at2").
 */
public class SymbiontIEntity extends Monster implements GeoEntity {
	/**
	 * String entry that holds the latest one-shot animation name. It starts as "undefined" (see
	 * m_8097_), and that value means nothing new has been requested.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(SymbiontIEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * GeckoLib's per-instance animation state for this entity, handed out by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation being played, "empty" when none. Public because
	 * cinematic/GeckoAnimWatcher reads it by reflection.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last name that procedurePredicate started. Comparing it with animationprocedure tells a new
	 * request apart from one already playing, and it goes back to "empty" when the controller is
	 * idle.
	 */
	private String prevAnim = "empty";

	/**
	 * Client spawn path: the packet's contents are not read, and the registered SYMBIONT_I type is
	 * used instead, so both constructors end in the same setup.
	 */
	public SymbiontIEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.SYMBIONT_I.get(), world);
	}

	public SymbiontIEntity(EntityType<SymbiontIEntity> type, Level world) {
		super(type, world);
		// Step height 0.6, experience reward 20, and the AI stays on.
		m_274367_(0.6f);
		f_21364_ = 20;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawn packet lets clients build this entity through the PlayMessages constructor
		// above.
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
				// GongjiProcedure is asked both when the attack starts and on every continue
				// check, so the attack ends as soon as the target stops passing it.
				return super.m_8036_() && GongjiProcedure.execute(SymbiontIEntity.this);
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_() && GongjiProcedure.execute(SymbiontIEntity.this);
			}
		});
		// Target priorities: retaliation against an attacker (2) is tried before
		// CorruptedAttackGoal (3).
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs inside super.m_8119_, after the ANIMATION reset, so a name this procedure sets
		// stays in place until the tick's data is synced.
		SymbiontIquanliuchengProcedure.execute(this);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public String getTexture() {
		return "symbionti";
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defined as "undefined", so a freshly spawned entity carries no one-shot name and m_7350_
		// copies nothing.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
	}

	/**
	 * Plays a one-shot animation. The name travels to clients as synced data; both sides copy it
	 * into animationprocedure when it changes.
	 */
	public void setAnimation(String animation) {
		// A repeat of the same name in a later tick still reaches clients, because m_8119_ changed
		// the entry to "undefined" in between.
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		// Called on both sides when an entry changes. Example: the server sets "at" in tick N, and
		// clients copy "at"; at the start of N+1 the entry becomes "undefined", which this check
		// ignores, so "at" stays until procedurePredicate clears it.
		if (ANIMATION.equals(key) && !"undefined".equals(this.f_19804_.m_135370_(ANIMATION)))
			this.animationprocedure = this.f_19804_.m_135370_(ANIMATION);
	}

	@Override
	public void m_8119_() {
		// The name set during the last tick has been sent by now; clearing it lets the same
		// animation be sent again.
		if (!this.m_9236_().f_46443_)
			this.f_19804_.m_135381_(ANIMATION, "undefined");
		// The reset happens before this call, which runs m_6075_ and its procedure, so this tick's
		// requested name is not overwritten.
		super.m_8119_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers blend over 4 ticks: "movement" loops walk or idle, and "procedure"
		// plays the requested names once.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	private PlayState movementPredicate(AnimationState<SymbiontIEntity> event) {
		// Walk/idle yields completely while a one-shot name is held, so the two controllers never
		// play together.
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	private PlayState procedurePredicate(AnimationState<SymbiontIEntity> event) {
		// No request: prevAnim is reset here, so the next name counts as new even if it equals the
		// last one played.
		if (this.animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		if (!this.animationprocedure.equals(this.prevAnim)) {
			// A new name restarts the controller even while the previous one still plays.
			this.prevAnim = this.animationprocedure;
			event.getController().forceAnimationReset();
			// thenPlay runs the named animation once, and its end is caught by
			// hasAnimationFinished on later calls.
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
		} else if (event.getController().hasAnimationFinished()) {
			// Clearing the field lets movementPredicate resume walk/idle. A repeat of the playing
			// name before this point equals prevAnim and does not restart it.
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
	 * Registers nothing, so no natural-spawn rule is set for this type here.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Mob defaults plus movement speed 0.3, max health 60, armor 6, attack damage 8 and follow
		// range 32.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 60);
		builder = builder.m_22268_(Attributes.f_22284_, 6);
		builder = builder.m_22268_(Attributes.f_22281_, 8);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
