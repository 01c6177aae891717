/*
 * Builds a catalogue of this mod's methods from their names. Each class description that
 * CodeAnalyzer returns for dimension_parasite is scanned, and method names that match keyword
 * groups become DPAdvantage entries keyed "Class.method". Once every class is scanned, the keys
 * are grouped into per-category lists. The volatile analyzed flag makes a scan happen once until
 * reanalyze clears both maps and scans again. The other methods query this static catalogue, build
 * § colour-coded reports, or check names and the narrator world state against keyword rules.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DP优势流程自动识别器
 * 通过代码分析自动识别DP实体的成长、保护、强化等核心优势流程
 */
public class DPAdvantageTracker {

    // DP优势流程数据库
    private static final Map<String, DPAdvantage> PROTECTED_ADVANTAGES = new ConcurrentHashMap<>();
    /**
     * Maps each category to its "Class.method" strings. It is filled from PROTECTED_ADVANTAGES
     * only after a full scan.
     */
    private static final Map<String, List<String>> ADVANTAGE_CATEGORIES = new ConcurrentHashMap<>();
    private static volatile boolean analyzed = false;

    // DP优势流程信息
    public static class DPAdvantage {
        public String className;
        public String methodName;
        public String category;      // "spawn", "buff", "protection", "heal", "damage", "evolution"
        public int priority;         // 10最高优先级保护
        public String description;
        public boolean isActive;

        public DPAdvantage(String className, String methodName, String category, int priority, String description) {
            this.className = className;
            this.methodName = methodName;
            this.category = category;
            this.priority = priority;
            this.description = description;
            this.isActive = true;
        }

        @Override
        public String toString() {
            return String.format("[%s] %s.%s (优先级:%d) - %s",
                category, className, methodName, priority, description);
        }
    }

    /**
     * 分析DP优势流程
     */
    public static void analyzeDPAdvantages() {
        // Skipping repeat calls also keeps every entry from being appended to the category lists a
        // second time.
        if (analyzed) {
            return;
        }

        // 获取所有DP相关类
        List<CodeAnalyzer.ClassInfo> dpClasses = CodeAnalyzer.getClassesForMod("dimension_parasite");

        for (CodeAnalyzer.ClassInfo info : dpClasses) {
            analyzeClassForAdvantages(info);
        }

        // 分类统计
        for (DPAdvantage adv : PROTECTED_ADVANTAGES.values()) {
            // Grouping runs after all classes are scanned, so each stored entry lands in one list.
            // Mixin entries keep their "(Mixin)" suffix here, which matches their map key.
            ADVANTAGE_CATEGORIES.computeIfAbsent(adv.category, k -> new ArrayList<>())
                    .add(adv.className + "." + adv.methodName);
        }

        analyzed = true;
    }

    /**
     * 分析单个类的优势流程
     */
    private static void analyzeClassForAdvantages(CodeAnalyzer.ClassInfo info) {
        String className = info.className;

        for (String methodName : info.methods) {
            int priority = 0;
            String category = null;
            String description = null;

            // 分析方法名模式来识别优势流程，后匹配的分类覆盖先匹配的
            if (methodName.contains("spawn") || methodName.contains("generate") || methodName.contains("create") ||
                (methodName.contains("add") && methodName.contains("entity"))) {
                // Matching is case-sensitive, so "onSpawn" does not contain "spawn" and is not
                // caught here.
                category = "spawn";
                priority = 8;
                description = "DP实体生成流程";
            }

            if (methodName.contains("buff") || methodName.contains("boost") || methodName.contains("strength") ||
                methodName.contains("enhance") || methodName.contains("upgrade")) {
                category = "buff";
                priority = 7;
                description = "DP实体强化流程";
            }

            if (methodName.contains("heal") || methodName.contains("regenerate") || methodName.contains("restore") ||
                methodName.contains("recover")) {
                category = "heal";
                priority = 9;
                description = "DP实体治疗流程";
            }

            // && binds tighter than ||, so the test is (damage and DP) or (attack and corrupted);
            // "damage" alone does not match.
            if (methodName.contains("damage") && methodName.contains("DP") ||
                (methodName.contains("attack") && methodName.contains("corrupted"))) {
                category = "damage";
                priority = 6;
                description = "DP实体伤害输出流程";
            }

            if (methodName.contains("protect") || methodName.contains("shield") || methodName.contains("immune") ||
                (methodName.contains("invulnerable") && methodName.contains("DP"))) {
                category = "protection";
                priority = 10;
                description = "DP实体保护流程（高优先级保护）";
            }

            // "upgradeShield" matches buff, protection and this group, so it is stored as
            // evolution with priority 8 rather than as protection with 10.
            if (methodName.contains("evolve") || methodName.contains("transform") || methodName.contains("upgrade")) {
                category = "evolution";
                priority = 8;
                description = "DP实体进化流程";
            }

            // 有匹配的分类时登记为受保护流程
            if (category != null && priority > 0) {
                // If two class descriptions share a name, the first entry stored for a method is
                // kept.
                String key = className + "." + methodName;
                DPAdvantage adv = new DPAdvantage(className, methodName, category, priority, description);
                if (!PROTECTED_ADVANTAGES.containsKey(key)) {
                    PROTECTED_ADVANTAGES.put(key, adv);
                }
            }
        }

        // 特别标记Mixin类中的保护方法
        if (info.isMixin) {
            for (String methodName : info.methods) {
                if (methodName.equals("remove") || methodName.equals("kill") || methodName.equals("discard")) {
                    String key = info.className + "." + methodName + "(Mixin)";
                    DPAdvantage adv = new DPAdvantage(
                        info.className,
                        methodName + "(Mixin)",
                        "protection",
                        10,
                        "Mixin保护DP实体不被移除（极高优先级保护）"
                    );
                    if (!PROTECTED_ADVANTAGES.containsKey(key)) {
                        PROTECTED_ADVANTAGES.put(key, adv);
                    }
                }
            }
        }
    }

