// Stand-in for net.minecraft.world.item.Item (Minecraft): an item kind with its settings; the game calls its hooks
// when a stack of it is used, finished, swung or carried.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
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

    @Override
    public Item m_5456_() {
        return this;
    }

    public FoodProperties m_41473_() {
        return properties.food;
    }

    public boolean m_41472_() {
        return properties.food != null;
    }

    public int m_41462_() {
        return properties.maxDamage;
    }

    public boolean m_41465_() {
        return properties.maxDamage > 0;
    }

    // Hooks the host calls; subclasses override them.

    /** Right click with the item in hand. Edible items answer CONSUME (the host then starts using them); others pass. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
        // Only always-edible food or hunger under 20 lets use start, so a full creative player
        // cannot eat here, unlike Minecraft, where invulnerable players always can.
        if (m_41472_() && (properties.food.m_38747_() || player.m_36324_().m_38702_() < 20)) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** The use time ran out: food is eaten. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!m_41472_())
            return stack;
        FoodProperties food = properties.food;
        if (entity instanceof Player player) {
            FoodData data = player.m_36324_();
            data.m_38705_(Math.min(20, data.m_38702_() + food.m_38744_()));
            data.m_38717_(Math.min(data.m_38702_(), data.m_38722_() + food.m_38744_() * food.m_38745_() * 2.0F));
        }
        // Effects roll on either side, while Minecraft adds them only on the server; no eat sound
        // or statistic is produced.
        for (FoodProperties.Effect e : food.effects())
            if (level.f_46441_.m_188501_() < e.chance()) {
                MobEffectInstance i = e.effect().get();
                entity.m_7292_(new MobEffectInstance(i.m_19544_(), i.m_19557_(), i.m_19564_(), i.m_19571_(), i.m_19572_()));
            }
        if (!(entity instanceof Player player && player.m_150110_().f_35937_))
            stack.m_41774_(1);
        return stack;
    }

    /** Use was let go before the use time ran out. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public int m_8105_(ItemStack stack) {
        // All food takes 32 ticks; Minecraft gives fast food 16.
        return m_41472_() ? 32 : 0;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    /** A living entity was hit with this item. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** Every tick while the stack is in an entity's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public int m_6473_() {
        return 0;
    }

    // Forge's item extension hooks.

    public String getArmorTexture(ItemStack stack, Entity entity, net.minecraft.world.entity.EquipmentSlot slot, String type) {
        return null;
    }

    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Always false, unlike Forge's default, which is true for gold armor.
        return false;
    }

    /** Client rendering settings (custom renderers); nothing is drawn here. */
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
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

    /**
     * Always the empty stack, even when the properties set a remainder; Forge's default gives a
     * stack of that item.
     */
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
        FoodProperties food;
        int maxDamage;
        Item craftingRemainingItem;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        public Properties m_41495_(Item remainder) {
            craftingRemainingItem = remainder;
            return this;
        }

        public Properties m_41487_(int size) {
            // Sets the size with no check, whereas Minecraft throws when durability was already
            // set.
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
