/*
 * Finds static methods, in classes CodeAnalyzer has scanned, that take one entity and remove it.
 * discoverAllTools matches method names against REMOVER_NAMES and checks their signatures by
 * reflection. It scores and sorts the matches, swaps them into the shared removers list and sets
 * discovered. getEntityRemovers runs discovery lazily once CodeAnalyzer reports its analysis done,
 * and hands out copies.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 动态工具发现
 * 在 CodeAnalyzer 扫描过的类中寻找可直接调用的静态实体移除方法
 */
public class DynamicToolDiscoverer {
    /** 移除方法名及其基础优先级 */
    private static final Map<String, Integer> REMOVER_NAMES = Map.of(
        "forceKill", 90, "killEntity", 80, "removeEntity", 70, "forceRemove", 70,
        "kill", 50, "remove", 40, "discard", 40, "delete", 30);

    /**
     * Replaced as a whole by each discovery; readers only get copies or the size.
     */
    private static final List<DiscoveredTool> removers = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a discovery made on one thread is seen by getEntityRemovers on another.
     */
    private static volatile boolean discovered = false;

    public static class DiscoveredTool {
        public String className;
        public String methodName;
        public String sourceMod;
        public int priority;

        public DiscoveredTool(String className, String methodName, String sourceMod, int priority) {
            this.className = className;
            this.methodName = methodName;
            this.sourceMod = sourceMod;
            this.priority = priority;
        }
    }

    /**
     * 扫描所有已分析的类。只收录 public static 且参数为 (Entity) 或 (LivingEntity) 的方法：
     * 无参的同名静态方法无法作用于目标实体，调用它们只会带来无关的副作用。
     */
    public static synchronized void discoverAllTools() {
        List<DiscoveredTool> found = new ArrayList<>();
        for (CodeAnalyzer.ClassInfo info : CodeAnalyzer.getAllClassInfo()) {
            // Null entries, nameless classes and classes marked as mixins are skipped.
            if (info == null || info.className == null || info.isMixin) continue;
            // Overloads share a name, so deduplicating gives at most one tool per name and class.
            for (String name : new LinkedHashSet<>(info.methods)) {
                Integer base = REMOVER_NAMES.get(name);
                if (base == null || !hasRemoverSignature(info.className, name)) continue;
                int priority = base;
                // Only one class-name bonus applies. A forceKill in a class whose name contains
                // GodKill scores 90 + 100 = 190, and a name containing both words gets only the
                // GodKill bonus.
                if (info.className.contains("GodKill")) priority += 100;
                else if (info.className.contains("Deathlist")) priority += 50;
                found.add(new DiscoveredTool(info.className, name, info.modId == null ? "unknown" : info.modId, priority));
            }
        }
        // Highest score first; List.sort is stable, so equal scores keep scan order.
        found.sort((a, b) -> b.priority - a.priority);
        removers.clear();
        removers.addAll(found);
        // The flag is set only after the list is filled.
        discovered = true;
        ThoughtLogger.learn("发现实体移除工具: " + found.size() + " 个");
    }

    /** 与 AutonomousExecutor 相同的类加载方式，保证它能以同样的参数类型调用 */
    private static boolean hasRemoverSignature(String className, String methodName) {
        try {
            // Loaded without initialization, so checking a class does not run its static
            // initializers.
            Class<?> clazz = Class.forName(className, false, DynamicToolDiscoverer.class.getClassLoader());
            boolean ok = false;
            // AutonomousExecutor calls the first same-named overload it can call, so any
            // zero-argument or non-static candidate overload disqualifies the method name.
            for (Method m : clazz.getDeclaredMethods()) {
                if (!m.getName().equals(methodName)) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length == 0) return false;
                // Overloads with other parameter lists are passed over instead of disqualifying
                // the name.
                if (params.length != 1 || (params[0] != Entity.class && params[0] != LivingEntity.class)) continue;
                int mod = m.getModifiers();
                // A matching single-entity overload that is not both public and static rules out
                // the whole name.
                if (!Modifier.isStatic(mod) || !Modifier.isPublic(mod)) return false;
                ok = true;
            }
            // True only if at least one acceptable overload was seen and nothing disqualified the
            // name.
            return ok;
        } catch (Throwable ignored) {
            // Any failure to load or inspect the class, errors included, counts as no tool.
            return false;
        }
    }

    public static boolean isDiscovered() {
        return discovered;
    }

    /** 按优先级降序的移除工具（可修改的副本）；扫描完成但尚未发现时先执行发现 */
    public static List<DiscoveredTool> getEntityRemovers() {
        // Before the analysis finishes this returns an empty copy without setting discovered, so a
        // later call tries again.
        if (!discovered && CodeAnalyzer.isAnalyzed()) discoverAllTools();
        return new ArrayList<>(removers);
    }

    public static int getToolCount() {
        // Reports the last discovery without starting one.
        return removers.size();
    }
}
