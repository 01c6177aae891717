// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft): health, attributes, effects, held items and
// the hurt -> LivingAttackEvent -> LivingHurtEvent -> health -> death -> LivingDeathEvent path.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private static final Map<EntityType<?>, AttributeSupplier> DEFAULT_ATTRIBUTES = new LinkedHashMap<>();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private float yHeadRot;
    private LivingEntity lastHurtByMob;
    public float f_20900_;
    public float f_20902_;
    public int f_20919_;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DEFAULT_ATTRIBUTES.get(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = m_21233_();
    }

    /** The attributes every living entity has (Forge's reach attributes included). */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(ForgeMod.ENTITY_REACH.get()).m_22266_(ForgeMod.BLOCK_REACH.get());
    }

    /** What EntityAttributeCreationEvent registers: the attributes entities of that type are made with. */
    public static void putDefaultAttributes(EntityType<?> type, AttributeSupplier supplier) {
        DEFAULT_ATTRIBUTES.put(type, supplier);
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float value) {
        this.health = Math.max(0F, Math.min(value, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0)
            m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return health <= 0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0F;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().m_5776_() || m_213877_() || dead || m_21224_())
            return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        if (m_20147_() && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_))
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt))
            return false;
        amount = hurt.getAmount();
        if (amount <= 0F)
            return false;
        if (source.m_7639_() instanceof LivingEntity attacker)
            lastHurtByMob = attacker;
        m_21153_(m_21223_() - amount);
        if (m_21224_())
            m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead)
            return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (m_21224_())
                m_21153_(1F);
            return;
        }
        dead = true;
        onDeath(source);
    }

    /** What happens to a dead body: a mob is removed, a player stays until respawn. */
    protected void onDeath(DamageSource source) {
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !target.m_20147_() && !(target instanceof net.minecraft.world.entity.player.Player p && p.m_5833_());
    }

    public void m_6703_(LivingEntity attacker) {
        lastHurtByMob = attacker;
    }

    /** A melee hit with the attack-damage attribute (1 when the entity has none). */
    public boolean m_7327_(Entity target) {
        double damage = attributes.m_22171_(Attributes.f_22281_) ? m_21133_(Attributes.f_22281_) : 1.0;
        return target.m_6469_(m_269291_().m_269333_(this), (float) damage);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old != null) {
            if (old.m_19564_() > instance.m_19564_() || (old.m_19564_() == instance.m_19564_() && old.m_19557_() >= instance.m_19557_()))
                return false;
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        }
        activeEffects.put(instance.m_19544_(), instance);
        instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null)
            return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    public boolean m_21219_() {
        if (activeEffects.isEmpty())
            return false;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
            m_21195_(effect);
        return true;
    }

    protected void m_21217_() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) != instance)
                continue;
            if (!instance.tick(this) && activeEffects.get(instance.m_19544_()) == instance) {
                activeEffects.remove(instance.m_19544_());
                instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            }
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_())
            m_21217_();
        if (m_21224_())
            f_20919_++;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public void setItemInHand(boolean mainHandSlot, ItemStack stack) {
        if (mainHandSlot)
            mainHand = stack;
        else
            offHand = stack;
    }

    public float m_6080_() {
        return yHeadRot;
    }

    public void m_5616_(float rot) {
        yHeadRot = rot;
    }
}
