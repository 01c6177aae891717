/*
 * Defines a GeckoLib-animated hostile mob whose goals mirror the corrupted zombies. Target goals
 * in f_21346_ pick an enemy, and the melee goal in f_21345_ pursues it only while GongjiProcedure
 * agrees. A single "movement" controller switches between looping walk and idle animations
 * depending on whether the mob moves, backed by the cache made at construction. Spawning depends
 * only on Stape3Procedure's answer for the world, and createAttributes supplies the base values.
 * It has no death override, so GuaiwudiaoluoProcedure is not called from this class.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.Stape3Procedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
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
 * Red monster (GeckoLib).
 */
public class RedMonster1Entity extends Monster implements GeoEntity {
	/**
	 * Created during field initialisation with this instance and returned unchanged by
	 * getAnimatableInstanceCache, so GeckoLib keeps one animation state per entity.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * The packet is not read; the type is taken from DimensionParasiteModEntities.
	 */
	public RedMonster1Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.RED_MONSTER_1.get(), world);
	}

	public RedMonster1Entity(EntityType<RedMonster1Entity> type, Level world) {
		super(type, world);
		// Same 1.1f and 20 as LavaSwampZombieGiantEntity.
		m_274367_(1.1f);
		f_21364_ = 20;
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
				return super.m_8036_() && GongjiProcedure.execute(RedMonster1Entity.this);
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_() && GongjiProcedure.execute(RedMonster1Entity.this);
			}
		});
		// Lower numbers win: retaliation (2) outranks CorruptedAttackGoal (3).
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Unnamespaced, so it resolves to the vanilla generic hurt sound; only hurt and death
		// sounds are overridden here.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public String getTexture() {
		// A bare name, not a path; the same string is returned for every instance.
		return "red_monster_1";
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The 4 is the transition length in ticks GeckoLib blends over when the predicate switches
		// between walk and idle.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	private PlayState movementPredicate(AnimationState<RedMonster1Entity> event) {
		// Both branches loop and continue, so the controller never stops; it only swaps clips when
		// isMoving changes.
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public static void init() {
		// The predicate ignores everything but the world, so Stape3Procedure gives one answer for
		// all candidate spots in a world at a given moment.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.RED_MONSTER_1.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape3Procedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Compared with InvertedZombieEntity's 0.3, 50, 8, 10, 32, this uses 0.28, 80, 6, 10, 32
		// and adds f_22278_ at 0.5.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.28);
		builder = builder.m_22268_(Attributes.f_22276_, 80);
		builder = builder.m_22268_(Attributes.f_22284_, 6);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.5);
		return builder;
	}
}
