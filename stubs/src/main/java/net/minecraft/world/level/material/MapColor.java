// Stand-in for net.minecraft.world.level.material.MapColor (Minecraft): a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);
    public static final MapColor f_283824_ = new MapColor(7);
    public static final MapColor f_283889_ = new MapColor(28);
    public static final MapColor f_283913_ = new MapColor(4);
    public static final MapColor f_283919_ = new MapColor(11);
    public static final MapColor f_283927_ = new MapColor(13);
    public final int f_283805_;

    private MapColor(int id) {
        this.f_283805_ = id;
    }
}
