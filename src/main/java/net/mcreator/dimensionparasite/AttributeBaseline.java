/*
 * Learns per-entity-type statistics for max health, attack damage and armor from sampled
 * EntityData, and flags later entities whose values rise well above them. learn updates running
 * averages and maxima and records NBT keys that look health- or damage-related.
 * detectAbnormalities compares a new entity against that baseline and returns a description of
 * each out-of-range finding. Baselines live in a static concurrent map keyed by entity type. They
 * are created on the first learn and never removed, and detection reports nothing for a type that
 * was never learned.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 属性基线系统
 * 记录正常实体属性的均值/最大值/最小值
 */
public class AttributeBaseline {
    
    // 每个实体类型的属性基线
    private static final Map<String, EntityBaseline> baselines = new ConcurrentHashMap<>();
    
    // 异常阈值 - 超过此倍数视为异常
    private static final double ANOMALY_MULTIPLIER = 2.0;
    
    /**
     * Holds one entity type's running statistics. The concurrent map makes creating a baseline
     * atomic, but update changes these public fields without locking.
     */
    public static class EntityBaseline {
        public String entityType;
        
        // 生命值基线
        public double avgHealth;
        public double maxHealth;
        public double minHealth;
        
        // 攻击力基线
        public double avgAttack;
        public double maxAttack;
        
        // 护甲基线
        public double avgArmor;
        public double maxArmor;
        
        // 采样数量
        public int sampleCount;
        
        // 已观察到的NBT键
        public Set<String> observedNbtKeys = new HashSet<>();
        
        // 可能修改生命值或伤害的NBT键
        public Set<String> damageModifyingNbtKeys = new HashSet<>();
        
        public EntityBaseline(String type) {
            this.entityType = type;
            this.avgHealth = 0;
            this.maxHealth = 0;
            // Starts at Double.MAX_VALUE so the first sample always replaces it.
            this.minHealth = Double.MAX_VALUE;
            this.avgAttack = 0;
            this.maxAttack = 0;
            this.avgArmor = 0;
            this.maxArmor = 0;
            this.sampleCount = 0;
        }
        
        public void update(EntityData data) {
            // Incremented before averaging, so each step divides by the new count. For example,
            // health samples 20 then 30 give an average of 20 after the first sample, then 20 +
            // (30 - 20) / 2 = 25.
            sampleCount++;
            
            double health = data.getMaxHealth();
            // A missing attribute counts as 0.0. An entity without attack or armor pulls that
            // average down and leaves the maximum unchanged.
            double attack = data.getAttributes().getOrDefault("minecraft:generic.attack_damage", 0.0);
            double armor = data.getAttributes().getOrDefault("minecraft:generic.armor", 0.0);
            
            // 更新均值（累计平均）
            avgHealth += (health - avgHealth) / sampleCount;
            avgAttack += (attack - avgAttack) / sampleCount;
            avgArmor += (armor - avgArmor) / sampleCount;
            
            // 更新极值
            maxHealth = Math.max(maxHealth, health);
            maxAttack = Math.max(maxAttack, attack);
            maxArmor = Math.max(maxArmor, armor);
            minHealth = Math.min(minHealth, health);
            
            // 记录NBT键
            if (data.getFullNbt() != null) {
                // Keys are collected only when full NBT is present. The set becomes the union of
                // the keys of every such sample.
                observedNbtKeys.addAll(data.getNbtKeys());
            }
        }
        
        /**
         * 检查生命值是否异常
         */
        public boolean isHealthAbnormal(double health) {
            // With fewer than three samples, no value counts as abnormal in any of the three
            // checks.
            if (sampleCount < 3) return false; // 样本太少
            
            // The threshold is the larger of twice the highest value seen and the average plus 50.
            // With max 20 and average 18 it is max(40, 68) = 68, so 68 passes and 68.1 is flagged.
            // With max 200 and average 150 the doubled maximum dominates at 400.
            double threshold = Math.max(maxHealth * ANOMALY_MULTIPLIER, avgHealth + 50);
            return health > threshold;
        }
        
        /**
         * 检查攻击力是否异常
         */
        public boolean isAttackAbnormal(double attack) {
            if (sampleCount < 3) return false;
            
            // Same rule with a margin of 20. With max 3 and average 2.5 the threshold is max(6,
            // 22.5) = 22.5.
            double threshold = Math.max(maxAttack * ANOMALY_MULTIPLIER, avgAttack + 20);
            return attack > threshold;
        }
        
