/*
 * Builds weakness reports for entities by combining inferred capabilities, a threat assessment and
 * stored knowledge, and turns a whole WorldState into a sorted threat list. analyze() runs
 * EntityCapabilityInference and IntelligentThreatEvaluator, turns each capability flag into a
 * weakness label, appends knowledge-base weaknesses and asks determineBestMethod for a removal
 * plan. findAllThreats() skips players and normal DP entities, calls analyze() on the rest and
 * keeps those assessed as threats, highest level first. Both methods judge a DP entity the same
 * way: it counts as abnormal only if some abnormal-entity record has its entity type and
 * isAbnormal set.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.List;

/**
 * 弱点分析器 — 分析实体的弱点和最佳移除方案
 * <p>
 * 设计原则：
 * <ul>
 *   <li>findAllThreats() 返回当前 WorldState 中的所有威胁</li>
 *   <li>结合实体能力推断 + 威胁评估 + 知识库</li>
 * </ul>
 */
public class WeaknessAnalyzer {

    /**
     * 弱点分析结果
     */
    public static class WeaknessResult {
        public final EntityData entity;
        public final EntityCapability capability;
        public final IntelligentThreatEvaluator.ThreatAssessment assessment;
        /**
         * Labels in the order analyze adds them, capability labels first and then knowledge-base
         * entries; duplicates are not removed, and the list may be empty.
         */
        public final List<String> weaknesses;
        /**
         * Either a fixed label chosen from capabilities, the first knowledge-base removal method,
         * or "无需移除" for a normal DP entity.
         */
        public final String bestMethod;

        public WeaknessResult(EntityData entity, EntityCapability capability,
            IntelligentThreatEvaluator.ThreatAssessment assessment,
            List<String> weaknesses, String bestMethod) {
            this.entity = entity;
            this.capability = capability;
            this.assessment = assessment;
            this.weaknesses = weaknesses;
            this.bestMethod = bestMethod;
        }

