// Stand-in for software.bernie.geckolib.cache.GeckoLibCache (GeckoLib): the baked models by .geo.json location and animation lengths by name, filled by the host.
package software.bernie.geckolib.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new ConcurrentHashMap<>();

    private static final Map<String, Double> ANIMATION_LENGTHS = new ConcurrentHashMap<>();
    /** Length in ticks of an animation the host has not given a length for. */
    public static final double DEFAULT_ANIMATION_LENGTH = 20.0;

    private GeckoLibCache() {
    }

    /** Animation lengths in ticks by animation name (the host fills them from the animation files it has). */
    public static Map<String, Double> getAnimationLengths() {
        return ANIMATION_LENGTHS;
    }

    public static double getAnimationLength(String animationName) {
        return ANIMATION_LENGTHS.getOrDefault(animationName, DEFAULT_ANIMATION_LENGTH);
    }

    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        return BAKED_MODELS;
    }
}
