/*
 * Keeps what has been learned about each entity type in a shared concurrent map keyed by registry
 * type name. record merges one EntityData observation into its type's entry: latest name, sighting
 * count and time, new trait strings, new removal methods, and a threat level that only rises.
 * cleanExpired drops types not seen within EXPIRY_MILLIS. The report methods read the map as it
 * stands.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.nbt.CompoundTag;

/**
 * 实体知识库
 * 按实体类型（注册名）记忆观察到的特征，长时间未再见到的类型会过期
 */
public class EntityKnowledgeBase {
    /** 超过 10 分钟未再观察到的类型会被清除 */
    private static final long EXPIRY_MILLIS = 10 * 60 * 1000L;
    /**
     * Entries are created by record and removed only by cleanExpired.
     */
    private static final Map<String, EntityKnowledge> KNOWLEDGE = new ConcurrentHashMap<>();

    /**
     * 一种实体类型的已学知识。列表可能在服务端线程写入时被命令线程读取，因此使用 CopyOnWriteArrayList。
     */
    public static class EntityKnowledge {
        public final String registryType;
        public volatile String displayName;
        /**
         * Starts at LOW, and record only ever raises it.
         */
        public volatile EntityCapability.ThreatLevel threatLevel = EntityCapability.ThreatLevel.LOW;
        public final List<String> observedWeaknesses = new CopyOnWriteArrayList<>();
        public final List<String> effectiveRemovalMethods = new CopyOnWriteArrayList<>();
        public volatile int sightings;
        /**
         * Wall-clock milliseconds of the latest record call; both cleanExpired and getSummary
         * compare against it.
         */
        public volatile long lastSeen;

        public EntityKnowledge(String registryType) {
            this.registryType = registryType;
        }

        /**
         * Seconds since last seen use integer division, so 2500 ms shows as 2. Removal methods are
         * not shown in the summary.
         */
        public String getSummary() {
            StringBuilder sb = new StringBuilder();
            sb.append("§e类型: §f").append(registryType).append(" (").append(displayName).append(")\n");
            sb.append("§e威胁等级: §f").append(threatLevel.label).append(" - ").append(threatLevel.description).append("\n");
            sb.append("§e观察次数: §f").append(sightings)
              .append("  §7(").append((System.currentTimeMillis() - lastSeen) / 1000).append(" 秒前)");
            if (!observedWeaknesses.isEmpty()) {
                sb.append("\n§e观察到的特征: §f").append(String.join(", ", observedWeaknesses));
            }
            return sb.toString();
        }
    }

    /** 记录一次观察，合并进该类型的知识 */
    public static void record(EntityData data) {
        if (data == null || data.getType() == null) return;
        // The first observation of a type creates its entry.
        EntityKnowledge k = KNOWLEDGE.computeIfAbsent(data.getType(), EntityKnowledge::new);
        // Each observation overwrites the display name, so the latest name wins.
        k.displayName = data.getName();
        k.sightings++;
        k.lastSeen = System.currentTimeMillis();

        for (String w : observeWeaknesses(data)) {
            // Each string is added once, in the order first observed.
            if (!k.observedWeaknesses.contains(w)) k.observedWeaknesses.add(w);
        }
        for (String m : data.analyzeRemovalMethods()) {
            if (!k.effectiveRemovalMethods.contains(m)) k.effectiveRemovalMethods.add(m);
        }

        // Only a level that compares greater replaces the stored one, so a later lower reading
        // never lowers a type.
        EntityCapability.ThreatLevel level = inferCapability(data).toThreatLevel();
        if (level.compareTo(k.threatLevel) > 0) k.threatLevel = level;
    }

    /** 清除过期的类型知识 */
    public static void cleanExpired() {
        long cutoff = System.currentTimeMillis() - EXPIRY_MILLIS;
        // Removing through the values view deletes the map entries; a type last seen exactly at
        // the cutoff is kept.
        KNOWLEDGE.values().removeIf(k -> k.lastSeen < cutoff);
    }

