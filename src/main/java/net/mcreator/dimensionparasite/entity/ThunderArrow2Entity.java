/*
 * An arrow with no state of its own: it reports THUNDER_ARROW_PLUS as its pickup item and discards
 * itself on the tick its in-ground flag is set. It has no shooting helper, so callers build it
 * with the shooter constructor and launch it themselves.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Thunder arrow fired by Asimov's battle form (AsimoBattlekegengxinProcedure). It is removed once
 * it sticks in a block.
 */
public class ThunderArrow2Entity extends AbstractArrow {
	public ThunderArrow2Entity(PlayMessages.SpawnEntity packet, Level world) {
		// Client spawn path: the packet's contents are not read, and the registered
		// THUNDER_ARROW_2 type is used instead.
		super(DimensionParasiteModEntities.THUNDER_ARROW_2.get(), world);
	}

	public ThunderArrow2Entity(EntityType<? extends ThunderArrow2Entity> type, Level world) {
		super(type, world);
	}

	public ThunderArrow2Entity(EntityType<? extends ThunderArrow2Entity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(DimensionParasiteModItems.THUNDER_ARROW_PLUS.get());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Checked after super.m_8119_ has updated the in-ground flag, so the arrow vanishes on the
		// same tick it lands instead of staying stuck.
		if (this.f_36703_)
			this.m_146870_();
	}
}
