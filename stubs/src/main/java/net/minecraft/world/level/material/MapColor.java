// Stand-in for net.minecraft.world.level.material.MapColor (Minecraft): a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283824_ = new MapColor(7, 0x7FB238);
    public static final MapColor f_283889_ = new MapColor(28, 0x7F3FB2);
    public static final MapColor f_283913_ = new MapColor(4, 0xFF0000);
    public static final MapColor f_283919_ = new MapColor(11, 0x707070);
    public static final MapColor f_283927_ = new MapColor(13, 0x191919);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283915_ = new MapColor(8, 0x007C00);
    public static final MapColor f_283947_ = new MapColor(12, 0x707070);
    public static final MapColor f_283942_ = new MapColor(14, 0xFFFCF5);
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF);
    public final int f_283805_;
    public final int f_283871_;

    /**
     * Stores the values only; Minecraft's also range-checks the id and files the colour by id.
     */
    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
