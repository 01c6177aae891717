/*
 * Asks the LLM-backed ReasoningManager to judge the world situation and acts on its JSON answer.
 * reason builds a ReasoningContext from WorldState and several analyzers. It proceeds only when
 * the narrator is enabled, no earlier automatic request is still running, a significant change is
 * seen, the LLM is configured and the cooldown has passed. It then sends a text prompt
 * asynchronously. When the answer arrives, the text from the first '{' to the last '}' is parsed
 * as JSON. Each string in "actions" is matched by keywords, and the matches write ThoughtLogger
 * entries. manualReason is an on-demand path that skips the change and cooldown checks.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;

/**
 * 自主推理引擎
 * 满足条件时自己思考局势并执行
 */
public class AutonomousReasoningEngine {
    
    // 推理任务异步句柄
    private static CompletableFuture<Void> lastReasoningFuture = null;
    
    // 上次执行时间戳
    private static long lastExecutionTime = 0;
    
    // 推理结果缓存
    private static final Map<String, Object> lastActionResult = new HashMap<>();
    
    /**
     * 主推理入口
     */
    public static void reason(WorldState state) {
        // 检查叙事者是否启用
        if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
            return; // 叙事者未启用
        }
        
        // 上一次推理尚未结束时跳过
        if (lastReasoningFuture != null && !lastReasoningFuture.isDone()) {
            // Only one automatic request runs at a time. Calls made while one is pending are
            // dropped, not queued.
            return;
        }
        
        // Context collection, including a full threat evaluation, runs before shouldReason. The
        // analyzers are therefore called on every call that gets this far, even ones the cooldown
        // then rejects.
        ReasoningContext context = collectContext(state);
        if (!shouldReason(context)) {
            return; // 不满足条件
        }
        
        // 构建推理问题
        String question = buildQuestion(context);
        
        // 异步执行推理
        lastReasoningFuture = ReasoningManager.reason(state, question, false, true)
            .thenAccept(result -> {
                // Null or empty answers are ignored without logging. This callback runs on
                // whichever thread completes the future.
                if (result != null && !result.isEmpty()) {
                    ThoughtLogger.success("推理完成");
                    executeReasoningActions(result, state);
                }
            })
            .exceptionally(e -> {
                // Turns a failure into a null result, so the future completes, isDone becomes true
                // and a later call can start a new request.
                ThoughtLogger.failure("推理失败: " + e.getMessage());
                return null;
            });
        
