// Stand-in for net.minecraft.server.MinecraftServer (Minecraft): the levels, players and commands of one game,
// and its tick loop (server tick events around level, entity and player ticks).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements net.minecraft.commands.CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final net.minecraft.world.level.GameRules gameRules = new net.minecraft.world.level.GameRules();
    private final long seed;
    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private int tickCount;

    public MinecraftServer(long seed) {
        this.seed = seed;
        ServerLifecycleHooks.setCurrentServer(this);
        loadDamageTypes();
        createLevel(Level.f_46428_).setBiome(biome(new net.minecraft.resources.ResourceLocation("minecraft", "plains")));
        loadDimensions();
    }

    /** One level per data-driven dimension (data/<ns>/dimension/<id>.json), with its dimension type's min_y and
     * height and the biome of its generator (a fixed biome source, or a flat generator's biome). */
    private void loadDimensions() {
        for (String file : net.minecraftforge.fml.loading.ClasspathResources.list("data/", ".json")) {
            String[] parts = file.split("/");
            if (parts.length != 4 || !parts[2].equals("dimension"))
                continue;
            var json = readJson(file);
            ServerLevel level = createLevel(ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5))));
            var type = new net.minecraft.resources.ResourceLocation(json.get("type").getAsString());
            var dimensionType = readJson("data/" + type.m_135827_() + "/dimension_type/" + type.m_135815_() + ".json");
            if (dimensionType != null)
                level.setHeight(dimensionType.get("min_y").getAsInt(), dimensionType.get("height").getAsInt());
            var generator = json.getAsJsonObject("generator");
            var source = generator.has("biome_source") ? generator.getAsJsonObject("biome_source") : generator.getAsJsonObject("settings");
            if (source != null && source.has("biome"))
                level.setBiome(biome(new net.minecraft.resources.ResourceLocation(source.get("biome").getAsString())));
        }
    }

    /** The biome of that id, read from data/<ns>/worldgen/biome/<id>.json on first use (a vanilla biome, whose data
     * is not on the classpath, has no features). */
    private static net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome(net.minecraft.resources.ResourceLocation id) {
        var registry = net.minecraft.core.registries.BuiltInRegistries.get(net.minecraft.core.registries.Registries.f_256952_);
        if (!registry.containsKey(id)) {
            var json = readJson("data/" + id.m_135827_() + "/worldgen/biome/" + id.m_135815_() + ".json");
            java.util.List<java.util.List<net.minecraft.resources.ResourceLocation>> steps = new ArrayList<>();
            if (json != null && json.has("features"))
                for (var step : json.getAsJsonArray("features")) {
                    java.util.List<net.minecraft.resources.ResourceLocation> ids = new ArrayList<>();
                    step.getAsJsonArray().forEach(e -> ids.add(new net.minecraft.resources.ResourceLocation(e.getAsString())));
                    steps.add(ids);
                }
            var biome = new net.minecraft.world.level.biome.Biome(steps);
            net.minecraftforge.common.world.ForgeBiomeModifiers.apply(id, biome);
            registry.register(id, biome);
        }
        return registry.m_246971_(ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256952_, id));
    }

    /** A JSON file on the classpath, or null when there is none. */
    private static com.google.gson.JsonObject readJson(String file) {
        try (var in = MinecraftServer.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The data-driven damage types of every data pack on the classpath (data/<ns>/damage_type/<id>.json). */
    private static void loadDamageTypes() {
        var registry = net.minecraft.core.registries.BuiltInRegistries.get(net.minecraft.core.registries.Registries.f_268580_);
        for (String file : net.minecraftforge.fml.loading.ClasspathResources.list("data/", ".json")) {
            String[] parts = file.split("/");
            if (parts.length != 4 || !parts[2].equals("damage_type"))
                continue;
            var id = new net.minecraft.resources.ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            if (registry.containsKey(id))
                continue;
            try (var in = MinecraftServer.class.getClassLoader().getResourceAsStream(file)) {
                var json = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                registry.register(id, new net.minecraft.world.damagesource.DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, d -> new ServerLevel(this, d));
    }

    public net.minecraft.world.level.GameRules m_129900_() {
        return gameRules;
    }

    public long seed() {
        return seed;
    }

    public int m_129921_() {
        return tickCount;
    }

    public Iterable<ServerLevel> m_129785_() {
        return new ArrayList<>(levels.values());
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public StructureTemplateManager structureManager() {
        return structureManager;
    }

    /** A player joins: placed in the overworld and announced with PlayerLoggedInEvent. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerLevel level = m_129783_();
        ServerPlayer player = new ServerPlayer(this, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        player.setPermissionLevel(permissionLevel);
        // Puts the player exactly at the centre of the spawn block; Minecraft spreads a joining
        // player over the spawnRadius game rule around it.
        player.m_6034_(level.m_6106_().m_6789_() + 0.5, level.m_6106_().m_6527_(), level.m_6106_().m_6526_() + 0.5);
        level.m_7967_(player);
        playerList.m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * A dead player respawns (the "Respawn" button): a new player at the world spawn replaces it, after
     * PlayerEvent.Clone (from the dead one) and before PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerLevel level = m_129783_();
        // Only the profile and permission level carry over; Minecraft copies the dead player's
        // state (restoreFrom) and keeps its entity id on the new player.
        ServerPlayer player = new ServerPlayer(this, level, dead.m_36316_());
        player.setPermissionLevel(dead.permissionLevel());
        // Always the world spawn here; Minecraft respawns at the player's bed or anchor when one
        // is set.
        player.m_6034_(level.m_6106_().m_6789_() + 0.5, level.m_6106_().m_6527_(), level.m_6106_().m_6526_() + 0.5);
        dead.invalidateCaps(); // as Forge's removal of the dead player does before the clone event
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        dead.m_9236_().removeEntity(dead);
        playerList.m_11314_().set(playerList.m_11314_().indexOf(dead), player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** Runs a task on the server thread, at the start of the next tick. */
    public void execute(Runnable task) {
        // Always queues, even when called during a tick on the server thread, where Minecraft's
        // execute runs the task at once.
        tasks.add(task);
    }

    /** tell: queues a task; the queue runs between ticks, here at the start of the next one. */
    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    /** The server's own command source: output goes to the console. */
    @Override
    public void m_213846_(net.minecraft.network.chat.Component message) {
        // Prints to standard output with a "[Server]" prefix, where Minecraft writes the text to
        // its logger.
        System.out.println("[Server] " + message.getString());
    }

    public net.minecraft.commands.CommandSourceStack m_129893_() {
        // Placed at the origin; Minecraft places the server's own source at the overworld spawn.
        return new net.minecraft.commands.CommandSourceStack(this, net.minecraft.world.phys.Vec3.f_82478_, net.minecraft.world.phys.Vec2.f_82462_, m_129783_(), 4, "Server", net.minecraft.network.chat.Component.m_237113_("Server"), this, null);
    }

    /** One server tick. */
    public void tickServer() {
        tickCount++;
        for (Runnable task; (task = tasks.poll()) != null; )
            task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            net.minecraft.world.level.NaturalSpawner.spawnForLevel(level);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
