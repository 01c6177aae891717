/*
 * Decides how dangerous one entity is and builds a ranked list for a whole world. evaluate returns
 * LOW at once for a normal DP entity. Otherwise it takes a base level from
 * EntityCapabilityInference and adds reasons and recommendations from AttributeBaseline,
 * DamageFlowAnalyzer, MixinAnalyzer, WorldState abnormal-count records and EntityKnowledgeBase,
 * raising or overriding the level as it goes. Later numbered steps overwrite earlier ones, so
 * their order decides the final level. evaluateAll runs evaluate on each non-player entity and
 * keeps only results above LOW.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能威胁评估器
 *
 * 基于能力推断 + 属性分析 + 损害流程追踪 + Mixin 结果来评估威胁等级。
 */
public class IntelligentThreatEvaluator {

    // ========== 评估结果 ==========

    public static class ThreatAssessment {
        /** 威胁等级 */
        public final EntityCapability.ThreatLevel level;
        /** 与能力向量的引用 */
        public final EntityCapability capability;
        /** 实体数据 */
        public final EntityData entity;
        /** 威胁原因列表 */
        public final List<String> reasons;
        /** 建议的移除方式 */
        public final List<String> recommendations;
        /** 是否需要处理（等级高于 LOW） */
        public final boolean isThreat;

        public ThreatAssessment(EntityCapability.ThreatLevel level,
                                EntityCapability capability,
                                EntityData entity,
                                List<String> reasons,
                                List<String> recommendations) {
            this.level = level;
            this.capability = capability;
            this.entity = entity;
            // Null lists become empty ArrayLists so toString can call isEmpty without null checks.
            // Lists passed in are stored as they are, so the List.of values from the DP early
            // returns stay unmodifiable.
            this.reasons = reasons != null ? reasons : new ArrayList<>();
            this.recommendations = recommendations != null ? recommendations : new ArrayList<>();
            // isThreat is true for every level except LOW, and evaluateAll filters on this flag.
            this.isThreat = (level != EntityCapability.ThreatLevel.LOW);
        }

        @Override
        public String toString() {
            // The § sequences are Minecraft formatting codes that colour each segment. The entity
            // line is left out when entity is null, and each list header appears only when its
            // list has entries.
            StringBuilder sb = new StringBuilder();
            sb.append("§6=== 威胁评估 ===\n");
            sb.append("§e等级: §f").append(level.label)
              .append(" (").append(level.description).append(")\n");
            if (entity != null) {
                sb.append("§e实体: §f").append(entity.getName())
                  .append(" (").append(entity.getType()).append(")\n");
            }
            if (!reasons.isEmpty()) {
                sb.append("§e理由: §f\n");
                for (String reason : reasons) {
                    sb.append("  - ").append(reason).append("\n");
                }
            }
            if (!recommendations.isEmpty()) {
                sb.append("§e建议: §f\n");
                for (String rec : recommendations) {
                    sb.append("  - ").append(rec).append("\n");
                }
            }
            return sb.toString();
        }
    }

    // ========== 核心评估方法 ==========

    /**
     * 评估一个实体的威胁等级（使用智能推断）
     */
    public static ThreatAssessment evaluate(EntityData data) {
        // Evaluates against a newly constructed WorldState instead of one supplied by the caller,
        // so the abnormal-count checks see only what that new state holds.
        WorldState emptyState = new WorldState();
        return evaluate(data, emptyState);
    }

