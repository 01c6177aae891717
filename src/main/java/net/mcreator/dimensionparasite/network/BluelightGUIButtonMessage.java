/*
 * Carries a button press from a GUI to the server as four ints, a button id and a block position,
 * and acts on it there. The buffer constructor and buffer() read and write the same four ints in
 * the same order. handler() queues handleButtonAction on the game thread with the sending player.
 * That method drops presses with no player or at a position that fails the level check, then runs
 * a skill procedure for button 2 or 3, or opens StrengthenGUIMenu for button 4. registerMessage
 * adds the codec and handler during common setup.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.procedures.SkillEffect3Procedure;
import net.mcreator.dimensionparasite.procedures.SkillEffect4Procedure;
import net.mcreator.dimensionparasite.world.inventory.StrengthenGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BluelightGUIButtonMessage {
	private final int buttonID, x, y, z;

	public BluelightGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public BluelightGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(BluelightGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(BluelightGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender() gives the player who sent the message. The work is queued rather than run
		// here so that the action happens on the game thread.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * The position is checked before any button is looked at, so a failing position cancels every
	 * button. Ids other than 2, 3 and 4 match no branch and do nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Buttons 0 (waypoint guide) and 1 (step back) have no action: no procedure for them exists.
		if (buttonID == 2) {
			SkillEffect3Procedure.execute(entity);
		}
		if (buttonID == 3) {
			SkillEffect4Procedure.execute(entity);
		}
		if (buttonID == 4) {
			// Only a ServerPlayer can be sent a screen, so button 4 does nothing for any other
			// Player.
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = new BlockPos(x, y, z);
				NetworkHooks.openScreen(_ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("StrengthenGUI");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// The server-side menu gets a fresh buffer that holds only the position,
						// the same position that openScreen passes along for the client's side of
						// the menu.
						return new StrengthenGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(BluelightGUIButtonMessage.class, BluelightGUIButtonMessage::buffer, BluelightGUIButtonMessage::new, BluelightGUIButtonMessage::handler);
	}
}
