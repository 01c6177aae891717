/*
 * Tells the receiving side to start, fade out or stop a looping laser sound, identified by a
 * source string, through LaserSoundClient. Both constructors fill the same eight fields. The
 * buffer constructor reads them in the order buffer() writes them: a string, one int, three
 * doubles, two floats and one int. handler() queues the matching LaserSoundClient call on the game
 * thread, and registerMessage adds the message during common setup.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.cinematic.LaserSoundClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LaserSoundMessage {
	private final String source;
	private final int action;
	private final double x, y, z;
	private final float volume, pitch;
	private final int fadeTicks;

	// action: 0 = start at x, y, z, 1 = fade out over fadeTicks, 2 = stop at once
	public LaserSoundMessage(String source, int action, double x, double y, double z, float volume, float pitch, int fadeTicks) {
		this.source = source;
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
		this.fadeTicks = fadeTicks;
	}

	public LaserSoundMessage(FriendlyByteBuf buffer) {
		// Java evaluates arguments left to right, so these reads happen in the same order as the
		// writes in buffer(). Reordering the fields in either place breaks decoding.
		this(buffer.m_130277_(), buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readFloat(), buffer.readFloat(), buffer.readInt());
	}

	public static void buffer(LaserSoundMessage message, FriendlyByteBuf buffer) {
		buffer.m_130070_(message.source);
		buffer.writeInt(message.action);
		buffer.writeDouble(message.x);
		buffer.writeDouble(message.y);
		buffer.writeDouble(message.z);
		buffer.writeFloat(message.volume);
		buffer.writeFloat(message.pitch);
		buffer.writeInt(message.fadeTicks);
	}

	public static void handler(LaserSoundMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Any action other than 0, 1 or 2 does nothing. The position, volume and pitch are
			// used only when starting.
			if (message.action == 0)
				LaserSoundClient.start(message.source, message.x, message.y, message.z, message.volume, message.pitch, message.fadeTicks);
			else if (message.action == 1)
				LaserSoundClient.fadeOut(message.source, message.fadeTicks);
			else if (message.action == 2)
				LaserSoundClient.stop(message.source);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(LaserSoundMessage.class, LaserSoundMessage::buffer, LaserSoundMessage::new, LaserSoundMessage::handler);
	}
}
