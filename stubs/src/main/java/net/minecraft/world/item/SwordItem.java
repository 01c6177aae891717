// Stand-in for net.minecraft.world.item.SwordItem (Minecraft): a weapon whose damage is its own plus the tier's bonus.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = damage + tier.m_6631_();
    }

    public float m_43299_() {
        return attackDamage;
    }

    /** A sword hit costs one point of durability. */
    @Override
    public boolean m_7579_(ItemStack stack, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.LivingEntity attacker) {
        stack.m_220157_(1, attacker.m_213780_(), attacker instanceof net.minecraft.server.level.ServerPlayer sp ? sp : null);
        return true;
    }
}
