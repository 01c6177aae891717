// Stand-in for net.minecraft.world.entity.Entity (Minecraft): position, bounding box, motion, rotation, synched
// data, tags, persistent NBT, passengers, capabilities, fire and removal; ticked by its level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityMountEvent;

public class Entity implements ICapabilityProvider, net.minecraft.commands.CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final net.minecraft.world.damagesource.DamageSources DAMAGE_SOURCES = new net.minecraft.world.damagesource.DamageSources();
    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private boolean noGravity, invisible, invulnerable, sprinting, onGround, customNameVisible, silent, shiftKeyDown;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final net.minecraft.network.syncher.SynchedEntityData f_19804_;
    private AABB bb;
    private EntityDimensions f_19815_;
    private float maxUpStep;
    private int remainingFireTicks = -1, airSupply = 300;
    public boolean f_19794_, f_19811_, f_19812_, f_19864_;
    public float f_19789_, f_19859_, f_19860_;
    private Component customName;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capsValid = true;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19815_ = EntityDimensions.m_20395_(type.width(), type.height());
        this.bb = makeBoundingBox();
        this.f_19804_ = new net.minecraft.network.syncher.SynchedEntityData(this);
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new HashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid)
            return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    /** Forge: a removed entity's capabilities stop answering until revived; here only a respawn removes them. */
    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    /** Copies the saved form of every serializable capability from another entity (used on respawn). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyCapabilitiesFrom(Entity other) {
        other.capabilities.forEach((key, from) -> {
            ICapabilityProvider to = capabilities.get(key);
            if (from instanceof ICapabilitySerializable src && to instanceof ICapabilitySerializable dst)
                dst.deserializeNBT(src.serializeNBT());
        });
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Forge's changeDimension: moves the entity to the teleporter's arrival point in the destination and returns it, or
     * null when the teleporter gives none. The game moves a copy and removes this one; here the entity itself moves.
     */
    public Entity changeDimension(net.minecraft.server.level.ServerLevel destination, net.minecraftforge.common.util.ITeleporter teleporter) {
        net.minecraft.world.level.portal.PortalInfo info = teleporter.getPortalInfo(this, destination, dest -> null);
        if (info == null)
            return null;
        level.removeEntity(this);
        m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
        m_20256_(info.f_77677_);
        destination.m_7967_(this);
        return this;
    }

    public MinecraftServer m_20194_() {
        return level == null ? null : level.getServer();
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 position() {
        return m_20182_();
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    /** The box of the entity's size around its position. */
    protected AABB makeBoundingBox() {
        return f_19815_.m_20393_(new Vec3(x, y, z));
    }

    public void m_20011_(AABB box) {
        this.bb = box;
    }

    public void m_20219_(Vec3 pos) {
        m_146884_(pos);
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec2 m_20155_() {
        return new Vec2(xRot, yRot);
    }

    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        double h = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * h, -Math.sin(pitch), Math.cos(yaw) * h);
    }

    public float m_20205_() {
        return f_19815_.f_20377_;
    }

    public float m_20206_() {
        return f_19815_.f_20378_;
    }

    public RandomSource m_213780_() {
        return f_19796_;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public boolean m_20151_() {
        return customNameVisible;
    }

    public float m_20192_() {
        return type.height() * 0.85F;
    }

    public Vec3 m_20299_(float partialTick) {
        // partialTick is ignored here; the game blends last tick's position with the current one
        // by it, and the view vector likewise blends rotations.
        return new Vec3(x, y + m_20192_(), z);
    }

    public Vec3 m_146892_() {
        return m_20299_(1.0F);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public AABB m_20191_() {
        return bb;
    }

    public AABB m_6921_() {
        return bb.m_82400_(0.5);
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean b) {
        noGravity = b;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_6842_(boolean b) {
        invisible = b;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean b) {
        invulnerable = b;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean b) {
        sprinting = b;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean b) {
        onGround = b;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null)
            persistentData = new CompoundTag();
        return persistentData;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ResourceLocation key = EntityType.m_20613_(type);
        if (key != null)
            tag.m_128359_("id", key.toString());
        // This layout is the stub's own: the game writes UUID as an int array, position as a "Pos"
        // list of three doubles, plus motion, rotation and capabilities. Tags made here therefore
        // do not match entities saved by the game.
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        if (this instanceof LivingEntity living)
            tag.m_128350_("Health", living.m_21223_());
        tag.m_128365_("ForgeData", getPersistentData().m_6426_());
        m_7380_(tag);
        return tag;
    }

    @Override
    public void m_213846_(Component message) {
    }

    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public RemovalReason m_146911_() {
        return removalReason;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null)
            return;
        removalReason = reason;
        m_20153_();
        // Leaves its vehicle whatever the reason here; the game stops riding only for reasons that
        // destroy the entity, killed or discarded.
        if (vehicle != null)
            m_8127_();
        if (level != null)
            level.removeEntity(this);
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    /** Moves the entity to a level and position; flagged coordinates are added to the current ones. */
    public boolean m_264318_(net.minecraft.server.level.ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        x += relative.contains(RelativeMovement.X) ? this.x : 0;
        y += relative.contains(RelativeMovement.Y) ? this.y : 0;
        z += relative.contains(RelativeMovement.Z) ? this.z : 0;
        yRot += relative.contains(RelativeMovement.Y_ROT) ? this.yRot : 0;
        xRot += relative.contains(RelativeMovement.X_ROT) ? this.xRot : 0;
        // Moves this same entity into the target level. The game instead makes a copy there and
        // removes this one as changed dimension. It also clamps the pitch to between -90 and 90,
        // which does not happen here.
        if (target != level) {
            m_20153_();
            m_8127_();
            if (level != null)
                level.removeEntity(this);
            target.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }

    /** Takes back a removal, for entities moved to another level. */
    public void revive() {
        removalReason = null;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** The despawn check, each server tick before the entity's tick; only mobs despawn. */
    public void m_6043_() {
    }

    public void m_8119_() {
        m_6075_();
    }

    /** The base tick: counts the entity's age, remembers last tick's rotation, burns the fire down and checks for a fall out of the world. */
    public void m_6075_() {
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
        // Only counts down here. The game hurts a burning entity every 20 ticks, and a fire-immune
        // one loses 4 ticks of fire each tick.
        if (remainingFireTicks > 0)
            remainingFireTicks--;
        if (level != null && y < level.m_141937_() - 64)
            m_6088_();
    }

    /** More than 64 blocks below the world: gone. */
    protected void m_6088_() {
        m_146870_();
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    public Iterable<Entity> m_146897_() {
        List<Entity> all = new ArrayList<>();
        for (Entity p : passengers) {
            all.add(p);
            p.m_146897_().forEach(all::add);
        }
        return all;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20329_(Entity target) {
        // The game also refuses a vehicle that is riding this entity, directly or further up its
        // chain, or one that cannot take another passenger; there is no such check here.
        if (target == this || vehicle == target)
            return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, target, level, true)))
            return false;
        if (vehicle != null)
            m_8127_();
        vehicle = target;
        target.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void m_20153_() {
        for (Entity p : new ArrayList<>(passengers))
            p.m_8127_();
    }

    public EntityType<?> getType() {
        return type;
    }

    /** Defines this entity's synched values; called once from the constructor. */
    protected void m_8097_() {
    }

    /** Called when a synched value was set to something new. */
    public void m_7350_(net.minecraft.network.syncher.EntityDataAccessor<?> key) {
    }

    /** An entity event (a byte the level broadcasts about this entity). */
    public void m_7822_(byte id) {
    }

    protected void m_7355_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /** The spawn packet: nothing is sent in one process. */
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return null;
    }

    public boolean m_142391_() {
        // Only the removal reason decides here; the game also leaves passengers out, since they
        // are saved with their vehicle.
        return !m_213877_() || removalReason.m_146966_();
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public Vec3 m_20252_(float partialTick) {
        return m_20154_();
    }

    public net.minecraft.world.damagesource.DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public void m_5616_(float rot) {
    }

    public void m_5618_(float rot) {
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean sneaking) {
        shiftKeyDown = sneaking;
    }

    /** True while the block at the entity's feet is water. */
    public boolean m_20069_() {
        // The game tracks water by the fluid over the whole bounding box, so waterlogged blocks
        // and any part of the body count. Here only a block whose id path is water, at the feet,
        // counts.
        if (level == null)
            return false;
        ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(level.m_8055_(m_20183_()).m_60734_());
        return id != null && id.m_135815_().equals("water");
    }

    public boolean m_20071_() {
        // Any rain in the level counts here; the game needs rain falling at the entity's position,
        // and it also counts bubble columns.
        return m_20069_() || (level != null && level.m_46471_());
    }

    /** Whether the block at pos stops an entity (anything but air and fluids). */
    protected boolean isSolidAt(BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = level.m_8055_(pos);
        if (state.m_60795_())
            return false;
        ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        return id == null || !(id.m_135815_().equals("water") || id.m_135815_().equals("lava"));
    }

    /** Ray from the eyes along the view for distance blocks: the first solid block, or a miss at the end. */
    public net.minecraft.world.phys.HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        // The fluids flag is ignored, and every block other than air, water and lava counts as a
        // full cube. The game clips against each block's real shape and hits fluids when asked.
        Vec3 eye = m_20299_(partialTick);
        return clipBlocks(eye, eye.m_82549_(m_20252_(partialTick).m_82490_(distance)));
    }

    /** The first solid block met on the segment from a to b (looked up every 0.05 blocks), or a miss at b. */
    protected net.minecraft.world.phys.BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        double len = d.m_82553_();
        BlockPos last = BlockPos.m_274446_(from);
        if (isSolidAt(last))
            return new net.minecraft.world.phys.BlockHitResult(from, Direction.UP, last, true);
        for (double t = 0.05; len > 0 && t < len + 0.05; t += 0.05) {
            Vec3 p = from.m_82549_(d.m_82490_(Math.min(t, len) / len));
            BlockPos pos = BlockPos.m_274446_(p);
            if (pos.equals(last))
                continue;
            if (isSolidAt(pos)) {
                Direction face = pos.m_123342_() != last.m_123342_() ? (pos.m_123342_() > last.m_123342_() ? Direction.DOWN : Direction.UP)
                        : pos.m_123341_() != last.m_123341_() ? (pos.m_123341_() > last.m_123341_() ? Direction.WEST : Direction.EAST)
                        : pos.m_123343_() > last.m_123343_() ? Direction.NORTH : Direction.SOUTH;
                return new net.minecraft.world.phys.BlockHitResult(p, face, pos, false);
            }
            last = pos;
        }
        return net.minecraft.world.phys.BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public void m_20254_(int seconds) {
        // Fire Protection does not shorten the time here, as it does for living entities in the
        // game.
        if (!m_5825_())
            remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public void m_274367_(float step) {
        maxUpStep = step;
    }

    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
    }

    public void m_20225_(boolean b) {
        silent = b;
    }

    /** Drops a stack as an item entity at this entity's feet. */
    public net.minecraft.world.entity.item.ItemEntity m_19983_(net.minecraft.world.item.ItemStack stack) {
        if (stack.m_41619_() || level == null || level.m_5776_())
            return null;
        // Always goes straight into the level; Forge's version collects the item instead while
        // drops are being captured, as during a death.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, x, y, z, stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    public boolean m_5825_() {
        return type.m_20672_();
    }

    public void m_6123_(net.minecraft.world.entity.player.Player player) {
    }

    public double m_6049_() {
        return 0.0;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_7334_(Entity other) {
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6072_() {
        return true;
    }

    public boolean m_6097_() {
        return true;
    }

    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {
    }

    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {
    }

    /** Struck by lightning: set on fire and hurt by 5. */
    public void m_8038_(net.minecraft.server.level.ServerLevel level, LightningBolt bolt) {
        remainingFireTicks++;
        if (remainingFireTicks == 0)
            m_20254_(8);
        m_6469_(m_269291_().m_269548_(), 5.0F);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() {
            return destroy;
        }

        public boolean m_146966_() {
            return save;
        }
    }
}
