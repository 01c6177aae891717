/*
 * Builds a capability profile per mod from the class records CodeAnalyzer collected.
 * analyzeAllMods groups the records by mod id, and analyzeMod turns each group into a
 * ModCapability with keyword-based counts, a capped threat score and a text assessment. The
 * results land in one shared static map. CodeAnalyzer must have finished first: until then
 * analyzeAllMods returns without marking itself done, so it can be called again later. The query
 * methods and generateReport only read that map, so before a successful pass they see it empty.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模组能力分析器
 * 
 * 功能：
 * - 分析每个模组的实体数量、工具数量、方法能力
 * - 检测是否有模组的能力远超 DP 模组
 * - 为叙事者提供"设计意图"判断依据
 */
public class ModCapabilityAnalyzer {

    /**
     * Keyed by mod id; filled by analyzeAllMods in its single completed pass and only read by
     * every other method.
     */
    private static final Map<String, ModCapability> MOD_CAPABILITIES = new ConcurrentHashMap<>();
    /**
     * Set only at the end of a full pass, so a completed pass is never repeated.
     */
    private static boolean analyzed = false;

    /**
     * 单个模组的能力画像
     */
    public static class ModCapability {
        public String modId;
        public String displayName;
        // 实体能力
        public int entityClassCount = 0;
        public Set<String> entityClassNames = new HashSet<>();
        // 方法能力
        public int totalClasses = 0;
        public int totalMethods = 0;
        // 特殊能力
        public boolean hasMixinInjection = false;
        public boolean interceptsRemove = false;
        public int mixinCount = 0;
        // 工具能力（删除、杀灭等）
        public List<String> discoveredTools = new ArrayList<>();
        /**
         * Holds plain method names parallel to discoveredTools; the same name found in two classes
         * appears here twice.
         */
        public List<String> toolMethods = new ArrayList<>(); // 方法名
        // 攻击力指标（用于与DP对比）
        public int threatScore = 0;
        // 判断
        public String assessment = "未评估";
        public String designIntent = "未知";

        public String getSummary() {
            return String.format("模组: %s\n" +
                "  实体: %d个, 工具: %d个, Mixin: %d, 评分: %d, 评估: %s",
                displayName, entityClassCount, discoveredTools.size(),
                mixinCount, threatScore, assessment);
        }

        @Override
        public String toString() {
            return getSummary();
        }
    }

    /**
     * 执行全量扫描，分析所有已扫描模组的能力
     */
    public static void analyzeAllMods() {
        // Once a pass has completed, later calls do nothing even if CodeAnalyzer has since
        // gathered new data.
        if (analyzed) return;
        if (!CodeAnalyzer.isAnalyzed()) return; // 必须先跑 CodeAnalyzer

        // 按模组 ID 分组统计
        List<CodeAnalyzer.ClassInfo> allClasses = CodeAnalyzer.getAllClassInfo();
        Map<String, List<CodeAnalyzer.ClassInfo>> modGroups = new HashMap<>();

        for (CodeAnalyzer.ClassInfo info : allClasses) {
            String modId = info.modId;
            // Records without a mod id join no group and are left out of every profile and count.
            if (modId == null || modId.isEmpty()) continue;
            modGroups.computeIfAbsent(modId, k -> new ArrayList<>()).add(info);
        }

        // 分析每个模组
        for (Map.Entry<String, List<CodeAnalyzer.ClassInfo>> entry : modGroups.entrySet()) {
            String modId = entry.getKey();
            List<CodeAnalyzer.ClassInfo> classes = entry.getValue();

            ModCapability cap = analyzeMod(modId, classes);
            MOD_CAPABILITIES.put(modId, cap);
        }

        analyzed = true;
    }

