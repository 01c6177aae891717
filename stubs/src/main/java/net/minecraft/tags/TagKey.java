// Stand-in for net.minecraft.tags.TagKey (Minecraft): a tag id; members are read from
// data/<ns>/tags/<kind>/<path>.json on the classpath (values may name other tags with '#').
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return m_203882_(registry, location);
    }

    public ResourceLocation f_203868_() {
        return location;
    }

    public ResourceLocation location() {
        return location;
    }

    public boolean contains(ResourceLocation id) {
        // Members are looked up on demand from classpath files; a Minecraft TagKey holds no
        // members, and tags are bound to registry entries when data loads.
        return id != null && members(kind(registry.m_135782_()), location, new HashSet<>()).contains(id);
    }

    static String kind(ResourceLocation registry) {
        String p = registry.m_135815_();
        return switch (p) {
            case "block", "item", "entity_type", "fluid", "game_event" -> p + "s";
            default -> p;
        };
    }

    private static Set<ResourceLocation> members(String kind, ResourceLocation tag, Set<String> seen) {
        String file = "data/" + tag.m_135827_() + "/tags/" + kind + "/" + tag.m_135815_() + ".json";
        if (!seen.add(file))
            return Collections.emptySet();
        Set<ResourceLocation> cached = LOADED.get(file);
        if (cached != null)
            return cached;
        Set<ResourceLocation> out = new HashSet<>();
        try {
            Enumeration<java.net.URL> urls = TagKey.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean())
                        out.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        // The required flag of object entries is ignored, so an optional entry is
                        // added even when absent; Minecraft skips absent optional entries and
                        // fails on absent required ones.
                        String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (v.startsWith("#"))
                            out.addAll(members(kind, new ResourceLocation(v.substring(1)), seen));
                        else
                            out.add(new ResourceLocation(v));
                    }
                }
            }
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
        LOADED.put(file, out);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && t.registry == registry && t.location.equals(location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
