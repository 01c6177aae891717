/*
 * Defines a hostile zombie-like mob. Its melee chase is gated by GongjiProcedure, its spawning
 * depends only on Stape4Procedure's answer for the world, and it reports activity to
 * EntityUnloadProcedure. m_8099_ fills two selectors: target goals in f_21346_ pick an enemy, and
 * the melee goal in f_21345_ pursues it only while GongjiProcedure agrees. Each m_6075_ call hands
 * the mob to EntityUnloadProcedure.execute, while m_6469_ and m_7327_ first refresh its activity.
 * On death, GuaiwudiaoluoProcedure receives the position, the mob and the source's m_7639_ entity.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.EntityUnloadProcedure;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.Stape4Procedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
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

/**
 * Inverted zombie. EntityUnloadProcedure discards it when idle in the overworld at high stages;
 * hurting or attacking counts as activity.
 */
public class InvertedZombieEntity extends Monster {
	/**
	 * The packet is not read; only the registered type is fetched from
	 * DimensionParasiteModEntities, so that type must already be registered when a spawn packet
	 * arrives.
	 */
	public InvertedZombieEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.INVERTED_ZOMBIE.get(), world);
	}

	public InvertedZombieEntity(EntityType<InvertedZombieEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 5;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawning packet is what lets a client build this mob through the packet
		// constructor above.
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
				return super.m_8036_() && GongjiProcedure.execute(InvertedZombieEntity.this);
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_() && GongjiProcedure.execute(InvertedZombieEntity.this);
			}
		});
		// Lower priority numbers win, so retaliating against whoever hurt the mob (2) outranks
		// CorruptedAttackGoal's pick (3).
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Called after super on every m_6075_ call; the activity it checks is refreshed only by
		// the two overrides below.
		EntityUnloadProcedure.execute(this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Activity is recorded before super decides, so even a hit that super rejects by returning
		// false stops the mob from counting as idle.
		EntityUnloadProcedure.updateActivity(this);
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_7327_(Entity target) {
		// Same order as above: an attack attempt counts as activity whether or not super lands it.
		EntityUnloadProcedure.updateActivity(this);
		return super.m_7327_(target);
	}

	@Override
	public SoundEvent m_7515_() {
		// A ResourceLocation without a namespace resolves in the minecraft namespace, so this
		// reuses the vanilla zombie sound; the registry lookup runs on every call.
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
		// Runs after super's death handling, with the mob's x, y, z at death and the source's
		// m_7639_ entity as the last argument.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	public static void init() {
		// The predicate ignores type, reason, position and random, so at any moment every
		// candidate spot in one world gets the same answer from Stape4Procedure; ON_GROUND and
		// MOTION_BLOCKING_NO_LEAVES still decide where spawns are tried.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.INVERTED_ZOMBIE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape4Procedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_() and keeps each builder that m_22268_ returns so the chain
		// continues. Compared with LavaswampZombieEntity's 0.25, 24, 2, 4, 32, this mob uses 0.3,
		// 50, 8, 10, 32.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 8);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
