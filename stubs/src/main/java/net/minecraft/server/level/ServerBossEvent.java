// Stand-in for net.minecraft.server.level.ServerBossEvent (Minecraft): a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /**
     * The player is only recorded; Minecraft also sends the bar to a newly added player while it
     * is visible.
     */
    public void m_6543_(ServerPlayer player) {
        if (!players.contains(player))
            players.add(player);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableList(players);
    }
}
