/*
 * Turns a free-text query into a Chinese-language text report built from the per-class records in
 * NarratorKnowledgeBase. search runs four case-insensitive substring scans (classes, methods,
 * fields, entities) and joins each non-empty section under its own header. queryEntity and
 * queryItem scan only records flagged as entities or items and render a multi-line block per
 * match. Each public entry point first checks isBuilt and otherwise returns a "not built yet"
 * message, so no results appear until the knowledge base has been built.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 知识库查询工具
 */
public class KnowledgeQuery {

    /**
     * 通用搜索 - 支持类/方法/字段
     */
    public static String search(String query) {
        if (!NarratorKnowledgeBase.isBuilt()) {
            return "知识库尚未构建完成，请稍后再问。";
        }

        String lowerQuery = query.toLowerCase();
        List<String> results = new ArrayList<>();

        // 搜索类
        List<NarratorKnowledgeBase.ClassKnowledge> matchedClasses = searchClasses(query);
        if (!matchedClasses.isEmpty()) {
            results.add("\n📦 找到相关类:");
            for (NarratorKnowledgeBase.ClassKnowledge k : matchedClasses) {
                results.add(formatClassSummary(k));
            }
        }

        // 搜索方法
        List<String> matchedMethods = searchMethods(query);
        if (!matchedMethods.isEmpty()) {
            results.add("\n📋 找到相关方法:");
            for (String m : matchedMethods) {
                results.add("  - " + m);
                // 添加调用者信息
                Set<String> callers = NarratorKnowledgeBase.getMethodCallers(m);
                if (!callers.isEmpty()) {
                    results.add("    └─ 调用者: " + String.join(", ", callers));
                }
            }
        }

        // 搜索字段
        List<String> matchedFields = searchFields(query);
        if (!matchedFields.isEmpty()) {
            results.add("\n📋 找到相关字段:");
            for (String f : matchedFields) {
                results.add("  - " + f);
            }
        }

        // 搜索实体
        List<NarratorKnowledgeBase.ClassKnowledge> entityResults = searchEntities(query);
        if (!entityResults.isEmpty()) {
            results.add("\n⚔️ 找到相关实体:");
            for (NarratorKnowledgeBase.ClassKnowledge e : entityResults) {
                results.add(formatEntitySummary(e));
            }
        }

        // Reached only when all four scans came back empty; any single match skips this message.
        if (results.isEmpty()) {
            return "未找到与 '" + query + "' 相关的知识。";
        }

        return String.join("\n", results);
    }

