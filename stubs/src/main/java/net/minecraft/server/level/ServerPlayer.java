// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft): a player on the server, with its connection,
// game mode, permission level and advancements.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public GameType gameMode() {
        return f_8941_.gameType;
    }

    public boolean m_143403_(GameType type) {
        if (f_8941_.gameType == type)
            return false;
        f_8941_.gameType = type;
        return true;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), m_284548_(), permissionLevel, m_7755_().getString(), m_5446_(), f_8924_, this);
    }

    /** Moves the player to a level (another dimension fires PlayerChangedDimensionEvent). */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        ResourceKey<Level> from = m_9236_().m_46472_();
        if (target != m_9236_()) {
            m_9236_().removeEntity(this);
            target.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        if (from != target.m_46472_())
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, target.m_46472_()));
    }
}
