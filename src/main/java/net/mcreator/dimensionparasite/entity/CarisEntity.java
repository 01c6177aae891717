/*
 * A wandering, non-hostile mob whose per-tick and on-hurt behaviour lives in procedures. Every
 * tick it passes its level and position to one procedure, and every incoming hit passes the
 * attacker to another before normal damage handling. Natural spawning is gated by a third
 * procedure that receives only the level. Its villager sounds are looked up by name in the Forge
 * sound registry.
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.CarisShengchengProcedure;
import net.mcreator.dimensionparasite.procedures.CarisShiTiBeiLeiJiShiProcedure;
import net.mcreator.dimensionparasite.procedures.CarisZaiShiTiKeGengXinShiProcedure;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Caris, a villager-like figure that turns to face the nearest player every tick. A non-player
 * attacker is removed; a player's hit makes Caris vanish one time in three.
 */
public class CarisEntity extends PathfinderMob {
	/**
	 * Constructor reached through the spawning packet on a client. It resolves the registered
	 * CARIS type and defers to the main constructor.
	 */
	public CarisEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.CARIS.get(), world);
	}

	public CarisEntity(EntityType<CarisEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
	}

	/**
	 * The Forge spawning packet is what lets clients build this modded entity through the packet
	 * constructor.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The coordinates are read after the vanilla per-tick update, so the procedure sees this
		// tick's position.
		CarisZaiShiTiKeGengXinShiProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// The attacker is null for damage with no causing entity. The procedure runs before super,
		// so it sees the hit even when super then rejects the damage.
		CarisShiTiBeiLeiJiShiProcedure.execute(this, damagesource.m_7639_());
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.death"));
	}

	public static void init() {
		// Only while map DP is false and a player is in the level.
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.CARIS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> CarisShengchengProcedure.execute(world));
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 2);
		builder = builder.m_22268_(Attributes.f_22277_, 20);
		return builder;
	}
}
