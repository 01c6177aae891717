/*
 * Turns a WorldState snapshot into text reports and per-entity threat judgments for the narrator,
 * and can broadcast threats it has not announced before. think and learn record every entity in
 * EntityKnowledgeBase first, so any report section drawn from that knowledge base includes the
 * current snapshot. judgeEntity merges capability inference, flow evidence, abnormal-growth
 * records and learned weaknesses into one EntityJudgment. judgeAll, the report builders, the
 * keyword-based question answerer and the two timed tasks all build on it. The timed tasks keep
 * static timestamps and a set of announced keys, so their behaviour depends on earlier calls.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 叙事者大脑：汇总世界分析、实体判定、问答回退与威胁上报。
 */
public class NarratorBrain {

    /** 综合分析报告 */
    public static class FullReport {
        /**
         * Holds the outputs of one think call; the threat list is shown in the order
         * WeaknessAnalyzer.findAllThreats returned it.
         */
        public final BalanceAnalyzer.AnalysisResult balance;
        public final List<WeaknessAnalyzer.WeaknessResult> threats;
        public final String summary;
        public final String decision;
        public final String knowledgeReport;

        public FullReport(BalanceAnalyzer.AnalysisResult balance,
                         List<WeaknessAnalyzer.WeaknessResult> threats,
                         String summary, String decision, String knowledgeReport) {
            this.balance = balance;
            this.threats = threats;
            this.summary = summary;
            this.decision = decision;
            this.knowledgeReport = knowledgeReport;
        }

        @Override
        public String toString() {
            // Builds the text from the balance result, the decision report, a capped threat list
            // and the knowledge report, separated by blank lines and using section-sign colour
            // codes.
            StringBuilder sb = new StringBuilder();
            sb.append(balance.toString()).append("\n\n");
            sb.append(decision).append("\n\n");
            sb.append("§6=== 威胁实体分析 ===\n");
            // An empty threat list prints a single all-clear line instead of a count.
            if (threats.isEmpty()) {
                sb.append("§a未检测到需要特殊处理的威胁实体。\n");
            } else {
                sb.append("§e共检测到 ").append(threats.size()).append(" 个威胁实体：\n\n");
                // Shows at most five threats; with 7 threats the first 5 are printed and the line
                // below adds "还有 2".
                for (int i = 0; i < Math.min(threats.size(), 5); i++) {
                    WeaknessAnalyzer.WeaknessResult t = threats.get(i);
                    sb.append("  §c").append(t.entity.getName()).append("§f (").append(t.entity.getModId()).append(")\n");
                    sb.append("    威胁等级: ").append(t.assessment.level.label).append("\n");
                    sb.append("    最佳移除: ").append(t.bestMethod).append("\n");
                    sb.append("    弱点: ").append(t.weaknesses.isEmpty() ? "无明显弱点" : String.join(", ", t.weaknesses)).append("\n");
                }
                if (threats.size() > 5) {
                    sb.append("  §7... 还有 ").append(threats.size() - 5).append(" 个威胁实体\n");
                }
            }
            sb.append("\n§6=== 知识库状态 ===\n");
            sb.append(knowledgeReport);
            return sb.toString();
        }
    }

    /**
     * 综合分析入口 - 叙事者的"大脑"
     * 执行完整的世界分析，包括平衡分析、弱点分析和知识库更新
     *
     * @param state 世界状态
     * @return 综合分析报告
     */
    public static FullReport think(WorldState state) {
        // 1. 更新知识库（从当前世界状态学习）
        for (EntityData e : state.getAllEntities()) {
            // Recording runs before every analysis step, so generateDecisionReport's high-threat
            // list and generateReport already reflect this snapshot.
            EntityKnowledgeBase.record(e);
        }

        // 2. 执行平衡分析
        BalanceAnalyzer.AnalysisResult balanceResult = BalanceAnalyzer.analyze(state);

        // 3. 执行弱点分析
        List<WeaknessAnalyzer.WeaknessResult> threats = WeaknessAnalyzer.findAllThreats(state);

        // 4. 生成综合摘要
        String summary = generateSummary(balanceResult, threats, state);

        // 5. 生成决策报告
        String decision = generateDecisionReport(state);

        // 6. 生成知识库报告
        String knowledgeReport = EntityKnowledgeBase.generateReport();

        return new FullReport(balanceResult, threats, summary, decision, knowledgeReport);
    }

