// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (Minecraft): an arrow flies by its motion (drag
// 0.99, gravity 0.05 a tick); hitting an entity deals ceil(speed x base damage) as arrow damage, pushes by its
// knockback and removes the arrow; hitting a block leaves it stuck in the ground, where a player may pick it up.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies, hits and is picked up as the header tells, but unlike Minecraft its drag stays 0.99 in
 * water too.
 */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback, inGroundTime;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player)
            f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    public void m_36762_(boolean crit) {
        this.crit = crit;
    }

    /**
     * This gives the empty stack here, where Minecraft leaves the method abstract. Adding an empty
     * stack reports nothing moved, so an ALLOWED arrow that keeps this is never picked up.
     */
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_())
            return;
        if (f_36703_) {
            if (++inGroundTime >= 1200)
                m_146870_();
            return;
        }
        Vec3 end = flyAndHit();
        if (m_213877_() || f_36703_)
            return;
        m_146884_(end);
        Vec3 motion = m_20184_().m_82490_(0.99);
        if (!m_20068_())
            motion = motion.m_82520_(0, -0.05, 0);
        m_20256_(motion);
        faceMotion(motion);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        double speed = m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.min(speed * baseDamage, Integer.MAX_VALUE));
        if (crit)
            damage = (int) Math.min((long) m_213780_().m_188503_(damage / 2 + 2) + damage, Integer.MAX_VALUE);
        Entity owner = m_19749_();
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                if (knockback > 0) {
                    // The push is not scaled by the target's knockback resistance, unlike
                    // Minecraft.
                    Vec3 push = new Vec3(m_20184_().f_82479_, 0, m_20184_().f_82481_).m_82541_().m_82490_(knockback * 0.6);
                    if (push.m_82556_() > 0) {
                        living.m_20256_(living.m_20184_().m_82520_(push.f_82479_, 0.1, push.f_82481_));
                        living.f_19812_ = true;
                    }
                }
            }
            m_146870_();
        } else {
            // Minecraft also drops or removes a deflected arrow that has all but stopped; this
            // stub keeps it.
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    /** A player touching a stuck arrow takes it if it may (its pickup item goes into the inventory). */
    @Override
    public void m_6123_(Player player) {
        if (!f_36703_ || m_9236_().m_5776_())
            return;
        boolean taken = switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            case DISALLOWED -> false;
        };
        if (taken)
            m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 back = result.m_82450_().m_82546_(m_20182_());
        m_146884_(result.m_82450_().m_82546_(back.m_82541_().m_82490_(0.05)));
        m_20256_(back);
        f_36703_ = true;
        crit = false;
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
