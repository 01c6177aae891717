// Stand-in for software.bernie.geckolib.animatable.GeoItem (GeckoLib): an animated item (a singleton animatable).
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
