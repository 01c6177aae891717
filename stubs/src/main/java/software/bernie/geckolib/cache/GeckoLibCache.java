// Stand-in for software.bernie.geckolib.cache.GeckoLibCache (GeckoLib): the baked models by .geo.json location, filled by the host.
package software.bernie.geckolib.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new ConcurrentHashMap<>();

    private GeckoLibCache() {
    }

    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        return BAKED_MODELS;
    }
}
