/*
 * Turns a world snapshot into one ranked response decision and keeps a small static record of past
 * decisions. The decide method drives a fixed pipeline: collectAnalysisData gathers entity lists
 * and results from several analyzers, evaluateDPStatus and evaluateThreats reduce them to two
 * status objects, and makeFinalDecision checks those statuses against ordered priority rules and
 * returns the first match. Each decision built from a non-null state is stored in the shared
 * static fields, which the query and report methods read. needsEmergencyResponse runs the same
 * pipeline, so it also updates that history.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enhanced decision engine "Narrator".
 * Combines the results of several analyzers into a single decision on how to respond to the current world state.
 */
public class EnhancedDecisionEngine {
    
    // =========================================================================
    // Decision Action Enum
    // =========================================================================
    
    public enum DecisionAction {
        NONE("\u65e0\u884c\u52a8", 0),
        MONITOR("\u76d1\u63a7", 2),
        PROTECT_DP("\u4fdd\u62a4DP\u4f18\u52bf\u6d41\u7a0b", 5),
        REMOVE_THREAT("\u79fb\u9664\u5a01\u80c1\u5b9e\u4f53", 7),
        WEAKEN_ENEMY("\u524a\u5f31\u654c\u5bf9\u5b9e\u4f53", 6),
        STRENGTHEN_DP("\u589e\u5f3aDP\u5b9e\u4f53", 6),
        EMERGENCY_OVERRIDE("\u7d27\u6025\u5e72\u9884", 10),
        BALANCE_ADJUST("\u5e73\u8861\u8c03\u6574", 4);
        
        /**
         * Text that toString and toBrief print for the action.
         */
        public final String label;
        /**
         * Across the constants this runs from 0 for NONE to 10 for EMERGENCY_OVERRIDE.
         */
        public final int defaultUrgency;
        
        DecisionAction(String label, int defaultUrgency) {
            this.label = label;
            this.defaultUrgency = defaultUrgency;
        }
    }
    
    // =========================================================================
    // Decision Result Class
    // =========================================================================
    
    public static class Decision {
        /**
         * Immutable result of one decision pass, carrying what to do, why, how urgent, which
         * entities are involved and a loose key/value plan for whoever carries it out.
         */
        public final DecisionAction action;
        public final String reason;
        public final List<String> details;
        public final int urgency;  // 1-10
        public final List<EntityData> targetEntities;
        /**
         * Keys depend on the priority rule that built the decision: for example "action" and
         * "method" for removals, or "boost_factor" and "spawn_rate_increase" for strengthening.
         */
        public final Map<String, Object> executionPlan;
        
        /**
         * Convenience form for decisions with no targets or plan: it gives them empty mutable
         * collections so toString and callers never meet null.
         */
        public Decision(DecisionAction action, String reason, List<String> details, int urgency) {
            this(action, reason, details, urgency, new ArrayList<>(), new HashMap<>());
        }
        
        public Decision(DecisionAction action, String reason, List<String> details, int urgency, 
                       List<EntityData> targetEntities, Map<String, Object> executionPlan) {
            this.action = action;
            this.reason = reason;
            this.details = details != null ? details : new ArrayList<>();
            // Clamps urgency into 1..10, so 12 becomes 10 and 0 or negatives become 1.
            this.urgency = Math.max(1, Math.min(10, urgency));
            // Null target or plan collections become empty ones, so the isEmpty checks in toString
            // are safe.
            this.targetEntities = targetEntities != null ? targetEntities : new ArrayList<>();
            this.executionPlan = executionPlan != null ? executionPlan : new HashMap<>();
        }
        
