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

    public net.minecraft.world.Difficulty m_46791_() {
        return net.minecraft.world.Difficulty.NORMAL;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public StructureTemplateManager m_215082_() {
        return server.structureManager();
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        levelData.setWeather(clearTime, rainTime, raining, thundering);
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : allEntities())
            if (e.m_20148_().equals(id))
                return e;
        return null;
    }
}
