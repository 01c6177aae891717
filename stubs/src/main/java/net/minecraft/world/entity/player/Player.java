// Stand-in for net.minecraft.world.entity.player.Player (Minecraft): inventory, food, abilities, cooldowns and the
// messages the player is shown (recorded, so a run can print them).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    static {
        LivingEntity.putDefaultAttributes(EntityType.f_20532_, m_36340_().m_22265_());
    }

    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Every message this player was sent, in order. */
    public final List<Component> messages = new ArrayList<>();
    public int f_36078_;
    private float exhaustion;
    /** The open menu (null while none is open: the stand-in has no inventory menu). */
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;

    public Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22286_);
    }

    public GameProfile m_36316_() {
        return profile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** Hands and armour are the inventory's selected slot, offhand slot and armour slots. */
    @Override
    public ItemStack m_6844_(net.minecraft.world.entity.EquipmentSlot slot) {
        return switch (slot.m_20743_()) {
            case HAND -> slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
            case ARMOR -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(net.minecraft.world.entity.EquipmentSlot slot, ItemStack stack) {
        switch (slot.m_20743_()) {
            case HAND -> {
                if (slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND)
                    inventory.f_35974_.set(inventory.f_35977_, stack);
                else
                    inventory.f_35976_.set(0, stack);
            }
            case ARMOR -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    /** Exhaustion: every 4 points take one saturation point, or one food point once saturation is gone. */
    public void m_36399_(float amount) {
        if (abilities.f_35934_ || m_9236_().m_5776_())
            return;
        exhaustion = Math.min(exhaustion + amount, 40.0F);
        while (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (foodData.m_38722_() > 0.0F)
                foodData.m_38717_(Math.max(foodData.m_38722_() - 1.0F, 0.0F));
            else
                foodData.m_38705_(Math.max(foodData.m_38702_() - 1, 0));
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        m_5661_(message, actionBar);
    }

    public GameType gameMode() {
        return GameType.SURVIVAL;
    }

    public boolean m_7500_() {
        return gameMode() == GameType.CREATIVE;
    }

    public boolean m_5833_() {
        return gameMode() == GameType.SPECTATOR;
    }

    /** A player's eyes are 1.62 above its feet, 1.27 while crouching (shift held). */
    @Override
    public float m_20192_() {
        return m_6144_() ? 1.27F : 1.62F;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public void sendSystemMessage(Component message) {
        m_213846_(message);
    }

    /** Throws a stack from the eyes, as an item entity that can be picked up after 40 ticks. */
    public net.minecraft.world.entity.item.ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || m_9236_().m_5776_())
            return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    /** After moving, the player touches every entity within a block of its box (items are picked up so). */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_5833_() && m_6084_())
            for (net.minecraft.world.entity.Entity e : m_9236_().m_6443_(net.minecraft.world.entity.Entity.class, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> e != this))
                e.m_6123_(this);
    }

    public void m_6885_() {
    }

    /**
     * Closes the open menu; the client player tells its server copy, whose menu closes too (as the close packet does).
     * For this process's client player (or its server copy) the screen closes too.
     */
    public void m_6915_() {
        if (f_36096_ != null) {
            f_36096_.m_6877_(this);
            f_36096_ = null;
        }
        net.minecraft.server.MinecraftServer server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
        Player copy = m_9236_().m_5776_() && server != null ? server.m_6846_().m_11259_(m_20148_()) : null;
        if (copy != null && copy.f_36096_ != null)
            copy.m_6915_();
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(m_20148_()) && mc.f_91080_ != null) {
            if (mc.f_91074_ != this && mc.f_91074_.f_36096_ != null)
                mc.f_91074_.m_6915_();
            mc.m_91152_(null);
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        cooldowns.tick();
        if (!m_9236_().m_5776_())
            for (int i = 0; i < inventory.m_6643_(); i++) {
                ItemStack stack = inventory.m_8020_(i);
                if (!stack.m_41619_())
                    stack.m_41720_().m_6883_(stack, m_9236_(), this, i < 36 ? i : i < 40 ? i - 36 : 0, i == inventory.f_35977_);
            }
    }

    /** A dead player's body stays until it respawns. */
    @Override
    protected void m_6153_() {
        f_20919_++;
    }
}
