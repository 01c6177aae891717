/*
 * Carries one string from client to server and republishes it as a StringPacketEvent on the Forge
 * event bus, together with the sending player. Listeners of that event decide what the text means.
 * The m_130070_ write in buffer and the m_130277_ read in the decoding constructor must stay
 * paired. It is registered on common setup.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.event.StringPacketEvent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class StringPacket {

    private final String msg;

    public StringPacket(FriendlyByteBuf buffer) {
        this.msg = buffer.m_130277_();
    }

    public StringPacket(String msg) {
        this.msg = msg;
    }

    public static void buffer(StringPacket message, FriendlyByteBuf buffer) {
        buffer.m_130070_(message.msg);
    }

    public static void handler(StringPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Player entity = context.getSender();

            // Packets with no sending player are dropped here, so every posted event carries a
            // non-null player.
            if (entity == null) {
                return;
            }

            // The event is posted from inside the enqueued work, so listeners run on the main
            // thread.
            MinecraftForge.EVENT_BUS.post(new StringPacketEvent(message.msg, entity));
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        DimensionParasiteMod.addNetworkMessage(StringPacket.class, StringPacket::buffer, StringPacket::new, StringPacket::handler);
    }
}
