/*
 * Carries a gravity request from client to server as an int axis selector and a double value,
 * encoded in that order. On the server the handler drops packets that have no sending player. It
 * then clamps the value and passes it to GravityModifierProcedure's Y or XZ setter; any other type
 * does nothing. Registration on common setup pairs buffer as encoder with the buffer constructor
 * as decoder, so both must keep the same field order.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.procedures.GravityModifierProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GravityChangeMessage {

    private final int type;
    private final double value;

    /**
     * Decoder; the reads must match the write order in buffer(), int first and then double.
     */
    public GravityChangeMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.value = buffer.readDouble();
    }

    // type: 0=Y轴, 1=XZ轴
    public GravityChangeMessage(int type, double value) {
        this.type = type;
        this.value = value;
    }

    public static void buffer(GravityChangeMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeDouble(message.value);
    }

    public static void handler(GravityChangeMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The gravity change runs later on the main thread through enqueueWork rather than on the
        // network thread.
        context.enqueueWork(() -> {
            Player entity = context.getSender();

            if (entity == null) {
                return;
            }

            // 服务端裁剪数值：-50 ~ 50
            double clampedValue = Math.max(-50.0, Math.min(50.0, message.value));

            if (message.type == 0) {
                // Y轴重力
                GravityModifierProcedure.setGravityY(entity, clampedValue);
            } else if (message.type == 1) {
                // XZ轴重力（平面）
                GravityModifierProcedure.setGravityXZ(entity, clampedValue);
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        DimensionParasiteMod.addNetworkMessage(GravityChangeMessage.class, GravityChangeMessage::buffer, GravityChangeMessage::new, GravityChangeMessage::handler);
    }
}
