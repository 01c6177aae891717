// Stand-in for net.minecraft.world.item.Item (Minecraft): an item kind with its settings; the game calls its hooks
// when a stack of it is used, finished, swung or carried.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    /** What a BlockItem calls: the item that places that block. */
    protected static void bindBlock(Block block, Item item) {
        BY_BLOCK.put(block, item);
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.f_41852_);
    }

    public Object m_41473_() {
        return properties.food;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public int m_41459_() {
        return properties.maxStackSize;
    }

    public boolean m_41470_() {
        return false;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }

    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    public boolean m_8096_(BlockState state) {
        return false;
    }

    public Rarity m_41460_(ItemStack stack) {
        return properties.rarity;
    }

    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return Component.m_237115_(id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Object food;

        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties m_41497_(Rarity r) {
            rarity = r;
            return this;
        }

        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}
