/*
 * An arrow that disappears once it lands, plus a static shoot helper that builds one for a
 * shooter, sets its flight, damage and knockback, and adds it to the world. The helper returns the
 * spawned arrow so the caller can adjust it further. It lands and vanishes the same way as
 * ThunderArrow2Entity, but uses the LIGHTNING_ARROW type and LIGHTNING_ARROW_1 as its pickup item.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Arrow of the thunder bow (id lightning_arrow). It is removed once it sticks in a block.
 */
public class ThunderArrowEntity extends AbstractArrow {
	public ThunderArrowEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Client spawn path: the packet's contents are not read, and the registered
		// LIGHTNING_ARROW type is used instead.
		super(DimensionParasiteModEntities.LIGHTNING_ARROW.get(), world);
	}

	public ThunderArrowEntity(EntityType<? extends ThunderArrowEntity> type, Level world) {
		super(type, world);
	}

	public ThunderArrowEntity(EntityType<? extends ThunderArrowEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(DimensionParasiteModItems.LIGHTNING_ARROW_1.get());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Tested after super.m_8119_ updates the in-ground flag, so the arrow is removed on the
		// tick it lands.
		if (this.f_36703_)
			this.m_146870_();
	}

	/**
	 * Fires one from the shooter's eyes along its look direction, at power times 3.
	 */
	public static ThunderArrowEntity shoot(Level world, LivingEntity entity, RandomSource source, float power, double damage, int knockback) {
		ThunderArrowEntity entityarrow = new ThunderArrowEntity(DimensionParasiteModEntities.LIGHTNING_ARROW.get(), entity, world);
		// Pitch and yaw come from the shooter, with roll offset 0 and spread 0, so it flies
		// straight. Power 0.5 gives speed 1.5, and power 1 gives 3.
		entityarrow.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, power * 3, 0);
		// The arrow is silent and never critical; the damage and knockback are taken from the
		// caller unchanged.
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