    /** 生成简洁摘要 */
    private static String generateSummary(BalanceAnalyzer.AnalysisResult balance,
                                         List<WeaknessAnalyzer.WeaknessResult> threats,
                                         WorldState state) {
        StringBuilder sb = new StringBuilder();

        // 平衡状态
        sb.append(balance.status.severity.equals("紧急") ? "🔴 " : "")
          .append(balance.status.description).append("\n");

        // 根据平衡状态给出建议
        switch (balance.status) {
            // Only the overwhelmed case names a priority target, threats.get(0), which is the
            // first entry WeaknessAnalyzer returned; the isEmpty guard keeps get(0) from running
            // on an empty list. Status constants without a case here add nothing after the
            // description.
            case DP_OVERWHELMED:
                sb.append("建议紧急干预！检测到 ").append(threats.size()).append(" 个威胁实体需要处理。\n");
                if (!threats.isEmpty()) {
                    sb.append("优先处理: ").append(threats.get(0).entity.getName())
                      .append(" (最佳方式: ").append(threats.get(0).bestMethod).append(")\n");
                }
                break;
            case DP_WEAK:
                sb.append("建议增强DP实体或适当削弱其他模组。\n");
                break;
            case DP_BALANCED:
                sb.append("当前战局平衡，叙事者将持续监控。\n");
                break;
            case DP_STRONG:
                sb.append("DP实体占优，注意玩家体验。\n");
                break;
            case DP_DOMINATING:
                sb.append("DP实体过于强大！建议立即削弱。\n");
                break;
        }

        return sb.toString();
    }

    /** 生成轻量级决策报告（同步，不需要网络） */
    public static String generateDecisionReport(WorldState state) {
        // Stage and counts are read straight from the state, and the only other source is the
        // knowledge base, so nothing here touches the network.
        int stage = state.getInfectionStage();
        int totalDP = state.getDimensionParasiteEntities().size();
        int strongDP = state.getStrongDPEntities().size();
        int godDP = state.getGodDPEntities().size();
        // Weak DP is whatever is neither strong nor god: 10 total, 3 strong and 1 god give 6 weak.
        // This assumes both lists are subsets of the full DP list.
        int weakDP = totalDP - strongDP - godDP;

        // 知识库统计
        List<EntityKnowledgeBase.EntityKnowledge> highThreat = EntityKnowledgeBase.getHighThreatEntities();

        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 决策报告 ===\n");
        sb.append("§e感染阶段: §f").append(stage).append("\n");
        sb.append("§eDP总数: §f").append(totalDP).append(" (弱:").append(weakDP)
          .append(", 强:").append(strongDP).append(", 神:").append(godDP).append(")\n");

        // The high-threat section is left out when the knowledge base reports none.
        if (!highThreat.isEmpty()) {
            sb.append("§e知识库识别的高威胁实体: §f").append(highThreat.size()).append(" 个\n");
            for (EntityKnowledgeBase.EntityKnowledge k : highThreat) {
                sb.append("  §c").append(k.displayName).append("§f (").append(k.threatLevel.label).append(")\n");
            }
        }

        // 根据阶段给出叙事建议
        switch (stage) {
            // Stages 2 and 3 share one message. Any other value, such as 4 or higher or a negative
            // stage, falls through to the default urgent message.
            case 0:
                sb.append("§7阶段0：叙事者保持观望。\n");
                break;
            case 1:
                sb.append("§e阶段1：仅有弱DP出现。\n");
                break;
            case 2:
            case 3:
                sb.append("§6阶段").append(stage).append("：所有DP活跃，全面监控。\n");
                break;
            default:
                sb.append("§c阶段").append(stage).append("：强大DP活跃，建议紧急干预！\n");
                break;
        }

        return sb.toString();
    }

    /**
     * 获取精简的威胁上下文
     * 返回一段简短的上下文描述
     */
    public static String generateBriefContext(WorldState state) {
        // Reads only four counts from the state and formats them into one line; no judgment or
        // knowledge lookup takes place.
        int stage = state.getInfectionStage();
        int totalDP = state.getDimensionParasiteEntities().size();

        int totalEntities = state.getEntityCount();
        int players = state.getPlayerCount();

        return String.format("感染阶段%d, DP实体%d个, 总实体%d个, 玩家%d人。",
            stage, totalDP, totalEntities, players);
    }

    /**
     * 侦查并学习 - 从世界状态中学习实体特征
     */
    public static void learn(WorldState state) {
        // This is the same recording loop as the first step of think, without building any
        // reports.
        for (EntityData e : state.getAllEntities()) {
            EntityKnowledgeBase.record(e);
        }
    }

    // ========== 统一实体判定系统 ==========

    /**
     * 实体判定结果 - 综合所有分析结果
     */
    public static class EntityJudgment {
        /**
         * Gathers everything judgeEntity worked out for one entity; reasons and recommendations
         * line up only loosely, since some checks add a reason without a matching recommendation.
         */
        public final EntityData entity;
        /** 能力模型 */
        public final EntityCapability capability;
        /** 综合威胁等级 */
        public final EntityCapability.ThreatLevel level;
        /** 流程分数 */
        public final int flowScore;
        /** 流程证据 */
        public final List<NarratorKnowledgeBase.FlowEvidence> flows;
        /** 判定理由 */
        public final List<String> reasons;
        /** 移除建议 */
        public final List<String> recommendations;