    /** 某类型的知识，没有则为 null */
    public static EntityKnowledge getKnowledge(String registryType) {
        // Null is answered directly, since ConcurrentHashMap.get rejects a null key.
        return registryType == null ? null : KNOWLEDGE.get(registryType);
    }

    /** 威胁等级为 HIGH 及以上的类型，按等级降序 */
    public static List<EntityKnowledge> getHighThreatEntities() {
        List<EntityKnowledge> result = new ArrayList<>();
        for (EntityKnowledge k : KNOWLEDGE.values()) {
            // Includes HIGH and every level that compares above it.
            if (k.threatLevel.compareTo(EntityCapability.ThreatLevel.HIGH) >= 0) result.add(k);
        }
        // Highest level first; ties have no set order.
        result.sort((a, b) -> b.threatLevel.compareTo(a.threatLevel));
        return result;
    }

    public static String generateReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 实体知识库 ===\n");
        sb.append("§e已知类型: §f").append(KNOWLEDGE.size()).append(" 个\n");
        List<EntityKnowledge> high = getHighThreatEntities();
        sb.append("§e高威胁类型: §f").append(high.size()).append(" 个\n");
        for (EntityKnowledge k : high) {
            sb.append("  §c").append(k.displayName).append(" §7[").append(k.registryType).append("] §f")
              .append(k.threatLevel.label);
            if (!k.observedWeaknesses.isEmpty()) {
                sb.append(" - ").append(String.join(", ", k.observedWeaknesses));
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 能力模型：EntityCapabilityInference 无法由注册名解析类时返回默认值，
     * 因此再用 EntityData 自身可见的 NBT 事实补充
     */
    private static EntityCapability inferCapability(EntityData data) {
        // NBT facts only switch flags on, never off, so they can only add to what the inference
        // returned.
        EntityCapability cap = EntityCapabilityInference.infer(data);
        if (data.isInvulnerable()) cap.isInvulnerable = true;
        if (hasFlag(data, "DeathlistProtected") || hasFlag(data, "GodProtected") || hasFlag(data, "RemovalProtected")) {
            cap.hasProtectionFlag = true;
            // Any protection flag also marks the entity as not removable.
            cap.isRemovable = false;
        }
        if (hasFlag(data, "CustomRemoval")) cap.hasCustomRemoval = true;
        return cap;
    }

    /** 只记录异常特征：这些会被威胁评估当作理由使用 */
    private static List<String> observeWeaknesses(EntityData data) {
        List<String> list = new ArrayList<>();
        if (data.isInvulnerable()) list.add("带有无敌标记 (需 GodKill)");
        if (hasFlag(data, "DeathlistProtected") || hasFlag(data, "GodProtected") || hasFlag(data, "RemovalProtected")) {
            list.add("带有保护标记 (普通移除无效)");
        }
        if (hasFlag(data, "CustomRemoval")) list.add("使用自定义移除逻辑");
        // Health above maximum counts only when a positive maximum is known.
        if (data.getMaxHealth() > 0 && data.getHealth() > data.getMaxHealth()) list.add("生命值超过上限");
        return list;
    }

    /**
     * 键可能在实体顶层，也可能在持久数据 (ForgeData) 中。
     * CustomRemoval 存在即算，保护标记按布尔值读取（与 EntityData 一致）
     */
    private static boolean hasFlag(EntityData data, String key) {
        CompoundTag nbt = data.getFullNbt();
        // Without full NBT, every flag reads as absent.
        if (nbt == null) return false;
        CompoundTag forge = nbt.m_128469_("ForgeData");
        if ("CustomRemoval".equals(key)) return nbt.m_128441_(key) || forge.m_128441_(key);
        // A flag set at either level counts.
        return nbt.m_128471_(key) || forge.m_128471_(key);
    }
}
