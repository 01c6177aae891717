/*
 * Entry point of the mod. The constructor subscribes the instance to the Forge event bus, attaches
 * every deferred register to the mod bus and registers the common and client configs. A static
 * SimpleChannel hands out message ids in call order through addNetworkMessage. A static work queue
 * holds actions with a tick countdown. The instance's server tick handler counts them down at the
 * end of each tick, runs those that reach zero and then advances DimensionalRiftBeamProcedure.
 */
package net.mcreator.dimensionparasite;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.mcreator.dimensionparasite.configuration.HUDcorruptionConfiguration;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlockEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEnchantments;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModFeatures;
import net.mcreator.dimensionparasite.init.DimensionParasiteModFluidTypes;
import net.mcreator.dimensionparasite.init.DimensionParasiteModFluids;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.init.DimensionParasiteModPaintings;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.mcreator.dimensionparasite.init.DimensionParasiteModPotions;
import net.mcreator.dimensionparasite.init.DimensionParasiteModSounds;
import net.mcreator.dimensionparasite.init.DimensionParasiteModTabs;
import net.mcreator.dimensionparasite.procedures.DimensionalRiftBeamProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("dimension_parasite")
public class DimensionParasiteMod {
	public static final Logger LOGGER = LoggerFactory.getLogger(DimensionParasiteMod.class);
	public static final String MODID = "dimension_parasite";

	public DimensionParasiteMod() {
		// Registering the instance is what lets the non-static tick handler below receive
		// ServerTickEvent.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// A register only adds its entries when the mod bus later posts the matching
		// RegisterEvent, so this has to happen before registration starts.
		DimensionParasiteModSounds.REGISTRY.register(bus);
		DimensionParasiteModBlocks.REGISTRY.register(bus);
		DimensionParasiteModBlockEntities.REGISTRY.register(bus);
		DimensionParasiteModItems.REGISTRY.register(bus);
		DimensionParasiteModEntities.REGISTRY.register(bus);
		DimensionParasiteModEnchantments.REGISTRY.register(bus);
		DimensionParasiteModTabs.REGISTRY.register(bus);
		DimensionParasiteModPaintings.REGISTRY.register(bus);
		DimensionParasiteModMobEffects.REGISTRY.register(bus);
		DimensionParasiteModPotions.REGISTRY.register(bus);
		DimensionParasiteModParticleTypes.REGISTRY.register(bus);
		DimensionParasiteModMenus.REGISTRY.register(bus);
		DimensionParasiteModFluids.REGISTRY.register(bus);
		DimensionParasiteModFluidTypes.REGISTRY.register(bus);
		DimensionParasiteModFeatures.REGISTRY.register(bus);
		// The common spec is saved as dimension_parasite-common.toml; the HUD spec is client-only
		// and saved as dimension_parasite-client.toml.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DimensionParasiteConfigConfiguration.SPEC, "dimension_parasite-common.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HUDcorruptionConfiguration.SPEC, "dimension_parasite-client.toml");
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance predicates require the other side to report exactly "1", so a peer with any
	 * other protocol string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids are handed out in call order, so both sides must register the same messages in the same
	 * order for the ids to match.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * Each entry pairs an action with the ticks it still has to wait; the count is changed in
	 * place.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * With tick 1, the action runs at the end of the next server tick. A count of 0 or less is
	 * decremented past zero, never equals 0 and so never runs.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts down, so each server tick lowers every entry by exactly one.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			// All counts are lowered before any action runs, so an action queued from inside a
			// running action waits at least until the next tick.
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() == 0)
					actions.add(work);
			});
			actions.forEach(e -> e.getKey().run());
			// Finished entries are removed only after all of them have run.
			workQueue.removeAll(actions);
			// The beam procedure advances once per server tick, after the queued work.
			DimensionalRiftBeamProcedure.tickAll();
		}
	}
}