        public EntityJudgment(EntityData entity, EntityCapability capability,
                             EntityCapability.ThreatLevel level, int flowScore,
                             List<NarratorKnowledgeBase.FlowEvidence> flows,
                             List<String> reasons, List<String> recommendations) {
            this.entity = entity;
            this.capability = capability;
            this.level = level;
            this.flowScore = flowScore;
            // Null lists are replaced with new empty lists, so toString and callers can iterate
            // without null checks.
            this.flows = flows != null ? flows : new ArrayList<>();
            this.reasons = reasons != null ? reasons : new ArrayList<>();
            this.recommendations = recommendations != null ? recommendations : new ArrayList<>();
        }

        /** 该实体是否被判定为需要关注（非LOW威胁） */
        public boolean isThreat() {
            // Every level except LOW counts as a threat, so MEDIUM entities are included in the
            // threat-only listings.
            return level != EntityCapability.ThreatLevel.LOW;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Produces a line such as "§c[威胁:label] §fname §7(type)§f 流程评分:n", then adds reasons
            // and recommendations as indented lines only when they are not empty.
            sb.append("§").append(levelColor()).append("[威胁:").append(level.label).append("] §f")
              .append(entity.getName()).append(" §7(").append(entity.getType()).append(")§f")
              .append(" 流程评分:").append(flowScore);
            if (!reasons.isEmpty()) {
                sb.append("\n    §e理由: §f").append(String.join("; ", reasons));
            }
            if (!recommendations.isEmpty()) {
                sb.append("\n    §e建议: §f").append(String.join("; ", recommendations));
            }
            return sb.toString();
        }

        private String levelColor() {
            // Returns the Minecraft chat colour code that follows the section sign: dark red, red,
            // gold, and green for LOW or any other level.
            switch (level) {
                case EXTREME: return "4";
                case HIGH: return "c";
                case MEDIUM: return "6";
                default: return "a";
            }
        }
    }

    /**
     * 对单个实体进行综合判定
     * 结合：流程证据库 + 能力模型 + 叙事者知识库 + 实体类型 + 异常状态
     */
    public static EntityJudgment judgeEntity(EntityData e, WorldState state) {
        // 1. 能力模型
        EntityCapability cap = EntityCapabilityInference.infer(e);

        // 2. 流程证据分析
        String className = NarratorKnowledgeBase.findEntityClass(e.getType());
        // The class name is resolved from the entity type id, then its flow evidence is both kept
        // as a list and reduced to a single score.
        List<NarratorKnowledgeBase.FlowEvidence> flows = NarratorKnowledgeBase.analyzeEntityFlows(className);
        int flowScore = NarratorKnowledgeBase.scoreFlows(flows);

        // 3. 构建判定理由
        List<String> reasons = new ArrayList<>();
        List<String> recommendations = new ArrayList<>();

        // 流程证据
        for (NarratorKnowledgeBase.FlowEvidence f : flows) {
            // Only flows with weight 10 or more become reasons; lighter flows still count toward
            // flowScore and stay in the flows list.
            if (f.weight >= 10) {
                reasons.add(f.category + ": " + f.description);
            }
        }

        // 能力模型
        if (!cap.isRemovable) {
            // Each capability flag is checked separately, so recommendations can repeat: an entity
            // that is both non-removable and invulnerable gets "使用 /narrator godkill" twice.
            reasons.add("实体不可被常规移除");
            recommendations.add("使用 /narrator godkill");
        }
        if (cap.isInvulnerable) {
            reasons.add("实体免疫伤害");
            recommendations.add("使用 /narrator godkill");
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
            recommendations.add("使用 /narrator godkill");
        }
        if (cap.canSummon) {
            reasons.add("实体可以召唤其他实体");
            recommendations.add("优先清除召唤者");
        }
        if (cap.canTeleport) {
            reasons.add("实体可以传送");
            recommendations.add("在传送前击杀");
        }
        if (cap.canHeal) {
            reasons.add("实体可以自我治疗");
            recommendations.add("使用高爆发伤害");
        }
        if (cap.canReflect) {
            reasons.add("实体可以反射伤害");
            recommendations.add("使用非直接伤害方式");
        }

        // 4. 实体类型异常
        boolean abnormal = state.getAbnormalEntities().stream()
            .anyMatch(r -> r.entityType.equals(e.getType()) && r.isAbnormal);
        // abnormal is true only when a change record with the same type id is flagged isAbnormal.
        // It must be computed before step 7, which uses it.
        if (abnormal) {
            reasons.add("数量异常增长");
            recommendations.add("调查生成源头或清除");
        }

        // 5. 知识库历史
        EntityKnowledgeBase.EntityKnowledge knowledge = EntityKnowledgeBase.getKnowledge(e.getType());
        // Each weakness the knowledge base has observed for this type is added as a reason with
        // the "已知弱点" prefix.
        if (knowledge != null && !knowledge.observedWeaknesses.isEmpty()) {
            for (String w : knowledge.observedWeaknesses) {
                if (!reasons.contains(w)) {
                    reasons.add("已知弱点: " + w);
                }
            }
        }

        // 6. 综合评级 —— 取能力模型和流程分析中较高的那个
        EntityCapability.ThreatLevel capLevel = cap.toThreatLevel();
        EntityCapability.ThreatLevel flowLevel = NarratorKnowledgeBase.levelFromFlows(flows);
        // The level with the larger enum ordinal wins, and a tie keeps capLevel. For example, if
        // flowLevel's ordinal is higher than capLevel's, flowLevel becomes the entity's level.
        EntityCapability.ThreatLevel level = capLevel.ordinal() >= flowLevel.ordinal() ? capLevel : flowLevel;

        // 7. DP实体：非异常情况下不判为威胁（不主动监控）
        if (e.isFromDimensionParasite() && !abnormal) {
            // A DP entity that is not growing abnormally is forced to LOW and loses every earlier
            // reason. An abnormal DP entity keeps the level and reasons computed above.
            level = EntityCapability.ThreatLevel.LOW;
            reasons.clear();
            recommendations.clear();
            reasons.add("DP 实体，叙事者的子民");
            recommendations.add("无需干预（异常增长时才会列入威胁）");
        }

        // 8. 玩家不判为威胁
        if (e.isPlayer()) {
            // The player check runs last, so it forces LOW whatever came before. Unlike the DP
            // case, it keeps earlier reasons and only appends its own.
            level = EntityCapability.ThreatLevel.LOW;
            reasons.add("玩家实体");
            recommendations.add("不要攻击");
        }

        return new EntityJudgment(e, cap, level, flowScore, flows, reasons, recommendations);
    }