        @Override
        public String toString() {
            // Builds a multi-line report: a three-line header, then action label, urgency with one
            // of three tier markers, and reason, followed by the details, targets and plan
            // sections, each written only when it is non-empty.
            StringBuilder sb = new StringBuilder();
            sb.append("\u00a76\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557\n");
            sb.append("\u00a76\u2551          \u53d9\u4e8b\u8005\u51b3\u7b56\u7ed3\u679c                \u2551\n");
            sb.append("\u00a76\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d\n");
            sb.append("\u00a7e\u884c\u52a8: \u00a7f").append(action.label).append("\n");
            sb.append("\u00a7e\u7d27\u6025\u7a0b\u5ea6: \u00a7f").append(urgency).append("/10");
            // Tiers: 7-10 is the top marker, 4-6 the middle and 1-3 the lowest. For example,
            // urgency 5 prints the middle marker.
            if (urgency >= 7) sb.append(" \u00a7c\u26a0\ufe0f \u9ad8\u98ce\u9669");
            else if (urgency >= 4) sb.append(" \u00a7e\u26a1 \u4e2d\u7b49");
            else sb.append(" \u00a77\ud83d\udd35 \u4f4e");
            sb.append("\n");
            sb.append("\u00a7e\u539f\u56e0: \u00a7f").append(reason).append("\n");
            
            if (!details.isEmpty()) {
                sb.append("\u00a7e\u8be6\u60c5: \u00a7f\n");
                for (String detail : details) {
                    sb.append("  \u00a77- ").append(detail).append("\n");
                }
            }
            
            if (!targetEntities.isEmpty()) {
                sb.append("\u00a7e\u76ee\u6807\u5b9e\u4f53: \u00a7f\n");
                for (EntityData target : targetEntities) {
                    sb.append("  \u00a7c- ").append(target.getName()).append(" \u00a77(").append(target.getType()).append(")\n");
                }
            }
            
            if (!executionPlan.isEmpty()) {
                sb.append("\u00a7e\u6267\u884c\u8ba1\u5212: \u00a7f\n");
                // Plan values are appended through their own string form, so numbers such as 0.3
                // print as-is, and HashMap order decides the line order.
                for (Map.Entry<String, Object> entry : executionPlan.entrySet()) {
                    sb.append("  \u00a77- ").append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
                }
            }
            
            return sb.toString();
        }
        
        public String toBrief() {
            // One-line summary used by generateHistoryReport for the last decision.
            return String.format("[\u51b3\u7b56] %s (\u7d27\u6025\u5ea6:%d/10) - %s", action.label, urgency, reason);
        }
        
        public boolean shouldExecute() {
            // Both the urgency and the action must qualify. MONITOR at urgency 6 still returns
            // false, BALANCE_ADJUST at 4 returns true, and NONE never executes.
            return urgency >= 4 && action != DecisionAction.NONE && action != DecisionAction.MONITOR;
        }
        
        public boolean isEmergency() {
            // STRENGTHEN_DP, which is built with urgency 7, also counts as an emergency even
            // though its action is not the override.
            return urgency >= 7 || action == DecisionAction.EMERGENCY_OVERRIDE;
        }
    }
    
    // =========================================================================
    // State Tracking
    // =========================================================================
    
    private static Decision lastDecision = null;
    /**
     * Wall-clock milliseconds of the last recorded decision; it stays 0 until decide first
     * succeeds with a non-null state.
     */
    private static long lastDecisionTime = 0;
    /**
     * Count of decisions per action enum name. Entries appear only after an action has been chosen
     * at least once.
     */
    private static final Map<String, Integer> actionHistory = new HashMap<>();
    
    // =========================================================================
    // Core Decision Method
    // =========================================================================
    
    /**
     * Make a decision — Analyze the current WorldState and decide how to respond.
     *
     * @param state World state to analyze
     * @return Decision The narrator's decision result
     */
    public static Decision decide(WorldState state) {
        // A null state returns early with the lowest urgency and is not recorded in lastDecision,
        // lastDecisionTime or actionHistory.
        if (state == null) {
            return new Decision(DecisionAction.NONE, "\u4e16\u754c\u72b6\u6001\u4e3a\u7a7a",
                Arrays.asList("\u65e0\u6cd5\u83b7\u53d6\u4e16\u754c\u6570\u636e"), 1);
        }
        
        // 1. Collect all analysis data
        AnalysisData data = collectAnalysisData(state);
        
        // 2. Assess DP status
        DPStatus dpStatus = evaluateDPStatus(data);
        
        // 3. Assess threat status
        ThreatStatus threatStatus = evaluateThreats(data);
        
        // 4. Make a comprehensive decision
        Decision decision = makeFinalDecision(data, dpStatus, threatStatus);
        
        // 5. Record decision history
        lastDecision = decision;
        // The three static fields are updated one after another with no locking, so they reflect
        // whichever call finished last.
        lastDecisionTime = System.currentTimeMillis();
        // Increments the count stored under the action's enum name, starting at 0 for a first
        // occurrence.
        actionHistory.put(decision.action.name(),
            actionHistory.getOrDefault(decision.action.name(), 0) + 1);
        
        return decision;
    }
    
