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
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state))
            return false;
        if (old.m_60734_() != state.m_60734_())
            blockEntities.remove(pos);
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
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
        return new LevelChunk(this, new ChunkPos(pos));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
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

    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeToo) {
        Player best = null;
        double bestDist = -1;
        for (Player p : m_6907_()) {
            if (!creativeToo && (p.m_7500_() || p.m_5833_()))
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

    public ServerLevelData m_6106_() {
        return levelData;
    }

    public boolean m_46471_() {
        return levelData.m_6533_();
    }

    public boolean m_46470_() {
        return levelData.m_6534_();
    }

    /** One game tick of this level: the clock advances and every entity in it ticks. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && !(e instanceof Player))
                e.m_8119_();
        }
    }
}
