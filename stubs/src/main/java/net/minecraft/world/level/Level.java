// Stand-in for net.minecraft.world.level.Level (Minecraft): a world holding block states, block entities and
// entities, with its clock, weather and random source.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_end"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected final ServerLevelData levelData = new ServerLevelData();
    private Holder<Biome> biome;
    private long gameTime;
    private long dayTime;
    private int minBuildHeight = -64;
    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();
    private int height = 384;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    protected Level() {
        this(f_46428_, true);
    }

    /** Sets the vertical range the dimension type gives this level. */
    public void setHeight(int minY, int height) {
        this.minBuildHeight = minY;
        this.height = height;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public MinecraftServer m_7654_() {
        return getServer();
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public BlockPos m_220360_() {
        return new BlockPos(levelData.m_6789_(), levelData.m_6527_(), levelData.m_6526_());
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Holder<Biome> biome() {
        return biome;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    public int m_141937_() {
        return minBuildHeight;
    }

    @Override
    public int m_151558_() {
        return minBuildHeight + height;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Any unset position reads as plain air, including ones outside the build height, where
        // Minecraft gives void air.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Positions outside the build height are stored too; Minecraft refuses them and returns
        // false.
        BlockState old = m_8055_(pos);
        if (old.equals(state))
            return false;
        pos = pos.m_7949_();
        boolean newBlock = old.m_60734_() != state.m_60734_();
        if (!f_46443_)
            old.m_60734_().m_6810_(old, this, pos, state, false);
        if (newBlock)
            blockEntities.remove(pos);
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (newBlock) {
            BlockEntity created = net.minecraft.world.level.block.Block.newBlockEntityFor(pos, state);
            if (created != null)
                m_151523_(created);
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, false);
            // Only flag bit 1 is read: neighbours get neighbour-changed calls, but there are no
            // shape updates and nothing reaches clients, unlike Minecraft's other flag bits.
            if ((flags & 1) != 0)
                for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
                    BlockPos n = pos.m_121945_(d);
                    BlockState ns = m_8055_(n);
                    ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false);
                }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        // The moving flag is ignored and the spot always becomes air; Minecraft puts back the
        // block of any fluid there, so a waterlogged block leaves water.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
        blockEntity.m_142339_(this);
    }

    public LevelChunk m_46745_(BlockPos pos) {
        // Each call builds a new chunk object, where Minecraft returns the loaded chunk.
        return new LevelChunk(this, new ChunkPos(pos));
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    /** An entity event: the host has no separate client, so the entity handles it at once. */
    public void m_7605_(Entity entity, byte id) {
        entity.m_7822_(id);
    }

    public boolean m_46805_(BlockPos pos) {
        // Every position counts as loaded, unlike Minecraft, which checks the build height and the
        // loaded chunk.
        return true;
    }

    /** The height of the first free block above the highest non-air block of that column. */
    @Override
    public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type counts any non-air block; in Minecraft the
        // types differ in which blocks they count.
        for (int y = m_151558_() - 1; y >= m_141937_(); y--)
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_())
                return y + 1;
        return m_141937_();
    }

    public net.minecraft.world.damagesource.DamageSources m_269111_() {
        return damageSources;
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // The fire flag is ignored and MOB breaks blocks whatever the mobGriefing rule, unlike
        // Minecraft.
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction != ExplosionInteraction.NONE);
        if (!f_46443_)
            explosion.explode();
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity == null || entities.contains(entity))
            return false;
        if (!f_46443_ && net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this)))
            return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** Takes an entity out of this level (called when it is removed). */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public LevelEntityGetter<Entity> m_142646_() {
        return () -> new ArrayList<>(entities);
    }

    public List<Entity> allEntities() {
        return entities;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities)
            if (e instanceof Player p)
                players.add(p);
        return players;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    /** The nearest player within maxDistance (any when negative), spectators left out, and creative players too when asked. */
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean noCreative) {
        Player best = null;
        double bestDist = -1;
        for (Player p : m_6907_()) {
            if (p.m_5833_() || noCreative && p.m_7500_())
                continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && (best == null || d < bestDist)) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    public Player m_45930_(Entity entity, double maxDistance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, false);
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    @Override
    public ServerLevelData m_6106_() {
        return levelData;
    }

    public boolean m_46471_() {
        return levelData.m_6533_();
    }

    public boolean m_46470_() {
        return levelData.m_6534_();
    }

    /** One game tick of this level: the clock advances, every entity in it is checked for despawning (on a server) and ticks, blocks get random ticks. */
    public void tick() {
        gameTime++;
        // Day time advances whatever the doDaylightCycle rule, and block entities are not ticked,
        // unlike Minecraft's server level.
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || e instanceof Player)
                continue;
            if (!m_5776_())
                e.m_6043_();
            if (!e.m_213877_())
                e.m_8119_();
        }
        if (this instanceof net.minecraft.server.level.ServerLevel server) {
            // Random ticks: each randomly ticking block has a 3 in 4096 chance per tick, as with the default rule.
            List<BlockPos> picked = new ArrayList<>();
            for (Map.Entry<BlockPos, BlockState> b : blocks.entrySet())
                if (b.getValue().m_60734_().m_6724_(b.getValue()) && f_46441_.m_188503_(4096) < 3)
                    picked.add(b.getKey());
            for (BlockPos pos : picked) {
                BlockState state = m_8055_(pos);
                if (state.m_60734_().m_6724_(state))
                    state.m_60734_().m_213898_(state, server, pos, f_46441_);
            }
        }
    }
}
