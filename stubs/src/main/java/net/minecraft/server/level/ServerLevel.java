// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft): a server-side level of one dimension.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final java.util.Set<net.minecraft.world.level.ChunkPos> generatedChunks = new java.util.HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    @SuppressWarnings("unchecked")
    public java.util.List<ServerPlayer> m_6907_() {
        return (java.util.List<ServerPlayer>) super.m_6907_();
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public long m_7328_() {
        return server.seed();
    }

    /**
     * Always normal here; Minecraft reads the difficulty from the world's settings.
     */
    public net.minecraft.world.Difficulty m_46791_() {
        return net.minecraft.world.Difficulty.NORMAL;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public StructureTemplateManager m_215082_() {
        return server.structureManager();
    }

    /**
     * Nothing is sent and the requested count comes back; Minecraft returns how many players were
     * sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        levelData.setWeather(clearTime, rainTime, raining, thundering);
    }

    /** Generates a chunk the first time it is asked for: the placed features of the level's biome, step by step. */
    public void generateChunk(net.minecraft.world.level.ChunkPos pos) {
        if (!generatedChunks.add(pos) || biome() == null || biome().m_203334_() == null)
            return;
        WorldGenRegion region = new WorldGenRegion(this, pos);
        net.minecraft.core.BlockPos origin = new net.minecraft.core.BlockPos(pos.m_45604_(), m_141937_(), pos.m_45605_());
        for (java.util.List<net.minecraft.resources.ResourceLocation> step : biome().m_203334_().features)
            for (net.minecraft.resources.ResourceLocation id : step) {
                var feature = net.minecraft.world.level.levelgen.placement.PlacedFeature.get(id);
                if (feature != null)
                    feature.place(region, origin);
            }
    }

    /** The chunks within one chunk of a player are generated before it stands there. */
    private void generateAround(Entity player) {
        net.minecraft.world.level.ChunkPos c = new net.minecraft.world.level.ChunkPos(player.m_20183_());
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                generateChunk(new net.minecraft.world.level.ChunkPos(c.f_45578_ + dx, c.f_45579_ + dz));
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ServerPlayer)
            generateAround(entity);
        return super.m_7967_(entity);
    }

    @Override
    public void tick() {
        super.tick();
        // Chunks near each player are generated on spawn and on every tick; Minecraft loads chunks
        // by view distance through its chunk map.
        for (ServerPlayer player : m_6907_())
            generateAround(player);
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : allEntities())
            if (e.m_20148_().equals(id))
                return e;
        return null;
    }
}
