// Stand-in for Forge's stock biome modifiers (net.minecraftforge.common.world.ForgeBiomeModifiers): the forge:add_spawns
// modifiers of every data pack on the classpath (data/<ns>/forge/biome_modifier/*.json) add their spawners to each
// biome they name (a biome id, a list, a #tag, or a forge:or of those), as Forge does when a server loads its biomes.
package net.minecraftforge.common.world;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.loading.ClasspathResources;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {
    }

    /** Adds to the biome with that id the spawners of every add_spawns modifier whose biomes include it. */
    public static void apply(ResourceLocation id, Biome biome) {
        for (JsonObject modifier : modifiers()) {
            if (!modifier.get("type").getAsString().equals("forge:add_spawns") || !includes(modifier.get("biomes"), id))
                continue;
            JsonElement spawners = modifier.get("spawners");
            for (JsonElement e : spawners.isJsonArray() ? spawners.getAsJsonArray() : List.of(spawners)) {
                JsonObject s = e.getAsJsonObject();
                biome.addSpawn(new Biome.Spawner(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(s.get("type").getAsString())),
                        s.get("weight").getAsInt(), s.get("minCount").getAsInt(), s.get("maxCount").getAsInt()));
            }
        }
    }

    private static boolean includes(JsonElement biomes, ResourceLocation id) {
        if (biomes.isJsonArray()) {
            for (JsonElement e : biomes.getAsJsonArray())
                if (includes(e, id))
                    return true;
            return false;
        }
        if (biomes.isJsonObject()) {
            JsonObject set = biomes.getAsJsonObject();
            if (!set.get("type").getAsString().equals("forge:or"))
                throw new IllegalArgumentException("Unsupported biome holder set " + set);
            return includes(set.get("values"), id);
        }
        String name = biomes.getAsString();
        if (name.startsWith("#"))
            return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(name.substring(1))).contains(id);
        return new ResourceLocation(name).equals(id);
    }

    private static List<JsonObject> modifiers() {
        List<JsonObject> out = new ArrayList<>();
        for (String file : ClasspathResources.list("data/", ".json")) {
            String[] parts = file.split("/");
            if (parts.length != 5 || !parts[2].equals("forge") || !parts[3].equals("biome_modifier"))
                continue;
            try (var in = ForgeBiomeModifiers.class.getClassLoader().getResourceAsStream(file)) {
                out.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
