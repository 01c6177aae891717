// Stand-in for net.minecraftforge.server.ServerLifecycleHooks (Forge): the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer current;

    private ServerLifecycleHooks() {
    }

    public static MinecraftServer getCurrentServer() {
        return current;
    }

    /**
     * Forge sets this itself, but this stub needs callers to set it.
     */
    public static void setCurrentServer(MinecraftServer server) {
        current = server;
    }
}
