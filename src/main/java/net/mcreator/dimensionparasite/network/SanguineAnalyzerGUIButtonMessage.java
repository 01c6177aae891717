/*
 * Carries the sanguine analyzer screen's button press to the server as a button id and a block
 * position, four ints that buffer() writes and the buffer constructor reads in the same order.
 * handler() queues handleButtonAction on the game thread with the sending player. That method
 * returns early with no player or when the position fails the level check, and otherwise runs
 * SanguineAnalyzerGUIAnalyzerProcedure for button 0. registerMessage adds the message during
 * common setup.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.procedures.SanguineAnalyzerGUIAnalyzerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SanguineAnalyzerGUIButtonMessage {
	private final int buttonID, x, y, z;

	public SanguineAnalyzerGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public SanguineAnalyzerGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SanguineAnalyzerGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SanguineAnalyzerGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued so that the procedure runs on the game thread rather than the network
		// thread.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Only button 0 acts, and the procedure receives just the player, not the level or the
		// position, so the position serves only the check above.
		if (buttonID == 0) {
			SanguineAnalyzerGUIAnalyzerProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(SanguineAnalyzerGUIButtonMessage.class, SanguineAnalyzerGUIButtonMessage::buffer, SanguineAnalyzerGUIButtonMessage::new, SanguineAnalyzerGUIButtonMessage::handler);
	}
}
