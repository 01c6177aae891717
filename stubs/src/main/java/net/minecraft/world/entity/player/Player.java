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

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    @Override
    public void setItemInHand(boolean mainHandSlot, ItemStack stack) {
        if (mainHandSlot)
            inventory.f_35974_.set(inventory.f_35977_, stack);
        else
            super.setItemInHand(false, stack);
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

    public void m_6915_() {
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        cooldowns.tick();
    }

    @Override
    protected void onDeath(DamageSource source) {
    }
}