    /**
     * 评估一个实体的威胁等级（带上下文状态）
     */
    public static ThreatAssessment evaluate(EntityData data, WorldState state) {
        // ✅ DP 实体不应该被视为威胁（除非是异常数量的实体）
        if (data.isFromDimensionParasite()) {
            // A DP-flagged entity is exempt unless WorldState has a record for the same type
            // string marked isAbnormal, so every entity of that type gets the same outcome.
            boolean isAbnormal = state.getAbnormalEntities().stream()
                .anyMatch(record -> record.entityType.equals(data.getType()) && record.isAbnormal);
            if (!isAbnormal) {
                // The exempt path skips capability inference and returns a fresh EntityCapability
                // with only isRemovable set, so the assessment is LOW and isThreat is false.
                EntityCapability cap = new EntityCapability();
                cap.isRemovable = true;
                return new ThreatAssessment(
                    EntityCapability.ThreatLevel.LOW,
                    cap, data,
                    List.of("DP 实体，叙事者的子民"),
                    List.of("无需干预，这是 DP 模组的正常实体")
                );
            }
        }

        // 1. 推断实体能力
        EntityCapability cap = EntityCapabilityInference.infer(data);
        // The base level comes from the inferred capability. The flag checks below only add text
        // and do not change it, but the reasons they add let step 10 lift a LOW to MEDIUM.
        EntityCapability.ThreatLevel level = cap.toThreatLevel();
        List<String> reasons = new ArrayList<>();
        List<String> recommendations = new ArrayList<>();

        // 2. 收集推断出的故障原因
        if (!cap.isRemovable) {
            reasons.add("实体不可被常规移除");
            recommendations.add("使用 GodKill 或已学习的工具");
        }
        if (cap.isInvulnerable) {
            reasons.add("实体免疫伤害");
            recommendations.add("需要强制移除");
        }
        if (cap.hasCustomRemoval) {
            reasons.add("实体有自定义移除逻辑 (" + cap.customRemoveMethod + ")");
            recommendations.add("需要特殊处理");
        }
        if (cap.hasMixinInjection) {
            reasons.add("实体有 Mixin 注入");
            recommendations.add("常规移除可能被拦截");
        }
        if (cap.hasProtectionFlag) {
            reasons.add("实体有保护标记");
            recommendations.add("需要强制移除");
        }
        if (cap.canHeal) {
            reasons.add("实体可以自我治疗");
            recommendations.add("使用高爆发伤害");
        }
        if (cap.canSummon) {
            reasons.add("实体可以召唤");
            recommendations.add("优先清除召唤者");
        }
        if (cap.canTeleport) {
            reasons.add("实体可以传送");
            recommendations.add("在传送前击杀");
        }
        if (cap.canReflect) {
            reasons.add("实体可以反射伤害");
            recommendations.add("使用非直接伤害方式");
        }

        // 3. 添加属性异常信息
        List<AttributeBaseline.AbnormalAttribute> abnormalities =
            AttributeBaseline.detectAbnormalities(data);
        // Each abnormal attribute adds only a reason, its toString, and no recommendation.
        for (AttributeBaseline.AbnormalAttribute ab : abnormalities) {
            reasons.add(ab.toString());
        }

        // 4. 添加损害流程信息
        DamageFlowAnalyzer.DamageFlowInfo flowInfo = DamageFlowAnalyzer.analyze(data);
        // A null result from analyze counts as no finding, and only hasIndirectDamage triggers
        // this step.
        if (flowInfo != null && flowInfo.hasIndirectDamage) {
            reasons.add("⚠️ 实体使用非标准生命值存储: " + flowInfo.trueHealthNbtKey);
            recommendations.add("使用 GodKill 强制移除");
            // Indirect health storage raises the level to at least HIGH.
            if (level.compareTo(EntityCapability.ThreatLevel.HIGH) < 0) level = EntityCapability.ThreatLevel.HIGH;
        }

        // 5. 添加 Mixin 分析结果
        if (MixinAnalyzer.isAnalyzed()) {
            // Mixin results are read only after MixinAnalyzer reports it has analysed. Each
            // intercept flag on each matching mixin adds a reason and lifts the level to at least
            // HIGH, but only remove interception adds a recommendation. A mixin that intercepts
            // both remove and hurt therefore adds two reasons.
            List<MixinAnalyzer.MixinDetail> mixins =
                MixinAnalyzer.findMixinsForEntity(data.getType());
            for (MixinAnalyzer.MixinDetail mixin : mixins) {
                if (mixin.interceptsRemove) {
                    reasons.add("⚠️ Mixin 拦截了移除方法: " + mixin.mixinClass);
                    recommendations.add("该实体可能无法被正常移除");
                    if (level.compareTo(EntityCapability.ThreatLevel.HIGH) < 0) level = EntityCapability.ThreatLevel.HIGH;
                }
                if (mixin.interceptsSpawn) {
                    reasons.add("⚠️ Mixin 拦截了生成方法: " + mixin.mixinClass);
                    if (level.compareTo(EntityCapability.ThreatLevel.HIGH) < 0) level = EntityCapability.ThreatLevel.HIGH;
                }
                if (mixin.interceptsHurt) {
                    reasons.add("⚠️ Mixin 拦截了伤害方法: " + mixin.mixinClass);
                    if (level.compareTo(EntityCapability.ThreatLevel.HIGH) < 0) level = EntityCapability.ThreatLevel.HIGH;
                }
                if (mixin.interceptsTick) {
                    reasons.add("⚠️ Mixin 拦截了更新方法: " + mixin.mixinClass);
                    if (level.compareTo(EntityCapability.ThreatLevel.HIGH) < 0) level = EntityCapability.ThreatLevel.HIGH;
                }
            }
        }

        // 6. 添加异常检测类型（只有异常数量的实体才算威胁）
        boolean isAbnormal = state.getAbnormalEntities().stream()
            .anyMatch(record -> record.entityType.equals(data.getType()) && record.isAbnormal);
        // An abnormal count forces EXTREME whatever the earlier level was. The count shown comes
        // from the first record whose type matches.
        if (isAbnormal) {
            reasons.add("⚠️ 异常实体: 数量异常增长");
            state.getAbnormalEntities().stream()
                .filter(r -> r.entityType.equals(data.getType()))
                .findFirst()
                .ifPresent(r -> reasons.add("  当前数量: " + r.count + " 个"));
            recommendations.add("建议立即清除或调查生成源头");
            level = EntityCapability.ThreatLevel.EXTREME;
        }

        // 7. 根据 DP 相关调整等级（只针对异常数量的实体）
        String modId = data.getModId();
        // This second DP check uses the mod id string, not isFromDimensionParasite. A normal
        // entity with this mod id returns LOW here, dropping every reason gathered above. An
        // abnormal one has its EXTREME from step 6 replaced: HIGH for isGodDP, MEDIUM otherwise.
        if ("dimension_parasite".equals(modId)) {
            if (!isAbnormal) {
                // 正常 DP 实体，直接返回低威胁
                return new ThreatAssessment(
                    EntityCapability.ThreatLevel.LOW,
                    cap, data,
                    List.of("DP 实体，叙事者的子民"),
                    List.of("无需干预")
                );
            }
            // 异常数量的 DP 实体才算威胁
            if (data.isGodDP()) {
                reasons.add("外神级 DP（异常数量）");
                level = EntityCapability.ThreatLevel.HIGH;
            } else if (data.isStrongDP()) {
                reasons.add("强大 DP（异常数量）");
                level = EntityCapability.ThreatLevel.MEDIUM;
            } else {
                reasons.add("DP 实体数量异常");
                level = EntityCapability.ThreatLevel.MEDIUM;
            }
            recommendations.add("建议调查生成源，而非直接清除");
        }

        // 8. 排除玩家
        if (data.isPlayer()) {
            reasons.add("玩家实体");
            recommendations.add("不要攻击");
            level = EntityCapability.ThreatLevel.LOW;
        }

        // 9. 添加已观察到的弱点知识
        EntityKnowledgeBase.EntityKnowledge knowledge =
            EntityKnowledgeBase.getKnowledge(data.getType());
        // Known entries for the type are merged into reasons, skipping any string already present,
        // so text produced above is not duplicated.
        if (knowledge != null && !knowledge.observedWeaknesses.isEmpty()) {
            for (String weakness : knowledge.observedWeaknesses) {
                if (!reasons.contains(weakness)) {
                    reasons.add(weakness);
                }
            }
        }

        // 10. 如果还没有确定等级，但有异常因素，升级为 MEDIUM
        if (level == EntityCapability.ThreatLevel.LOW && !reasons.isEmpty() && !data.isPlayer()) {
            // For example, an entity inferred LOW that canTeleport has one reason and ends at
            // MEDIUM. A LOW entity with no reasons stays LOW and is not a threat.
            level = EntityCapability.ThreatLevel.MEDIUM;
        }

        return new ThreatAssessment(level, cap, data, reasons, recommendations);
    }

    /**
     * 获取世界中所有威胁实体
     */
    public static List<ThreatAssessment> evaluateAll(WorldState state) {
        // Players are skipped before evaluation, and every other entity is evaluated against the
        // same state. The sort compares ThreatLevel by enum declaration order, so later constants
        // come first.
        List<ThreatAssessment> results = new ArrayList<>();
        for (EntityData data : state.getAllEntities()) {
            if (data.isPlayer()) continue;
            ThreatAssessment assessment = evaluate(data, state);
            if (assessment.isThreat) {
                results.add(assessment);
            }
        }
        // 按威胁等级降序排序
        results.sort((a, b) -> b.level.compareTo(a.level));
        return results;
    }
}
