/*
 * Models a beam as a line segment between two points, with a radius that grows, holds and shrinks
 * over three timed phases before the entity is discarded. The server runs the phase state machine
 * each tick and writes every value into synced entity data. Each tick, the server gives the
 * infection effect to living entities within the current radius of the segment. The client only
 * reads that synced data, to scatter particles around the beam and to size its box. Callers should
 * run initBeam before the first server tick; otherwise defaultInit builds a steep downward ray
 * ending at the spawn point. The full state is saved and restored under "beam_data".
 */
package net.mcreator.dimensionparasite.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class BeamEntity extends Monster {

    /**
     * All beam state lives in synced data rather than plain fields, so clients get the endpoints
     * and current radius for particles and the box without any extra packet.
     */
    private static final EntityDataAccessor<Float> DATA_CURRENT_RADIUS = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_PHASE = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_PHASE_TIMER = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_MAX_RADIUS = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_EXPAND_TIME = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_HOLD_TIME = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SHRINK_TIME = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_START_X = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_START_Y = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_START_Z = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_END_X = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_END_Y = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_END_Z = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_BEAM_LENGTH = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Server-side guard only: set by initBeam or by loading saved beam data, and never synced, so
     * on the client it stays false.
     */
    private boolean initialized = false;
    /**
     * Makes the health setup in tick run once per entity instance, on the server.
     */
    private boolean attributesSet = false;

    /**
     * Client-side constructor for the Forge spawn packet; it delegates to the registered BEAM
     * type.
     */
    public BeamEntity(PlayMessages.SpawnEntity packet, Level world) {
        this((EntityType<BeamEntity>) DimensionParasiteModEntities.BEAM.get(), world);
    }

    public BeamEntity(EntityType<BeamEntity> type, Level world) {
        super(type, world);
        this.f_19811_ = true;
        this.m_20242_(true);
        this.m_20331_(true);
        this.m_21557_(true);
        this.m_21530_();
    }

    /**
     * Stores endpoints, length, radius and phase durations in ticks, and resets phase, timer and
     * radius to zero, so calling it on a live beam restarts it from the expand phase. A segment
     * shorter than 0.01 is ignored, which leaves initialized false, so on the next server tick
     * defaultInit replaces whatever the caller intended.
     */
    public void initBeam(Vec3 start, Vec3 end, float maxRadius, int expandTicks, int holdTicks, int shrinkTicks) {
        Vec3 dir = end.m_82546_(start);
        double length = dir.m_82553_();
        if (length < 0.01) return;

        f_19804_.m_135381_(DATA_START_X, (float) start.f_82479_);
        f_19804_.m_135381_(DATA_START_Y, (float) start.f_82480_);
        f_19804_.m_135381_(DATA_START_Z, (float) start.f_82481_);
        f_19804_.m_135381_(DATA_END_X, (float) end.f_82479_);
        f_19804_.m_135381_(DATA_END_Y, (float) end.f_82480_);
        f_19804_.m_135381_(DATA_END_Z, (float) end.f_82481_);
        f_19804_.m_135381_(DATA_BEAM_LENGTH, (float) length);
        f_19804_.m_135381_(DATA_MAX_RADIUS, maxRadius);
        f_19804_.m_135381_(DATA_EXPAND_TIME, expandTicks);
        f_19804_.m_135381_(DATA_HOLD_TIME, holdTicks);
        f_19804_.m_135381_(DATA_SHRINK_TIME, shrinkTicks);
        f_19804_.m_135381_(DATA_PHASE, 0);
        f_19804_.m_135381_(DATA_PHASE_TIMER, 0);
        f_19804_.m_135381_(DATA_CURRENT_RADIUS, 0.0F);
        initialized = true;
    }

    /**
     * Fallback ray: the direction (0.2, -1, 0.1) is normalised by sqrt(1.05) ≈ 1.0247 to about
     * (0.195, -0.976, 0.098). Stepping back 150 along it puts the start about 29.3 blocks lower in
     * x, 146.4 blocks higher in y and 14.6 blocks lower in z than the spawn point.
     */
    private void defaultInit() {
        Vec3 A = m_20182_();
        // Fixed direction with a strong downward component
        double dx = 0.2;
        double dz = 0.1;
        double dy = -1.0;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        dx /= len; dy /= len; dz /= len;
        // Start 150 blocks "up" the ray (opposite of travel direction), end at spawn
        Vec3 end = A;
        double upDist = 150.0;
        Vec3 start = new Vec3(A.f_82479_ - dx * upDist, A.f_82480_ - dy * upDist, A.f_82481_ - dz * upDist);
        // If the start would be above y 320, t is recomputed as the distance along the ray that
        // reaches exactly y 320. Example: spawn y 200 gives t = 120 / 0.976 ≈ 123, so start x ≈
        // spawn x − 24.
        if (start.f_82480_ > 320.0) {
            double t = (320.0 - A.f_82480_) / (-dy);
            start = new Vec3(A.f_82479_ - dx * t, 320.0, A.f_82481_ - dz * t);
        }
        // Radius 1.5 with 30 expand, 120 hold and 30 shrink ticks, so the beam lasts roughly 180
        // ticks plus one tick per phase switch.
        initBeam(start, end, 1.5F, 30, 120, 30);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CURRENT_RADIUS, 0.0F);
        this.f_19804_.m_135372_(DATA_PHASE, 0);
        this.f_19804_.m_135372_(DATA_PHASE_TIMER, 0);
        this.f_19804_.m_135372_(DATA_MAX_RADIUS, 3.0F);
        this.f_19804_.m_135372_(DATA_EXPAND_TIME, 40);
        this.f_19804_.m_135372_(DATA_HOLD_TIME, 60);
        this.f_19804_.m_135372_(DATA_SHRINK_TIME, 40);
        this.f_19804_.m_135372_(DATA_START_X, 0.0F);
        this.f_19804_.m_135372_(DATA_START_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_START_Z, 0.0F);
        this.f_19804_.m_135372_(DATA_END_X, 0.0F);
        this.f_19804_.m_135372_(DATA_END_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_END_Z, 0.0F);
        this.f_19804_.m_135372_(DATA_BEAM_LENGTH, 1.0F);
    }

    @Override
    public void m_8119_() {
        // Raises max health to 1024 and fills it once on the server. This matches the value in
        // createAttributes.
        if (!this.attributesSet && !this.m_9236_().f_46443_) {
            this.m_21051_(Attributes.f_22276_).m_22100_(1024.0);
            this.m_21153_(1024.0F);
            this.attributesSet = true;
        }

        super.m_8119_();

        // Runs only if nothing called initBeam or loaded beam data before the first server tick.
        if (!initialized && !this.m_9236_().f_46443_) {
            defaultInit();
        }

        // The client never initializes locally; it relies on the synced data
        if (!initialized && !this.m_9236_().f_46443_) return;

        if (!this.m_9236_().f_46443_) {
            int phase = this.f_19804_.m_135370_(DATA_PHASE);
            int timer = this.f_19804_.m_135370_(DATA_PHASE_TIMER);
            int expand = this.f_19804_.m_135370_(DATA_EXPAND_TIME);
            int hold = this.f_19804_.m_135370_(DATA_HOLD_TIME);
            int shrink = this.f_19804_.m_135370_(DATA_SHRINK_TIME);
            float maxR = this.f_19804_.m_135370_(DATA_MAX_RADIUS);
            float currentR = this.f_19804_.m_135370_(DATA_CURRENT_RADIUS);

            // The timer counts ticks within the current phase. A phase switch happens on the tick
            // after the timer reaches its limit, and that tick resets the timer. A duration of 0
            // skips straight to the next phase, which also avoids dividing by zero.
            switch (phase) {
                case 0:
                    if (timer < expand) {
                        // Float division, computed before the increment. With maxR 1.5 and expand
                        // 30, timer 10 gives radius 0.5, and the last expand tick (timer 29) gives
                        // 1.45; the switch tick then sets the full 1.5.
                        currentR = maxR * timer / expand;
                        timer++;
                    } else {
                        phase = 1;
                        timer = 0;
                        currentR = maxR;
                    }
                    break;
                case 1:
                    if (timer < hold) {
                        currentR = maxR;
                        timer++;
                    } else {
                        phase = 2;
                        timer = 0;
                    }
                    break;
                case 2:
                    if (timer < shrink) {
                        // Linear fall from maxR. With maxR 1.5 and shrink 30, timer 15 gives 1.5 ×
                        // (1 − 0.5) = 0.75. The tick that moves to phase 3 sets the radius to 0.
                        currentR = maxR * (1.0f - (float) timer / shrink);
                        timer++;
                    } else {
                        phase = 3;
                        currentR = 0.0f;
                    }
                    break;
                case 3:
                    // Discards the entity and returns before the write-back below, so no more
                    // effects are applied.
                    this.m_146870_();
                    return;
            }

            // Written back every server tick so clients follow the radius in step with the server.
            f_19804_.m_135381_(DATA_PHASE, phase);
            f_19804_.m_135381_(DATA_PHASE_TIMER, timer);
            f_19804_.m_135381_(DATA_CURRENT_RADIUS, currentR);

            // A cheap box test first: the segment's bounds padded by the radius. Then each
            // candidate is checked exactly against its squared distance to the segment.
            if (currentR > 0) {
                Vec3 start = getStartPos();
                Vec3 end = getEndPos();
                AABB box = new AABB(
                        Math.min(start.f_82479_, end.f_82479_) - currentR,
                        Math.min(start.f_82480_, end.f_82480_) - currentR,
                        Math.min(start.f_82481_, end.f_82481_) - currentR,
                        Math.max(start.f_82479_, end.f_82479_) + currentR,
                        Math.max(start.f_82480_, end.f_82480_) + currentR,
                        Math.max(start.f_82481_, end.f_82481_) + currentR);
                // Copied into an effectively final local so the lambda can capture it.
                float finalRadius = currentR;
                // The filter skips the beam itself by comparing entity ids.
                this.m_9236_().m_6443_(LivingEntity.class, box, e -> e.m_19879_() != this.m_19879_() && e.m_6084_())
                    .forEach(e -> {
                        double distSq = distanceToLineSegmentSq(e.m_20182_(), start, end);
                        if (distSq <= finalRadius * finalRadius) {
                            // Reapplied every tick while the target is inside. At 40 ticks
                            // duration with amplifier 6, the effect lingers about two seconds
                            // after leaving the beam.
                            e.m_7292_(new MobEffectInstance(
                                    (MobEffect) DimensionParasiteModMobEffects.INFECTION.get(), 40, 6));
                        }
                    });
            }
        }

        // Client only, on even values of f_19797_, and only while the synced radius is positive.
        // The count is max(1, (int)(radius × 4)): radius 1.5 gives 6 particles, radius 0.2 gives
        // 1.
        if (this.m_9236_().f_46443_ && this.getCurrentRadius() > 0 && f_19797_ % 2 == 0) {
            Vec3 start = getStartPos();
            Vec3 end = getEndPos();
            if (start != null && end != null) {
                Vec3 dir = end.m_82546_(start);
                double length = dir.m_82553_();
                if (length > 0) {
                    int particleCount = Math.max(1, (int)(this.getCurrentRadius() * 4));
                    for (int i = 0; i < particleCount; i++) {
                        // t falls in [0.05, 0.95], so particles keep off the last 5% at each end
                        // of the segment.
                        double t = Math.random() * 0.9 + 0.05;
                        Vec3 pos = start.m_82549_(dir.m_82490_(t));
                        Vec3 forward = dir.m_82541_();
                        // Builds two unit vectors perpendicular to the beam. When the beam is
                        // almost vertical, crossing it with world-up would give a near-zero
                        // vector, so +z is used as the reference instead.
                        Vec3 upRef = Math.abs(forward.f_82480_) > 0.999 ? new Vec3(0, 0, 1) : new Vec3(0, 1, 0);
                        Vec3 right = forward.m_82537_(upRef).m_82541_();
                        Vec3 up = right.m_82537_(forward).m_82541_();
                        double angle = Math.random() * 2 * Math.PI;
                        // Places the particle on a ring at 70% of the current radius, at a random
                        // angle around the beam axis.
                        Vec3 offset = right.m_82490_(Math.cos(angle) * this.getCurrentRadius() * 0.7)
                                .m_82549_(up.m_82490_(Math.sin(angle) * this.getCurrentRadius() * 0.7));
                        Vec3 particlePos = pos.m_82549_(offset);
                        this.m_9236_().m_7106_(ParticleTypes.f_175827_,
                                particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                                0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Projects the point onto the segment, with t clamped to [0, 1] so the nearest point is never
     * past either end, and returns the squared distance so callers compare against radius² without
     * a square root. Example: a (0,0,0), b (10,0,0), point (12,3,0) gives t = 1.2, clamped to 1,
     * so the result is 2² + 3² = 13. A zero-length segment divides by zero, which initBeam's
     * length check prevents for beams it sets up.
     */
    private double distanceToLineSegmentSq(Vec3 point, Vec3 a, Vec3 b) {
        Vec3 ab = b.m_82546_(a);
        Vec3 ap = point.m_82546_(a);
        double t = ap.m_82526_(ab) / ab.m_82526_(ab);
        if (t < 0) t = 0;
        if (t > 1) t = 1;
        Vec3 closest = a.m_82549_(ab.m_82490_(t));
        return point.m_82557_(closest);
    }

    @Override
    public AABB m_6921_() {
        Vec3 start = getStartPos();
        Vec3 end = getEndPos();
        if (start != null && end != null) {
            double minX = Math.min(start.f_82479_, end.f_82479_);
            double minY = Math.min(start.f_82480_, end.f_82480_);
            double minZ = Math.min(start.f_82481_, end.f_82481_);
            double maxX = Math.max(start.f_82479_, end.f_82479_);
            double maxY = Math.max(start.f_82480_, end.f_82480_);
            double maxZ = Math.max(start.f_82481_, end.f_82481_);
            float r = this.f_19804_.m_135370_(DATA_MAX_RADIUS);
            return new AABB(minX - r, minY - r, minZ - r,
                    maxX + r, maxY + r, maxZ + r);
        }
        return super.m_6921_();
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("beam_data")) {
            CompoundTag data = compound.m_128469_("beam_data");
            f_19804_.m_135381_(DATA_START_X, data.m_128457_("sx"));
            f_19804_.m_135381_(DATA_START_Y, data.m_128457_("sy"));
            f_19804_.m_135381_(DATA_START_Z, data.m_128457_("sz"));
            f_19804_.m_135381_(DATA_END_X, data.m_128457_("ex"));
            f_19804_.m_135381_(DATA_END_Y, data.m_128457_("ey"));
            f_19804_.m_135381_(DATA_END_Z, data.m_128457_("ez"));
            f_19804_.m_135381_(DATA_BEAM_LENGTH, data.m_128457_("length"));
            f_19804_.m_135381_(DATA_MAX_RADIUS, data.m_128457_("maxRadius"));
            f_19804_.m_135381_(DATA_EXPAND_TIME, data.m_128451_("expand"));
            f_19804_.m_135381_(DATA_HOLD_TIME, data.m_128451_("hold"));
            f_19804_.m_135381_(DATA_SHRINK_TIME, data.m_128451_("shrink"));
            f_19804_.m_135381_(DATA_PHASE, data.m_128451_("phase"));
            f_19804_.m_135381_(DATA_PHASE_TIMER, data.m_128451_("timer"));
            f_19804_.m_135381_(DATA_CURRENT_RADIUS, data.m_128457_("radius"));
            initialized = true;
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        CompoundTag data = new CompoundTag();
        data.m_128350_("sx", f_19804_.m_135370_(DATA_START_X));
        data.m_128350_("sy", f_19804_.m_135370_(DATA_START_Y));
        data.m_128350_("sz", f_19804_.m_135370_(DATA_START_Z));
        data.m_128350_("ex", f_19804_.m_135370_(DATA_END_X));
        data.m_128350_("ey", f_19804_.m_135370_(DATA_END_Y));
        data.m_128350_("ez", f_19804_.m_135370_(DATA_END_Z));
        data.m_128350_("length", f_19804_.m_135370_(DATA_BEAM_LENGTH));
        data.m_128350_("maxRadius", f_19804_.m_135370_(DATA_MAX_RADIUS));
        data.m_128405_("expand", f_19804_.m_135370_(DATA_EXPAND_TIME));
        data.m_128405_("hold", f_19804_.m_135370_(DATA_HOLD_TIME));
        data.m_128405_("shrink", f_19804_.m_135370_(DATA_SHRINK_TIME));
        data.m_128405_("phase", f_19804_.m_135370_(DATA_PHASE));
        data.m_128405_("timer", f_19804_.m_135370_(DATA_PHASE_TIMER));
        data.m_128350_("radius", f_19804_.m_135370_(DATA_CURRENT_RADIUS));
        compound.m_128365_("beam_data", data);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Reads synced data, so it is valid on both sides. The client uses it to decide whether to
     * draw particles.
     */
    public float getCurrentRadius() {
        return this.f_19804_.m_135370_(DATA_CURRENT_RADIUS);
    }

    /**
     * Builds a new Vec3 from the three synced floats on every call, so values are rounded to float
     * precision.
     */
    public Vec3 getStartPos() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_START_X),
                this.f_19804_.m_135370_(DATA_START_Y),
                this.f_19804_.m_135370_(DATA_START_Z));
    }

    public Vec3 getEndPos() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_END_X),
                this.f_19804_.m_135370_(DATA_END_Y),
                this.f_19804_.m_135370_(DATA_END_Z));
    }

    public static void init() {
    }

    /**
     * Sets the first attribute to 1024, the same one tick re-applies on the server, and the other
     * two to 0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1024.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 0.0);
    }
}
