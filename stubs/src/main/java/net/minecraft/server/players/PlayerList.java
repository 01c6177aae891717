// Stand-in for net.minecraft.server.players.PlayerList (Minecraft): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players)
            if (p.m_20148_().equals(id))
                return p;
        return null;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // Only players get the message; Minecraft also writes it to the server's log.
        for (ServerPlayer p : players)
            p.m_5661_(message, overlay);
    }
}
