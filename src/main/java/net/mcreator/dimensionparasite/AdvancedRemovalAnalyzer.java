/*
 * Fills a static cache of entity-removal methods from DynamicToolDiscoverer and picks one for a
 * given entity. The cache is filled lazily, on the first call to analyzeRemovalMethods,
 * getBestRemovalMethod or getAllRemovalMethods, and is never refilled afterwards. Selection first
 * looks for a method whose source mod equals the entity's mod id and otherwise takes the highest
 * priority. generateReport and isDeathlistAvailable only read the cache, so they see nothing until
 * one of the filling calls has run.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级实体移除分析器
 * 分析多种移除方式，寻找最优解
 */
public class AdvancedRemovalAnalyzer {
    /**
     * Set once the cache is filled and never reset. Later calls return at once, even if the
     * discoverer would now report more tools.
     */
    private static boolean analyzed = false;
    /**
     * Keyed by "className.methodName". A second tool with the same class and method name replaces
     * the earlier entry. HashMap iteration order is unspecified, which matters for the same-mod
     * match below.
     */
    private static final Map<String, RemovalMethod> methodCache = new HashMap<>();
    
    /**
     * 移除方法描述
     */
    public static class RemovalMethod {
        public String className;
        public String methodName;
        public String sourceMod;
        public int priority;
        public boolean isAvailable;
        
        public RemovalMethod(String className, String methodName, String sourceMod, int priority) {
            this.className = className;
            this.methodName = methodName;
            this.sourceMod = sourceMod;
            this.priority = priority;
            // Starts true, and nothing in this class changes it.
            this.isAvailable = true;
        }
        
        public boolean isMethodAvailable() {
            return isAvailable;
        }
    }
    
    /**
     * 分析所有可用的移除方法
     */
    public static void analyzeRemovalMethods() {
        if (analyzed) return;
        
        // 从动态工具发现获取移除方法
        List<DynamicToolDiscoverer.DiscoveredTool> removers = DynamicToolDiscoverer.getEntityRemovers();
        for (DynamicToolDiscoverer.DiscoveredTool tool : removers) {
            RemovalMethod method = new RemovalMethod(
                tool.className, tool.methodName, tool.sourceMod, tool.priority);
            // For example, className "a.B" with methodName "kill" is stored under the key
            // "a.B.kill".
            methodCache.put(tool.className + "." + tool.methodName, method);
        }
        
        analyzed = true;
    }
    
    /**
     * 获取针对特定实体的最佳移除方法
     */
    public static RemovalMethod getBestRemovalMethod(EntityData entity) {
        if (!analyzed) analyzeRemovalMethods();
        
        // 优先选择来源于同一模组的方法
        String entityMod = entity.getModId();
        // Returns the first same-mod match in HashMap iteration order without looking at priority.
        // When the entity's mod supplies several methods, which one wins is not decided by
        // priority.
        for (RemovalMethod method : methodCache.values()) {
            if (method.sourceMod.equals(entityMod)) {
                return method;
            }
        }
        
        // 其次选择优先级最高的
        List<RemovalMethod> sorted = new ArrayList<>(methodCache.values());
        // Sorts by descending priority. For example, priorities 3, 10 and 7 become 10, 7, 3, and
        // the method with 10 is returned. An empty cache returns null.
        sorted.sort((a, b) -> b.priority - a.priority);
        return sorted.isEmpty() ? null : sorted.get(0);
    }
    
    /**
     * 获取所有可用的移除方法
     */
    public static List<RemovalMethod> getAllRemovalMethods() {
        if (!analyzed) analyzeRemovalMethods();
        return new ArrayList<>(methodCache.values());
    }
    
    /**
     * 检查是否已初始化
     */
    public static boolean isAnalyzed() {
        return analyzed;
    }
    
    /**
     * 生成报告
     */
    public static String generateReport() {
        // Unlike the getters, this does not start analysis. It returns the notice until some
        // caller has filled the cache.
        if (!analyzed) {
            return "§e移除方法分析尚未完成";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 发现的移除方法 ===\n");
        sb.append("§e总计: §f").append(methodCache.size()).append(" 个\n\n");
        
        List<RemovalMethod> sorted = new ArrayList<>(methodCache.values());
        sorted.sort((a, b) -> b.priority - a.priority);
        
        for (RemovalMethod method : sorted) {
            sb.append("  §b").append(method.className).append(".").append(method.methodName).append("§f\n");
            sb.append("    来源: ").append(method.sourceMod).append("\n");
            sb.append("    优先级: ").append(method.priority).append("\n\n");
        }
        
        return sb.toString();
    }
    
    /**
     * 检查是否发现了 Deathlist 的 killEntity 移除方法
     */
    public static boolean isDeathlistAvailable() {
        // Matches both substrings anywhere in the combined key. This does not start analysis
        // either, so it returns false before the cache is filled.
        return methodCache.keySet().stream()
            .anyMatch(key -> key.contains("Deathlist") && key.contains("killEntity"));
    }
}
