// Stand-in for net.minecraft.world.item.alchemy.Potion (Minecraft): a brewable potion and the effects it gives.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }

    public List<MobEffectInstance> m_43488_() {
        return effects;
    }
}