    // =========================================================================
    // Internal Analysis Data
    // =========================================================================
    
    private static class AnalysisData {
        /**
         * Gathered once per decide call by collectAnalysisData and then only read by the
         * evaluation and decision steps.
         */
        WorldState state;
        List<EntityData> allEntities;
        List<EntityData> dpEntities;
        /**
         * Entities from allEntities that are neither from the parasite side nor players. Its size
         * is the non-DP count shown in status text.
         */
        List<EntityData> nonDPEntities;
        /**
         * Entities whose weakness assessment flagged them as a threat, in the analyzer's result
         * order.
         */
        List<EntityData> threats;
        List<WorldState.EntityChangeRecord> abnormalEntities;
        BalanceAnalyzer.AnalysisResult balance;
        List<WeaknessAnalyzer.WeaknessResult> weaknessResults;
        List<MixinAnalyzer.MixinDetail> suspiciousMixins;
        int dpAdvantageCount;
        /**
         * Copied from DPAdvantageTracker at collection time and later turned into
         * DPStatus.hasAdvantageThreat.
         */
        boolean hasDPAdvantageThreat;
        /**
         * Read by getBestRemovalMethod to pick which removal string goes into a plan.
         */
        boolean deathlistAvailable;
        int toolCount;
    }
    
    /**
     * Exactly one of isOverwhelmed, isStrong and isBalanced is set true by evaluateDPStatus.
     */
    private static class DPStatus {
        boolean isOverwhelmed;     // DP power ratio < 0.4
        boolean isStrong;          // DP power ratio > 2.0
        boolean isBalanced;        // 0.4 <= ratio <= 2.0
        boolean hasAdvantageThreat; // DP's advantage pipeline is being threatened by external entities
        double powerRatio;
        int dpEntityCount;
        int nonDPEntityCount;
        String statusDescription;
        
        @Override
        public String toString() {
            return String.format("DP\u72b6\u6001: %s (\u6218\u529b\u6bd4:%.2f, DP:%d vs \u5176\u4ed6:%d)",
                statusDescription, powerRatio, dpEntityCount, nonDPEntityCount);
        }
    }
    
    /**
     * Built by evaluateThreats. highPriorityThreats collects entities from the threat list that
     * pass the high or extreme checks.
     */
    private static class ThreatStatus {
        boolean hasThreats;
        boolean hasAbnormalEntities;
        boolean hasProtectedEntities;
        boolean hasMixinThreats;
        int threatCount;
        int highThreatCount;       // Protected/invulnerable threats or threats with an abnormal record
        /**
         * Counted only for threats that are neither protected nor invulnerable, because those skip
         * the target check.
         */
        int extremeThreatCount;    // Threats targeting DP
        List<EntityData> highPriorityThreats;
        String statusDescription;
        
        @Override
        public String toString() {
            return String.format("\u5a01\u80c1\u72b6\u6001: %s (\u5a01\u80c1:%d, \u9ad8\u5a01\u80c1:%d, \u6781\u9ad8:%d)",
                statusDescription, threatCount, highThreatCount, extremeThreatCount);
        }
    }
    
    // =========================================================================
    // Data Collection and Analysis
    // =========================================================================
    
