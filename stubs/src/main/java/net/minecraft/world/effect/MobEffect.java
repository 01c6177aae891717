// Stand-in for net.minecraft.world.effect.MobEffect (Minecraft): an effect kind with its start/tick/end hooks,
// called by LivingEntity while an instance of it is active.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public static MobEffect vanilla(String id, MobEffectCategory category, int color) {
        return BuiltInRegistries.f_256974_.register(new ResourceLocation("minecraft", id), new MobEffect(category, color));
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /**
     * Both attribute hooks are empty here; the game's versions remove and add the effect's
     * attribute modifiers, such as speed's movement boost.
     */
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public int m_19484_() {
        return color;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public Component m_19482_() {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(this);
        return Component.m_237115_(id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_());
    }
}
