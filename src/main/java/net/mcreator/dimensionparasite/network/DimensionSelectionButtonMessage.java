/*
 * Handles the dimension picker's buttons on the server: a button id and a block position arrive as
 * four ints, and each id from 0 to 7 moves the sending player into the dimension at that index of
 * DIMENSIONS. handler() queues handleButtonAction on the game thread. That method drops presses
 * with no player or with a position that fails the level check, then calls travel, which makes the
 * move and resends client state. registerMessage adds the message during common setup.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DimensionSelectionButtonMessage {
	private final int buttonID, x, y, z;

	public DimensionSelectionButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public DimensionSelectionButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(DimensionSelectionButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(DimensionSelectionButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * The id is bounds-checked against DIMENSIONS before indexing, so an id below 0 or at 8 and
	 * above does nothing instead of throwing. For example, id 4 selects minecraft:overworld.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Buttons 0 to 7 send the player to the dimension each one is labelled with.
		if (buttonID >= 0 && buttonID < DIMENSIONS.length)
			travel(entity, DIMENSIONS[buttonID]);
	}

	/**
	 * A button's id is its index here, so inserting or reordering entries changes which dimension
	 * each button opens.
	 */
	private static final String[] DIMENSIONS = {"dimension_parasite:abyssal_corroded_land", "dimension_parasite:void_islands", "dimension_parasite:entropic_cage", "dimension_parasite:lawcollapsedimension", "minecraft:overworld", "dimension_parasite:overworld_2", "dimension_parasite:inverted_law_collapsed_dimension", "dimension_parasite:below_the_entropic_cage"};

	private static void travel(Player entity, String dimension) {
		if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
			ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
			// Asking for the dimension the player is already in does nothing.
			if (_player.m_9236_().m_46472_() == destinationType)
				return;
			ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
			// If the server returns no level for the key, the player is left where they are.
			if (nextLevel != null) {
				_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
				// The player keeps x, y, z and facing; only the level changes, so they arrive at
				// the same coordinates in the new dimension.
				_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
				// After the move, the client is sent the player's abilities and every active
				// effect again, then a level event at the origin.
				_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
				for (MobEffectInstance _effectinstance : _player.m_21220_())
					_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
				_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(DimensionSelectionButtonMessage.class, DimensionSelectionButtonMessage::buffer, DimensionSelectionButtonMessage::new, DimensionSelectionButtonMessage::handler);
	}
}
