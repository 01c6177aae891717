/*
 * A creeper subclass that keeps every vanilla creeper goal, adds one extra target goal, and passes
 * its death to a procedure together with the killing entity. Natural spawning is gated by
 * Stape1Procedure, the same level check the two phantom entities use.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GuaiwudiaoluoProcedure;
import net.mcreator.dimensionparasite.procedures.Stape1Procedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * A creeper that also targets every non-corrupted mob. Its attributes are the vanilla creeper's
 * (m_32318_); the killer rewards and the death blast come from GuaiwudiaoluoProcedure.
 */
public class CorruptedCreeperEntity extends Creeper {
	public CorruptedCreeperEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.CORRUPTED_CREEPER.get(), world);
	}

	public CorruptedCreeperEntity(EntityType<CorruptedCreeperEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		// Super registers the creeper's own goals, and the extra target goal is added after them.
		super.m_8099_();
		// Besides the creeper's own player targeting, it goes for every non-corrupted mob.
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// Runs after super's death handling. The killer is the damage source's entity, which is
		// null when no entity caused the death.
		GuaiwudiaoluoProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
	}

	public static void init() {
		// The predicate ignores position and reason; only the level-wide procedure result counts.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.CORRUPTED_CREEPER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> Stape1Procedure.execute(world));
	}
}
