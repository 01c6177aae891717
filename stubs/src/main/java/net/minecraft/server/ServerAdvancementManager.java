// Stand-in for net.minecraft.server.ServerAdvancementManager (Minecraft): advancements read from
// data/<ns>/advancements/<path>.json on the classpath (criteria names only).
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        // Each file is read on its first lookup and only criterion names are kept, while Minecraft
        // loads every advancement when data is loaded.
        return loaded.computeIfAbsent(id, key -> {
            String path = "data/" + key.m_135827_() + "/advancements/" + key.m_135815_() + ".json";
            try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null)
                    return null;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return new Advancement(key, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
