/*
 * Carries a screen-shake request as a float strength followed by two int tick counts, written and
 * read in that order. The handler queues work that either clears ScreenShakeClient or applies a
 * shake with the strength and both tick counts. Unlike the other handlers, it never reads the
 * sender. It is registered on common setup like the other messages.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.cinematic.ScreenShakeClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ScreenShakeMessage {
	float strength;
	int bigTicks;
	int smallTicks;

	public ScreenShakeMessage(float strength, int bigTicks, int smallTicks) {
		this.strength = strength;
		this.bigTicks = bigTicks;
		this.smallTicks = smallTicks;
	}

	public ScreenShakeMessage(FriendlyByteBuf buffer) {
		this.strength = buffer.readFloat();
		this.bigTicks = buffer.readInt();
		this.smallTicks = buffer.readInt();
	}

	public static void buffer(ScreenShakeMessage message, FriendlyByteBuf buffer) {
		buffer.writeFloat(message.strength);
		buffer.writeInt(message.bigTicks);
		buffer.writeInt(message.smallTicks);
	}

	public static void handler(ScreenShakeMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// A strength of zero or less works as a stop signal; for example,
			// ScreenShakeMessage(0, 20, 10) clears the shake and ignores both tick counts.
			if (message.strength <= 0) {
				ScreenShakeClient.clear();
			} else {
				ScreenShakeClient.applyShake(message.strength, message.bigTicks, message.smallTicks);
			}
		});
		// The packet is marked handled before the queued shake change runs.
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(ScreenShakeMessage.class, ScreenShakeMessage::buffer, ScreenShakeMessage::new, ScreenShakeMessage::handler);
	}
}