        /**
         * 检查护甲是否异常
         */
        public boolean isArmorAbnormal(double armor) {
            if (sampleCount < 3) return false;
            
            // Margin of 10. For a type only ever seen with zero armor, the threshold is max(0, 10)
            // = 10.
            double threshold = Math.max(maxArmor * ANOMALY_MULTIPLIER, avgArmor + 10);
            return armor > threshold;
        }
    }
    
    /**
     * 获取或创建实体基线
     */
    public static EntityBaseline getOrCreate(String entityType) {
        // The constructor receives the type string as its argument.
        return baselines.computeIfAbsent(entityType, EntityBaseline::new);
    }
    
    /**
     * 获取实体基线（不创建）
     */
    public static EntityBaseline get(String entityType) {
        return baselines.get(entityType);
    }
    
    /**
     * 学习新实体数据
     */
    public static void learn(EntityData data) {
        EntityBaseline baseline = getOrCreate(data.getType());
        baseline.update(data);
        
        // 记录NBT键
        if (data.getFullNbt() != null) {
            for (String key : data.getNbtKeys()) {
                // The substring tests are case-sensitive, so keys such as "Health" or "HP" are not
                // recorded.
                if (key.contains("health") || key.contains("life") || key.contains("hp") || 
                    key.contains("damage") || key.contains("hurt")) {
                    baseline.damageModifyingNbtKeys.add(key);
                }
            }
        }
    }
    
    /**
     * 检测异常
     */
    public static List<AbnormalAttribute> detectAbnormalities(EntityData data) {
        List<AbnormalAttribute> results = new ArrayList<>();
        // Uses get rather than getOrCreate, so detection never creates a baseline.
        EntityBaseline baseline = get(data.getType());
        
        if (baseline == null) {
            // 无基线，无法比较，不报告
            return results;
        }
        
        // Compares maximum health, not current health.
        double health = data.getMaxHealth();
        double attack = data.getAttributes().getOrDefault("minecraft:generic.attack_damage", 0.0);
        double armor = data.getAttributes().getOrDefault("minecraft:generic.armor", 0.0);
        
        // 检查生命值异常
        if (baseline.isHealthAbnormal(health)) {
            results.add(new AbnormalAttribute("生命值", health, baseline.avgHealth, baseline.maxHealth,
                "生命值异常偏高 (" + health + ")，正常范围 ~" + (int)baseline.maxHealth));
        }
        
        // 检查攻击力异常
        if (baseline.isAttackAbnormal(attack)) {
            results.add(new AbnormalAttribute("攻击力", attack, baseline.avgAttack, baseline.maxAttack,
                "攻击力异常偏高 (" + attack + ")"));
        }
        
        // 检查护甲异常
        if (baseline.isArmorAbnormal(armor)) {
            results.add(new AbnormalAttribute("护甲值", armor, baseline.avgArmor, baseline.maxArmor,
                "护甲值异常偏高 (" + armor + ")"));
        }
        
        // 检查是否有未知的NBT键（可能修改属性）
        if (data.getFullNbt() != null) {
            for (String key : data.getNbtKeys()) {
                // Only hp/health/life keys are checked here. A key is reported whenever no learned
                // sample of this type carried it. This check ignores the three-sample minimum, so
                // a baseline with one learned sample already produces these entries.
                if ((key.contains("hp") || key.contains("health") || key.contains("life")) &&
                    !baseline.damageModifyingNbtKeys.contains(key)) {
                    // The numeric fields are zero for NBT-key entries; only the description
                    // carries the finding.
                    results.add(new AbnormalAttribute("NBT键", 0, 0, 0,
                        "发现未记录的伤害相关NBT键: " + key + "，可能为隐藏生命值"));
                }
            }
        }
        
        return results;
    }
    
    /**
     * 异常属性
     */
    public static class AbnormalAttribute {
        public String name;
        public double value;
        public double avg;
        public double max;
        public String description;
        
        public AbnormalAttribute(String name, double value, double avg, double max, String description) {
            this.name = name;
            this.value = value;
            this.avg = avg;
            this.max = max;
            this.description = description;
        }
        
        @Override
        public String toString() {
            // "§c" and "§f" are Minecraft formatting codes that switch the text to red and then
            // white.
            return "§c" + name + "异常: §f" + description;
        }
    }
}