    private static AnalysisData collectAnalysisData(WorldState state) {
        // Each list comes straight from the state or an analyzer; only nonDPEntities and threats
        // are built here.
        AnalysisData data = new AnalysisData();
        data.state = state;
        data.allEntities = state.getAllEntities();
        data.dpEntities = state.getDimensionParasiteEntities();
        data.abnormalEntities = state.getAbnormalEntities();
        
        // Non-DP Entities List
        data.nonDPEntities = new ArrayList<>();
        for (EntityData entity : data.allEntities) {
            // Players are excluded here, so they never count toward the non-DP total reported in
            // decisions.
            if (!entity.isFromDimensionParasite() && !entity.isPlayer()) {
                data.nonDPEntities.add(entity);
            }
        }
        
        // Analyzers Results
        data.balance = BalanceAnalyzer.analyze(state);
        // Weakness results are read before the threat list is filtered from them, so this call
        // must come first.
        data.weaknessResults = WeaknessAnalyzer.findAllThreats(state);
        
        // Threat List
        data.threats = new ArrayList<>();
        for (WeaknessAnalyzer.WeaknessResult result : data.weaknessResults) {
            // Only results whose assessment is marked as a threat contribute their entity; other
            // results are kept only in weaknessResults.
            if (result.assessment.isThreat) {
                data.threats.add(result.entity);
            }
        }
        
        // Mixin Analysis
        data.suspiciousMixins = MixinAnalyzer.getSuspiciousMixins();
        
        // DP Advantage Status
        data.dpAdvantageCount = DPAdvantageTracker.getAdvantageCount();
        // Advantage and environment values are snapshots; later changes in the trackers do not
        // affect this decision.
        data.hasDPAdvantageThreat = DPAdvantageTracker.hasDangerousTarget();
        
        // Additional Environment Information
        data.deathlistAvailable = AdvancedRemovalAnalyzer.isDeathlistAvailable();
        data.toolCount = DynamicToolDiscoverer.getToolCount();
        
        return data;
    }
    
    private static DPStatus evaluateDPStatus(AnalysisData data) {
        DPStatus status = new DPStatus();
        // Status depends only on the balance ratio and the advantage flag; the entity counts are
        // kept for display.
        status.powerRatio = data.balance.ratio;
        status.dpEntityCount = data.dpEntities.size();
        status.nonDPEntityCount = data.nonDPEntities.size();
        
        // Determine DP status based on power ratio
        if (status.powerRatio < 0.4) {
            status.isOverwhelmed = true;
            status.isBalanced = false;
            status.isStrong = false;
            status.statusDescription = "DP\u88ab\u78be\u538b";
        } else if (status.powerRatio > 2.0) {
            status.isOverwhelmed = false;
            status.isBalanced = false;
            status.isStrong = true;
            status.statusDescription = "DP\u8fc7\u4e8e\u5f3a\u5927";
        } else {
            status.isOverwhelmed = false;
            status.isBalanced = true;
            status.isStrong = false;
            status.statusDescription = "DP\u5e73\u8861";
        }
        
        status.hasAdvantageThreat = data.hasDPAdvantageThreat;
        
        return status;
    }
    
    private static ThreatStatus evaluateThreats(AnalysisData data) {
        ThreatStatus status = new ThreatStatus();
        status.highPriorityThreats = new ArrayList<>();
        status.threatCount = data.threats.size();
        status.hasThreats = status.threatCount > 0;
        status.hasAbnormalEntities = !data.abnormalEntities.isEmpty();
        // Protected entities are read from the state itself, not from the threat list, so this
        // flag can be true with no threats.
        status.hasProtectedEntities = !data.state.getProtectedEntities().isEmpty();
        status.hasMixinThreats = !data.suspiciousMixins.isEmpty();
        
        // Determine priority threats: protected/invulnerable threats, threats with an abnormal record, and threats targeting DP
        for (EntityData entity : data.threats) {
            // A protected or invulnerable threat is counted once as high and then skips both later
            // checks through continue.
            if (entity.isMarkedProtected() || entity.isInvulnerable()) {
                status.highThreatCount++;
                status.highPriorityThreats.add(entity);
                continue;
            }
            
            // Check if it belongs to an abnormal entity record (indicating it's a threat)
            for (WorldState.EntityChangeRecord record : data.abnormalEntities) {
                // Matching is by entity type, not by instance, so one abnormal record of a type
                // marks every threat of that type. The break limits this to one increment per
                // entity.
                if (record.entityType.equals(entity.getType()) && record.isAbnormal) {
                    status.highThreatCount++;
                    status.highPriorityThreats.add(entity);
                    break;
                }
            }
            
            // Check if it's targeting DP
            if (entity.hasTarget() && entity.getTargetName() != null) {
                String target = entity.getTargetName().toLowerCase();
                // The target name is lowercased before the substring test, so a target named
                // "Corrupted Zombie" matches. Any name containing the letters "dp" anywhere also
                // matches.
                if (target.contains("dp") || target.contains("corrupted") || target.contains("infection")) {
                    status.extremeThreatCount++;
                    status.highPriorityThreats.add(entity);
                }
            }
        }
        
        // Overall Status Description
        if (status.extremeThreatCount > 0) {
            status.statusDescription = "\u5b58\u5728\u6781\u9ad8\u5a01\u80c1";
        } else if (status.highThreatCount > 0) {
            status.statusDescription = "\u5b58\u5728\u9ad8\u5a01\u80c1";
        } else if (status.hasThreats) {
            status.statusDescription = "\u5b58\u5728\u4e2d\u7b49\u5a01\u80c1";
        } else if (status.hasAbnormalEntities) {
            status.statusDescription = "\u5b58\u5728\u5f02\u5e38\u4f46\u975e\u5a01\u80c1";
        } else {
            status.statusDescription = "\u65e0\u5a01\u80c1";
        }
        
        return status;
    }
    