        @Override
        public String toString() {
            // Builds chat text with § colour codes; an empty weakness list prints a placeholder,
            // and the recommendations line is skipped when there are none, otherwise each
            // recommendation after the first starts its own indented line.
            StringBuilder sb = new StringBuilder();
            sb.append("§6=== 实体弱点分析 ===\n");
            sb.append("§e实体: §f").append(entity.getName()).append("\n");
            sb.append("§e类型: §f").append(entity.getType()).append("\n");
            sb.append("§e模组: §f").append(entity.getModId()).append("\n");
            sb.append("§e生命: §f").append(entity.getHealth()).append("/").append(entity.getMaxHealth()).append("\n");
            sb.append("§e威胁等级: §f").append(assessment.level.label).append("\n");
            sb.append("§e弱点: §f").append(weaknesses.isEmpty() ? "无明显弱点" : String.join(", ", weaknesses)).append("\n");
            sb.append("§e最佳移除方案: §f").append(bestMethod).append("\n");
            if (!assessment.recommendations.isEmpty()) {
                sb.append("§e建议: §f").append(String.join("\n  ", assessment.recommendations)).append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * 分析单个实体的弱点
     *
     * @param data 实体数据
     * @return 弱点分析结果
     */
    public static WeaknessResult analyze(EntityData data) {
        EntityCapability cap = EntityCapabilityInference.infer(data);
        IntelligentThreatEvaluator.ThreatAssessment assessment = IntelligentThreatEvaluator.evaluate(data);

        List<String> weaknesses = new ArrayList<>();

        // 基于能力分析弱点
        if (data.isFromDimensionParasite()) {
            // DP 实体排除正常实体
            boolean isAbnormal = false;
            // With no world state from NarratorCore, isAbnormal stays false and the DP entity is
            // treated as normal.
            WorldState state = NarratorCore.getWorldState();
            if (state != null) {
                isAbnormal = state.getAbnormalEntities().stream()
                    .anyMatch(record -> record.entityType.equals(data.getType()) && record.isAbnormal);
            }

            // Normal DP entities return early: capability and assessment are still attached, but
            // no capability or knowledge-base weaknesses are added.
            if (!isAbnormal) {
                weaknesses.add("DP 实体，叙事者的子民");
                return new WeaknessResult(data, cap, assessment, weaknesses, "无需移除");
            }
        }

        // Each of the nine capability checks adds its label independently, so one entity can
        // collect several labels at once.
        if (!cap.isRemovable) {
            weaknesses.add("无法正常移除");
        }
        if (cap.isInvulnerable) {
            weaknesses.add("免疫伤害");
        }
        if (cap.hasDamageReduction) {
            weaknesses.add("有伤害减免");
        }
        if (cap.canHeal) {
            weaknesses.add("能自我治疗");
        }
        if (cap.canTeleport) {
            weaknesses.add("能传送逃跑");
        }
        if (cap.canSummon) {
            weaknesses.add("能召唤帮手");
        }
        if (cap.canReflect) {
            weaknesses.add("能反射伤害");
        }
        if (cap.hasProtectionFlag) {
            weaknesses.add("有保护机制");
        }
        if (cap.hasMixinInjection) {
            weaknesses.add("有 Mixin 注入");
        }

        // 从知识库获取额外弱点信息
        EntityKnowledgeBase.EntityKnowledge knowledge = EntityKnowledgeBase.getKnowledge(data.getType());
        // A null knowledge entry adds nothing.
        if (knowledge != null) {
            weaknesses.addAll(knowledge.observedWeaknesses);
        }

        // 确定最佳移除方案
        String bestMethod = determineBestMethod(cap, data);

        return new WeaknessResult(data, cap, assessment, weaknesses, bestMethod);
    }

    /**
     * 从当前 WorldState 寻找所有威胁
     *
     * @param state 当前世界状态
     * @return 威胁分析结果列表（按威胁等级降序）
     */
    public static List<WeaknessResult> findAllThreats(WorldState state) {
        List<WeaknessResult> results = new ArrayList<>();

        // Players are skipped before analysis, so determineBestMethod's player branch is never
        // reached from this loop.
        for (EntityData data : state.getAllEntities()) {
            if (data.isPlayer()) continue;

            // 排除正常 DP 实体
            if (data.isFromDimensionParasite()) {
                boolean isAbnormal = state.getAbnormalEntities().stream()
                    .anyMatch(record -> record.entityType.equals(data.getType()) && record.isAbnormal);
                if (!isAbnormal) continue;
            }

            WeaknessResult result = analyze(data);
            // analyze runs for every non-skipped entity, but only those whose assessment has
            // isThreat set are kept.
            if (result.assessment.isThreat) {
                results.add(result);
            }
        }

        // 按威胁等级降序排列
        results.sort((a, b) -> b.assessment.level.compareTo(a.assessment.level));

        return results;
    }

    /**
     * 确定最佳移除方案
     */
    private static String determineBestMethod(EntityCapability cap, EntityData data) {
        // 玩家不能被攻击
        if (data.isPlayer()) {
            return "不要攻击玩家";
        }

        // 尝试从知识库获取已知有效的移除方法
        EntityKnowledgeBase.EntityKnowledge knowledge = EntityKnowledgeBase.getKnowledge(data.getType());
        // A knowledge entry overrides the capability logic: with recorded methods [A, B], A is
        // returned whatever the flags say.
        if (knowledge != null && !knowledge.effectiveRemovalMethods.isEmpty()) {
            return knowledge.effectiveRemovalMethods.get(0);
        }

        // 按能力选择移除方案
        if (cap.isRemovable && !cap.hasProtectionFlag && !cap.hasMixinInjection) {
            if (cap.isInvulnerable) {
                return "GodKill.forceKill() (无视无敌)";
            }
            if (cap.canHeal) {
                return "高爆发伤害 (阻止回血)";
            }
            if (cap.canSummon) {
                return "优先击杀 (先清召唤物)";
            }
            return "remove(RemovalReason.KILLED)";
        } else {
            return "GodKill.forceKill()";
        }
    }
}
