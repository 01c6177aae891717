// Stand-in for net.minecraftforge.network.NetworkDirection (Forge): which way a packet travels.
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Forge also has login directions; this stub has only the play ones.
     */
    PLAY_TO_SERVER, PLAY_TO_CLIENT;

    public LogicalSide getReceptionSide() {
        return this == PLAY_TO_SERVER ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }

    public enum LogicalSide {
        CLIENT, SERVER;

        public boolean isServer() {
            return this == SERVER;
        }

        public boolean isClient() {
            return this == CLIENT;
        }
    }
}