    // =========================================================================
    // Final Decision
    // =========================================================================
    
    private static Decision makeFinalDecision(AnalysisData data, DPStatus dpStatus, ThreatStatus threatStatus) {
        // Rules are tried in fixed order and the first one that matches returns. Later rules can
        // therefore assume the earlier conditions failed; for example, rule 4 is only reached when
        // DP is not overwhelmed.
        List<String> details = new ArrayList<>();
        List<EntityData> targets = new ArrayList<>();
        Map<String, Object> plan = new HashMap<>();
        
        // Decision Priority Processing
        
        // ========== Priority 1: DP Under Threat ==========
        if (dpStatus.isOverwhelmed && threatStatus.extremeThreatCount > 0) {
            int urgency = 10;
            DecisionAction action = DecisionAction.EMERGENCY_OVERRIDE;
            String reason = "DP\u65b9\u88ab\u78be\u538b\u4e14\u5b58\u5728\u6781\u9ad8\u5a01\u80c1\uff0c\u9700\u8981\u7d27\u6025\u5e72\u9884\uff01";
            
            // Target every high-priority threat
            for (EntityData threat : threatStatus.highPriorityThreats) {
                targets.add(threat);
                details.add("\u76ee\u6807: " + threat.getName() + " (" + threat.getType() + ")");
            }
            
            plan.put("action", "remove_threats");
            plan.put("method", getBestRemovalMethod(data));
            plan.put("targetCount", targets.size());
            
            return new Decision(action, reason, details, urgency, targets, plan);
        }
        
        // ========== Priority 2: DP's Advantage Pipeline Under Threat ==========
        if (dpStatus.hasAdvantageThreat && dpStatus.isOverwhelmed) {
            int urgency = 9;
            DecisionAction action = DecisionAction.PROTECT_DP;
            String reason = "DP\u4f18\u52bf\u6d41\u7a0b\u53d7\u5a01\u80c1\uff0c\u4e14DP\u65b9\u88ab\u78be\u538b";
            
            details.add("\u9700\u8981\u4fdd\u62a4DP\u4f18\u52bf\u6d41\u7a0b");
            details.add("\u68c0\u6d4b\u5230\u5916\u90e8\u5b9e\u4f53\u6b63\u5728\u653b\u51fbDP\u6838\u5fc3\u6d41\u7a0b");
            
            // Find entities attacking DP
            for (EntityData entity : data.allEntities) {
                if (!entity.isFromDimensionParasite() && entity.hasTarget()) {
                    // A null target name becomes an empty string, which matches neither keyword,
                    // so such entities are skipped without an exception.
                    String target = entity.getTargetName() != null ? entity.getTargetName().toLowerCase() : "";
                    if (target.contains("dp") || target.contains("corrupted")) {
                        targets.add(entity);
                        details.add("\u653b\u51fb\u8005: " + entity.getName());
                    }
                }
            }
            
            plan.put("action", "protect_dp_advantages");
            plan.put("method", getBestRemovalMethod(data));
            
            return new Decision(action, reason, details, urgency, targets, plan);
        }
        
        // ========== Priority 3: DP Under Pressure, Need to Strengthen DP ==========
        if (dpStatus.isOverwhelmed) {
            int urgency = 7;
            DecisionAction action = DecisionAction.STRENGTHEN_DP;
            String reason = "DP\u65b9\u88ab\u78be\u538b\uff0c\u9700\u8981\u589e\u5f3aDP\u5b9e\u4f53";
            
            details.add("\u5f53\u524dDP\u6218\u529b\u6bd4: " + String.format("%.2f", dpStatus.powerRatio));
            details.add("DP\u5b9e\u4f53\u6570\u91cf: " + dpStatus.dpEntityCount);
            details.add("\u975eDP\u5b9e\u4f53\u6570\u91cf: " + dpStatus.nonDPEntityCount);
            
            // highPriorityThreats is drawn from the threat list, so when there are no threats it
            // is empty anyway; this guard mainly controls the detail line and the remove_threats
            // flag.
            if (threatStatus.hasThreats) {
                details.add("\u5b58\u5728 " + threatStatus.threatCount + " \u4e2a\u5a01\u80c1\u5b9e\u4f53");
                for (EntityData threat : threatStatus.highPriorityThreats) {
                    targets.add(threat);
                }
                plan.put("remove_threats", true);
            }
            
            if (data.toolCount > 0) {
                details.add("\u53ef\u7528\u5de5\u5177\u6570\u91cf: " + data.toolCount);
                // Records the tool count only when at least one tool was found; otherwise the key
                // is left out of the plan.
                plan.put("available_tools", data.toolCount);
            }
            
            plan.put("action", "strengthen_dp");
            plan.put("boost_factor", 0.3);
            plan.put("spawn_rate_increase", 0.5);
            
            return new Decision(action, reason, details, urgency, targets, plan);
        }
        
        // ========== Priority 4: Existing Threats But Not Critical, Monitor ==========
        if (threatStatus.hasThreats && !dpStatus.isOverwhelmed && !dpStatus.isStrong) {
            int urgency = 5;
            DecisionAction action = DecisionAction.MONITOR;
            String reason = "\u5b58\u5728\u5a01\u80c1\u5b9e\u4f53\uff0c\u4f46DP\u65b9\u72b6\u6001\u6b63\u5e38\uff0c\u6682\u4e0d\u5e72\u9884";
            
            details.add("\u5a01\u80c1\u5b9e\u4f53\u6570\u91cf: " + threatStatus.threatCount);
            details.add("DP\u6218\u529b\u6bd4: " + String.format("%.2f", dpStatus.powerRatio));
            
            // Track at most three high-priority threats
            for (int i = 0; i < Math.min(3, threatStatus.highPriorityThreats.size()); i++) {
                EntityData threat = threatStatus.highPriorityThreats.get(i);
                details.add("\u76d1\u63a7\u76ee\u6807: " + threat.getName());
                targets.add(threat);
            }
            
            if (threatStatus.extremeThreatCount > 0) {
                details.add("\u26a0\ufe0f \u6709\u6781\u9ad8\u5a01\u80c1\u5b9e\u4f53\uff0c\u5efa\u8bae\u6301\u7eed\u89c2\u5bdf");
                // Raises urgency from 5 to 6. The action stays MONITOR, so shouldExecute is still
                // false and isEmergency stays false.
                urgency = 6;
            }
            
            plan.put("action", "monitor");
            plan.put("monitor_interval", 20);
            plan.put("alert_threshold", 1.5);
            
            return new Decision(action, reason, details, urgency, targets, plan);
        }
        
        // ========== Priority 5: DP Too Strong, Need Balancing ==========
        if (dpStatus.isStrong) {
            int urgency = 4;
            DecisionAction action = DecisionAction.BALANCE_ADJUST;
            String reason = "DP\u65b9\u8fc7\u4e8e\u5f3a\u5927\uff0c\u9700\u8981\u5e73\u8861\u8c03\u6574";
            
            details.add("DP\u6218\u529b\u6bd4: " + String.format("%.2f", dpStatus.powerRatio));
            details.add("\u5efa\u8bae\u9002\u5f53\u964d\u4f4eDP\u751f\u6210\u901f\u7387\u6216\u5f3a\u5ea6");
            
            plan.put("action", "weaken_dp");
            plan.put("reduce_factor", 0.2);
            plan.put("spawn_rate_reduce", 0.3);
            
            // A fresh empty list is passed instead of targets, since nothing was collected in this
            // branch.
            return new Decision(action, reason, details, urgency, new ArrayList<>(), plan);
        }
        
        // ========== Default: No Action ==========
        return new Decision(DecisionAction.NONE, "\u6218\u5c40\u5e73\u8861\uff0c\u65e0\u5f02\u5e38",
            Arrays.asList(
                "DP\u6218\u529b\u6bd4: " + String.format("%.2f", dpStatus.powerRatio),
                "DP\u5b9e\u4f53: " + dpStatus.dpEntityCount + " \u4e2a",
                "\u5a01\u80c1\u5b9e\u4f53: " + threatStatus.threatCount + " \u4e2a",
                "\u5f02\u5e38\u5b9e\u4f53: " + data.abnormalEntities.size() + " \u4e2a",
                "DP\u4f18\u52bf\u6d41\u7a0b: " + data.dpAdvantageCount + " \u4e2a",
                "DP\u4f18\u52bf\u53d7\u5a01\u80c1: " + data.hasDPAdvantageThreat
            ), 1);
    }
    