    /**
     * 按实体名查询
     */
    public static String queryEntity(String entityName) {
        if (!NarratorKnowledgeBase.isBuilt()) {
            return "知识库尚未构建完成。";
        }

        List<NarratorKnowledgeBase.ClassKnowledge> results = new ArrayList<>();
        for (NarratorKnowledgeBase.ClassKnowledge k : NarratorKnowledgeBase.getAllClassKnowledge().values()) {
            // Matches when the lowercased query is a substring of the class name or of a non-null
            // registry name, so "zomb" matches a class named "ZombieBoss".
            if (k.isEntity && (k.className.toLowerCase().contains(entityName.toLowerCase()) ||
                    (k.registryName != null && k.registryName.toLowerCase().contains(entityName.toLowerCase())))) {
                results.add(k);
            }
        }

        // The mod-ID pass runs only when no name or registry match was found, so a name hit always
        // hides mod-ID hits.
        if (results.isEmpty()) {
            // 退而按模组ID匹配
            for (NarratorKnowledgeBase.ClassKnowledge k : NarratorKnowledgeBase.getAllClassKnowledge().values()) {
                if (k.isEntity && k.modId.toLowerCase().contains(entityName.toLowerCase())) {
                    results.add(k);
                }
            }
        }

        if (results.isEmpty()) {
            return "未找到实体: " + entityName;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("=== 实体查询结果: ").append(entityName).append(" ===\n");
        for (NarratorKnowledgeBase.ClassKnowledge k : results) {
            sb.append(formatEntitySummary(k)).append("\n");
        }

        return sb.toString();
    }

    /**
     * 按物品名查询
     */
    public static String queryItem(String itemName) {
        if (!NarratorKnowledgeBase.isBuilt()) {
            return "知识库尚未构建完成。";
        }

        List<NarratorKnowledgeBase.ClassKnowledge> results = new ArrayList<>();
        for (NarratorKnowledgeBase.ClassKnowledge k : NarratorKnowledgeBase.getAllClassKnowledge().values()) {
            // Unlike queryEntity, there is no mod-ID fallback, so a query that only matches a mod
            // ID returns the not-found message.
            if (k.isItem && (k.className.toLowerCase().contains(itemName.toLowerCase()) ||
                    (k.registryName != null && k.registryName.toLowerCase().contains(itemName.toLowerCase())))) {
                results.add(k);
            }
        }

        if (results.isEmpty()) {
            return "未找到物品: " + itemName;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("=== 物品查询结果: ").append(itemName).append(" ===\n");
        for (NarratorKnowledgeBase.ClassKnowledge k : results) {
            sb.append(formatItemSummary(k)).append("\n");
        }

        return sb.toString();
    }

    // ========== 内部搜索方法 ==========

    private static List<NarratorKnowledgeBase.ClassKnowledge> searchClasses(String query) {
        // A null query throws NullPointerException here. Results are capped at 10 in map iteration
        // order.
        String lowerQuery = query.toLowerCase();
        return NarratorKnowledgeBase.getAllClassKnowledge().values().stream()
                .filter(k -> k.className.toLowerCase().contains(lowerQuery) ||
                        (k.registryName != null && k.registryName.toLowerCase().contains(lowerQuery)))
                .limit(10)
                .collect(Collectors.toList());
    }

    /**
     * Collects every match before trimming, so the cap of 20 keeps the first 20 found. For
     * example, 25 matches yield the first 20 in map iteration order.
     */
    private static List<String> searchMethods(String query) {
        String lowerQuery = query.toLowerCase();
        List<String> results = new ArrayList<>();

        for (NarratorKnowledgeBase.ClassKnowledge k : NarratorKnowledgeBase.getAllClassKnowledge().values()) {
            for (String m : k.methods) {
                if (m.toLowerCase().contains(lowerQuery)) {
                    results.add(k.className + "." + m);
                }
            }
        }

        return results.stream().limit(20).collect(Collectors.toList());
    }

    private static List<String> searchFields(String query) {
        String lowerQuery = query.toLowerCase();
        List<String> results = new ArrayList<>();

        for (NarratorKnowledgeBase.ClassKnowledge k : NarratorKnowledgeBase.getAllClassKnowledge().values()) {
            for (String f : k.fields) {
                if (f.toLowerCase().contains(lowerQuery)) {
                    results.add(k.className + "." + f);
                }
            }
        }

        return results.stream().limit(20).collect(Collectors.toList());
    }

    private static List<NarratorKnowledgeBase.ClassKnowledge> searchEntities(String query) {
        String lowerQuery = query.toLowerCase();
        return NarratorKnowledgeBase.getAllClassKnowledge().values().stream()
                .filter(k -> k.isEntity)
                .filter(k -> k.className.toLowerCase().contains(lowerQuery) ||
                        (k.registryName != null && k.registryName.toLowerCase().contains(lowerQuery)))
                .limit(10)
                .collect(Collectors.toList());
    }

    // ========== 格式化方法 ==========

    private static String formatClassSummary(NarratorKnowledgeBase.ClassKnowledge k) {
        // The label prefers 实体 over 物品 when both flags are set, and falls back to 类 when neither
        // is set.
        return String.format("  - %s (%s) [%s]",
                k.className,
                k.modId,
                k.isEntity ? "实体" : k.isItem ? "物品" : "类");
    }

    /**
     * §c switches the Minecraft chat colour to red for the class name and §f switches back to
     * white.
     */
    private static String formatEntitySummary(NarratorKnowledgeBase.ClassKnowledge k) {
        StringBuilder sb = new StringBuilder();
        sb.append("  §c").append(k.className).append("§f\n");
        sb.append("    模组: ").append(k.modId).append("\n");
        if (k.registryName != null) {
            sb.append("    注册名: ").append(k.registryName).append("\n");
        }
        // Ability score, removability and special abilities are shown only when capability data
        // was recorded for this class.
        if (k.entityCapability != null) {
            sb.append("    能力评分: ").append(k.entityCapability.abilityScore).append("\n");
            sb.append("    可移除: ").append(k.entityCapability.isRemovable).append("\n");
            if (!k.entityCapability.specialAbilities.isEmpty()) {
                sb.append("    特殊能力: ").append(String.join(", ",
                        k.entityCapability.specialAbilities)).append("\n");
            }
        }
        if (!k.methods.isEmpty()) {
            // Shows at most five method names. With seven methods, five are listed followed by "
            // ...".
            sb.append("    方法: ").append(k.methods.stream().limit(5).collect(Collectors.joining(", ")));
            if (k.methods.size() > 5) sb.append(" ...");
            sb.append("\n");
        }
        if (k.interceptsRemove) {
            sb.append("    ⚠️ 拦截了移除方法\n");
        }
        // Either flag alone triggers the single Mixin warning line.
        if (k.hasInject || k.hasOverwrite) {
            sb.append("    ⚠️ 有 Mixin 注入\n");
        }
        return sb.toString();
    }

    private static String formatItemSummary(NarratorKnowledgeBase.ClassKnowledge k) {
        StringBuilder sb = new StringBuilder();
        sb.append("  §a").append(k.className).append("§f\n");
        sb.append("    模组: ").append(k.modId).append("\n");
        if (k.registryName != null) {
            sb.append("    注册名: ").append(k.registryName).append("\n");
        }
        if (!k.methods.isEmpty()) {
            // Plain substring test, so "useOn" and "onClick" are kept, but so is any name that
            // merely contains "use", such as "causeDamage".
            List<String> useMethods = k.methods.stream()
                    .filter(m -> m.toLowerCase().contains("use") || m.toLowerCase().contains("click"))
                    .collect(Collectors.toList());
            if (!useMethods.isEmpty()) {
                sb.append("    使用相关方法: ").append(String.join(", ", useMethods)).append("\n");
            }
        }
        if (k.hasInject || k.hasOverwrite) {
            sb.append("    ⚠️ 有 Mixin 注入\n");
        }
        return sb.toString();
    }
}
