// Stand-in for software.bernie.geckolib.animatable.SingletonGeoAnimatable (GeckoLib): one animatable shared by many instances (items), each with its own manager; its clock is the render clock.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.util.RenderUtils;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    @Override
    default double getTick(Object object) {
        return RenderUtils.getCurrentTick();
    }
}
