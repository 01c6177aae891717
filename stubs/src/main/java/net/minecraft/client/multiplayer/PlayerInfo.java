// Stand-in for net.minecraft.client.multiplayer.PlayerInfo (Minecraft client): the tab-list entry of one player; here only its game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameType gameMode;

    public PlayerInfo(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public GameType m_105325_() {
        return gameMode;
    }
}
