// Stand-in for net.minecraft.world.entity.monster.Creeper (Minecraft): walks up to its target (players, or whoever
// hurt it) and swells while within 3 blocks of it and in sight; after 30 ticks of swelling it explodes (a power-3
// level explosion) and is gone.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    /** Its melee is the explosion. */
    @Override
    public boolean m_7327_(net.minecraft.world.entity.Entity target) {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_6084_() || m_9236_().m_5776_())
            return;
        LivingEntity target = m_5448_();
        // Here swelling fades as soon as the target is 3 blocks away; Minecraft's creeper, once
        // swelling, keeps on out to 7 blocks.
        if (target != null && target.m_6084_() && m_20280_(target) < 9.0 && m_142582_(target))
            swell++;
        else
            swell = Math.max(0, swell - 1);
        if (swell >= 30)
            explode();
    }

    private void explode() {
        m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F, Level.ExplosionInteraction.MOB);
        m_146870_();
    }
}
