/*
 * A mob that stays put and acts only through two hooks. After each base tick it is handed to
 * SymbiosisVortexcunhuoProcedure, and each entity it pushes against is handed, together with the
 * vortex, to SymbiosisVortexChuansongProcedure. It adds no goals of its own, other entities cannot
 * push it, and it is never despawned for distance. Its movement speed is 0 and its knockback
 * resistance is full, so it stays where it was spawned.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.SymbiosisVortexChuansongProcedure;
import net.mcreator.dimensionparasite.procedures.SymbiosisVortexcunhuoProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vortex made by the create-vortex key (CreateVortexShengchengProcedure). Whatever pushes against
 * it is sent to the stored target (SymbiosisVortexChuansongProcedure); it lasts 100 ticks
 * (SymbiosisVortexcunhuoProcedure).
 */
public class SymbiosisVortexEntity extends PathfinderMob {
	/**
	 * Client spawn path: the packet's contents are not read, and the registered SYMBIOSIS_VORTEX
	 * type is used instead.
	 */
	public SymbiosisVortexEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get(), world);
	}

	public SymbiosisVortexEntity(EntityType<SymbiosisVortexEntity> type, Level world) {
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
	public void m_6075_() {
		super.m_6075_();
		SymbiosisVortexcunhuoProcedure.execute(this);
	}

	@Override
	protected void m_7324_(Entity entityIn) {
		super.m_7324_(entityIn);
		// Runs after super's push for each entity in contact, on every tick the contact lasts, so
		// the procedure can receive the same entity over several ticks.
		SymbiosisVortexChuansongProcedure.execute(this, entityIn);
	}

	@Override
	public boolean m_6094_() {
		// Other entities cannot shove it, so contact never moves it off its spot.
		return false;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// It never despawns because of player distance, so it lasts until other code removes it.
		return false;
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
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Speed 0 keeps it from walking, and knockback resistance 1.0 keeps hits from moving it;
		// health 20, no armor or attack, follow range 16.
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0);
		return builder;
	}
}
