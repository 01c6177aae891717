// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (GeckoLib): a baked model, i.e. its top-level bones.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