    private static ModCapability analyzeMod(String modId, List<CodeAnalyzer.ClassInfo> classes) {
        ModCapability cap = new ModCapability();
        cap.modId = modId;
        cap.displayName = modId;
        cap.totalClasses = classes.size();

        for (CodeAnalyzer.ClassInfo info : classes) {
            cap.totalMethods += info.methods.size();

            // 检测是否是实体类
            boolean isEntity = false;
            // A class counts as an entity if any interface name or its own class name contains one
            // of the keywords; this is substring matching, so an interface named
            // LivingEntityRenderer or a class named BossBarHelper also counts.
            for (String iface : info.interfaces) {
                if (iface.contains("Entity") || iface.contains("LivingEntity") ||
                    iface.contains("Mob") || iface.contains("Monster")) {
                    isEntity = true;
                    break;
                }
            }
            if (info.className.contains("Entity") || info.className.contains("Mob") ||
                info.className.contains("Monster") || info.className.contains("Boss")) {
                isEntity = true;
            }

            if (isEntity) {
                cap.entityClassCount++;
                cap.entityClassNames.add(info.className);
            }

            // 检测 Mixin
            if (info.isMixin) {
                cap.mixinCount++;
                cap.hasMixinInjection = true;
            }

            // 检测 remove 拦截
            if (info.interceptsRemove) {
                cap.interceptsRemove = true;
            }

            // 检测工具能力（删除/杀灭类方法）
            for (String method : info.methods) {
                String lowerMethod = method.toLowerCase();
                // Each method whose lower-cased name contains kill, remove, delete or discard is a
                // tool, e.g. removeAll or onKilled. Tools are keyed by class.method, so overloads
                // of one name in one class count once.
                if (lowerMethod.contains("kill") || lowerMethod.contains("remove") ||
                    lowerMethod.contains("delete") || lowerMethod.contains("discard")) {
                    String toolName = info.className + "." + method;
                    if (!cap.discoveredTools.contains(toolName)) {
                        cap.discoveredTools.add(toolName);
                        cap.toolMethods.add(method);
                    }
                }
            }
        }

        // 计算威胁评分（简化公式）
        int score = 0;
        // Worked example: 3 entity classes, 4 tools, 2 mixins and a remove interceptor give 6 + 20
        // + 6 + 10 = 42, which falls in the ">40" band below; the sum is capped at 100.
        score += cap.entityClassCount * 2;                    // 每个实体 +2 分
        score += cap.discoveredTools.size() * 5;              // 每个工具 +5 分（权重高）
        score += cap.mixinCount * 3;                          // 每个 Mixin +3 分
        if (cap.interceptsRemove) score += 10;                // 拦截 remove +10 分
        cap.threatScore = Math.min(100, score);

        // 评估
        if (modId.equals("dimension_parasite")) {
            cap.assessment = "DP模组——叙事者的本体，实力基线";
            cap.designIntent = "维度寄生，感染扩张，外神降临";
        } else if (modId.equals("minecraft")) {
            cap.assessment = "原版——基准参照物";
        } else if (cap.threatScore > 70) {
            cap.assessment = "⚠️ 超标！该模组实力远超 DP 模组";
        } else if (cap.threatScore > 40) {
            cap.assessment = "⚠️ 实力较强，可能对 DP 构成威胁";
        } else if (cap.threatScore > 15) {
            cap.assessment = "实力正常，与 DP 相差不多";
        } else {
            cap.assessment = "实力较弱，对 DP 不构成威胁";
        }

        return cap;
    }

    // === 公共查询接口 ===

    public static boolean isAnalyzed() { return analyzed; }

    public static ModCapability getModCapability(String modId) {
        return MOD_CAPABILITIES.get(modId);
    }

    public static Map<String, ModCapability> getAllModCapabilities() {
        // Copies the map itself, but the ModCapability objects inside are the same instances, so
        // changing their fields changes the stored profiles.
        return new HashMap<>(MOD_CAPABILITIES);
    }

    /**
     * 获取 DP 模组的能力画像（用于对比基准）
     */
    public static ModCapability getDPModCapability() {
        return MOD_CAPABILITIES.get("dimension_parasite");
    }

    /**
     * 获取威胁评分超过 70 的非 DP 模组列表（按评分降序）
     */
    public static List<ModCapability> getOverpoweredMods() {
        List<ModCapability> result = new ArrayList<>();
        for (ModCapability cap : MOD_CAPABILITIES.values()) {
            // Same >70 cut as the "超标" assessment; only dimension_parasite is excluded, so
            // minecraft is listed if its score passes.
            if (cap.threatScore > 70 && !cap.modId.equals("dimension_parasite")) {
                result.add(cap);
            }
        }
        // Sorts descending by score; the subtraction cannot overflow because scores lie in 0..100.
        result.sort((a, b) -> b.threatScore - a.threatScore);
        return result;
    }

    /**
     * 生成详细报告
     */
    public static String generateReport() {
        if (!analyzed) return "能力分析尚未完成";
        StringBuilder sb = new StringBuilder();
        // § followed by a character is Minecraft's chat formatting code, e.g. §6 gold, §e yellow,
        // §c red, §f white.
        sb.append("§6=== 模组能力分析报告 ===\n");
        sb.append("§e已分析模组数: §f").append(MOD_CAPABILITIES.size()).append("\n\n");

        ModCapability dp = getDPModCapability();
        if (dp != null) {
            sb.append("§6-- DP模组（基线） --\n");
            sb.append(dp.getSummary()).append("\n\n");
        }

        List<ModCapability> overpowered = getOverpoweredMods();
        if (!overpowered.isEmpty()) {
            sb.append("§4-- ⚠️ 超标模组 --\n");
            for (ModCapability cap : overpowered) {
                sb.append("  §c").append(cap.displayName).append("§f (评分: ").append(cap.threatScore).append(")\n");
                sb.append("    工具: ").append(cap.discoveredTools.size()).append(" 个\n");
                sb.append("    实体: ").append(cap.entityClassCount).append(" 个\n");
            }
            sb.append("\n");
        }

        return sb.toString();
    }
}
