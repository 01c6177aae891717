// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft): the vanilla sounds the mod names (nothing is played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_271165_ = of("intentionally_empty");
    public static final SoundEvent f_11687_ = of("entity.arrow.shoot");
    public static final SoundEvent f_11736_ = of("block.beacon.activate");
    public static final SoundEvent f_11738_ = of("block.beacon.deactivate");
    public static final SoundEvent f_11862_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_12057_ = of("entity.evoker.prepare_summon");
    public static final SoundEvent f_12089_ = of("entity.firework_rocket.launch");
    public static final SoundEvent f_12090_ = of("entity.firework_rocket.blast");
    public static final SoundEvent f_12386_ = of("entity.player.hurt");
    public static final SoundEvent f_12555_ = of("entity.wither.shoot");
    public static final SoundEvent f_12558_ = of("entity.wither.spawn");
    public static final SoundEvent f_12442_ = of("block.stone.break");

    private SoundEvents() {
    }

    /**
     * These events are never registered; Minecraft registers each one in its sound-event registry.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
    }
}
