/*
 * Defines a boss entity that moves itself inside its tick rather than through goals. It drifts
 * slowly between nearby random points, dashes 64 blocks in a random direction every 400 ticks, and
 * snaps its height to 30 above the surface under it. Every 20 ticks performAttack damages each
 * living entity in a 128-block cube that lacks the minecraft:corrupted_entity tag, either killing
 * it and spawning a void parasite or dealing 50 damage and applying an infection effect. A
 * ServerBossEvent held at full progress receives players through m_6457_ and m_6452_. The static
 * getHitRadius and getRaySphereIntersection use no instance state.
 */
package net.mcreator.dimensionparasite.entity;

import java.util.List;
import java.util.Random;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class DimensionParasite2Entity extends Monster {

	/**
	 * Progress is forced back to 1.0 every tick and in m_8024_, so the bar never shows health.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(Component.m_237115_("entity.dimension_parasite.dimension_parasite_2"), BossEvent.BossBarColor.WHITE,
			BossEvent.BossBarOverlay.PROGRESS);

	private static final double DEFAULT_Y = 180.0;
	private static final double HEIGHT_ABOVE_GROUND = 30.0;
	private static final double ATTACK_RADIUS = 64.0;
	private static final double SLOW_SPEED = 0.3;
	/**
	 * FAST_SPEED equals ATTACK_RADIUS, so a dash target 64 away is covered in a single tick's
	 * step.
	 */
	private static final double FAST_SPEED = 64.0;
	private static final int FAST_MOVE_INTERVAL = 400;
	private static final int ATTACK_INTERVAL = 20;
	/**
	 * The box is 5 wide and 5 tall, centred horizontally on the position. It is re-applied after
	 * every move because m_6034_ alone would not keep this shape.
	 */
	private static final AABB COLLISION_BOX = new AABB(-2.5, 0.0, -2.5, 2.5, 5.0, 2.5);

	/**
	 * The first server tick re-reads the target from the current position, so wandering starts
	 * from where the entity actually is, not where it was at construction.
	 */
	private boolean positionInitialized = false;
	private int moveTimer = 0;
	private int attackTimer = 0;
	private double targetX;
	private double targetZ;
	private boolean isFastMoving = false;
	private final Random random = new Random();

	public DimensionParasite2Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(DimensionParasiteModEntities.DIMENSION_PARASITE_2.get(), world);
	}

	public DimensionParasite2Entity(EntityType<DimensionParasite2Entity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(true);
		m_21530_();
		this.m_20011_(COLLISION_BOX.m_82383_(this.m_20182_()));
		this.m_20331_(true);
		this.f_19794_ = false;
		this.m_20242_(true);

		this.bossInfo.m_6456_(Component.m_237115_("entity.dimension_parasite.dimension_parasite_2"));
		this.bossInfo.m_142711_(1.0f);

		this.targetX = this.m_20185_();
		this.targetZ = this.m_20189_();
		this.positionInitialized = false;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	public double m_6049_() {
		return -0.35;
	}

	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public boolean m_6094_() {
		return true;
	}

	@Override
	protected void m_7324_(Entity entityIn) {
		super.m_7324_(entityIn);
	}

	@Override
	protected void m_6138_() {
		super.m_6138_();
	}

	public boolean m_6072_() {
		return false;
	}

	public boolean m_6097_() {
		return false;
	}

	@Override
	public boolean m_20147_() {
		return true;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Movement, attacks and bar updates run only on a ServerLevel.
		if (!(this.m_9236_() instanceof ServerLevel))
			return;
		ServerLevel sl = (ServerLevel) this.m_9236_();

		double targetY = calculateTargetY(sl);
		this.moveTimer++;
		this.attackTimer++;

		if (!this.positionInitialized) {
			this.targetX = this.m_20185_();
			this.targetZ = this.m_20189_();
			this.positionInitialized = true;
		}

		// Every 400 ticks picks a random angle and sets a target exactly 64 away. For example, at
		// x=0 with an angle of 0 the target becomes x=64.
		if (this.moveTimer >= FAST_MOVE_INTERVAL) {
			this.moveTimer = 0;
			double angle = this.random.nextDouble() * 2 * Math.PI;
			double distance = ATTACK_RADIUS;
			this.targetX = this.m_20185_() + Math.cos(angle) * distance;
			this.targetZ = this.m_20189_() + Math.sin(angle) * distance;
			this.isFastMoving = true;
		}

		double dx = this.targetX - this.m_20185_();
		double dz = this.targetZ - this.m_20189_();
		double distToTarget = Math.sqrt(dx * dx + dz * dz);

		// dx and dz were measured before this re-pick, so this tick still steps toward the old
		// target and the new one takes effect next tick.
		if (distToTarget < 5.0 && !this.isFastMoving) {
			double angle = this.random.nextDouble() * 2 * Math.PI;
			double distance = 10.0 + this.random.nextDouble() * 20.0;
			this.targetX = this.m_20185_() + Math.cos(angle) * distance;
			this.targetZ = this.m_20189_() + Math.sin(angle) * distance;
		}

		double speed = this.isFastMoving ? FAST_SPEED : SLOW_SPEED;
		double moveX = 0.0;
		double moveZ = 0.0;

		// The step is speed along the unit direction, or the whole gap when it is shorter than
		// speed, so the entity never overshoots. At a gap of 3 and speed 0.3 it moves 0.3, and
		// gaps of 0.5 or less give no step at all.
		if (distToTarget > 0.5) {
			moveX = (dx / distToTarget) * speed;
			moveZ = (dz / distToTarget) * speed;
			if (distToTarget < speed) {
				moveX = dx;
				moveZ = dz;
			}
		}

		double newX = this.m_20185_() + moveX;
		double newZ = this.m_20189_() + moveZ;

		// Dashing ends only when the gap measured before this tick's step is under 1. Since a dash
		// step lands on the target, dashing ends on the tick after arrival.
		if (this.isFastMoving && distToTarget < 1.0) {
			this.isFastMoving = false;
		}

		// Y is set straight to targetY with no smoothing, so the entity jumps when the terrain
		// height changes.
		this.m_6034_(newX, targetY, newZ);
		this.m_20011_(COLLISION_BOX.m_82383_(this.m_20182_()));

		if (this.attackTimer >= ATTACK_INTERVAL) {
			this.attackTimer = 0;
			performAttack(sl);
		}

		this.bossInfo.m_6456_(Component.m_237115_("entity.dimension_parasite.dimension_parasite_2"));
		this.bossInfo.m_142711_(1.0f);
	}

	/**
	 * Rounds x and z to a column and reads its WORLD_SURFACE height. A column at 64 gives 94, and
	 * any height of 0 or below falls back to 180.
	 */
	private double calculateTargetY(ServerLevel level) {
		int x = (int) Math.round(this.m_20185_());
		int z = (int) Math.round(this.m_20189_());

		int groundY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

		if (groundY <= 0) {
			return DEFAULT_Y;
		}

		return groundY + HEIGHT_ABOVE_GROUND;
	}

	private void performAttack(ServerLevel level) {
		// The search region is an axis-aligned cube of side 128, not a sphere, so corners reach
		// about 110.9 blocks away.
		AABB aabb = new AABB(this.m_20185_() - ATTACK_RADIUS, this.m_20186_() - ATTACK_RADIUS, this.m_20189_() - ATTACK_RADIUS, this.m_20185_() + ATTACK_RADIUS, this.m_20186_() + ATTACK_RADIUS,
				this.m_20189_() + ATTACK_RADIUS);
		List<Entity> entities = level.m_6443_(Entity.class, aabb, e -> e != this && e.m_6084_() && !e.m_213877_());

		var corruptedTag = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "corrupted_entity"));

		for (Entity target : entities) {
			if (target == this || target.m_6095_().m_204039_(corruptedTag))
				continue;

			if (!(target instanceof LivingEntity living))
				continue;

			// Below 5 health the target is dealt lethal damage, so the death still has a damage
			// source. A void parasite then spawns where it stood.
			if (living.m_21223_() < 5.0f) {
				living.m_6469_(living.m_269291_().m_269425_(), Float.MAX_VALUE);
				spawnVoidParasite(level, living.m_20183_());
			} else {
				// The return value of m_6469_ is ignored, so the effect is applied even when the
				// damage itself is refused.
				living.m_6469_(living.m_269291_().m_269425_(), 50.0f);
				applyInfectionEffect(living);
			}
		}
	}

	private void applyInfectionEffect(LivingEntity target) {
		// With the dimension_parasite:infection effect present, it gives amplifier 4 for 200
		// ticks. Otherwise MobEffects.f_19613_ is used with amplifier 5 for 200 ticks.
		MobEffect infection = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("dimension_parasite", "infection"));

		if (infection != null) {
			target.m_7292_(new MobEffectInstance(infection, 200, 4));
		} else {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 5));
		}
	}

	private void spawnVoidParasite(ServerLevel level, BlockPos pos) {
		// Any exception from the registry lookup or from m_262496_ is swallowed, so one failed
		// spawn does not stop the loop over the remaining targets.
		try {
			EntityType<?> voidParasite = DimensionParasiteModEntities.VOID_PARASITE.get();
			voidParasite.m_262496_(level, pos, MobSpawnType.MOB_SUMMONED);
		} catch (Exception e) {
			// 忽略生成错误
		}
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		this.bossInfo.m_142711_(1.0f);
	}

	/**
	 * Returns a fixed 50, independent of ATTACK_RADIUS.
	 */
	public static double getHitRadius() {
		return 50.0;
	}

	/**
	 * Solves the quadratic a·t² + b·t + c = 0 for the ray origin + t·direction against the sphere.
	 * direction need not be unit length, since t is measured in multiples of it. With origin
	 * (0,0,-10), direction (0,0,1), centre at 0 and radius 5, this gives a=1, b=-20 and c=75, so
	 * the discriminant is 100, t is 5 and the hit point is (0,0,-5).
	 */
	public static Vec3 getRaySphereIntersection(Vec3 origin, Vec3 direction, Vec3 sphereCenter, double radius) {
		Vec3 oc = origin.m_82546_(sphereCenter);
		double a = direction.m_82526_(direction);
		double b = 2.0 * oc.m_82526_(direction);
		double c = oc.m_82526_(oc) - radius * radius;

		double discriminant = b * b - 4 * a * c;
		if (discriminant < 0)
			return null;

		double t = (-b - Math.sqrt(discriminant)) / (2.0 * a);
		// A negative nearer root means the origin is inside or past the sphere, so the farther
		// root is tried. If both are negative the sphere lies behind the ray and the result is
		// null.
		if (t < 0) {
			t = (-b + Math.sqrt(discriminant)) / (2.0 * a);
			if (t < 0)
				return null;
		}
		return origin.m_82549_(direction.m_82490_(t));
	}

	/**
	 * Registers nothing, so no spawn placement is set for this type.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// The tick logic moves with the SLOW_SPEED and FAST_SPEED constants directly, so changing
		// this attribute does not alter that movement.
		builder = builder.m_22268_(Attributes.f_22279_, SLOW_SPEED);
		builder = builder.m_22268_(Attributes.f_22276_, 1024.0);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 3.0);
		builder = builder.m_22268_(Attributes.f_22277_, 16.0);
		return builder;
	}
}