    // =========================================================================
    // Decision Helper Methods
    // =========================================================================
    
    /**
     * Find the best removal method
     */
    private static String getBestRemovalMethod(AnalysisData data) {
        // Depends only on the availability flag captured during collection, not on any particular
        // target entity.
        if (data.deathlistAvailable) {
            return "Deathlist.killEntity() (\u7531 AdvancedRemovalAnalyzer \u63d0\u4f9b)";
        }
        return "GodKill.forceKill() (Dimension Parasite \u539f\u751f)";
    }
    
    /**
     * Retrieve the removal method for a specific entity.
     */
    public static String getRemovalMethodForEntity(EntityData entity) {
        // Per-entity variant used outside the decision pipeline. It asks the analyzer for a method
        // and uses it only when the result is non-null and reports itself available.
        AdvancedRemovalAnalyzer.RemovalMethod method = AdvancedRemovalAnalyzer.getBestRemovalMethod(entity);
        if (method != null && method.isMethodAvailable()) {
            return method.methodName + " (\u6765\u81ea " + method.sourceMod + ")";
        }
        // Generic fallback when the analyzer returns null or an unavailable method.
        return "remove(RemovalReason.KILLED) (\u901a\u7528)";
    }
    
    // =========================================================================
    // Query
    // =========================================================================
    
