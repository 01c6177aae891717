/*
 * A GeckoLib-animated ranged mob that plays one-shot animations requested on the server. The
 * server names an animation through setAnimation. The synced string reaches clients, m_7350_
 * copies it into animationprocedure, and procedurePredicate plays it once before setting the field
 * back to "empty". At the start of each server tick the synced string returns to "undefined", a
 * value m_7350_ ignores, so the copied name survives the reset. There is no melee goal:
 * Soldier3quanliuchengProcedure handles attacks each update, while the goals only pick tagged
 * corrupted targets and idle.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.Soldier3quanliuchengProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1humanProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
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
 * Ranged purifier soldier (GeckoLib). Soldier3quanliuchengProcedure shoots pollution arrows at its
 * target (animation "at") and renews its buffs.
 */
public class Soldier3Entity extends PathfinderMob implements GeoEntity {
	/**
	 * A tag in the minecraft namespace, resolved against the entity type registry. The target
	 * filter below tests candidate types against it.
	 */
	private static final TagKey<EntityType<?>> CORRUPTED_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "corrupted_entity"));

	/**
	 * Synced string key. "undefined" is its resting value, meaning no new request.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(Soldier3Entity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation being played, "empty" when none. Public because
	 * cinematic/GeckoAnimWatcher reads it by reflection.
	 */
	public String animationprocedure = "empty";
	/**
	 * The last name procedurePredicate started. A mismatch with animationprocedure is how a new
	 * request is spotted.
	 */
	private String prevAnim = "empty";

	public Soldier3Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.SOLDIER_3.get(), world);
	}

	public Soldier3Entity(EntityType<Soldier3Entity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 5;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Goals start at 2 because there is no melee goal; the tick procedure reaches targets at
		// range instead.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Purifiers hunt what the corrupted tag names.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, target -> target.m_6095_().m_204039_(CORRUPTED_TAG)));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after super. The procedure gets only the entity, and both shoots and renews the
		// buffs.
		Soldier3quanliuchengProcedure.execute(this);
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
		// The bare texture name, with no namespace or extension.
		return "soldieryuancheng";
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starting at "undefined" rather than "empty" means the initial sync is filtered out in
		// m_7350_ and cannot start an animation called "empty".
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
		// "undefined" is skipped, so the reset in m_8119_ leaves animationprocedure alone. Any
		// other name overwrites it, even while an animation is still playing.
		if (ANIMATION.equals(key) && !"undefined".equals(this.f_19804_.m_135370_(ANIMATION)))
			this.animationprocedure = this.f_19804_.m_135370_(ANIMATION);
	}

	@Override
	public void m_8119_() {
		// The name set during the last tick has been sent by now; clearing it lets the same
		// animation be sent again.
		if (!this.m_9236_().f_46443_)
			this.f_19804_.m_135381_(ANIMATION, "undefined");
		// Resetting before super rather than after keeps a name set during super's work in place
		// until the next tick starts.
		super.m_8119_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Two controllers, each with a 4-tick transition: movement loops, and procedure one-shots.
		// They are coordinated through animationprocedure.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	private PlayState movementPredicate(AnimationState<Soldier3Entity> event) {
		// While a one-shot is pending or playing, the walk/idle controller stops, so it cannot
		// override the one-shot.
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	private PlayState procedurePredicate(AnimationState<Soldier3Entity> event) {
		// prevAnim is reset too, so the next request counts as new even if it repeats the last
		// name. Example: "at" finishes and the field becomes "empty", so prevAnim becomes "empty";
		// a later "at" then differs from prevAnim and restarts.
		if (this.animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		// Trace: with animationprocedure "at" and prevAnim "empty", the first call starts "at"
		// once. Later calls fall through to the finished check until it returns true; then
		// animationprocedure becomes "empty" and the movement controller resumes.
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

	public static void init() {
		// Humans appear in the overworld and abyssal_corroded_land once the infection reached stage 1.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.SOLDIER_3.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1humanProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Base mob attributes with five values replaced: 0.28, 30, 2, 3 and 48.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.28);
		builder = builder.m_22268_(Attributes.f_22276_, 30);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}
}
