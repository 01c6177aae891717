// Stand-in for net.minecraft.world.item.ItemStack (Minecraft): an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;
    /**
     * Enchantments live in this map rather than in the NBT tag as in Minecraft, so the tag never
     * lists them and copies and comparisons handle them separately.
     */
    private final java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchantments = new java.util.LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_204117_(net.minecraft.tags.TagKey<Item> tag) {
        return tag.contains(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(m_41720_()));
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int n) {
        count -= n;
    }

    public void m_41769_(int n) {
        count += n;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public boolean m_41782_() {
        return tag != null && !tag.m_128456_();
    }

    public CompoundTag m_41784_() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null)
            copy.tag = tag.m_6426_();
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack m_41620_(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack out = m_41777_();
        out.m_41764_(k);
        m_41774_(k);
        return out;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public boolean m_41753_() {
        return m_41741_() > 1 && !m_41763_();
    }

    public boolean m_41763_() {
        return !m_41619_() && item.m_41465_() && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** Adds damage; true when the stack broke (it is then emptied). */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_() || amount <= 0)
            return false;
        // Minecraft's hurt has no creative check (that lives in hurtAndBreak), and it first lets
        // Unbreaking cancel points, which is skipped here.
        if (player != null && player.m_150110_().f_35937_)
            return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(net.minecraft.world.item.enchantment.Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }


    public Rarity m_41791_() {
        return m_41619_() ? Rarity.COMMON : item.m_41460_(this);
    }

    public Component m_41611_() {
        return m_41786_();
    }

    public Component m_41786_() {
        if (hoverName != null)
            return hoverName;
        return m_41720_().m_7626_(this);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag) && Objects.equals(a.hoverName, b.hoverName)
                && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
