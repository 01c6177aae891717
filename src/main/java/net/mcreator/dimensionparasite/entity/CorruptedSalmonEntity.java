/*
 * Defines a hostile water-bound mob that steers itself with a custom MoveControl, fights in melee
 * and at range, and ignores several kinds of damage. The constructor installs the control. m_6037_
 * supplies WaterBoundPathNavigation, which feeds the control its MOVE_TO targets. m_8099_
 * registers the swimming, melee, ranged and targeting goals, and the targeting goals pick any
 * living entity without the minecraft:corrupted_entity tag. Death, loot and the Player hook hand
 * off to procedure classes or drop a PARASITES item. The static init registers the IN_WATER spawn
 * rule, and createAttributes supplies the base values the move control reads.
 */
package net.mcreator.dimensionparasite.entity;

import java.util.function.Predicate;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.Guaiwudiaoluo1Procedure;
import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo1Procedure;
import net.mcreator.dimensionparasite.procedures.Stape1Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FollowBoatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Implements RangedAttackMob so that RangedAttackGoal can use the m_6504_ callback, which here
 * fires a CorrosiveDropletEntity.
 */
public class CorruptedSalmonEntity extends Monster implements RangedAttackMob {
	public CorruptedSalmonEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet carries no type, so the registered CORRUPTED_SALMON type is used.
		this(DimensionParasiteModEntities.CORRUPTED_SALMON.get(), world);
	}

	public CorruptedSalmonEntity(EntityType<CorruptedSalmonEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 4;
		m_21557_(false);
		this.m_21441_(BlockPathTypes.WATER, 0);
		this.f_21342_ = new MoveControl(this) {
			public void m_8126_() {
				// While m_20069_() holds, each tick adds 0.005 upward to the velocity before any
				// steering happens.
				if (CorruptedSalmonEntity.this.m_20069_())
					CorruptedSalmonEntity.this.m_20256_(CorruptedSalmonEntity.this.m_20184_().m_82520_(0, 0.005, 0));
				if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !CorruptedSalmonEntity.this.m_21573_().m_26571_()) {
					double dx = this.f_24975_ - CorruptedSalmonEntity.this.m_20185_();
					double dy = this.f_24976_ - CorruptedSalmonEntity.this.m_20186_();
					double dz = this.f_24977_ - CorruptedSalmonEntity.this.m_20189_();
					// Converts the radian result of m_14136_(dz, dx) to degrees and subtracts 90
					// to get the wanted yaw f.
					float f = (float) (Mth.m_14136_(dz, dx) * (double) (180 / Math.PI)) - 90;
					// f1 is f_24978_ scaled by the f_22279_ attribute, which createAttributes sets
					// to 0.4. A factor of 1.2 from MeleeAttackGoal gives 0.48.
					float f1 = (float) (this.f_24978_ * CorruptedSalmonEntity.this.m_21051_(Attributes.f_22279_).m_22135_());
					// Passes the current yaw, f and a limit of 10 through m_24991_, then copies
					// the result into f_20883_ and f_20885_ so all three stay equal.
					CorruptedSalmonEntity.this.m_146922_(this.m_24991_(CorruptedSalmonEntity.this.m_146908_(), f, 10));
					CorruptedSalmonEntity.this.f_20883_ = CorruptedSalmonEntity.this.m_146908_();
					CorruptedSalmonEntity.this.f_20885_ = CorruptedSalmonEntity.this.m_146908_();
					if (CorruptedSalmonEntity.this.m_20069_()) {
						CorruptedSalmonEntity.this.m_7910_((float) CorruptedSalmonEntity.this.m_21051_(Attributes.f_22279_).m_22135_());
						// f2 is the negated angle, in degrees, between dy and the horizontal
						// distance.
						float f2 = -(float) (Mth.m_14136_(dy, (float) Math.sqrt(dx * dx + dz * dz)) * (180 / Math.PI));
						// The angle is clamped to -85..85 so the pitch never reaches straight up
						// or down.
						f2 = Mth.m_14036_(Mth.m_14177_(f2), -85, 85);
						CorruptedSalmonEntity.this.m_146926_(this.m_24991_(CorruptedSalmonEntity.this.m_146909_(), f2, 5));
						// Forward input is f1 scaled by m_14089_ of the pitch in radians, while
						// vertical input is f1 times the raw dy, so it grows with the height gap.
						float f3 = Mth.m_14089_(CorruptedSalmonEntity.this.m_146909_() * (float) (Math.PI / 180.0));
						CorruptedSalmonEntity.this.m_21564_(f3 * f1);
						CorruptedSalmonEntity.this.m_21567_((float) (f1 * dy));
					} else {
						// Outside the m_20069_() state only 5% of f1 is applied, for example 0.024
						// when f1 is 0.48.
						CorruptedSalmonEntity.this.m_7910_(f1 * 0.05F);
					}
				} else {
					// With no MOVE_TO operation, or once m_26571_() reports true, all three
					// movement inputs are zeroed so the mob stops drifting.
					CorruptedSalmonEntity.this.m_7910_(0F);
					CorruptedSalmonEntity.this.m_21567_(0F);
					CorruptedSalmonEntity.this.m_21564_(0F);
				}
			}
		};
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		return new WaterBoundPathNavigation(this, world);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		ResourceKey<Registry<EntityType<?>>> entityTypeRegistry = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
		TagKey<EntityType<?>> corruptedTag = TagKey.m_203882_(entityTypeRegistry, new ResourceLocation("minecraft", "corrupted_entity"));

		// Rejects null, entities failing m_6084_(), the mob itself and every type carrying the
		// corrupted tag, so corrupted mobs never target each other.
		Predicate<LivingEntity> isNotCorrupted = (target) -> target != null 
			&& target.m_6084_() 
			&& target != this 
			&& !target.m_6095_().m_204039_(corruptedTag);

		this.f_21345_.m_25352_(1, new TryFindWaterGoal(this));
		this.f_21345_.m_25352_(2, new FollowBoatGoal(this));
		this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.5F));
		// m_6639_ returns a fixed 1.0 instead of a value derived from the target.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 1.0;
			}
		});
		this.f_21346_.m_25352_(5, (new HurtByTargetGoal(this, new Class[0])).m_26044_(new Class[0]));
		this.f_21345_.m_25352_(6, new RandomSwimmingGoal(this, 1, 40));
		// Uses the NearestAttackableTargetGoal interval of 15 and the isNotCorrupted filter, with
		// both boolean flags false.
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, LivingEntity.class, 15, false, false, isNotCorrupted));
		// Shares priority 1 with TryFindWaterGoal and uses a speed of 1.25, an interval of 20 and
		// a radius of 10. The continuation check just repeats the start check, so the goal ends as
		// soon as starting would fail.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 20, 10f) {
			@Override
			public boolean m_8045_() {
				return m_8036_();
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		// Adds one PARASITES item on top of whatever super drops, on every call.
		this.m_19983_(new ItemStack(DimensionParasiteModItems.PARASITES.get()));
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.salmon.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the flop sound at a fixed volume of 0.15 and pitch of 1, whatever the block.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.salmon.flop")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.salmon.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.salmon.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Five damage types, plus any source whose m_7640_() is a ThrownPotion or AreaEffectCloud,
		// return false before super runs, so they deal nothing.
		if (damagesource.m_276093_(DamageTypes.f_268631_))
			return false;
		if (damagesource.m_7640_() instanceof ThrownPotion || damagesource.m_7640_() instanceof AreaEffectCloud)
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268671_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268482_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268493_) || damagesource.m_276093_(DamageTypes.f_268641_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// The procedure runs after super, with the level and the mob's coordinates.
		Guaiwudiaoluo1Procedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public void m_6123_(Player sourceentity) {
		super.m_6123_(sourceentity);
		Infectionxiaoguo1Procedure.execute(this, sourceentity);
	}

	@Override
	public void m_6504_(LivingEntity target, float distanceFactor) {
		// distanceFactor is ignored, and each shot goes through CorrosiveDropletEntity.shoot.
		CorrosiveDropletEntity.shoot(this, target);
	}

	@Override
	public boolean m_6914_(LevelReader world) {
		return world.m_45784_(this);
	}

	@Override
	public boolean m_6040_() {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Entity entity = this;
		Level world = this.m_9236_();
		// Returns true in every case.
		return true;
	}

	public static void init() {
		// Spawns use IN_WATER placement on the MOTION_BLOCKING_NO_LEAVES heightmap. The position's
		// coordinates do not affect the outcome, which comes only from
		// Stape1Procedure.execute(world).
		SpawnPlacements.m_21754_(DimensionParasiteModEntities.CORRUPTED_SALMON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					int x = pos.m_123341_();
					int y = pos.m_123342_();
					int z = pos.m_123343_();
					return Stape1Procedure.execute(world);
				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// The 0.4 here is the attribute the move control multiplies into f1.
		builder = builder.m_22268_(Attributes.f_22279_, 0.4);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 2);
		builder = builder.m_22268_(Attributes.f_22277_, 24);
		builder = builder.m_22268_(ForgeMod.SWIM_SPEED.get(), 0.4);
		return builder;
	}
}
