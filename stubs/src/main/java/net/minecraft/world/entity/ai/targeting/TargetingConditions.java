// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions (Minecraft): who may be targeted.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private double range = -1;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || (target instanceof Player p && (p.m_7500_() || p.m_5833_())))
            return false;
        if (selector != null && !selector.test(target))
            return false;
        // This stub uses plain distance; Minecraft scales the range by the target's visibility and
        // needs line of sight unless told otherwise.
        return attacker == null || range < 0 || attacker.m_20280_(target) <= range * range;
    }
}
