/*
 * A mob with no attack. Its goals only look at players within 8 blocks, look around and float, and
 * everything else comes from two procedures. ZeroLightKeProcedure runs after every base tick, and
 * ZeroLightBeigongjiProcedure sees every incoming hit before vanilla damage handling. Natural
 * spawning is decided by DP5lightProcedure from the world alone.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.DP5lightProcedure;
import net.mcreator.dimensionparasite.procedures.ZeroLightBeigongjiProcedure;
import net.mcreator.dimensionparasite.procedures.ZeroLightKeProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Zero Light. Each tick ZeroLightKeProcedure keeps only the one nearest a player and walks it
 * toward the nearest player; a non-player attacker is removed.
 */
public class ZeroLightEntity extends PathfinderMob {
	public ZeroLightEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Client spawn path: the packet's contents are not read, and the registered ZERO_LIGHT
		// type is used instead.
		this(DimensionParasiteModEntities.ZERO_LIGHT.get(), world);
	}

	public ZeroLightEntity(EntityType<ZeroLightEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		// Killing it gives no experience.
		f_21364_ = 0;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// With no target goals and no melee goal, it never picks a target by itself; looking at a
		// player is its highest-priority action.
		this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after vanilla's base tick work, on every base tick.
		ZeroLightKeProcedure.execute(this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// The procedure runs before super.m_6469_, so it sees the hit even when vanilla then
		// rejects it. The attacker is null for sources with no entity, and the return value is
		// vanilla's.
		ZeroLightBeigongjiProcedure.execute(this.m_9236_(), this, damagesource.m_7639_());
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public static void init() {
		// The spawn predicate ignores type, reason, position and random, so DP5lightProcedure's
		// answer for the world decides on its own.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.ZERO_LIGHT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> DP5lightProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Mob defaults plus movement speed 0.3, max health 20, no armor, attack damage 0 and
		// follow range 32.
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
