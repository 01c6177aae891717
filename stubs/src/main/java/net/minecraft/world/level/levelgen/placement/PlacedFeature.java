// Stand-in for net.minecraft.world.level.levelgen.placement.PlacedFeature (Minecraft): a placed feature read from
// data/<ns>/worldgen/placed_feature/<id>.json -> its configured feature -> the registered feature type. Placement
// modifiers are not modelled: the feature is placed once per chunk, at the chunk's lowest corner.
package net.minecraft.world.level.levelgen.placement;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class PlacedFeature {
    private static final Map<ResourceLocation, PlacedFeature> LOADED = new HashMap<>();
    private final Feature<?> feature;

    private PlacedFeature(Feature<?> feature) {
        this.feature = feature;
    }

    /** The placed feature of that id, or null when no data names it or its feature type is not registered. */
    public static synchronized PlacedFeature get(ResourceLocation id) {
        return LOADED.computeIfAbsent(id, k -> {
            var placed = json("placed_feature", k);
            var configured = placed == null ? null : json("configured_feature", new ResourceLocation(placed.get("feature").getAsString()));
            Feature<?> type = configured == null ? null : BuiltInRegistries.f_256810_.m_7745_(new ResourceLocation(configured.get("type").getAsString()));
            return type == null ? null : new PlacedFeature(type);
        });
    }

    private static com.google.gson.JsonObject json(String kind, ResourceLocation id) {
        String file = "data/" + id.m_135827_() + "/worldgen/" + kind + "/" + id.m_135815_() + ".json";
        try (var in = PlacedFeature.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public boolean place(WorldGenLevel level, BlockPos origin) {
        return feature.m_142674_(new FeaturePlaceContext<>(level, origin));
    }
}
