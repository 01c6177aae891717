/*
 * Target goal that makes a mob pick the nearest living entity, skipping any entity whose type is
 * in the corrupted_entity or water_creatures tag in the minecraft namespace.
 */
package net.mcreator.dimensionparasite;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * 被污染者攻击AI目标
 * 不攻击被污染者和水生生物
 */
public class CorruptedAttackGoal extends NearestAttackableTargetGoal<LivingEntity> {
    private static final TagKey<EntityType<?>> CORRUPTED_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "corrupted_entity"));
    private static final TagKey<EntityType<?>> AQUATIC_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft", "water_creatures"));

    /**
     * The 10 is the random search interval of the parent goal, and the two true flags require a
     * target to be visible and reachable.
     */
    public CorruptedAttackGoal(Mob mob) {
        // Any LivingEntity is a candidate. The predicate applies the tag exclusions during the
        // search; the override below applies them again.
        super(mob, LivingEntity.class, 10, true, true, e -> !e.m_6095_().m_204039_(CORRUPTED_TAG) && !e.m_6095_().m_204039_(AQUATIC_TAG));
    }

    @Override
    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        if (target == null) return false;
        if (target.m_6095_().m_204039_(CORRUPTED_TAG)) return false;
        if (target.m_6095_().m_204039_(AQUATIC_TAG)) return false;
        return super.m_26150_(target, conditions) && f_26135_.m_6779_(target);
    }
}
