// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener (Minecraft client): the client connection's player list, filled by the host.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

    /** Host side: adds or replaces a player's entry. */
    public void putPlayerInfo(UUID id, PlayerInfo info) {
        playerInfoMap.put(id, info);
    }

    public PlayerInfo m_104949_(UUID id) {
        return playerInfoMap.get(id);
    }
}
