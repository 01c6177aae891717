// Stand-in for net.minecraft.world.level.block.SoundType (Minecraft): a block's sounds (not played here).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    /**
     * Every constant here shares one break sound and keeps no other sound, unlike Minecraft, where
     * each type has its own break, step, place, hit and fall sounds.
     */
    public static final SoundType f_56743_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154678_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_279557_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154656_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154657_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154658_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154654_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_154655_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56719_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56722_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56726_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56736_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56739_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56740_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56742_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56745_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56752_ = plain(SoundEvents.f_12442_);
    public static final SoundType f_56758_ = plain(SoundEvents.f_12442_);
    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound) {
        this.breakSound = breakSound;
    }

    private static SoundType plain(SoundEvent s) {
        return new SoundType(s);
    }

    public SoundEvent m_56775_() {
        return breakSound;
    }
}