    public static Decision getLastDecision() { return lastDecision; }
    public static long getLastDecisionTime() { return lastDecisionTime; }
    /**
     * Returns a copy, so callers cannot change the counts that decide maintains.
     */
    public static Map<String, Integer> getActionHistory() { return new HashMap<>(actionHistory); }
    
    /**
     * Generate a decision history report
     */
    public static String generateHistoryReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("\u00a76=== \u51b3\u7b56\u5386\u53f2 ===\n");
        // The total is the sum of all per-action counts, so it equals the number of decide calls
        // made with a non-null state.
        sb.append("\u00a7e\u603b\u51b3\u7b56\u6b21\u6570: \u00a7f").append(actionHistory.values().stream().mapToInt(Integer::intValue).sum()).append("\n");
        sb.append("\u00a7e\u4e0a\u6b21\u51b3\u7b56: \u00a7f").append(lastDecision != null ? lastDecision.toBrief() : "\u65e0").append("\n");
        sb.append("\n\u00a76-- \u6309\u884c\u52a8\u5206\u7c7b --\n");
        // HashMap iteration gives no fixed order for the action rows.
        for (Map.Entry<String, Integer> entry : actionHistory.entrySet()) {
            // The bar is capped at 20 characters: a count of 25 prints 20 blocks, while the number
            // beside it still shows 25.
            String bar = "\u2588".repeat(Math.min(entry.getValue(), 20));
            sb.append("  \u00a7b").append(entry.getKey()).append("\u00a7f: ").append(entry.getValue()).append(" ").append(bar).append("\n");
        }
        return sb.toString();
    }
    
    /**
     * Check if an emergency response is required at the current WorldState.
     */
    public static boolean needsEmergencyResponse(WorldState state) {
        // Runs the full pipeline, so this check also overwrites lastDecision and increments the
        // history. A null state yields urgency 1 and NONE, giving false.
        Decision decision = decide(state);
        return decision.isEmergency();
    }
}
