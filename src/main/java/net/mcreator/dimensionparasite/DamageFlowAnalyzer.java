/*
 * Keeps one DamageFlowInfo per entity type string in a shared concurrent map. An entry is created
 * on first use by analyze or recordDamageNbtChange and is never removed. analyze checks a
 * snapshot's NBT key names when the type's class declares its own hurt or damage method.
 * recordDamageNbtChange compares tags taken before and after damage. getTrueHealthSource and
 * getCounterMeasures only read the map, so a type not yet seen reports standard health and no
 * measures.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 伤害流分析器
 * 监控实体伤害路径，特别是伪血量、NBT等非标准伤害方式
 */
public class DamageFlowAnalyzer {

    // 存储已分析的伤害流向信息
    private static final Map<String, DamageFlowInfo> FLOW_INFO = new ConcurrentHashMap<>();

    public static class DamageFlowInfo {
        public String entityType;
        public boolean hasIndirectDamage = false;
        public List<String> affectedNbtKeys = new ArrayList<>();
        public List<String> suspiciousMethods = new ArrayList<>();
        public String trueHealthNbtKey = null;

        public DamageFlowInfo(String type) {
            this.entityType = type;
        }

        /**
         * A type becomes suspicious once it has the indirect flag or at least one recorded key.
         */
        public boolean isSuspicious() {
            return hasIndirectDamage || !affectedNbtKeys.isEmpty();
        }
    }

    /**
     * 分析实体的伤害流来源
     */
    public static DamageFlowInfo analyze(EntityData data) {
        String type = data.getType();
        DamageFlowInfo info = FLOW_INFO.computeIfAbsent(type, DamageFlowInfo::new);

        // 检查NBT数据中是否有伪血量字段
        if (data.getFullNbt() != null) {
            // 检测自定义伤害方法
            if (hasCustomHurtMethod(type)) {
                // The flag is set because of the declared method alone, even if no key name
                // matches below.
                info.hasIndirectDamage = true;
                // 尝试从NBT中提取可能的生命值键
                for (String key : data.getNbtKeys()) {
                    // Matching is case-sensitive: "shield_hp" matches but "Health" does not. Each
                    // key is added once, and the first match becomes trueHealthNbtKey.
                    if (key.contains("hp") || key.contains("health") || key.contains("life") ||
                        key.contains("shield") || key.contains("barrier") || key.contains("armor")) {
                        if (!info.affectedNbtKeys.contains(key)) {
                            info.affectedNbtKeys.add(key);
                        }
                        if (info.trueHealthNbtKey == null) {
                            info.trueHealthNbtKey = key;
                        }
                    }
                }
            }
        }

        return info;
    }

    /**
     * 检测实体类型是否有自定义伤害方法
     * 通过反射检测是否存在非Minecraft标准的伤害处理
     */
    private static boolean hasCustomHurtMethod(String entityType) {
        try {
            // The type key is mapped to its class through the knowledge base. An unknown type or
            // any failure to load the class is caught and reported as no custom method.
            Class<?> clazz = Class.forName(NarratorKnowledgeBase.findEntityClass(entityType));
            // getDeclaredMethods lists only methods the class itself declares, so
            // getDeclaringClass is always clazz. The test therefore excludes only clazz being
            // Entity or LivingEntity.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("hurt") || method.getName().equals("damage")) {
                    // 排除原版 Entity/LivingEntity 自身声明的方法
                    if (!method.getDeclaringClass().equals(LivingEntity.class) &&
                        !method.getDeclaringClass().equals(Entity.class)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // 类可能不存在，忽略
        }
        return false;
    }

    /**
     * 记录伤害NBT变化（用于检测伪血量）
     */
    public static void recordDamageNbtChange(Entity target, CompoundTag before, CompoundTag after) {
        if (before == null || after == null) return;

        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        // Types without a registry key are skipped.
        if (key == null) return;

        String type = key.toString();
        DamageFlowInfo info = FLOW_INFO.computeIfAbsent(type, DamageFlowInfo::new);

        // 检测生命值相关的NBT变化
        for (String keyName : after.m_128431_()) {
            // Only keys present in both tags with differing values count, and keys found only in
            // after are ignored. Unlike analyze, the flag is set only when a new key is recorded.
            if (before.m_128441_(keyName) && !after.m_128423_(keyName).equals(before.m_128423_(keyName))) {
                if (keyName.contains("hp") || keyName.contains("health") || keyName.contains("life") ||
                    keyName.contains("shield") || keyName.contains("barrier") || keyName.contains("armor")) {
                    if (!info.affectedNbtKeys.contains(keyName)) {
                        info.affectedNbtKeys.add(keyName);
                        info.hasIndirectDamage = true;
                        if (info.trueHealthNbtKey == null) {
                            info.trueHealthNbtKey = keyName;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取真实生命值来源
     */
    public static String getTrueHealthSource(EntityData data) {
        DamageFlowInfo info = FLOW_INFO.get(data.getType());
        if (info != null && info.trueHealthNbtKey != null) {
            return "NBT键: " + info.trueHealthNbtKey + " (非标准生命值)";
        }
        return "标准生命值";
    }

    /**
     * 获取反制建议
     */
    public static List<String> getCounterMeasures(EntityData data) {
        // The list stays empty unless indirect damage has been recorded for this type.
        List<String> measures = new ArrayList<>();
        DamageFlowInfo info = FLOW_INFO.get(data.getType());

        if (info != null && info.hasIndirectDamage) {
            measures.add("⚠️ 该实体使用非标准生命值存储 (" + info.trueHealthNbtKey + ")");
            measures.add("建议: 使用 GodKill 强制移除，或同时扣减生命值和NBT值");
            if (!info.affectedNbtKeys.isEmpty()) {
                measures.add("影响的NBT键: " + String.join(", ", info.affectedNbtKeys));
            }
        }

        return measures;
    }
}
