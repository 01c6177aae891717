// Stand-in for software.bernie.geckolib.cache.object.GeoBone (GeckoLib): a named bone with pivot, rotation, hidden flag, cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

/**
 * GeckoLib's GeoBone also tracks a parent, scale, position offsets and an initial snapshot; this
 * stub keeps only name, pivot, rotation, hidden flag, cubes and children.
 */
public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();
    private float pivotX;
    private float pivotY;
    private float pivotZ;
    private float rotX;
    private float rotY;
    private float rotZ;
    private boolean hidden;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    public List<GeoCube> getCubes() {
        return cubes;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getPivotZ() {
        return pivotZ;
    }

    public void setPivotX(float v) {
        pivotX = v;
    }

    public void setPivotY(float v) {
        pivotY = v;
    }

    public void setPivotZ(float v) {
        pivotZ = v;
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    public void setRotX(float v) {
        rotX = v;
    }

    public void setRotY(float v) {
        rotY = v;
    }

    public void setRotZ(float v) {
        rotZ = v;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
