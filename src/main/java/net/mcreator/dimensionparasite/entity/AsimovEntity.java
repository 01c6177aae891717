/*
 * A wandering mob that hands its per-tick behaviour to two procedures, refreshes an idle timer
 * whenever it is hit or clicked, and opens a menu for the player who clicks it. One-shot
 * animations travel as a synced string: a caller writes a name with setAnimation, the change
 * handler copies it into animationprocedure on each side, and tick resets the synced value to
 * "undefined" so that a repeat of the same name counts as a new change. Two GeckoLib controllers
 * share animationprocedure. The movement controller pauses while it holds a name, and the
 * procedure controller plays that name once and then sets it back to "empty".
 */
package net.mcreator.dimensionparasite.entity;

import io.netty.buffer.Unpooled;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.AsimovGuiOpenProcedure;
import net.mcreator.dimensionparasite.procedures.AsimovcalmquanliuchengProcedure;
import net.mcreator.dimensionparasite.procedures.EntityUnloadProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1AsimovProcedure;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
 * Asimov in his calm form (id asimov_calm, GeckoLib). Right-click opens ASIMOV_GUI; each tick runs
 * AsimovcalmquanliuchengProcedure (buffs, area strikes, greeting, calm-to-battle switch, orders to
 * soldiers) and EntityUnloadProcedure (leaves after 20 idle minutes).
 */
public class AsimovEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Synced one-shot animation name. "undefined" means there is nothing new to play, and that
	 * value is never copied into animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(AsimovEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation being played, "empty" when none. Public because
	 * cinematic/GeckoAnimWatcher reads it by reflection.
	 */
	public String animationprocedure = "empty";
	/**
	 * The last name the procedure controller started. Comparing against it tells a fresh request
	 * apart from one that is already playing.
	 */
	private String prevAnim = "empty";

	/**
	 * Constructor reached through the spawning packet on a client. It looks up the registered type
	 * and defers to the main constructor.
	 */
	public AsimovEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.ASIMOV_CALM.get(), world);
	}

	public AsimovEntity(EntityType<AsimovEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
	}

	/**
	 * Forge's spawning packet lets clients rebuild this modded entity through the packet
	 * constructor above.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Both procedures run after the vanilla per-tick work, and the behaviour procedure always
		// runs before the unload check in the same tick.
		AsimovcalmquanliuchengProcedure.execute(this);
		EntityUnloadProcedure.execute(this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// The idle timer is refreshed before super decides on the damage, so even a hit that super
		// then rejects counts as activity.
		EntityUnloadProcedure.updateActivity(this);
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		// The returned result depends only on which side is running. Neither the procedure nor the
		// screen below changes it.
		InteractionResult retval = InteractionResult.m_19078_(this.m_9236_().m_5776_());
		EntityUnloadProcedure.updateActivity(this);
		// Writes the player's asimovUUID/asimovHealth/asimovMaxHealth before the screen reads them.
		AsimovGuiOpenProcedure.execute(this, sourceentity);
		// Only a server player gets a screen. On the client this branch is skipped, although the
		// procedure above has already run there.
		if (sourceentity instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return AsimovEntity.this.m_5446_();
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu is built from a local buffer filled by the same writer
					// as the network buffer, so the server and client menus read identical data.
					FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
					writeMenuData(packetBuffer, sourceentity);
					return new AsimovGUIMenu(id, inventory, packetBuffer);
				}
			}, buf -> writeMenuData(buf, sourceentity));
		}
		return retval;
	}

	/**
	 * What AsimovGUIMenu reads: the player's block position, one padding byte, then this entity's id.
	 */
	private void writeMenuData(FriendlyByteBuf buf, Player player) {
		buf.m_130064_(player.m_20183_());
		buf.writeByte(0);
		buf.m_130130_(this.m_19879_());
	}

	/**
	 * Distance from players never despawns this entity.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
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
		return "purifier_assimov";
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starts at "undefined" so that a freshly spawned or loaded entity plays nothing.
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
		// Called for every synced key. Only an ANIMATION change to a real name is copied, so the
		// reset in tick leaves a playing animation alone. Example: setAnimation("x") and the reset
		// on the next tick produce two change events, and animationprocedure is still "x" after
		// both.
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
		// Both controllers blend over 4 ticks when they switch animations.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	private PlayState movementPredicate(AnimationState<AsimovEntity> event) {
		// While a one-shot is active the looping walk or idle stops, so the two never play
		// together.
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("asimov.walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("asimov.idle"));
	}

	private PlayState procedurePredicate(AnimationState<AsimovEntity> event) {
		// Clearing prevAnim here lets the same name start again after an earlier run of it has
		// ended.
		if (this.animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		if (!this.animationprocedure.equals(this.prevAnim)) {
			// A new name restarts the controller even while the previous one still plays.
			this.prevAnim = this.animationprocedure;
			event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
		} else if (event.getController().hasAnimationFinished()) {
			// A finished one-shot clears animationprocedure, which also lets movementPredicate
			// resume walk or idle on its next call.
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
		// Natural spawns of this type happen only where Stape1AsimovProcedure returns true for the
		// level. The position, reason and random source are ignored.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.ASIMOV_CALM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1AsimovProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
