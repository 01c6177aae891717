// Stand-in for net.minecraft.world.level.block.SoundType (Minecraft): a block's sounds (not played here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType();
    public static final SoundType f_154678_ = new SoundType();
    public static final SoundType f_279557_ = new SoundType();
}
