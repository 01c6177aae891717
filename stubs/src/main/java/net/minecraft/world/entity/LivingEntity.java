// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft): health, attributes, effects, equipment, movement
// by motion and move input, knockback, falls (LivingFallEvent), jumps (LivingJumpEvent) and the hurt ->
// LivingAttackEvent -> LivingHurtEvent -> health -> death -> LivingDeathEvent -> drops path.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private static final Map<EntityType<?>, AttributeSupplier> DEFAULT_ATTRIBUTES = new LinkedHashMap<>();
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private final ItemStack[] equipment = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private float speed;
    private double restY = Double.NaN;
    private boolean jumping;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private net.minecraft.world.InteractionHand usedHand = net.minecraft.world.InteractionHand.MAIN_HAND;
    public float f_20900_, f_20901_, f_20902_;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public int f_20916_, f_20917_;
    public int f_19802_;
    private float lastHurt;
    public int f_20919_;
    /** Ticks without a player near or a hit taken (the mob AI step counts them; the despawn check reads them). */
    protected int f_20891_;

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

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().m_5776_() || m_213877_() || dead || m_21224_())
            return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        if (m_20147_() && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_))
            return false;
        f_20891_ = 0;
        // After a hit, 10 of the 20 invulnerable ticks only let through what exceeds the last hit.
        boolean cooldown = f_19802_ > 10 && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_);
        if (cooldown && amount <= lastHurt)
            return false;
        float dealt = cooldown ? amount - lastHurt : amount;
        lastHurt = amount;
        if (!cooldown)
            f_19802_ = 20;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt))
            return false;
        amount = hurt.getAmount();
        MobEffectInstance resistance = m_21124_(net.minecraft.world.effect.MobEffects.f_19606_);
        if (resistance != null)
            amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25F, 0F);
        if (amount <= 0F)
            return false;
        if (source.m_7639_() instanceof LivingEntity attacker)
            m_6703_(attacker);
        f_20916_ = f_20917_ = 10;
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
        if (!m_9236_().m_5776_())
            m_7472_(source, 0, source.m_7639_() instanceof net.minecraft.world.entity.player.Player);
        onDeath(source);
    }

    /** The mob's own drops on death (none by default). */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /**
     * What happens to a dead body: a player stays until respawn; a mob stays in the level, dying, and its base tick
     * counts its death ticks (tickDeath) until they remove it.
     */
    protected void onDeath(DamageSource source) {
    }

    /** One tick of being dead: at 20 ticks the body is removed. */
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().m_5776_())
            m_142687_(RemovalReason.KILLED);
    }

    public net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    public net.minecraft.sounds.SoundEvent m_5592_() {
        return null;
    }

    /** Landing after a fall: LivingFallEvent (cancelable, may change both values), then 1 damage per block beyond 3. */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        net.minecraftforge.event.entity.living.LivingFallEvent event = new net.minecraftforge.event.entity.living.LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0)
            return false;
        m_6469_(source, damage);
        return true;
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
        lastHurtByMobTimestamp = f_19797_;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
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
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        // The active instance is updated in place and keeps ticking; its modifiers are put on again.
        int oldAmplifier = old.m_19564_();
        if (!old.m_19558_(instance))
            return false;
        old.m_19544_().m_6386_(this, attributes, oldAmplifier);
        old.m_19544_().m_6385_(this, attributes, old.m_19564_());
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

    /** Forge's LivingTickEvent comes first; cancelling it skips the tick. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(this)))
            return;
        super.m_8119_();
        if (!m_213877_() && m_9236_() != null && !m_9236_().m_5776_()) {
            updateUsingItem();
            m_8107_();
        }
    }

    /** While an item is in use: it stops when the hand no longer holds it, and finishes when its use time is up. */
    private void updateUsingItem() {
        if (useItem.m_41619_())
            return;
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            stopUsingItem();
            m_8061_(usedHand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, result);
        }
    }

    public ItemStack m_21120_(net.minecraft.world.InteractionHand hand) {
        return m_6844_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Starts using the item in the hand for its use duration (a bow is drawn until released). */
    public void m_6672_(net.minecraft.world.InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || !useItem.m_41619_())
            return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    /** Lets go of the item in use (the host calls it when the use button is released): the item's releaseUsing runs. */
    public void m_21253_() {
        if (useItem.m_41619_())
            return;
        ItemStack stack = useItem;
        int remaining = useItemRemaining;
        stopUsingItem();
        stack.m_41720_().m_5551_(stack, m_9236_(), this, remaining);
    }

    private void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    @Override
    public void m_6075_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_6075_();
        if (f_19802_ > 0)
            f_19802_--;
        if (f_20916_ > 0)
            f_20916_--;
        if (m_6084_())
            m_21217_();
        if (m_21224_() && !m_213877_())
            m_6153_();
    }

    /** A living entity below the world takes 4 out-of-world damage a tick instead. */
    @Override
    protected void m_6088_() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    /** Movement after the base tick: a jump when asked, then one step by motion and move input. */
    public void m_8107_() {
        if (jumping && m_20096_()) {
            m_20256_(m_20184_().m_82520_(0, 0.42 - m_20184_().f_82480_, 0));
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingJumpEvent(this));
        }
        travel();
        m_6138_();
    }

    /**
     * The move input (xxa, yya, zza) turned by the yaw and scaled by the speed is added to the motion, the entity
     * moves by its motion, then gravity and drag apply. It lands on the first solid block below it or, over a
     * column with no blocks in reach (no terrain there), at the height it last stood on; without gravity it only
     * lands on a block.
     */
    protected void travel() {
        if (Double.isNaN(restY))
            restY = m_20186_();
        Vec3 motion = m_20184_();
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (input.m_82556_() > 1.0E-7) {
            if (input.m_82556_() > 1.0)
                input = input.m_82541_();
            input = input.m_82490_(speed);
            double sin = Math.sin(m_146908_() * Math.PI / 180.0), cos = Math.cos(m_146908_() * Math.PI / 180.0);
            motion = motion.m_82520_(input.f_82479_ * cos - input.f_82481_ * sin, input.f_82480_, input.f_82481_ * cos + input.f_82479_ * sin);
        }
        double nx = m_20185_() + motion.f_82479_, ny = m_20186_() + motion.f_82480_, nz = m_20189_() + motion.f_82481_;
        boolean landed = false;
        if (!f_19794_) {
            double ground = m_20068_() ? Double.NEGATIVE_INFINITY : restY;
            int top = (int) Math.floor(Math.max(m_20186_(), ny));
            for (int by = top; by >= top - 64 && by >= m_9236_().m_141937_(); by--)
                if (isSolidAt(BlockPos.m_274561_(nx, by, nz))) {
                    ground = by + 1;
                    break;
                }
            if (ny <= ground) {
                ny = ground;
                landed = true;
                restY = ground;
            }
        }
        m_6034_(nx, ny, nz);
        m_6853_(landed);
        if (landed) {
            BlockPos on = BlockPos.m_274561_(nx, ny - 0.2, nz);
            net.minecraft.world.level.block.state.BlockState below = m_9236_().m_8055_(on);
            if (!below.m_60795_())
                below.m_60734_().m_141947_(m_9236_(), on, below, this);
            if (f_19789_ > 0)
                m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            f_19789_ = 0;
        } else if (motion.f_82480_ < 0) {
            f_19789_ -= (float) motion.f_82480_;
        }
        double my = landed ? 0.0 : m_20068_() || f_19794_ ? motion.f_82480_ * 0.91 : (motion.f_82480_ - 0.08) * 0.98;
        double friction = landed ? 0.546 : 0.91;
        m_20256_(new Vec3(motion.f_82479_ * friction, my, motion.f_82481_ * friction));
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_21564_(float zza) {
        f_20902_ = zza;
    }

    public void m_21567_(float yya) {
        f_20901_ = yya;
    }

    public void m_6862_(boolean jumping) {
        this.jumping = jumping;
    }

    /** Pushed away from (x, z) by strength, lessened by knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0)
            return;
        f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_);
    }

    /** No solid block on the straight line between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_())
            return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_()), to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        double dist = from.m_82554_(to);
        if (dist > 128)
            return false;
        for (double t = 0; t < dist; t += 0.25)
            if (isSolidAt(BlockPos.m_274561_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t / dist, from.f_82480_ + (to.f_82480_ - from.f_82480_) * t / dist, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t / dist)))
                return false;
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment[slot.ordinal()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment[slot.ordinal()] = stack;
    }

    public Iterable<ItemStack> m_6168_() {
        return java.util.List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(boolean mainHandSlot, ItemStack stack) {
        m_8061_(mainHandSlot ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21252_() {
        return useItemRemaining;
    }

    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float rot) {
        f_20885_ = rot;
    }

    @Override
    public void m_5618_(float rot) {
        f_20883_ = rot;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6040_() {
        return false;
    }

    /** Others push it while it is alive and not a spectator. */
    @Override
    public boolean m_6094_() {
        return m_6084_() && !m_5833_();
    }

    protected void m_7324_(Entity other) {
        other.m_7334_(this);
    }

    /** Pushes every pushable entity whose box overlaps this one (doPush on each). */
    protected void m_6138_() {
        for (Entity other : m_9236_().m_6249_(this, m_20191_(), Entity::m_6094_))
            m_7324_(other);
    }

    public float getHealth() {
        return m_21223_();
    }

    public float getMaxHealth() {
        return m_21233_();
    }

    public void setHealth(float value) {
        m_21153_(value);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return m_7292_(effect);
    }

    public boolean removeEffect(MobEffect effect) {
        return m_21195_(effect);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return m_21051_(attribute);
    }

    public AttributeMap getAttributes() {
        return m_21204_();
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
    }
}
