// Stand-in for net.minecraft.world.food.FoodProperties (Minecraft): what eating an item gives.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Built once through Builder, with its effects list copied. Unlike Minecraft there is no
 * fast-eating flag, and the meat flag is stored but has no getter.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturation;
    private final boolean meat, alwaysEat;
    private final List<Effect> effects;

    private FoodProperties(Builder b) {
        nutrition = b.nutrition;
        saturation = b.saturation;
        meat = b.meat;
        alwaysEat = b.alwaysEat;
        effects = List.copyOf(b.effects);
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturation;
    }

    public boolean m_38747_() {
        return alwaysEat;
    }

    /** The effects eating applies, each with its chance. */
    public List<Effect> effects() {
        return effects;
    }

    public record Effect(Supplier<MobEffectInstance> effect, float chance) {
    }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean meat, alwaysEat;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public Builder m_38757_() {
            meat = true;
            return this;
        }

        public Builder m_38765_() {
            alwaysEat = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new Effect(effect, chance));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
