// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl (Minecraft): a player's connection;
// teleports move the player at once.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** A chat line from this player: ServerChatEvent, then (unless cancelled) "<name> text" to every player. */
    public void chat(String text) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.ServerChatEvent(player, text)))
            return;
        player.f_8924_.getPlayerList().broadcastSystemMessage(net.minecraft.network.chat.Component.m_237113_("<" + player.m_36316_().getName() + "> " + text), false);
    }

    /** Packets sent to this player's client, kept in order so a run can read them. */
    public final java.util.List<net.minecraft.network.protocol.Packet<?>> sent = new java.util.ArrayList<>();

    public void m_9829_(net.minecraft.network.protocol.Packet<?> packet) {
        sent.add(packet);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
    }
}
