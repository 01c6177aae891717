/*
 * An arrow-based projectile that applies a procedure to whatever entity it hits and is removed as
 * soon as it lands in a block. The static shoot helper builds a droplet owned by the shooter, aims
 * it with an upward lead that grows with horizontal distance, and adds it to the shooter's level.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.CorrosivejizhongshitiProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Corrosive droplet spat by the corrupted salmon; the entity it hits gets INFECTION
 * (CorrosivejizhongshitiProcedure).
 */
public class CorrosiveDropletEntity extends AbstractArrow {
	public CorrosiveDropletEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(DimensionParasiteModEntities.CORROSIVE_DROPLET.get(), world);
	}

	public CorrosiveDropletEntity(EntityType<? extends CorrosiveDropletEntity> type, Level world) {
		super(type, world);
	}

	public CorrosiveDropletEntity(EntityType<? extends CorrosiveDropletEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get());
	}

	@Override
	protected void m_5790_(EntityHitResult entityHitResult) {
		super.m_5790_(entityHitResult);
		// Super handles the arrow hit first. The procedure then receives the hit entity, which
		// need not be a living one.
		CorrosivejizhongshitiProcedure.execute(entityHitResult.m_82443_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// A droplet that has stuck in a block is removed in that same tick, so it never stays
		// embedded.
		if (this.f_36703_)
			this.m_146870_();
	}

	/**
	 * Spits a silent droplet from the shooter toward the target's eyes, aimed a little high so it
	 * arcs (0.2 per block of horizontal distance).
	 */
	public static void shoot(LivingEntity entity, LivingEntity target) {
		CorrosiveDropletEntity droplet = new CorrosiveDropletEntity(DimensionParasiteModEntities.CORROSIVE_DROPLET.get(), entity, entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// This is an absolute height, not a difference: the target's feet plus its eye height,
		// less 1.1. The droplet's own height is subtracted on the next line.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// Example: dx=6 and dz=8 give a hypot of 10 and a lift of 2.0. With the aim point at 64.5
		// and the droplet at 64.0, the vertical component is 0.5 + 2.0 = 2.5. Speed is 1.6 and
		// spread is 12.
		droplet.m_6686_(dx, dy - droplet.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 1.6f, 12.0F);
		droplet.m_20225_(true);
		droplet.m_36781_(2);
		droplet.m_36735_(0);
		droplet.m_36762_(false);
		// The droplet is added only after it has been aimed and configured, so its first tick
		// already uses those values.
		entity.m_9236_().m_7967_(droplet);
	}
}
