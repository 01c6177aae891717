/*
 * Defines a projectile that yields the purifier's bow arrow item on pickup. It removes itself once
 * f_36703_ is set after a tick, and it hands each entity it hits to Soldier3RangedAttackProcedure
 * after the normal hit handling. The static shoot helper builds one from a shooter, launches it
 * along the shooter's rotation, applies the given damage and knockback, and adds it to the level.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.Soldier3RangedAttackProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Arrow of the purifier's bow and of Soldier3Entity. Soldier3RangedAttackProcedure tags its arrows
 * as pollution arrows; on hit it gives their target POLLUTIONIMMUNITY.
 */
public class PurifiersBowArrow2Entity extends AbstractArrow {
	/**
	 * The packet is not read; the type comes from DimensionParasiteModEntities.
	 */
	public PurifiersBowArrow2Entity(PlayMessages.SpawnEntity packet, Level world) {
		super(DimensionParasiteModEntities.PURIFIERS_BOW_ARROW_2.get(), world);
	}

	public PurifiersBowArrow2Entity(EntityType<? extends PurifiersBowArrow2Entity> type, Level world) {
		super(type, world);
	}

	public PurifiersBowArrow2Entity(EntityType<? extends PurifiersBowArrow2Entity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected ItemStack m_7941_() {
		// A new ItemStack of PURIFIERS_BOW_ARROW is built on every call.
		return new ItemStack(DimensionParasiteModItems.PURIFIERS_BOW_ARROW.get());
	}

	@Override
	protected void m_5790_(EntityHitResult entityHitResult) {
		// super runs first, so the procedure sees the target after the arrow's own hit handling
		// has been applied.
		super.m_5790_(entityHitResult);
		Soldier3RangedAttackProcedure.onArrowHitEntity(this, entityHitResult.m_82443_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Checked after super's tick, so a flag set during this tick removes the arrow in the same
		// tick.
		if (this.f_36703_)
			this.m_146870_();
	}

	/**
	 * Fires one from the shooter's eyes along its look direction, at power times 3.
	 */
	public static PurifiersBowArrow2Entity shoot(Level world, LivingEntity entity, RandomSource source, float power, double damage, int knockback) {
		PurifiersBowArrow2Entity entityarrow = new PurifiersBowArrow2Entity(DimensionParasiteModEntities.PURIFIERS_BOW_ARROW_2.get(), entity, world);
		// Worked numbers: power 1.0 launches at 3.0 and power 0.5 at 1.5; the other arguments are
		// fixed, so only power changes between shots.
		entityarrow.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, power * 3, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		// damage and knockback are passed through unchanged.
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		// The arrow is added to the level before it is returned, so any change the caller makes
		// afterwards acts on the live entity.
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