    /**
     * 检查方法是否属于受保护的优势流程
     */
    public static boolean isProtected(String className, String methodName) {
        // The plain key is looked up, so Mixin entries match only when methodName carries the
        // "(Mixin)" suffix. Before analysis every call returns false.
        String key = className + "." + methodName;
        return PROTECTED_ADVANTAGES.containsKey(key);
    }

    /**
     * 检查实体是否属于DP（考虑Mixin保护）
     */
    public static boolean isEntityProtectedByDP(EntityData data) {
        // The entity counts as protected if its type contains the class name of any protection
        // entry, and the first hit returns true.
        for (DPAdvantage adv : PROTECTED_ADVANTAGES.values()) {
            if (adv.category.equals("protection") &&
                data.getType().contains(adv.className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成DP优势流程摘要
     */
    public static String generateSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== DP优势流程摘要 ===\n");
        sb.append("§e总计: §f").append(PROTECTED_ADVANTAGES.size()).append(" 个\n\n");

        // ConcurrentHashMap has no fixed iteration order, so categories may print in a different
        // order each time. After analysis, the total equals the sum of the list sizes.
        for (Map.Entry<String, List<String>> entry : ADVANTAGE_CATEGORIES.entrySet()) {
            sb.append("§6-- ").append(entry.getKey()).append(" (§f").append(entry.getValue().size()).append("§6) --\n");
            for (String method : entry.getValue()) {
                sb.append("  §f").append(method).append("\n");
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * 获取所有受保护的优势流程
     */
    public static Collection<DPAdvantage> getProtectedAdvantages() {
        return PROTECTED_ADVANTAGES.values();
    }

    /**
     * 判断某个行为是否对DP有危险（需要阻断）
     */
    public static boolean isDangerousToDP(String className, String methodName) {
        // 检查是否是其他mod试图移除DP实体
        if (!className.contains("dimension_parasite")) {
            // Classes whose name contains dimension_parasite are never flagged. For other classes
            // only the method name is lower-cased, so "removeDPEntity" becomes "removedpentity"
            // and matches remove and dp.
            String lowerMethod = methodName.toLowerCase();
            // 其他mod可能尝试的危险行为
            if (lowerMethod.contains("kill") && lowerMethod.contains("corrupted")) return true;
            if (lowerMethod.contains("remove") && lowerMethod.contains("dp")) return true;
            if (lowerMethod.contains("disable") && lowerMethod.contains("infection")) return true;
        }
        return false;
    }

    /**
     * 检查是否有非DP实体以DP相关目标为攻击对象
     */
    public static boolean hasDangerousTarget() {
        // A null world state, or any exception while reading it, yields false.
        try {
            WorldState state = NarratorCore.getWorldState();
            if (state == null) return false;

            List<EntityData> allEntities = state.getAllEntities();
            for (EntityData data : allEntities) {
                // 排除已识别为DP的实体
                if (data.isFromDimensionParasite()) continue;

                // 检查敌对实体
                if (data.hasTarget() && data.getTargetName() != null) {
                    // Lower-casing makes the test case-insensitive, so a target named "Corrupted
                    // Zombie" matches "corrupted".
                    String target = data.getTargetName().toLowerCase();
                    if (target.contains("dp") || target.contains("corrupted") ||
                        target.contains("infection") || target.contains("parasite")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 检查是否已分析过DP优势流程
     */
    public static boolean isAnalyzed() {
        return analyzed;
    }

    /**
     * 获取DP优势流程数量
     */
    public static int getAdvantageCount() {
        return PROTECTED_ADVANTAGES.size();
    }

    /**
     * 获取分类总数
     */
    public static int getCategoryCount() {
        return ADVANTAGE_CATEGORIES.size();
    }

    /**
     * 获取特定分类的数量
     */
    public static int getCategoryCount(String category) {
        List<String> list = ADVANTAGE_CATEGORIES.get(category);
        return list != null ? list.size() : 0;
    }

    /**
     * 清空结果并重新分析
     */
    public static void reanalyze() {
        // Both maps are cleared before the flag is reset, so the new scan does not append to the
        // old category lists.
        PROTECTED_ADVANTAGES.clear();
        ADVANTAGE_CATEGORIES.clear();
        analyzed = false;
        analyzeDPAdvantages();
    }

    /**
     * 生成详细的DP优势流程报告
     */
    public static String generateDetailedReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== DP优势流程详细报告 ===\n");
        sb.append("§e总计: §f").append(PROTECTED_ADVANTAGES.size()).append(" 个\n\n");

        for (Map.Entry<String, List<String>> entry : ADVANTAGE_CATEGORIES.entrySet()) {
            String category = entry.getKey();
            sb.append("§6-- ").append(category).append(" (§f").append(entry.getValue().size()).append("§6) --\n");

            for (String methodPath : entry.getValue()) {
                // Category strings are built the same way as map keys, so each lookup normally
                // finds its entry. An entry that is missing prints with no priority or
                // description.
                DPAdvantage adv = PROTECTED_ADVANTAGES.get(methodPath);
                if (adv != null) {
                    sb.append("  §f").append(methodPath).append(" §7(优先级:")
                       .append(adv.priority).append(")§f\n");
                    sb.append("    §7").append(adv.description).append("\n");
                } else {
                    sb.append("  §f").append(methodPath).append("\n");
                }
            }
            sb.append("\n");
        }

        return sb.toString();
    }
}
