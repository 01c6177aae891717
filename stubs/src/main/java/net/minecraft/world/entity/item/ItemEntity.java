// Stand-in for net.minecraft.world.entity.item.ItemEntity (Minecraft): a dropped item stack with its pickup delay
// and 6000-tick lifetime; damage (fire, lightning) destroys it.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay, age, health = 5;
    private boolean unlimitedLifetime;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(net.minecraft.world.entity.EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    /** Touched by a player: once the pickup delay is over, as much as fits goes into its inventory. */
    @Override
    public void m_6123_(net.minecraft.world.entity.player.Player player) {
        if (pickupDelay > 0 || item.m_41619_() || m_213877_())
            return;
        player.m_150109_().m_36054_(item);
        if (item.m_41619_())
            m_146870_();
    }

    /** Never despawns (otherwise it goes after 6000 ticks). */
    public void m_149678_() {
        unlimitedLifetime = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0)
            pickupDelay--;
        if (!unlimitedLifetime && ++age >= 6000)
            m_146870_();
    }

    /** Any damage that gets through wears down its 5 health; at 0 the item is gone. */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (m_20147_() || m_213877_() || m_9236_().m_5776_())
            return false;
        health -= (int) amount;
        if (health <= 0)
            m_146870_();
        return true;
    }
}
