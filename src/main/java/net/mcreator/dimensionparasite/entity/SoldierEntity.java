/*
 * A PathfinderMob melee fighter set up like Soldier2Entity, but with lower stats and a death hook.
 * Targets come from retaliation or from a search for living entities whose type carries the
 * corrupted tag. The melee chase at 1.2 has no extra gate. Each update calls BeiqianghuaProcedure
 * after super. On death, base handling finishes first, then GuaiwudiaoluoProcedure gets the level,
 * the death position, this entity and the source's m_7639_ entity. Stape1humanProcedure decides
 * spawning through the ground rule in init.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.BeiqianghuaProcedure;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1humanProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

/**
 * Purifier soldier (melee). BeiqianghuaProcedure renews its 100-tick buffs every tick; Asimov can
 * order it (AsimovCommandSoldiersProcedure). Killer rewards come from GuaiwudiaoluoProcedure.
 */
public class SoldierEntity extends PathfinderMob {
	/**
	 * A tag in the minecraft namespace, resolved against the entity type registry. The target
	 * filter tests each candidate's type against it.
	 */
	private static final TagKey<EntityType<?>> CORRUPTED_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "corrupted_entity"));

	/**
	 * Spawn-packet constructor. The packet is unused, and the registered type is passed on.
	 */
	public SoldierEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.SOLDIER.get(), world);
	}

	public SoldierEntity(EntityType<SoldierEntity> type, Level world) {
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
		// No procedure gate: once a target is chosen, the chase runs on the base goal's own checks
		// alone.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Purifiers hunt what the corrupted tag names.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, target -> target.m_6095_().m_204039_(CORRUPTED_TAG)));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		// Looks at a player within 8 blocks while no higher goal holds.
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after super, so the buffs are renewed from this step's state.
		BeiqianghuaProcedure.execute(this);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// The same arguments that the half-infected zombie's death hook passes, so both deaths go
		// through one procedure.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	public static void init() {
		// Humans appear in the overworld and abyssal_corroded_land once the infection reached stage 1.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.SOLDIER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1humanProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Five base values are replaced: 0.3, 30, 4, 6 and 32. These are below Soldier2Entity's
		// 40, 6 and 8 for the middle three.
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 30);
		builder = builder.m_22268_(Attributes.f_22284_, 4);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