    /** 快捷方法：无世界状态上下文 */
    public static EntityJudgment judgeEntity(EntityData e) {
        // Judges against a newly constructed WorldState instead of a caller's snapshot, so the
        // abnormal-growth check reads that new object.
        return judgeEntity(e, new WorldState());
    }

    /** 快捷方法：直接传实体 */
    public static EntityJudgment judgeEntity(Entity entity) {
        // Wraps the live entity in EntityData and falls through to the no-state overload.
        return judgeEntity(new EntityData(entity));
    }

    /** 判定所有实体，按威胁等级排序 */
    public static List<EntityJudgment> judgeAll(WorldState state) {
        // Every entity is judged against the same state. The sort below orders by descending
        // ThreatLevel ordinal, and because List.sort is stable, equal levels keep getAllEntities
        // order.
        List<EntityJudgment> result = new ArrayList<>();
        for (EntityData e : state.getAllEntities()) {
            result.add(judgeEntity(e, state));
        }
        // 按威胁等级降序
        result.sort((a, b) -> b.level.compareTo(a.level));
        return result;
    }

    /**
     * 判定所有维度存活实体，按威胁等级排序，返回完整报告
     */
    public static String judgeAllReportAllLevels() {
        // Works on live entities from every level rather than a WorldState, so each judgment goes
        // through the no-state overload.
        List<Entity> entities = NarratorCore.getAllEntitiesInAllLevels();
        List<EntityJudgment> judgments = new ArrayList<>();
        for (Entity e : entities) {
            // An entity whose data capture or judgment throws is skipped silently, so the reported
            // total counts only entities that were judged.
            try {
                EntityData data = new EntityData(e);
                judgments.add(judgeEntity(data));
            } catch (Exception ex) { /* 跳过 */ }
        }
        judgments.sort((a, b) -> b.level.compareTo(a.level));

        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 叙事者·全实体判定（全维度） ===\n");
        sb.append("§e实体总数: §f").append(judgments.size()).append("\n\n");

        // One pass tallies the levels; LOW and any level without a case fall into the low count.
        int extreme = 0, high = 0, med = 0, low = 0;
        for (EntityJudgment j : judgments) {
            switch (j.level) {
                case EXTREME: extreme++; break;
                case HIGH: high++; break;
                case MEDIUM: med++; break;
                default: low++; break;
            }
        }
        sb.append("§e统计: §c极高 ").append(extreme).append(" §c高 ").append(high)
          .append(" §6中 ").append(med).append(" §a低 ").append(low).append("\n\n");

        int shown = 0;
        for (EntityJudgment j : judgments) {
            // The post-increment lets entries 0 through 79 print. The 81st entry triggers the
            // remainder note, so with 95 judgments the note says 15. With exactly 80 judgments no
            // note appears.
            if (shown++ >= 80) {
                sb.append("§7... 还有 ").append(judgments.size() - 80).append(" 个实体（按威胁排序）\n");
                break;
            }
            sb.append(j).append("\n");
        }
        return sb.toString();
    }

