/*
 * Holds the mod's shared world state and its per-player state, and keeps the client copies in step
 * with the server. MapVariables is saved data fetched by get(); syncData() broadcasts it to every
 * client in a SavedDataSyncMessage, whose handler replaces the client's static copy.
 * PlayerVariables lives in a capability that PlayerVariablesProvider attaches to each player, and
 * it is pushed to its own player in a PlayerVariablesSyncMessage. The event handlers resend player
 * data on login, respawn and dimension change, send map data on login, and copy player data to the
 * new player object on clone.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DimensionParasiteModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		DimensionParasiteMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// When the capability is missing, orElse hands over a fresh default object, so the
			// player is sent defaults instead of the call failing.
			if (!event.getEntity().m_9236_().m_5776_()) {
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
				MapVariables.get(event.getEntity().m_9236_()).syncData(event.getEntity().m_9236_());
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original player's capabilities are revived so that its data can be read, then
			// invalidated again once copied. The copy goes through writeNBT and readNBT, so the
			// new player gets its own values rather than a shared object.
			event.getOriginal().reviveCaps();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			clone.readNBT(original.writeNBT());
			event.getOriginal().invalidateCaps();
		}
	}

	public static class MapVariables extends SavedData {
		/**
		 * get() stores and finds this data under this name, so changing it leaves data saved under
		 * the old name unread.
		 */
		public static final String DATA_NAME = "dimension_parasite_mapvars";
		public double infection_stage = 0;
		public double DimensionP = 0;
		public double Dimension = 0;
		public boolean DP = false;
		public double days = 0;
		public double days_passed = 0;
		public boolean manyan = false;
		public boolean Lightspawn = false;
		public boolean Asimovspawn = false;
		/**
		 * Unlike the other flags, Strengthen and fasong start true in a new instance.
		 */
		public boolean Strengthen = true;
		public boolean fasong = true;
		public int corruptioncorebroke = 0;
		public boolean stage1StructuresGenerated = false;
		public boolean overworld2Day30MessageSent = false;
		public boolean coreGenerated = false;

		/**
		 * Used by get() to rebuild stored data: a fresh instance is made, and read() then
		 * overwrites every field from the tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Each key here must match the key the save method below writes, and each getter must
		 * match that field's type (double, boolean or int), or the saved value is not read back.
		 */
		public void read(CompoundTag nbt) {
			infection_stage = nbt.m_128459_("infection_stage");
			DimensionP = nbt.m_128459_("DimensionP");
			Dimension = nbt.m_128459_("Dimension");
			DP = nbt.m_128471_("DP");
			days = nbt.m_128459_("days");
			days_passed = nbt.m_128459_("days_passed");
			manyan = nbt.m_128471_("manyan");
			Lightspawn = nbt.m_128471_("Lightspawn");
			Asimovspawn = nbt.m_128471_("Asimovspawn");
			Strengthen = nbt.m_128471_("Strengthen");
			fasong = nbt.m_128471_("fasong");
			corruptioncorebroke = nbt.m_128451_("corruptioncorebroke");
			stage1StructuresGenerated = nbt.m_128471_("stage1StructuresGenerated");
			overworld2Day30MessageSent = nbt.m_128471_("overworld2Day30MessageSent");
			coreGenerated = nbt.m_128471_("coreGenerated");
		}

		/**
		 * Writes every field into the given tag under the same keys read() uses and returns that
		 * tag. SavedDataSyncMessage also calls it to put the data on the wire.
		 */
		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("infection_stage", infection_stage);
			nbt.m_128347_("DimensionP", DimensionP);
			nbt.m_128347_("Dimension", Dimension);
			nbt.m_128379_("DP", DP);
			nbt.m_128347_("days", days);
			nbt.m_128347_("days_passed", days_passed);
			nbt.m_128379_("manyan", manyan);
			nbt.m_128379_("Lightspawn", Lightspawn);
			nbt.m_128379_("Asimovspawn", Asimovspawn);
			nbt.m_128379_("Strengthen", Strengthen);
			nbt.m_128379_("fasong", fasong);
			nbt.m_128405_("corruptioncorebroke", corruptioncorebroke);
			nbt.m_128379_("stage1StructuresGenerated", stage1StructuresGenerated);
			nbt.m_128379_("overworld2Day30MessageSent", overworld2Day30MessageSent);
			nbt.m_128379_("coreGenerated", coreGenerated);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			// The SavedData hook is called before sending. The broadcast goes to every connected
			// player through PacketDistributor.ALL, and only when the world is a Level that passes
			// the check; any other accessor sends nothing.
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(1, this));
		}

		/**
		 * The copy that get() hands out when the world is not a WorldGenLevel. It starts with
		 * defaults and is replaced whole by each SavedDataSyncMessage that arrives on the client.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof WorldGenLevel serverLevelAcc) {
				// The lookup starts from the server rather than from the given level's own
				// storage, so any WorldGenLevel on the same server reaches the same stored data.
				// Data that is absent is created with the no-argument constructor.
				return serverLevelAcc.m_6018_().getServer().m_129783_().m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final int type;
		private SavedData data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.type = buffer.readInt();
			// A null tag leaves data null, and the handler then ignores the message.
			CompoundTag nbt = buffer.m_130260_();
			if (nbt != null) {
				this.data = new MapVariables();
				((MapVariables) this.data).read(nbt);
			}
		}

		public SavedDataSyncMessage(int type, SavedData data) {
			this.type = type;
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.type);
			// Only the tag from the save method is written, not the object itself; the receiver
			// rebuilds a MapVariables from that tag.
			if (message.data != null)
				buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// The client copy is swapped only on the receiving client and only when a tag came
				// with the message; the server side ignores it.
				if (!context.getDirection().getReceptionSide().isServer() && message.data != null)
					MapVariables.clientSide = (MapVariables) message.data;
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * The provider, the event handlers and the sync message all use this handle to find each
	 * player's PlayerVariables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only Player entities get the provider, so other entities carry no PlayerVariables.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("dimension_parasite", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each provider owns one PlayerVariables, and the LazyOptional always hands out that same
		 * object. Saving and loading go through its writeNBT and readNBT.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored, and any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double corruption = 0;
		/**
		 * The non-zero defaults are max_corruption at 100.0, hudxianshi as true and dpgravity at
		 * 10.0.
		 */
		public double max_corruption = 100.0;
		public boolean gongsheng = false;
		public String gongshengType = "";
		public double corruptionkills = 0;
		public double purifierstage = 0;
		public double kills = 0;
		public boolean detected = false;
		public boolean BloodGui = false;
		public boolean xianshirift = false;
		public boolean xianshi = false;
		public double xianshishijian = 0;
		public double xianshilengque = 0;
		public double genggai = 0;
		public boolean hudxianshi = true;
		public boolean TheOldGodSpeak = false;
		public double asimovFavorability = 0;
		public String asimovUUID = "";
		public double asimovHealth = 0;
		public double asimovMaxHealth = 0;
		public double asimovtalkpos_mid = 0;
		public double asimovtalkpos_high = 0;
		public double asimovtalkpos_extra = 0;
		public float dpgravity = 10.0f;
		public float dpgravityxz = 0;

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer is sent anything, and only to that player. The message holds
			// this object and calls writeNBT on it when encoded.
			if (entity instanceof ServerPlayer serverPlayer)
				DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			// Every field is stored under its own name with a setter that matches its type, and
			// readNBT must use the same keys and types. The two gravity values are stored as
			// floats, not doubles.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("corruption", corruption);
			nbt.m_128347_("max_corruption", max_corruption);
			nbt.m_128379_("gongsheng", gongsheng);
			nbt.m_128359_("gongshengType", gongshengType);
			nbt.m_128347_("corruptionkills", corruptionkills);
			nbt.m_128347_("purifierstage", purifierstage);
			nbt.m_128347_("kills", kills);
			nbt.m_128379_("detected", detected);
			nbt.m_128379_("BloodGui", BloodGui);
			nbt.m_128379_("xianshirift", xianshirift);
			nbt.m_128379_("xianshi", xianshi);
			nbt.m_128347_("xianshishijian", xianshishijian);
			nbt.m_128347_("xianshilengque", xianshilengque);
			nbt.m_128347_("genggai", genggai);
			nbt.m_128379_("hudxianshi", hudxianshi);
			nbt.m_128379_("TheOldGodSpeak", TheOldGodSpeak);
			nbt.m_128347_("asimovFavorability", asimovFavorability);
			nbt.m_128359_("asimovUUID", asimovUUID);
			nbt.m_128347_("asimovHealth", asimovHealth);
			nbt.m_128347_("asimovMaxHealth", asimovMaxHealth);
			nbt.m_128347_("asimovtalkpos_mid", asimovtalkpos_mid);
			nbt.m_128347_("asimovtalkpos_high", asimovtalkpos_high);
			nbt.m_128347_("asimovtalkpos_extra", asimovtalkpos_extra);
			nbt.m_128350_("dpgravity", dpgravity);
			nbt.m_128350_("dpgravityxz", dpgravityxz);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The tag must be a CompoundTag, as writeNBT returns; otherwise the cast throws
			// ClassCastException.
			CompoundTag nbt = (CompoundTag) tag;
			corruption = nbt.m_128459_("corruption");
			max_corruption = nbt.m_128459_("max_corruption");
			gongsheng = nbt.m_128471_("gongsheng");
			gongshengType = nbt.m_128461_("gongshengType");
			corruptionkills = nbt.m_128459_("corruptionkills");
			purifierstage = nbt.m_128459_("purifierstage");
			kills = nbt.m_128459_("kills");
			detected = nbt.m_128471_("detected");
			BloodGui = nbt.m_128471_("BloodGui");
			xianshirift = nbt.m_128471_("xianshirift");
			xianshi = nbt.m_128471_("xianshi");
			xianshishijian = nbt.m_128459_("xianshishijian");
			xianshilengque = nbt.m_128459_("xianshilengque");
			genggai = nbt.m_128459_("genggai");
			hudxianshi = nbt.m_128471_("hudxianshi");
			TheOldGodSpeak = nbt.m_128471_("TheOldGodSpeak");
			asimovFavorability = nbt.m_128459_("asimovFavorability");
			asimovUUID = nbt.m_128461_("asimovUUID");
			asimovHealth = nbt.m_128459_("asimovHealth");
			asimovMaxHealth = nbt.m_128459_("asimovMaxHealth");
			asimovtalkpos_mid = nbt.m_128459_("asimovtalkpos_mid");
			asimovtalkpos_high = nbt.m_128459_("asimovtalkpos_high");
			asimovtalkpos_extra = nbt.m_128459_("asimovtalkpos_extra");
			dpgravity = nbt.m_128457_("dpgravity");
			dpgravityxz = nbt.m_128457_("dpgravityxz");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// The tag read here is the one buffer() wrote, and readNBT casts it to CompoundTag.
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Runs only on the receiving client and only once the client's player field is
				// set. The values are copied in through writeNBT and readNBT, so the message's own
				// object is not kept.
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91074_ != null)
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data.writeNBT()));
			});
			context.setPacketHandled(true);
		}
	}
}
