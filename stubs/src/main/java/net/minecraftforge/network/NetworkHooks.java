// Stand-in for net.minecraftforge.network.NetworkHooks (Forge): the spawn packet (nothing is sent in one process)
// and opening a menu for a player (the server-side menu becomes the player's open menu).
package net.minecraftforge.network;

import java.util.function.Consumer;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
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

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /**
     * Closes the open menu and makes the provider's menu the player's open menu; when the player is this
     * process's client player, the client builds its own menu from the extra data and opens its screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, player.m_150109_(), player);
        player.f_36096_ = menu;
        Minecraft mc = Minecraft.m_91087_();
        if (menu == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_()))
            return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        openClientScreen(mc, menu.m_6772_(), containerCounter, buf, provider.m_5446_());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openClientScreen(Minecraft mc, MenuType type, int id, FriendlyByteBuf buf, Component title) {
        AbstractContainerMenu clientMenu = type.create(id, mc.f_91074_.m_150109_(), buf);
        mc.f_91074_.f_36096_ = clientMenu;
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(type);
        if (constructor != null)
            mc.m_91152_((Screen) constructor.m_96214_(clientMenu, mc.f_91074_.m_150109_(), title));
    }
}