    /**
     * 判定所有实体，返回格式化报告
     */
    public static String judgeAllReport(WorldState state, int limit) {
        // Reuses judgeAll, so the listing is already sorted from most to least severe.
        List<EntityJudgment> all = judgeAll(state);
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 叙事者·全实体判定 ===\n");
        sb.append("§e实体总数: §f").append(all.size()).append("\n\n");

        int extreme = 0, high = 0, med = 0, low = 0;
        for (EntityJudgment j : all) {
            switch (j.level) {
                case EXTREME: extreme++; break;
                case HIGH: high++; break;
                case MEDIUM: med++; break;
                default: low++; break;
            }
        }
        sb.append("§e统计: §c极高 ").append(extreme).append(" §c高 ").append(high)
          .append(" §6中 ").append(med).append(" §a低 ").append(low).append("\n\n");

        int shown = 0;
        for (EntityJudgment j : all) {
            // limit caps the printed lines. With 50 entities and a limit of 30, 30 lines print and
            // the note says 20 more. A limit of 0 prints no entries and reports all of them as
            // remaining.
            if (shown >= limit) break;
            sb.append(j).append("\n");
            shown++;
        }
        if (all.size() > limit) {
            sb.append("§7... 还有 ").append(all.size() - limit).append(" 个实体（按威胁排序）\n");
        }
        return sb.toString();
    }

    /**
     * 对单个实体进行完整判定，返回格式化报告
     */
    public static String judgeEntityReport(Entity entity) {
        // Uses the no-state judgment path, so abnormal growth in the live world is not considered
        // here.
        EntityJudgment j = judgeEntity(entity);
        return j.toString();
    }

    /**
     * 单个实体的深度报告：基础信息 + 流程证据 + 能力模型 + 已学知识 + 判定结果
     */
    public static String entityDeepReport(Entity entity) {
        StringBuilder sb = new StringBuilder();
        try {
            EntityData data = new EntityData(entity);
            // The flow report below uses the runtime class name directly, whereas judgeEntity
            // resolves the class from the type id.
            String className = entity.getClass().getName();
            sb.append("§6=== 实体深度报告 ===\n");
            sb.append("§e名称: §f").append(data.getName()).append("\n");
            sb.append("§e类型: §f").append(data.getType()).append("\n");
            sb.append("§e类: §f").append(className).append("\n");
            sb.append("§e模组: §f").append(data.getModId()).append("\n");
            sb.append("§e位置: §f")
              .append(String.format(Locale.ROOT, "%.1f, %.1f, %.1f", data.getX(), data.getY(), data.getZ()))
              .append(" @ ").append(data.getDimension()).append("\n");
            sb.append("§e生命: §f")
              .append(String.format(Locale.ROOT, "%.1f/%.1f", data.getHealth(), data.getMaxHealth())).append("\n");
            // A target line or an effects line appears only when the value is non-null and
            // non-empty.
            if (data.getTargetName() != null && !data.getTargetName().isEmpty()) {
                sb.append("§e当前目标: §f").append(data.getTargetName()).append("\n");
            }
            if (data.getActiveEffects() != null && !data.getActiveEffects().isEmpty()) {
                sb.append("§e药水效果: §f").append(String.join(", ", data.getActiveEffects())).append("\n");
            }
            // Protection and invulnerability tags go on the same line as the NBT key count.
            sb.append("§eNBT键: §f").append(data.getNbtKeys().size()).append(" 个");
            if (data.isMarkedProtected()) {
                sb.append(" §c[受保护]");
            }
            if (data.isInvulnerable()) {
                sb.append(" §c[无敌]");
            }
            sb.append("\n\n");

            // 流程证据
            sb.append(NarratorKnowledgeBase.getEntityFlowReport(className, data.getType())).append("\n");

            // 能力模型
            EntityCapability cap = EntityCapabilityInference.infer(data);
            sb.append("§6-- 能力模型 --\n");
            sb.append(cap.getSummary()).append("\n");

            // 知识库
            EntityKnowledgeBase.EntityKnowledge knowledge = EntityKnowledgeBase.getKnowledge(data.getType());
            // The learned-knowledge section is written only if this type has been recorded before,
            // for example through think or learn.
            if (knowledge != null) {
                sb.append("\n§6-- 叙事者已学知识 --\n");
                sb.append(knowledge.getSummary()).append("\n");
                if (!knowledge.effectiveRemovalMethods.isEmpty()) {
                    sb.append("§e有效移除: §f").append(String.join(", ", knowledge.effectiveRemovalMethods)).append("\n");
                }
            }

            // 判定结果
            sb.append("\n").append(judgeEntityReport(entity));
        } catch (Exception e) {
            // A failure partway through keeps the text already appended and adds the exception
            // message after it.
            sb.append("§c报告生成失败: ").append(e.getMessage());
        }
        return sb.toString();
    }

