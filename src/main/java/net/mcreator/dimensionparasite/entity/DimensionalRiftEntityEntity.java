/*
 * A stationary rift mob whose every m_6075_ call runs RiftshengchengProcedure with its level and
 * position, then hands itself to EntityUnloadProcedure to decide whether it stays. Damage passes
 * through m_6469_, which records activity before delegating to super. Death forwards the position
 * and the damage source's entity to GuaiwudiaoluoProcedure. Spawning is gated only by
 * Stape1Procedure, and createAttributes supplies the fixed values the entity type is built with.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.EntityUnloadProcedure;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.RiftshengchengProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1Procedure;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A standing rift that spawns waves of corrupted mobs by infection stage
 * (RiftshengchengProcedure). It has no goals and does not move. EntityUnloadProcedure discards it
 * when idle in the overworld at high stages; being hurt counts as activity.
 */
public class DimensionalRiftEntityEntity extends Monster {
	/**
	 * Constructor reached through Forge's spawn message. The packet's contents are not read, and
	 * the type comes from the DIMENSIONAL_RIFT_ENTITY registry object, which must already be
	 * registered when a rift arrives.
	 */
	public DimensionalRiftEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.DIMENSIONAL_RIFT_ENTITY.get(), world);
	}

	public DimensionalRiftEntityEntity(EntityType<DimensionalRiftEntityEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 10;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Wave spawning runs before the unload check, so a tick on which the rift is discarded
		// still gets its RiftshengchengProcedure pass.
		RiftshengchengProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		EntityUnloadProcedure.execute(this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Activity is recorded before super decides anything, so damage that super rejects and
		// reports as false still counts.
		EntityUnloadProcedure.updateActivity(this);
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Sounds are fetched from the Forge sound registry by id on every call rather than held in
		// a field.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// super runs first. The m_7639_() result of the source is passed on unchanged, so
		// GuaiwudiaoluoProcedure gets whichever entity the source reports, if any.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	public static void init() {
		// The predicate ignores type, position, reason and random, so only Stape1Procedure's
		// answer for the world decides a spawn.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.DIMENSIONAL_RIFT_ENTITY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1Procedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ returns the builder, hence the reassignment chain. The values override the
		// Mob.m_21552_ defaults, and f_22279_ at 0.0 fits a mob with no goals.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22276_, 40);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}
}
