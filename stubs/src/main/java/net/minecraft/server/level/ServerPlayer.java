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
    /**
     * Set directly here; Minecraft derives a player's permission level from the server's operator
     * list.
     */
    private int permissionLevel;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private net.minecraft.core.BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public GameType gameMode() {
        return f_8941_.gameType;
    }

    /**
     * This returns false for an unchanged mode as Minecraft does, but no game-mode event is fired
     * and nothing is sent to the client.
     */
    public boolean m_143403_(GameType type) {
        if (f_8941_.gameType == type)
            return false;
        f_8941_.gameType = type;
        return true;
    }

    /** Whether the connection is gone (the stand-in's players stay connected). */
    public boolean m_9232_() {
        return false;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), m_284548_(), permissionLevel, m_7755_().getString(), m_5446_(), f_8924_, this);
    }

    @Override
    public boolean m_264318_(ServerLevel target, double x, double y, double z, java.util.Set<net.minecraft.world.entity.RelativeMovement> relative, float yRot, float xRot) {
        x += relative.contains(net.minecraft.world.entity.RelativeMovement.X) ? m_20185_() : 0;
        y += relative.contains(net.minecraft.world.entity.RelativeMovement.Y) ? m_20186_() : 0;
        z += relative.contains(net.minecraft.world.entity.RelativeMovement.Z) ? m_20189_() : 0;
        yRot += relative.contains(net.minecraft.world.entity.RelativeMovement.Y_ROT) ? m_146908_() : 0;
        xRot += relative.contains(net.minecraft.world.entity.RelativeMovement.X_ROT) ? m_146909_() : 0;
        m_8999_(target, x, y, z, yRot, xRot);
        return true;
    }

    /** Where the player comes back after death (null dimension clears it). */
    public void m_9158_(ResourceKey<Level> dimension, net.minecraft.core.BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        // Angle, forced flag and message flag are ignored; Minecraft keeps the first two and can
        // tell the player that the spawn point was set.
        respawnDimension = pos == null ? Level.f_46428_ : dimension;
        respawnPosition = pos;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public net.minecraft.core.BlockPos m_8961_() {
        return respawnPosition;
    }

    /** Moves the player to a level (another dimension fires PlayerChangedDimensionEvent). */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        ResourceKey<Level> from = m_9236_().m_46472_();
        Level old = m_9236_();
        m_7678_(x, y, z, yRot, xRot);
        if (target != old) {
            old.removeEntity(this);
            target.m_7967_(this);
        }
        if (from != target.m_46472_())
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, target.m_46472_()));
    }
}