    // ========== 全知叙事者核心方法 ==========

    /**
     * 构建世界全知报告
     */
    public static String buildWorldAwareness(WorldState state) {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 叙事者·世界全知 ===\n");
        sb.append("§e感染阶段: §f").append(state.getInfectionStage()).append("\n");
        sb.append("§e世界时间: §f").append(state.getTotalTicks()).append(" 刻 (第 ")
          .append(state.getTotalTicks() / 24000L).append(" 天)\n");
        sb.append("§e天气: §f").append(state.getWeather()).append("\n");
        sb.append("§e难度: §f").append(state.getDifficultyName()).append("\n");
        // A null current dimension prints "未知" instead of the dimension id.
        sb.append("§e当前维度: §f").append(state.getCurrentDimension() != null ? state.getCurrentDimension().m_135782_() : "未知").append("\n");
        sb.append("§e全维度实体总数: §f").append(NarratorCore.getAllEntitiesInAllLevels().size()).append("\n");
        sb.append("§e主世界实体: §f").append(state.getEntityCount()).append("\n");
        sb.append("§e在线玩家: §f").append(NarratorCore.getAllPlayers().size()).append("\n\n");

        // 模组分布
        sb.append("§6-- 实体分布（按模组，全维度） --\n");
        // TreeMap keeps the per-mod counts sorted by mod id string. Entities with no registry key
        // are counted under "unknown".
        Map<String, Integer> byMod = new TreeMap<>();
        for (Entity e : NarratorCore.getAllEntitiesInAllLevels()) {
            try {
                // If resolving an entity's type key throws, that entity is left out of the
                // distribution but the other entities are still counted.
                ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                String modId = key != null ? key.m_135827_() : "unknown";
                byMod.put(modId, byMod.getOrDefault(modId, 0) + 1);
            } catch (Exception ignored) {}
        }
        for (Map.Entry<String, Integer> e : byMod.entrySet()) {
            sb.append("  §b").append(e.getKey()).append("§f: ").append(e.getValue()).append(" 个\n");
        }
        sb.append("\n");

        // DP实体
        int totalDP = state.getDimensionParasiteEntities().size();
        // The weak count uses the same subtraction as generateDecisionReport: total DP minus the
        // strong and god lists.
        sb.append("§6-- DP 势力 --\n");
        sb.append("  §cDP总数: §f").append(totalDP)
          .append(" (弱:").append(totalDP - state.getStrongDPEntities().size() - state.getGodDPEntities().size())
          .append(", 强:").append(state.getStrongDPEntities().size())
          .append(", 神:").append(state.getGodDPEntities().size()).append(")\n");
        sb.append("  §b反抗力量: §f").append(state.getResistanceEntities().size()).append(" 个\n\n");

        // 异常实体
        List<WorldState.EntityChangeRecord> abnormal = state.getAbnormalEntities();
        // The abnormal-growth section appears only when the state has abnormal records.
        if (!abnormal.isEmpty()) {
            sb.append("§6-- ⚠️ 异常增长 --\n");
            for (WorldState.EntityChangeRecord r : abnormal) {
                sb.append("  §c").append(r.entityType).append("§f: ").append(r.count).append(" 个\n");
            }
            sb.append("\n");
        }

        // 最近战斗
        List<WorldState.CombatEvent> combat = state.getRecentCombat(10);
        // Shows at most 10 recent combat events. Each attacker and target UUID goes through
        // resolveName, which searches all loaded entities.
        if (!combat.isEmpty()) {
            sb.append("§6-- 最近战斗 --\n");
            for (WorldState.CombatEvent c : combat) {
                sb.append("  §f").append(resolveName(c.attacker))
                  .append(" → ").append(resolveName(c.target))
                  .append(" §7(")
                  .append(String.format(Locale.ROOT, "%.1f", c.amount))
                  .append(")\n");
            }
            sb.append("\n");
        }

        // 最近世界事件
        List<String> events = NarratorCore.getWorldEvents(40);
        // Shows up to 40 recent world events exactly as NarratorCore returns them.
        if (!events.isEmpty()) {
            sb.append("§6-- 世界事件（最近） --\n");
            for (String ev : events) {
                sb.append("  ").append(ev).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * 完整全知报告：世界 + 全实体判定
     */
    public static String buildOmniscienceReport(WorldState state) {
        StringBuilder sb = new StringBuilder();
        // The world section comes first, then the threat judgments, then the mod knowledge
        // summary.
        sb.append(buildWorldAwareness(state)).append("\n");

        // 全实体判定（只显示非低威胁实体）
        sb.append("§6=== 高威胁实体判定 ===\n");
        List<EntityJudgment> all = judgeAll(state);
        int shown = 0;
        for (EntityJudgment j : all) {
            // The loop runs over every judgment but prints only the first 30 threats. Because
            // judgeAll is sorted, these are the most severe ones.
            if (j.isThreat() && shown < 30) {
                sb.append(j).append("\n");
                shown++;
            }
        }
        // If no entity is above LOW, a single all-clear line takes the place of the list.
        if (shown == 0) {
            sb.append("§a当前没有需要特别关注的高威胁实体\n");
        }
        sb.append("\n");

        // 模组全知摘要
        sb.append(NarratorKnowledgeBase.getModKnowledgeSummary());

        return sb.toString();
    }

    /**
     * 基于全知上下文回答问题 - 无需 AI，按关键词匹配
     */
    public static String answerQuestionWithoutAI(WorldState state, String question) {
        if (question == null) question = "";
        // A null question becomes empty and falls through to the full omniscience report. Branches
        // are tested in order, so "世界上的实体" takes the entity branch and "感染状态" takes the world
        // branch before the stage branch is reached.
        String q = question.toLowerCase();

        // 威胁相关
        if (q.contains("威胁") || q.contains("threat") || q.contains("危险") || q.contains("敌人")) {
            // Lists up to 20 entities judged above LOW, most severe first, or an all-clear line
            // when there are none.
            StringBuilder sb = new StringBuilder();
            sb.append("§6[自主分析·威胁判定] §f\n\n");
            List<EntityJudgment> all = judgeAll(state);
            int shown = 0;
            for (EntityJudgment j : all) {
                if (j.isThreat() && shown < 20) {
                    sb.append(j).append("\n");
                    shown++;
                }
            }
            if (shown == 0) sb.append("§a当前没有高威胁实体。\n");
            return sb.toString();
        }

        // 实体相关
        if (q.contains("实体") || q.contains("entity")) {
            // Returns the general entity listing capped at 30 entries.
            return judgeAllReport(state, 30);
        }

        // 世界/事件相关
        if (q.contains("世界") || q.contains("发生") || q.contains("事件") || q.contains("情况")
            || q.contains("状况") || q.contains("world") || q.contains("status") || q.contains("状态")) {
            // Any of the world, event or status keywords returns the full world awareness report.
            return buildWorldAwareness(state);
        }

        // 玩家相关
        if (q.contains("玩家") || q.contains("player")) {
            StringBuilder sb = new StringBuilder();
            sb.append("§6[玩家状态] §f\n");
            // Writes one line per online player; with no players only the header is returned.
            for (ServerPlayer p : NarratorCore.getAllPlayers()) {
                sb.append("  §f").append(p.m_7755_().getString())
                  .append(" §7").append(p.m_9236_().m_46472_().m_135782_())
                  .append(" HP:").append(String.format(Locale.ROOT, "%.1f", p.m_21223_())).append("/")
                  .append(String.format(Locale.ROOT, "%.1f", p.m_21233_()))
                  .append(" 饥饿:").append(p.m_36324_().m_38702_())
                  .append(" 等级:").append(p.f_36078_).append("\n");
            }
            return sb.toString();
        }

        // 模组相关
        if (q.contains("模组") || q.contains("mod")) {
            // Mod questions return the knowledge base's mod summary unchanged.
            return NarratorKnowledgeBase.getModKnowledgeSummary();
        }

        // 阶段相关
        if (q.contains("阶段") || q.contains("stage") || q.contains("感染")) {
            // Stage or infection questions return the same decision report used by think.
            return generateDecisionReport(state);
        }

        // 身份
        if (q.contains("你是谁") || q.contains("自我介绍") || q.contains("介绍") || q.contains("identity") || q.contains("who")) {
            // The identity text comes straight from NarratorCore.
            return NarratorCore.getIdentity();
        }

        // 帮助
        if (q.contains("帮助") || q.contains("help") || q.contains("命令") || q.contains("command")) {
            // Returns a fixed list of narrator subcommands.
            return "§6可用命令: §f/narrator judge [目标] §7判定实体\n"
                + "§f/narrator world §7世界全知报告\n"
                + "§f/narrator events [n] §7世界事件\n"
                + "§f/narrator entity <目标> §7实体深度报告\n"
                + "§f/narrator mods [模组] §7模组全知\n"
                + "§f/narrator control <目标> <动作> §7控制实体\n"
                + "§f/narrator godkill <目标> §7神裁\n"
                + "§f/narrator run <指令> §7执行任意指令";
        }

        // 默认：返回综合状态
        return buildOmniscienceReport(state);
    }

    /** 自动化：定期对世界做自主分析并写入日志（每分钟最多一次） */
    private static long lastAnalysisLog = 0;
    /**
     * lastAnalysisLog starts at 0, so the first call with analysis enabled always runs. After that
     * it runs at most once per 60 seconds of wall-clock time and writes a single log line.
     */
    public static void periodicHeuristicAnalysis(WorldState state) {
        if (!DimensionParasiteConfigConfiguration.isHeuristicAnalysisEnabled()) return;
        long now = System.currentTimeMillis();
        // The timestamp is updated before the work, so a run that throws still starts a new
        // 60-second wait.
        if (now - lastAnalysisLog < 60_000) return; // 每1分钟
        lastAnalysisLog = now;

        try {
            List<EntityJudgment> all = judgeAll(state);
            int high = 0;
            for (EntityJudgment j : all) {
                // Both HIGH and EXTREME judgments count toward the logged number; MEDIUM does not.
                if (j.level == EntityCapability.ThreatLevel.HIGH || j.level == EntityCapability.ThreatLevel.EXTREME) high++;
            }
            if (high > 0) {
                ThoughtLogger.warning("自主分析: 发现 " + high + " 个高威胁实体 (共 " + state.getEntityCount() + " 实体)");
            } else {
                ThoughtLogger.observe("自主分析: 当前无高威胁实体 (共 " + state.getEntityCount() + " 实体)");
            }
        } catch (Exception ignored) {}
    }

    // ========== 主动上报威胁 ==========
    private static long lastAnnounceTime = 0;
    /**
     * Holds type@dimension keys already broadcast, so the same entity type in the same dimension
     * is announced only once.
     */
    private static final Set<String> announcedThreats = new HashSet<>();

    /**
     * 主动上报关键威胁：每30秒检查一次，对首次发现的EXTREME威胁（或流程评分≥60的HIGH威胁）广播给所有玩家。
     */
    public static void maybeAnnounceCriticalThreats(WorldState state) {
        // A disabled config returns before the timestamp is touched, so enabling it later lets the
        // next call run straight away.
        if (!DimensionParasiteConfigConfiguration.isNarratorAnnounceThreats()) return;
        long now = System.currentTimeMillis();
        // Calls within 30 seconds of the last accepted call return at once.
        if (now - lastAnnounceTime < 30_000) return;
        lastAnnounceTime = now;

        try {
            // 清理过大集合
            if (announcedThreats.size() > 300) announcedThreats.clear();

            List<EntityJudgment> all = judgeAll(state);
            StringBuilder sb = new StringBuilder();
            boolean any = false;
            for (EntityJudgment j : all) {
                // Announced levels are EXTREME, or HIGH with a flow score of at least 60. A HIGH
                // entity scoring 55 is not announced.
                if (j.level == EntityCapability.ThreatLevel.EXTREME ||
                    (j.level == EntityCapability.ThreatLevel.HIGH && j.flowScore >= 60)) {
                    // The key ignores entity identity, so a second entity of the same type in the
                    // same dimension adds nothing new.
                    String key = j.entity.getType() + "@" + j.entity.getDimension();
                    // Set.add returns false for a key already present, so only new keys reach the
                    // message.
                    if (announcedThreats.add(key)) {
                        sb.append("⚠️ ").append(j.entity.getName())
                          .append(" §7(").append(j.entity.getType()).append(")§f")
                          .append(" 威胁: ").append(j.level.label)
                          .append(" 流程评分:").append(j.flowScore).append("\n");
                        any = true;
                    }
                }
            }
            if (any) {
                // A broadcast goes out only when this pass added at least one new key, and it
                // lists just those entities.
                NarratorCore.sendMessageToAll("§c检测到新的高危威胁：\n" + sb);
            }
        } catch (Exception ignored) {}
    }

    private static String resolveName(UUID uuid) {
        // A null UUID means no attacker or target was recorded, and it prints as the environment
        // label.
        if (uuid == null) return "未知/环境";
        for (Entity e : NarratorCore.getAllEntitiesInAllLevels()) {
            if (e.m_20148_().equals(uuid)) return e.m_7755_().getString();
        }
        // When no loaded entity matches, the first 8 characters of the UUID string are printed
        // instead.
        return uuid.toString().substring(0, 8);
    }
}
