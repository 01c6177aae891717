// Stand-in for software.bernie.geckolib.cache.object.GeoVertex (GeckoLib): a vertex position (model units) and texture coordinates.
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoVertex(Vector3f position, float texU, float texV) {
}
