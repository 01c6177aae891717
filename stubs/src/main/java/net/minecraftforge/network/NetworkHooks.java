// Stand-in for net.minecraftforge.network.NetworkHooks (Forge): the spawn packet (nothing is sent in one process)
// and opening a menu for a player (the server-side menu becomes the player's open menu).
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    private static int containerCounter;

    /** No packet: the entity already exists for every side of the one process. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return null;
    }

    /** The position, like any extra data, would only go to the client screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        open(player, provider);
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        open(player, provider);
    }

    /** Closes the open menu and makes the provider's menu the player's open menu. */
    private static void open(ServerPlayer player, MenuProvider provider) {
        player.m_6915_();
        containerCounter = containerCounter % 100 + 1;
        player.f_36096_ = provider.m_7208_(containerCounter, player.m_150109_(), player);
    }
}
