/*
 * Holds the flags, lists and score that describe how hard one entity is to remove and what it can
 * do, and turns them into a text summary and a four-step threat level. Every field is public and
 * mutable, and the defaults describe a plain removable entity with no abilities. Callers fill the
 * fields in, then read getSummary or toThreatLevel. toThreatLevel starts from abilityScore and
 * adds its own weights on top, so any flag a caller has already weighed into abilityScore is
 * counted a second time.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实体能力类
 * 描述实体的防御属性和特殊能力
 */
public class EntityCapability {
    // 防御属性
    public boolean hasCustomRemoval = false;     // 是否有自定义移除逻辑
    /**
     * Meaningful only when hasCustomRemoval is true. getSummary prints it in brackets only in that
     * case, so it can stay null otherwise.
     */
    public String customRemoveMethod = null;     // 自定义移除方法名
    public boolean isRemovable = true;           // 是否可移除
    public String removeFailureReason = null;    // 移除失败原因
    public boolean hasDamageReduction = false;   // 是否有伤害减免
    public String damageReductionType = null;    // 伤害减免类型
    public boolean isInvulnerable = false;       // 是否无敌
    
    // 特殊能力
    public Set<String> specialAbilities = new HashSet<>();
    public boolean canTeleport = false;
    public boolean canSummon = false;
    public boolean canHeal = false;
    public boolean canBuff = false;
    public boolean canReflect = false;
    
    // Mixin注入
    public boolean hasMixinInjection = false;
    public List<String> mixinTargets = new ArrayList<>();
    
    // 保护机制
    public boolean hasProtectionFlag = false;    // 是否有保护标记
    public boolean hasDeathFlag = false;         // 是否有死亡标记
    
    // 类信息
    public List<String> classHierarchy = new ArrayList<>();
    public List<String> interfaces = new ArrayList<>();
    
    // 能力评分
    public int abilityScore = 0;  // 综合能力评分
    
    /**
     * 获取能力摘要
     */
    public String getSummary() {
        // Builds a multi-line block. hasProtectionFlag, hasDeathFlag, mixinTargets and the can*
        // booleans are not printed one by one, though ability names still show through
        // specialAbilities.
        StringBuilder sb = new StringBuilder();
        sb.append("EntityCapability{\n");
        sb.append("  类层次: ").append(String.join(" -> ", classHierarchy)).append("\n");
        sb.append("  接口: ").append(String.join(", ", interfaces)).append("\n");
        sb.append("  自定义移除: ").append(hasCustomRemoval ? "是(" + customRemoveMethod + ")" : "否").append("\n");
        sb.append("  可移除: ").append(isRemovable).append("\n");
        sb.append("  伤害减免: ").append(hasDamageReduction ? "是(" + damageReductionType + ")" : "否").append("\n");
        sb.append("  无敌: ").append(isInvulnerable).append("\n");
        sb.append("  Mixin注入: ").append(hasMixinInjection ? "是" : "否").append("\n");
        sb.append("  特殊能力: ").append(specialAbilities).append("\n");
        sb.append("  能力评分: ").append(abilityScore).append("\n");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * 获取威胁等级
     */
    public ThreatLevel toThreatLevel() {
        // Worked example: abilityScore 10 with isRemovable false and canTeleport true gives 10 +
        // 30 + 10 = 50. That is over 40 but not over 60, so the result is HIGH.
        int score = abilityScore;
        
        // 根据特殊属性调整评分
        if (!isRemovable) score += 30;
        if (isInvulnerable) score += 40;
        if (hasCustomRemoval) score += 20;
        if (hasMixinInjection) score += 15;
        if (canTeleport) score += 10;
        if (canSummon) score += 15;
        if (canHeal) score += 10;
        if (canBuff) score += 10;
        if (canReflect) score += 20;
        if (hasProtectionFlag) score += 25;
        
        // The thresholds are strict, so a score of exactly 60 is HIGH, 40 is MEDIUM and 20 is LOW.
        if (score > 60) return ThreatLevel.EXTREME;
        if (score > 40) return ThreatLevel.HIGH;
        if (score > 20) return ThreatLevel.MEDIUM;
        return ThreatLevel.LOW;
    }
    
    /**
     * 威胁等级枚举
     */
    public enum ThreatLevel {
        LOW("低", "常规实体"),
        MEDIUM("中", "有一定特殊能力"),
        HIGH("高", "难以移除或有强大能力"),
        EXTREME("极高", "几乎不可移除");
        
        public final String label;
        public final String description;
        
        ThreatLevel(String label, String description) {
            this.label = label;
            this.description = description;
        }
    }
    
    @Override
    public String toString() {
        // Delegates so that printing or logging an instance shows the multi-line summary.
        return getSummary();
    }
}
