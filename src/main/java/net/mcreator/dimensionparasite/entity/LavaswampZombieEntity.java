/*
 * Defines the normal-size corrupted lava swamp zombie with the shared corrupted-mob goal layout.
 * Target goals in f_21346_ pick an enemy, and the melee goal in f_21345_ chases it only while
 * GongjiProcedure agrees. Whether it may spawn depends only on Stape1LowProcedure's answer for the
 * world. On death, GuaiwudiaoluoProcedure receives the position, the mob and the source's m_7639_
 * entity. It has the lowest base values of the three zombie classes.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1LowProcedure;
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

/**
 * Corrupted zombie of the lava swamps. Killer rewards come from GuaiwudiaoluoProcedure.
 */
public class LavaswampZombieEntity extends Monster {
	/**
	 * The packet is not read; only the type registered in DimensionParasiteModEntities is used.
	 */
	public LavaswampZombieEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), world);
	}

	public LavaswampZombieEntity(EntityType<LavaswampZombieEntity> type, Level world) {
		super(type, world);
		// 0.6f and 5 match InvertedZombieEntity; the giant variant uses 1.1f and 20.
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
		// GongjiProcedure is asked only after super found a target (it reads the target's type), so
		// a corrupted target picked by HurtByTargetGoal is never chased.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && GongjiProcedure.execute(LavaswampZombieEntity.this);
			}

			@Override
			public boolean m_8045_() {
				return super.m_8045_() && GongjiProcedure.execute(LavaswampZombieEntity.this);
			}
		});
		// Lower numbers win, so retaliation (2) takes precedence over CorruptedAttackGoal (3).
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public SoundEvent m_7515_() {
		// With no namespace, the location resolves under minecraft, so this reuses the vanilla
		// zombie sound; each call repeats the registry lookup.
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
		// Runs once super has handled the death, passing the position at death and the source's
		// m_7639_ entity.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	/**
	 * The predicate passes only the world to Stape1LowProcedure and ignores type, reason, position
	 * and random. The y check therefore concerns a player's height, not the candidate spot's.
	 */
	public static void init() {
		// In abyssal_corroded_land only while a player there is at or below y -1024 (the low lava
		// layer); void_islands always; elsewhere from stage 1.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1LowProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ result is reassigned so the chain continues. The values 0.25, 24, 2, 4, 32
		// sit below both InvertedZombieEntity (0.3, 50, 8, 10, 32) and the giant (0.23, 120, 6,
		// 14, 48).
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.25);
		builder = builder.m_22268_(Attributes.f_22276_, 24);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 4);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
