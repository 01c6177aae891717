/*
 * Takes a snapshot of one entity: its identity, position, full NBT, attributes, effects, equipment
 * and, for players, food, experience, game mode and inventory. It then answers questions from that
 * snapshot. The constructor reads everything once, and update later refreshes the changing parts
 * on the same object. The is-checks look the stored type id up in the Forge entity registry and
 * test it against the six entity-type tags declared here, while the NBT checks read boolean
 * entries of the saved compound. Getters return the internal lists and maps themselves, not
 * copies.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 实体数据类
 * 用于存储和管理实体的详细信息
 */
public class EntityData {

    // === 标签定义 ===
    public static final TagKey<EntityType<?>> CORRUPTED_ENTITY =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("minecraft", "corrupted_entity")
            );

    /**
     * These keys, the one above included, only name entity-type tags in the minecraft or
     * dimension_parasite namespace. Which types belong to each tag comes from tag data, and
     * membership is tested in the is-checks below.
     */
    public static final TagKey<EntityType<?>> CORRUPTED_ENTITY_3 =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("minecraft", "corrupted_entity_3")
            );

    public static final TagKey<EntityType<?>> CORRUPTED_ENTITY_4 =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("minecraft", "corrupted_entity_4")
            );

    public static final TagKey<EntityType<?>> DIMENSION_PARASITE =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("dimension_parasite", "dimension_parasite")
            );

    public static final TagKey<EntityType<?>> PURIFIER =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("dimension_parasite", "purifier")
            );

    public static final TagKey<EntityType<?>> INVERTED_ENTITY =
            TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation("dimension_parasite", "inverted_entity")
            );

    // === 基本属性 ===
    private final UUID uuid;
    /**
     * The registry id in namespace:path form. modId is the part before the first colon, for
     * example minecraft for minecraft:zombie.
     */
    private final String type;
    private final String modId;
    private String name;
    private int id;
    private float health;
    private float maxHealth;
    private boolean isAlive;

    // === 位置信息 ===
    private double x, y, z;
    /**
     * Set only in the constructor, and update leaves it as it was.
     */
    private String dimension;

    // === 属性映射 ===
    private final Map<String, Double> attributes = new HashMap<>();

    // === NBT 数据 ===
    private CompoundTag fullNbt;

    // === 效果和物品 ===
    private final List<String> activeEffects = new ArrayList<>();
    /**
     * Keys are slot names: mainHand and offHand for any living entity, plus helmet, chestplate,
     * leggings and boots for players. Values are item ids, or the text empty.
     */
    private final Map<String, String> equipment = new HashMap<>();

    // === 实体状态 ===
    private boolean hasTarget;
    /**
     * Stays null when the mob has no target, and update never refreshes it.
     */
    private String targetName;
    private boolean isVehicle;
    private boolean isTame;

    // === 玩家特有数据 ===
    private boolean isPlayer;
    private String playerName;
    private int foodLevel;
    private float saturation;
    private int experienceLevel;
    private String gameMode;
    /**
     * Holds only non-empty stacks, as item ids in slot order. It is filled once in the constructor
     * and never cleared or refreshed.
     */
    private final List<String> inventory = new ArrayList<>();

    /**
     * 从实体创建 EntityData
     */
    public EntityData(Entity entity) {
        this.uuid = entity.m_20148_();
        this.id = entity.m_19879_();
        this.type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
        this.modId = type.split(":")[0];
        this.name = entity.m_7755_().getString();
        this.isAlive = entity.m_6084_();

        // 位置
        this.x = entity.m_20185_();
        this.y = entity.m_20186_();
        this.z = entity.m_20189_();
        this.dimension = entity.m_9236_().m_46472_().m_135782_().toString();

        // 保存完整 NBT
        this.fullNbt = entity.serializeNBT();

        // 如果是生物，记录更多属性
        if (entity instanceof LivingEntity living) {
            // Entities that are not living keep health and maxHealth at 0, so
            // analyzeRemovalMethods never suggests setHealth(0) for them.
            this.health = living.m_21223_();
            this.maxHealth = living.m_21233_();

            // 基础属性
            addAttribute(living, Attributes.f_22281_, "minecraft:generic.attack_damage");
            // Each attribute is stored under its vanilla id string. Those the entity lacks are
            // skipped, so the map can hold fewer than seven entries.
            addAttribute(living, Attributes.f_22284_, "minecraft:generic.armor");
            addAttribute(living, Attributes.f_22285_, "minecraft:generic.armor_toughness");
            addAttribute(living, Attributes.f_22279_, "minecraft:generic.movement_speed");
            addAttribute(living, Attributes.f_22278_, "minecraft:generic.knockback_resistance");
            addAttribute(living, Attributes.f_22277_, "minecraft:generic.follow_range");
            addAttribute(living, Attributes.f_22276_, "minecraft:generic.max_health");

            // 状态效果
            living.m_21220_().forEach(effect -> {
                String effectName = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()).toString();
                // Each entry is the effect's registry id followed by two values from the effect
                // instance, joined by colons.
                activeEffects.add(effectName + ":" + effect.m_19564_() + ":" + effect.m_19557_());
            });

            // 装备
            equipment.put("mainHand", getItemName(living.m_21205_()));
            equipment.put("offHand", getItemName(living.m_21206_()));

            if (living instanceof Player player) {
                // Setting isPlayer here keeps the fallback block below from reading the same
                // player a second time.
                this.isPlayer = true;
                this.playerName = player.m_7755_().getString();
                this.foodLevel = player.m_36324_().m_38702_();
                this.saturation = player.m_36324_().m_38722_();
                this.experienceLevel = player.f_36078_;

                // 获取游戏模式
                if (player instanceof ServerPlayer serverPlayer) {
                    // Game mode is known only for a server-side player; any other player records
                    // unknown.
                    this.gameMode = serverPlayer.f_8941_.m_9290_().m_46405_();
                } else {
                    this.gameMode = "unknown";
                }

                // 盔甲
                equipment.put("helmet", getItemName(player.m_150109_().f_35975_.get(3)));
                // Reads the armor list from index 3 for the head down to 0 for the feet, the order
                // in which the game stores armor.
                equipment.put("chestplate", getItemName(player.m_150109_().f_35975_.get(2)));
                equipment.put("leggings", getItemName(player.m_150109_().f_35975_.get(1)));
                equipment.put("boots", getItemName(player.m_150109_().f_35975_.get(0)));

                // 物品栏
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    // Empty slots are skipped, so list positions do not match slot numbers.
                    if (!stack.m_41619_()) {
                        inventory.add(getItemName(stack));
                    }
                }
            }

            // 生物特有数据
            if (living instanceof Mob mob) {
                this.hasTarget = mob.m_5448_() != null;
                if (hasTarget) {
                    // Calls the target getter a second time, and the hasTarget check guards that
                    // call against null.
                    this.targetName = mob.m_5448_().m_7755_().getString();
                }

                this.isVehicle = mob.m_20160_();
                // Read from the game's tame state, the saved "Tame" entry, or the mob's persistent data.
                this.isTame = (mob instanceof TamableAnimal tamable && tamable.m_21824_())
                        || fullNbt.m_128471_("Tame")
                        || mob.getPersistentData().m_128471_("Tame");
            }
        }

        // 如果是玩家但不被视为 LivingEntity（理论上不可能）
        if (entity instanceof Player player && !isPlayer) {
            // Fills the same player fields as the block above, but leaves equipment and inventory
            // alone.
            this.isPlayer = true;
            this.playerName = player.m_7755_().getString();
            this.foodLevel = player.m_36324_().m_38702_();
            this.saturation = player.m_36324_().m_38722_();
            this.experienceLevel = player.f_36078_;
            if (player instanceof ServerPlayer serverPlayer) {
                this.gameMode = serverPlayer.f_8941_.m_9290_().m_46405_();
            } else {
                this.gameMode = "unknown";
            }
        }
    }

    private void addAttribute(LivingEntity living, Attribute attr, String key) {
        AttributeInstance instance = living.m_21051_(attr);
        if (instance != null) {
            attributes.put(key, instance.m_22135_());
        }
    }

    /**
     * 更新所有数据
     */
    public void update(Entity entity) {
        // Refreshes alive state, name, position, NBT, health, attributes, effects and player
        // stats. id, dimension, equipment, inventory, target, vehicle and tame state keep their
        // constructor values.
        this.isAlive = entity.m_6084_();
        this.name = entity.m_7755_().getString();
        this.x = entity.m_20185_();
        this.y = entity.m_20186_();
        this.z = entity.m_20189_();
        this.fullNbt = entity.serializeNBT();

        if (entity instanceof LivingEntity living) {
            this.health = living.m_21223_();
            this.maxHealth = living.m_21233_();

            // 更新属性
            attributes.clear();
            // Clearing first ensures an attribute the entity no longer has does not keep its old
            // value.
            addAttribute(living, Attributes.f_22281_, "minecraft:generic.attack_damage");
            addAttribute(living, Attributes.f_22284_, "minecraft:generic.armor");
            addAttribute(living, Attributes.f_22285_, "minecraft:generic.armor_toughness");
            addAttribute(living, Attributes.f_22279_, "minecraft:generic.movement_speed");
            addAttribute(living, Attributes.f_22278_, "minecraft:generic.knockback_resistance");
            addAttribute(living, Attributes.f_22277_, "minecraft:generic.follow_range");
            addAttribute(living, Attributes.f_22276_, "minecraft:generic.max_health");

            // 更新效果
            activeEffects.clear();
            // Rebuilt from scratch, so effects that have ended drop out of the list.
            living.m_21220_().forEach(effect -> {
                String effectName = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()).toString();
                activeEffects.add(effectName + ":" + effect.m_19564_() + ":" + effect.m_19557_());
            });

            // 玩家特定数据
            if (entity instanceof Player player) {
                this.foodLevel = player.m_36324_().m_38702_();
                this.saturation = player.m_36324_().m_38722_();
                this.experienceLevel = player.f_36078_;
                // Unlike the constructor, a player that is not server-side keeps its previous
                // gameMode instead of being set to unknown.
                if (player instanceof ServerPlayer serverPlayer) {
                    this.gameMode = serverPlayer.f_8941_.m_9290_().m_46405_();
                }
            }
        }
    }

    private String getItemName(ItemStack stack) {
        // Null and empty stacks both become the text empty, so equipment values are never null.
        if (stack == null || stack.m_41619_()) return "empty";
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
    }

    private EntityType<?> getEntityType() {
        // Looks the type up again on every call. A malformed id makes ResourceLocation throw, and
        // that is turned into null, so every tag check below then reports false.
        try {
            return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type));
        } catch (Exception e) {
            return null;
        }
    }

    // === 检查方法 ===

    public boolean isFromDimensionParasite() {
        // Any type in the dimension_parasite namespace counts without a registry lookup. Other
        // types count only if they carry one of the four corruption or parasite tags; the purifier
        // and inverted tags do not count.
        if ("dimension_parasite".equals(modId)) return true;
        return isCorruptedEntity() || isCorruptedEntity3() ||
                isCorruptedEntity4() || isDimensionParasiteEntity();
    }

    public boolean isCorruptedEntity() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(CORRUPTED_ENTITY);
    }

    public boolean isCorruptedEntity3() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(CORRUPTED_ENTITY_3);
    }

    public boolean isCorruptedEntity4() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(CORRUPTED_ENTITY_4);
    }

    public boolean isDimensionParasiteEntity() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(DIMENSION_PARASITE);
    }

    public boolean isPurifier() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(PURIFIER);
    }

    public boolean isInvertedEntity() {
        EntityType<?> et = getEntityType();
        return et != null && et.m_204039_(INVERTED_ENTITY);
    }

    public boolean isStrongDP() {
        // Needs the corrupted_entity_3 or corrupted_entity_4 tag; the base corrupted_entity tag
        // alone is not enough.
        return isCorruptedEntity3() || isCorruptedEntity4();
    }

    public boolean isGodDP() {
        return isDimensionParasiteEntity();
    }

    public boolean isResistance() {
        // Groups the purifier and inverted tags, which isFromDimensionParasite leaves out.
        return isPurifier() || isInvertedEntity();
    }

    public boolean isPlayer() { return isPlayer; }
    public boolean isAlive() { return isAlive; }

    public boolean isMarkedProtected() {
        // Any one of the three saved flags is enough. With no NBT snapshot the entity counts as
        // unmarked.
        if (fullNbt == null) return false;
        return fullNbt.m_128471_("DeathlistProtected") ||
                fullNbt.m_128471_("GodProtected") ||
                fullNbt.m_128471_("RemovalProtected");
    }

    public boolean isInvulnerable() {
        return fullNbt != null && fullNbt.m_128471_("Invulnerable");
    }

    public boolean hasTarget() { return hasTarget; }
    public boolean isVehicle() { return isVehicle; }
    public boolean isTame() { return isTame; }

    // === NBT 分析方法 ===

    public Tag getNbtTag(String key) {
        // Returns null when no NBT snapshot exists.
        return fullNbt != null ? fullNbt.m_128423_(key) : null;
    }

    public List<String> getNbtKeys() {
        // Returns a fresh list, so a caller can change it without touching the snapshot. The list
        // is empty when no NBT was saved.
        return fullNbt != null ? new ArrayList<>(fullNbt.m_128431_()) : new ArrayList<>();
    }

    public CompoundTag getFullNbt() { return fullNbt; }

    public List<String> analyzeRemovalMethods() {
        List<String> methods = new ArrayList<>();
        // remove is always offered first, and the rest depend on the snapshot. For example, an
        // entity at zero health that carries DeathlistProtected gets only remove and
        // Deathlist.killEntity().
        methods.add("remove(RemovalReason.KILLED)");

        if (health > 0) methods.add("setHealth(0)");
        if (isMarkedProtected()) methods.add("Deathlist.killEntity()");
        // A CustomRemoval entry in the NBT is added as text after the other suggestions.
        if (fullNbt != null && fullNbt.m_128441_("CustomRemoval")) {
            methods.add("自定义移除: " + fullNbt.m_128461_("CustomRemoval"));
        }

        return methods;
    }

    // === Getter 方法 ===

    public UUID getUuid() { return uuid; }
    public String getType() { return type; }
    public String getModId() { return modId; }
    public String getName() { return name; }
    public int getId() { return id; }
    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public String getDimension() { return dimension; }
    public String getTargetName() { return targetName; }
    public String getGameMode() { return gameMode; }
    public String getPlayerName() { return playerName; }
    public int getFoodLevel() { return foodLevel; }
    public float getSaturation() { return saturation; }
    public int getExperienceLevel() { return experienceLevel; }
    public List<String> getActiveEffects() { return activeEffects; }
    public Map<String, String> getEquipment() { return equipment; }
    public List<String> getInventory() { return inventory; }
    public Map<String, Double> getAttributes() { return attributes; }

    @Override
    public String toString() {
        // Each call runs several registry and tag lookups through isFromDimensionParasite,
        // isStrongDP and isGodDP.
        return "EntityData{name='" + name + "', type='" + type + "', " +
                "modId='" + modId + "', health=" + health + ", " +
                "isAlive=" + isAlive + ", isDP=" + isFromDimensionParasite() + 
                ", isStrong=" + isStrongDP() + ", isGod=" + isGodDP() + "}";
    }
}
