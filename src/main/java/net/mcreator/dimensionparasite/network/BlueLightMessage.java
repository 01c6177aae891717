/*
 * Network message of two ints, type and pressedms, that can open BluelightGUIMenu for the player
 * who sent it. handler queues pressAction with the sender. pressAction checks that the player's
 * own block position is loaded and, for type 0 and a ServerPlayer, opens the screen through an
 * anonymous MenuProvider whose menu is built from a fresh buffer holding that position. buffer and
 * the FriendlyByteBuf constructor must keep type before pressedms.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.world.inventory.BluelightGUIMenu;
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
public class BlueLightMessage {
	int type, pressedms;

	public BlueLightMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public BlueLightMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(BlueLightMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(BlueLightMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(entity.m_20183_()))
			return;
		// Only type 0 has an effect; any other value is read and passed along, then ignored.
		if (type == 0) {
			if (entity instanceof ServerPlayer _ent) {
				// Built from the player's double coordinates and captured by the provider, so the
				// menu's buffer and openScreen's extra data carry the same position.
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen(_ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("BluelightGUI");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						return new BluelightGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs on the mod bus during common setup, pairing the encoder, the decoding constructor
		// and the handler for this message type.
		DimensionParasiteMod.addNetworkMessage(BlueLightMessage.class, BlueLightMessage::buffer, BlueLightMessage::new, BlueLightMessage::handler);
	}
}