        // Set when the request is sent, not when it finishes, so the cooldown counts from sending.
        lastExecutionTime = System.currentTimeMillis();
    }
    
    /**
     * 收集推理上下文
     */
    private static ReasoningContext collectContext(WorldState state) {
        ReasoningContext ctx = new ReasoningContext();
        ctx.state = state;
        
        ctx.dpCount = state.getDimensionParasiteEntities().size();
        ctx.totalEntities = state.getEntityCount();
        ctx.abnormalEntities = state.getAbnormalEntities();
        // The same threat list serves the change test and the prompt. executeAction evaluates
        // threats again on its own.
        ctx.threats = IntelligentThreatEvaluator.evaluateAll(state);
        ctx.protectedEntities = state.getProtectedEntities();
        ctx.dpAdvantageCount = DPAdvantageTracker.getAdvantageCount();
        ctx.hasDPAdvantageThreat = DPAdvantageTracker.hasDangerousTarget();
        ctx.tools = DynamicToolDiscoverer.getEntityRemovers();
        ctx.balance = BalanceAnalyzer.analyze(state);
        ctx.infectionStage = state.getInfectionStage();
        
        // 检测是否有显著变化
        ctx.hasSignificantChange = detectSignificantChanges(ctx);
        
        return ctx;
    }
    
    /**
     * 检测显著变化
     */
    private static boolean detectSignificantChanges(ReasoningContext ctx) {
        // DP数量过少或过多
        if (ctx.dpCount < 5 || ctx.dpCount > 1000) {
            // The bounds are exclusive: 5 to 1000 entities count as normal, while 4 or 1001 alone
            // triggers reasoning.
            return true;
        }
        
        // 有异常实体
        if (!ctx.abnormalEntities.isEmpty()) {
            return true;
        }
        
        // 有高威胁实体
        for (IntelligentThreatEvaluator.ThreatAssessment threat : ctx.threats) {
            // A single HIGH or EXTREME assessment is enough, whatever its isThreat flag.
            if (threat.level == EntityCapability.ThreatLevel.HIGH || 
                threat.level == EntityCapability.ThreatLevel.EXTREME) {
                return true;
            }
        }
        
        // DP优势威胁
        if (ctx.hasDPAdvantageThreat) {
            return true;
        }
        
        // 战斗力失衡
        if (ctx.balance.ratio < 0.3 || ctx.balance.ratio > 3.0) {
            // buildQuestion uses different cutoffs (0.4 and 2.0) for its status label. A ratio of
            // 2.5 is labelled too strong there without counting as significant here.
            return true;
        }
        
        return false;
    }
    
    /**
     * 判断是否应该推理
     */
    private static boolean shouldReason(ReasoningContext ctx) {
        // 必须有显著变化
        if (!ctx.hasSignificantChange) {
            return false;
        }
        
        // LLM API必须有效
        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
            return false;
        }
        
        // 检查冷却
        long cooldownMs = DimensionParasiteConfigConfiguration.getNarratorCooldownTicks() * 50L;
        // Ticks are converted at 50 ms each. For example, 1200 ticks becomes 60000 ms, measured in
        // wall-clock time.
        if (System.currentTimeMillis() - lastExecutionTime < cooldownMs) {
            return false;
        }
        
        return true;
    }
    
    /**
     * 构建推理问题
     */
    private static String buildQuestion(ReasoningContext ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append("当前局势分析请求:\n\n");
        
        sb.append("DP状态:\n");
        sb.append("- DP实体数量: ").append(ctx.dpCount).append("\n");
        sb.append("- 感染阶段: ").append(ctx.infectionStage).append("\n");
        sb.append("- 战力比: ").append(String.format("%.2f", ctx.balance.ratio)).append("\n");
        
        // For example, a ratio of 0.35 is labelled crushed, 2.5 too strong and 1.0 balanced.
        if (ctx.balance.ratio < 0.4) {
            sb.append("- 状态: DP被碾压\n");
        } else if (ctx.balance.ratio > 2.0) {
            sb.append("- 状态: DP过于强大\n");
        } else {
            sb.append("- 状态: 平衡\n");
        }
        
        if (!ctx.abnormalEntities.isEmpty()) {
            sb.append("\n异常实体:\n");
            for (WorldState.EntityChangeRecord record : ctx.abnormalEntities) {
                sb.append("- ").append(record.entityType).append(": ").append(record.count).append(" 个\n");
            }
        }
        
        if (!ctx.threats.isEmpty()) {
            sb.append("\n威胁实体:\n");
            for (IntelligentThreatEvaluator.ThreatAssessment threat : ctx.threats) {
                // The header above is written whenever the list is non-empty, even if no
                // assessment has isThreat set.
                if (threat.isThreat) {
                    sb.append("- 等级: ").append(threat.level.label).append("\n");
                    for (String reason : threat.reasons) {
                        sb.append("  理由: ").append(reason).append("\n");
                    }
                }
            }
        }
        
        // Only the number of tools is sent, not their names.
        sb.append("\n可用工具: ").append(ctx.tools.size()).append(" 个\n");
        
        // The parser below expects a JSON object with an "actions" array of strings and an
        // optional "summary".
        sb.append("\n请分析当前局势，决定是否需要采取行动，并给出具体的执行计划。");
        
        return sb.toString();
    }
    
    /**
     * 执行推理结果
     */
    private static void executeReasoningActions(String result, WorldState state) {
        try {
            // 尝试解析JSON响应
            int start = result.indexOf('{');
            int end = result.lastIndexOf('}');
            // Surrounding prose or code fences are dropped. For example, "Plan:
            // {\"actions\":[\"监控\"]} done" yields just the object. Text without a brace pair is
            // skipped with no log entry.
            if (start >= 0 && end > start) {
                String jsonStr = result.substring(start, end + 1);
                JsonObject json = new Gson().fromJson(jsonStr, JsonObject.class);
                
                // 检查是否有行动请求
                if (json.has("actions") && json.get("actions").isJsonArray()) {
                    JsonArray actions = json.getAsJsonArray("actions");
                    
                    if (actions.size() > 0) {
                        ThoughtLogger.action("执行 " + actions.size() + " 个行动");
                        
                        for (JsonElement action : actions) {
                            // getAsString throws for an object or array element. The catch below
                            // then stops the remaining actions.
                            String actionStr = action.getAsString();
                            ThoughtLogger.action("  - " + actionStr);
                            
                            // 执行具体行动
                            executeAction(actionStr, state);
                        }
                    }
                }
                
                // 记录总结
                if (json.has("summary")) {
                    ThoughtLogger.observe("总结: " + json.get("summary").getAsString());
                }
            }
            
        } catch (Exception e) {
            // Any parse or action error ends processing of this result. Actions handled before the
            // error are not undone.
            ThoughtLogger.failure("解析推理结果失败: " + e.getMessage());
        }
    }
    
    /**
     * 执行具体行动
     */
    private static void executeAction(String actionStr, WorldState state) {
        if (actionStr == null || actionStr.isEmpty()) {
            return;
        }
        
        // Each keyword test is independent, so one action string can trigger several branches.
        // Lower-casing lets "DP" match "dp".
        String lowerAction = actionStr.toLowerCase();
        
        // 移除威胁实体
        if (lowerAction.contains("移除") && lowerAction.contains("威胁")) {
            ThoughtLogger.action("尝试移除威胁实体");
            
            List<IntelligentThreatEvaluator.ThreatAssessment> threats = 
                IntelligentThreatEvaluator.evaluateAll(state);
            
            List<EntityData> threatEntities = new ArrayList<>();
            for (IntelligentThreatEvaluator.ThreatAssessment threat : threats) {
                if (threat.isThreat && threat.entity != null) {
                    threatEntities.add(threat.entity);
                }
            }
            
            // The collected entities only decide whether the tool line is logged; no removal
            // method is called here.
            if (!threatEntities.isEmpty()) {
                // 仅记录首个可用的移除工具
                DynamicToolDiscoverer.DiscoveredTool tool =
                    DynamicToolDiscoverer.getEntityRemovers().stream().findFirst().orElse(null);
                if (tool != null) {
                    ThoughtLogger.action("使用工具: " + tool.className + "." + tool.methodName);
                }
            }
        }
        
        // 增强DP
        if (lowerAction.contains("增强") && lowerAction.contains("dp")) {
            // Only writes a log entry.
            ThoughtLogger.action("增强DP实体");
        }
        
        // 监控
        if (lowerAction.contains("监控")) {
            ThoughtLogger.action("开始监控");
        }
    }
    
    /**
     * 手动触发推理
     */
    public static CompletableFuture<String> manualReason(WorldState state, String question) {
        // Skips the in-flight check, change detection and cooldown. It does not update
        // lastExecutionTime or lastReasoningFuture, so it neither blocks nor is blocked by
        // automatic reasoning.
        if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
            return CompletableFuture.completedFuture("叙事者已禁用");
        }
        
        // The disabled and unconfigured cases complete at once with a message string instead of
        // failing.
        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
            return CompletableFuture.completedFuture("请配置 API 密钥");
        }
        
        // Failures from ReasoningManager reach the caller's future, unlike in reason, which
        // handles them itself.
        return ReasoningManager.reason(state, question, false, true)
            .thenApply(result -> {
                if (result != null && !result.isEmpty()) {
                    ThoughtLogger.success("手动推理完成");
                }
                return result;
            });
    }
    
    // ==================== 内部类 ====================
    
    private static class ReasoningContext {
        public WorldState state;
        public int dpCount;
        public int totalEntities;
        public List<WorldState.EntityChangeRecord> abnormalEntities;
        public List<IntelligentThreatEvaluator.ThreatAssessment> threats;
        public List<EntityData> protectedEntities;
        public int dpAdvantageCount;
        public boolean hasDPAdvantageThreat;
        public List<DynamicToolDiscoverer.DiscoveredTool> tools;
        public BalanceAnalyzer.AnalysisResult balance;
        public int infectionStage;
        /**
         * Derived from the fields above by detectSignificantChanges, so collectContext must assign
         * it after them.
         */
        public boolean hasSignificantChange;
    }
    
    // ==================== Getter ====================
    
    public static boolean isReasoning() {
        // True only while an automatic request is pending; manual requests are not tracked here.
        return lastReasoningFuture != null && !lastReasoningFuture.isDone();
    }
    
    public static long getLastExecutionTime() {
        return lastExecutionTime;
    }
    
    public static Map<String, Object> getLastActionResult() {
        // Returns a fresh HashMap copy, so changes made by the caller don't reach the stored map.
        return new HashMap<>(lastActionResult);
    }
}
