// Stand-in for net.minecraft.world.effect.MobEffects (Minecraft): the vanilla effects the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    /**
     * No effect here carries attribute modifiers; in the game speed, slowness, strength and others
     * change attributes.
     */
    public static final MobEffect f_19596_ = MobEffect.vanilla("speed", MobEffectCategory.BENEFICIAL, 3402751);
    public static final MobEffect f_19597_ = MobEffect.vanilla("slowness", MobEffectCategory.HARMFUL, 9154528);
    public static final MobEffect f_19600_ = MobEffect.vanilla("strength", MobEffectCategory.BENEFICIAL, 16762624);
    /**
     * A plain MobEffect here with empty hooks; in the game instant health is instantaneous and
     * heals when applied.
     */
    public static final MobEffect f_19601_ = MobEffect.vanilla("instant_health", MobEffectCategory.BENEFICIAL, 16262179);
    public static final MobEffect f_19603_ = MobEffect.vanilla("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    public static final MobEffect f_19604_ = MobEffect.vanilla("nausea", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19606_ = MobEffect.vanilla("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    public static final MobEffect f_19607_ = MobEffect.vanilla("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848);
    public static final MobEffect f_19608_ = MobEffect.vanilla("water_breathing", MobEffectCategory.BENEFICIAL, 10017472);
    public static final MobEffect f_19610_ = MobEffect.vanilla("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19611_ = MobEffect.vanilla("night_vision", MobEffectCategory.BENEFICIAL, 12779366);
    public static final MobEffect f_19612_ = MobEffect.vanilla("hunger", MobEffectCategory.HARMFUL, 5797459);
    public static final MobEffect f_19613_ = MobEffect.vanilla("weakness", MobEffectCategory.HARMFUL, 4738376);
    public static final MobEffect f_19621_ = MobEffect.vanilla("luck", MobEffectCategory.BENEFICIAL, 5882118);
    public static final MobEffect f_19590_ = MobEffect.vanilla("unluck", MobEffectCategory.HARMFUL, 12624973);
    public static final MobEffect f_19591_ = MobEffect.vanilla("slow_falling", MobEffectCategory.BENEFICIAL, 16773073);
    public static final MobEffect f_19592_ = MobEffect.vanilla("conduit_power", MobEffectCategory.BENEFICIAL, 1950417);
    public static final MobEffect f_19593_ = MobEffect.vanilla("dolphins_grace", MobEffectCategory.BENEFICIAL, 8954814);
    public static final MobEffect f_216964_ = MobEffect.vanilla("darkness", MobEffectCategory.HARMFUL, 2696993);

    private MobEffects() {
    }
}
