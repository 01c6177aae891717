// Stand-in for net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (Minecraft): targets the
// nearest entity of a class within the mob's follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected TargetingConditions f_26051_;
    protected LivingEntity f_26050_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * randomInterval, mustSee and mustReach are ignored, so this stub searches every tick and
     * needs no sight or path, unlike Minecraft's goal.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        this.f_26048_ = targetType;
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(mob.m_21133_(Attributes.f_22277_)).m_26888_(selector);
    }

    @Override
    public boolean m_8036_() {
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        f_26050_ = f_26135_.m_9236_().m_6443_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0, range), e -> m_26150_(e, f_26051_)).stream()
                .min(Comparator.comparingDouble(e -> e.m_20280_(f_26135_))).orElse(null);
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
    }
}
