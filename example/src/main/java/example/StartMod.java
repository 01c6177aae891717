// The host's part, as Forge and Minecraft would do it: builds the mod bus, constructs the @Mod class, registers
// every @Mod.EventBusSubscriber, fires the registry and setup events, starts a stand-in server with one operator
// player, then reads lines from standard input ("tick N", "chat text", or a command) and prints what the player is sent.
package example;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.AutomaticEventSubscriber;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Holds the running server and its single joined player, plus a cursor into that player's message
 * list so each input line prints only the messages it caused.
 */
public class StartMod {
    public final MinecraftServer server;
    /**
     * Not final: main swaps in the object returned by server.respawn after the player dies, and
     * later lines and message reads use the new one.
     */
    public ServerPlayer player;
    /**
     * Index of the first message newMessages has not returned yet. main resets it to 0 whenever it
     * replaces player, so the respawned player's list is read from its start.
     */
    private int shown;

    private StartMod(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    /** Loads the mod and starts a server with one operator player, as the game does at start. */
    public static StartMod boot() {
        // The mod bus must be handed to FMLJavaModLoadingContext before the mod is constructed.
        // The DimensionParasiteMod constructor reads it back through
        // FMLJavaModLoadingContext.get().getModEventBus() to attach its registers.
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(DimensionParasiteMod.MODID, modBus);
        // The mod is listed under its id with the version taken from META-INF/mods.toml, or "0"
        // when no version line exists.
        ModList.get().add(DimensionParasiteMod.MODID, modsTomlVersion());
        Bootstrap.m_135870_();
        new DimensionParasiteMod();
        // Subscriber classes in the mod's package are attached after the constructor, so they
        // still receive the registry and setup events that follow.
        AutomaticEventSubscriber.inject("net.mcreator.dimensionparasite", modBus);
        // One RegisterEvent per built-in registry key, posted after the constructor has given each
        // REGISTRY the mod bus, so every register gets to add its entries.
        for (var key : BuiltInRegistries.keys())
            modBus.post(new RegisterEvent(key));
        // Attribute, capability and common setup events follow registration. Client setup runs
        // last, before any server exists.
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        startClient(modBus);

        MinecraftServer server = new MinecraftServer(0L);
        server.createLevel(Level.f_46428_);
        // Commands are registered against the dispatcher from m_129892_(), the same object run
        // later uses to execute command lines.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        // A name-based UUID from a fixed string gives the player the same id on every start.
        GameProfile profile = new GameProfile(java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        Minecraft mc = Minecraft.m_91087_();
        // The client level and player must exist before input is read, because each tick in run
        // calls tick on f_91073_.
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new Player(mc.f_91073_, profile);
        return new StartMod(server, server.join(profile.getName(), 4));
    }

    /** The client's setup in this same process: models, renderers, particle providers, keys, sky effects, screens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void startClient(IEventBus modBus) {
        Minecraft mc = Minecraft.m_91087_();
        // Layer definitions are collected first. Each supplier is invoked once to build the map
        // read by the EntityModelSet in the shared renderer context.
        var layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        var baked = new java.util.HashMap<ModelLayerLocation, LayerDefinition>();
        layers.getLayerDefinitions().forEach((layer, def) -> baked.put(layer, def.get()));
        // This one context object is shared by every entity renderer provider below.
        var context = new EntityRendererProvider.Context(mc.m_91290_(), new EntityModelSet(baked), new ModelManager());
        var renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        // Each entity renderer provider is built with that context, and its result is stored under
        // its entity type in f_114362_ of m_91290_().
        renderers.getEntityRenderers().forEach((type, provider) -> mc.m_91290_().f_114362_.put(type, provider.m_174009_(context)));
        // Each block entity provider is called once with a fresh context; its result is not kept.
        renderers.getBlockEntityRenderers().forEach((type, provider) -> provider.m_173570_(new BlockEntityRendererProvider.Context()));
        var particles = new RegisterParticleProvidersEvent();
        modBus.post(particles);
        // Every registered sprite-set factory receives an empty anonymous SpriteSet.
        particles.getSpriteSets().forEach((type, registration) -> registration.create(new net.minecraft.client.particle.SpriteSet() {
        }));
        // These events are only posted, with nothing read back; FMLClientSetupEvent comes after
        // all of them.
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterDimensionSpecialEffectsEvent());
        modBus.post(new RegisterClientReloadListenersEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /**
     * Returns the quoted text of the first line in META-INF/mods.toml that starts with version=":
     * a line version="abc" gives abc, and with no such line the result is "0".
     */
    private static String modsTomlVersion() {
        try (var in = StartMod.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            var m = java.util.regex.Pattern.compile("(?m)^version=\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : "0";
        } catch (java.io.IOException e) {
            // Read errors are rethrown unchecked so boot needs no throws clause.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs one input line: "tick N" advances N ticks, "chat text" is a chat line, anything else the player's command. */
    public void run(String line) {
        // A blank line splits to a single empty word. It matches neither keyword and is then
        // dropped by the isBlank check.
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("tick")) {
            // "tick" alone advances one tick and "tick 20" advances twenty. Extra words are
            // ignored, and a count that is not an integer throws NumberFormatException out of run.
            int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            for (int i = 0; i < n; i++) {
                // Each tick runs the server first, then the client work between ClientTickEvent
                // START and END, so handlers of both phases see that tick's server state.
                server.tickServer();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                Minecraft.m_91087_().runAllTasks();
                Minecraft.m_91087_().f_91073_.tick();
                Minecraft.m_91087_().soundManager.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
        } else if (words[0].equals("chat")) {
            // Only the keyword is dropped: "  chat hi there " trims to "chat hi there",
            // substring(4) gives " hi there", and the second trim sends "hi there". "chat" alone
            // sends an empty line.
            player.f_8906_.chat(line.trim().substring(4).trim());
        } else if (!line.isBlank()) {
            // The untrimmed line goes to the dispatcher with the player's m_20203_() as source.
            server.m_129892_().m_230957_(player.m_20203_(), line);
        }
    }

    /** The messages the player was sent since the last call. */
    public java.util.List<String> newMessages() {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Advances shown to the current list size, so each message is returned exactly once; a
        // call with nothing new returns an empty list.
        for (; shown < player.messages.size(); shown++)
            out.add(player.messages.get(shown).getString());
        return out;
    }

    public static void main(String[] args) throws Exception {
        StartMod game = boot();
        // Prints the key count of BuiltInRegistries.f_256894_ and the joined player's m_7755_()
        // name.
        System.out.println("[dimension_parasite] loaded: " + BuiltInRegistries.f_256894_.getKeys().size() + " sounds registered, player " + game.player.m_7755_().getString() + " joined");
        // Messages sent while the player joined are printed before any input is read.
        game.newMessages().forEach(m -> System.out.println("> " + m));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input and prints the messages each line produced.
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line);
            game.newMessages().forEach(m -> System.out.println("> " + m));
            // After each line the player is checked with m_21224_(). A true result swaps in the
            // respawned player and restarts the message cursor.
            if (game.player.m_21224_()) {
                game.player = game.server.respawn(game.player);
                game.shown = 0;
                System.out.println("[dimension_parasite] " + game.player.m_7755_().getString() + " died and respawned");
            }
        }
        // End of input is the player quitting: the process ends, as the game's does (the narrator's pool threads do not hold it).
        System.exit(0);
    }
}
