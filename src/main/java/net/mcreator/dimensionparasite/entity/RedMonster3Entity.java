/*
 * Builds a hostile mob whose behaviour sits in three hooks: goal setup, spawn finalization and the
 * per-step update. Spawn finalization lets the base class finish first, then hands the current
 * coordinates to RedMonster3AppearProcedure. Each update afterwards passes the level, the position
 * and the entity to RedMonster3BaozhaProcedure. Targets come from retaliation or
 * CorruptedAttackGoal, and the melee chase runs only while GongjiProcedure agrees. The fall
 * override refuses damage for any distance, which the drop from the appear height relies on.
 */
package net.mcreator.dimensionparasite.entity;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.CorruptedAttackGoal;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.procedures.GongjiProcedure;
import net.mcreator.dimensionparasite.procedures.RedMonster3AppearProcedure;
import net.mcreator.dimensionparasite.procedures.RedMonster3BaozhaProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Red monster III. It appears 32 blocks above its spawn point (RedMonster3AppearProcedure) and
 * explodes every tick while airborne on the way down (RedMonster3BaozhaProcedure).
 */
public class RedMonster3Entity extends Monster {
	/**
	 * Client-side factory for the spawn packet. The packet's contents are not read; only the
	 * registered type is looked up and passed to the main constructor.
	 */
	public RedMonster3Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.RED_MONSTER_3.get(), world);
	}

	public RedMonster3Entity(EntityType<RedMonster3Entity> type, Level world) {
		super(type, world);
		m_274367_(1.1f);
		f_21364_ = 30;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// GongjiProcedure is asked only after super found a target (it reads the target's type), so
		// a corrupted target picked by HurtByTargetGoal is never chased.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false) {
			@Override
			public boolean m_8036_() {
				// && short-circuits, so GongjiProcedure is called only after the base check
				// passes. A false result from it keeps the goal from starting.
				return super.m_8036_() && GongjiProcedure.execute(RedMonster3Entity.this);
			}

			@Override
			public boolean m_8045_() {
				// The same test runs on every continue check, so a target that stops passing
				// GongjiProcedure ends an attack already under way.
				return super.m_8045_() && GongjiProcedure.execute(RedMonster3Entity.this);
			}
		});
		// Lower numbers win within each selector, so retaliation at 2 is chosen over
		// CorruptedAttackGoal at 3 when both can run.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new CorruptedAttackGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The base setup runs first so its state is settled before the appear procedure acts. Its
		// result is passed back unchanged.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// The coordinates read here are still the spawn point, because nothing in this call has
		// moved the entity yet.
		RedMonster3AppearProcedure.execute(this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		return retval;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Called after super, so the procedure sees the position as updated in this step.
		RedMonster3BaozhaProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
		// Returns false for every distance, multiplier and source, so no fall hurts this mob.
		return false;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// False whatever the distance to the closest player.
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Looked up by name in the Forge sound registry on each call. Hurt and death both use the
		// generic sounds.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	/**
	 * Left empty, so this type sets no spawn placement rule here.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the base mob attributes. Each call below replaces one value with this type's
		// own: 0.3, 120, 6, 12, 32 and 0.5.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 120);
		builder = builder.m_22268_(Attributes.f_22284_, 6);
		builder = builder.m_22268_(Attributes.f_22281_, 12);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.5);
		return builder;
	}
}
