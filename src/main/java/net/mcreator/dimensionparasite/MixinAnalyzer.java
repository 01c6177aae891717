/*
 * Catalogues the Mixin classes that CodeAnalyzer found by loading each one through reflection,
 * recording its declared method names and flagging mixins whose methods are named like entity
 * remove, hurt, spawn, tick or kill methods. analyzeAllMixins fills MIXIN_DETAILS keyed by mixin
 * class name, then groups those entries into MIXIN_BY_TARGET by target class, and then sets the
 * analyzed flag. The find methods, getSuspiciousMixins, getMixinCount and generateReport only read
 * these two maps, so they return empty results until analyzeAllMixins has run. The flags come from
 * exact method-name matches, not from which target method an injection points at.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.Inject;

public class MixinAnalyzer {

    // Mixin 分析数据
    private static final Map<String, MixinDetail> MIXIN_DETAILS = new ConcurrentHashMap<>();
    /**
     * Filled only after every mixin has been analysed, and holds the same MixinDetail objects as
     * MIXIN_DETAILS grouped by targetClass.
     */
    private static final Map<String, List<MixinDetail>> MIXIN_BY_TARGET = new ConcurrentHashMap<>();
    private static volatile boolean analyzed = false;

    /**
     * Mixin 详细信息
     */
    public static class MixinDetail {
        public String mixinClass;           // Mixin 类名
        public String targetClass;          // 目标类名
        public String modId;                // 所属模组
        public List<String> modifiedMethods = new ArrayList<>();  // 修改的方法
        public List<String> injectedMethods = new ArrayList<>(); // 注入方法
        public List<String> overwrittenMethods = new ArrayList<>(); // 覆写方法
        public boolean interceptsRemove = false;
        public boolean interceptsHurt = false;
        public boolean interceptsSpawn = false;
        public boolean interceptsTick = false;
        public boolean interceptsKill = false;
        public String description = "";
        /**
         * A stored copy of the isSuspicious() result, set once at the end of analyzeMixinClass.
         * Later flag changes do not update it.
         */
        public boolean isSuspicious = false;

        public MixinDetail(String mixin, String target) {
            this.mixinClass = mixin;
            this.targetClass = target;
            this.modId = extractModId(mixin);
        }

        /**
         * The project, Minecraft and Forge prefixes are checked first. Any other name takes its
         * first two package segments, so "org.sample.mixin.FooMixin" gives "org.sample", while a
         * name with no dot splits into one part and gives "unknown".
         */
        private String extractModId(String className) {
            // 从包名提取模组ID
            if (className.startsWith("net.mcreator.dimensionparasite")) {
                return "dimension_parasite";
            }
            if (className.startsWith("net.minecraft.")) {
                return "minecraft";
            }
            if (className.startsWith("net.minecraftforge")) {
                return "forge";
            }
            String[] parts = className.split("\\.");
            if (parts.length >= 2) {
                return parts[0] + "." + parts[1];
            }
            return "unknown";
        }

        /**
         * Any single flag makes a mixin suspicious. Kill counts here even though the risk sort in
         * getSuspiciousMixins gives it no weight.
         */
        public boolean isSuspicious() {
            return interceptsRemove || interceptsHurt || interceptsSpawn || interceptsTick || interceptsKill;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Mixin: ").append(mixinClass).append(" (来自 ").append(modId).append(")\n");
            sb.append("  目标类: ").append(targetClass).append("\n");
            if (!modifiedMethods.isEmpty()) {
                sb.append("  修改方法: ").append(String.join(", ", modifiedMethods)).append("\n");
            }
            if (!injectedMethods.isEmpty()) {
                sb.append("  注入方法: ").append(String.join(", ", injectedMethods)).append("\n");
            }
            if (!overwrittenMethods.isEmpty()) {
                sb.append("  覆写方法: ").append(String.join(", ", overwrittenMethods)).append("\n");
            }
            if (interceptsRemove) {
                sb.append("  ⚠️ 拦截了 remove/移除方法\n");
            }
            if (interceptsHurt) {
                sb.append("  ⚠️ 拦截了 hurt/伤害方法\n");
            }
            if (interceptsSpawn) {
                sb.append("  ⚠️ 拦截了 spawn/生成方法\n");
            }
            if (interceptsTick) {
                sb.append("  ⚠️ 拦截了 tick/更新方法\n");
            }
            if (interceptsKill) {
                sb.append("  ⚠️ 拦截了 kill/击杀方法\n");
            }
            return sb.toString();
        }
    }

    /**
     * 分析所有 Mixin
     */
    public static void analyzeAllMixins() {
        // A second call returns at once, so the maps are built only once per flag reset.
        if (analyzed) return;

        List<CodeAnalyzer.ClassInfo> allClasses = CodeAnalyzer.getAllClassInfo();

        int mixinCount = 0;
        for (CodeAnalyzer.ClassInfo info : allClasses) {
            // 检查是否是 Mixin
            if (info.isMixin) {
                analyzeMixinClass(info);
                mixinCount++;

                if (mixinCount % 10 == 0) {
                }
            }
        }

        // 按目标类索引 Mixin
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            // Several mixins with the same target share one list. Every mixin without a known
            // target is grouped under "unknown".
            MIXIN_BY_TARGET
                .computeIfAbsent(detail.targetClass, k -> new ArrayList<>())
                .add(detail);
        }

        analyzed = true;

        List<MixinDetail> suspicious = getSuspiciousMixins();
        if (!suspicious.isEmpty()) {
            for (MixinDetail detail : suspicious) {
            }
        }
    }

    /**
     * 分析单个 Mixin 类
     */
    private static void analyzeMixinClass(CodeAnalyzer.ClassInfo info) {
        try {
            // Loads and initialises the class by its name. Any exception thrown while loading or
            // reading it is swallowed below, so that mixin never enters MIXIN_DETAILS.
            Class<?> clazz = Class.forName(info.className);

            // 获取 @Mixin 注解
            Mixin mixinAnno = clazz.getAnnotation(Mixin.class);
            // Only classes whose @Mixin annotation is visible through reflection are recorded. The
            // target comes from CodeAnalyzer's mixinTarget rather than from the annotation.
            if (mixinAnno == null) return;

            // 获取目标类
            String targetClass = info.mixinTarget != null ? info.mixinTarget : "unknown";

            MixinDetail detail = new MixinDetail(info.className, targetClass);

            // 分析方法
            for (Method method : clazz.getDeclaredMethods()) {
                String name = method.getName();

                // 记录所有方法
                detail.modifiedMethods.add(name);

                // 检查注解
                if (method.isAnnotationPresent(Inject.class)) {
                    detail.injectedMethods.add(name);
                }
                if (method.isAnnotationPresent(Overwrite.class)) {
                    detail.overwrittenMethods.add(name);
                }

                // 检查拦截的关键方法
                if (name.equals("remove") || name.equals("kill") || name.equals("discard") || name.equals("setRemoved")) {
                    detail.interceptsRemove = true;
                }
                if (name.equals("hurt") || name.equals("damage") || name.equals("damageEntity") || name.equals("getDamage")) {
                    detail.interceptsHurt = true;
                }
                if (name.equals("spawn") || name.equals("addFreshEntity") || name.equals("create") || name.equals("getSpawn")) {
                    detail.interceptsSpawn = true;
                }
                if (name.equals("tick") || name.equals("serverTick") || name.equals("aiStep") || name.equals("tickDeath")) {
                    detail.interceptsTick = true;
                }
                if (name.equals("kill") || name.equals("die") || name.equals("onDeath")) {
                    detail.interceptsKill = true;
                }
            }

            // 生成描述
            List<String> descParts = new ArrayList<>();
            if (detail.interceptsRemove) descParts.add("拦截了移除逻辑，可能导致实体无法被正常清除");
            if (detail.interceptsHurt) descParts.add("拦截了伤害逻辑，可能导致实体免疫伤害或使用NBT作为生命值");
            if (detail.interceptsSpawn) descParts.add("拦截了生成逻辑，可能导致实体数量异常增长");
            if (detail.interceptsTick) descParts.add("拦截了更新逻辑，可能持续生成或复制实体");
            if (detail.interceptsKill) descParts.add("拦截了击杀逻辑，可能导致实体无法被杀死");

            // Joined with a full-width semicolon. Stays empty when no flag is set, and
            // generateReport then omits the behaviour line.
            detail.description = String.join("；", descParts);
            detail.isSuspicious = detail.isSuspicious();

            MIXIN_DETAILS.put(info.className, detail);

        } catch (Exception e) {
            // 忽略错误
        }
    }

    /**
     * 获取可疑的 Mixin（拦截了关键方法）
     */
    public static List<MixinDetail> getSuspiciousMixins() {
        List<MixinDetail> result = new ArrayList<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.isSuspicious()) {
                result.add(detail);
            }
        }
        // Risk weights are remove 4, spawn 3, hurt 2 and tick 1, and the list is sorted by highest
        // total first. A spawn+hurt mixin (5) therefore comes before a remove-only one (4). A
        // kill-only mixin scores 0 and ends up after every mixin that has a weighted flag, and
        // ties keep map iteration order because List.sort is stable.
        result.sort((a, b) -> {
            // 按风险程度排序
            int scoreA = (a.interceptsRemove ? 4 : 0) + (a.interceptsSpawn ? 3 : 0) +
                        (a.interceptsHurt ? 2 : 0) + (a.interceptsTick ? 1 : 0);
            int scoreB = (b.interceptsRemove ? 4 : 0) + (b.interceptsSpawn ? 3 : 0) +
                        (b.interceptsHurt ? 2 : 0) + (b.interceptsTick ? 1 : 0);
            return scoreB - scoreA;
        });
        return result;
    }

    /**
     * 查找影响特定实体类型的 Mixin
     */
    public static List<MixinDetail> findMixinsForEntity(String entityType) {
        List<MixinDetail> results = new ArrayList<>();

        // 按目标类名匹配
        String simpleName = entityType.substring(entityType.lastIndexOf('.') + 1);

        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.targetClass.equals(entityType) ||
                detail.targetClass.equals(simpleName) ||
                detail.targetClass.contains(entityType)) {
                results.add(detail);
            }
        }

        // 追加通用实体 Mixin
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            // Adds every mixin whose target name contains "Entity" or "Mob", whether or not it
            // relates to entityType, so these generic hits follow the direct matches from the
            // first pass.
            if (detail.targetClass.contains("Entity") ||
                detail.targetClass.contains("Mob") ||
                detail.targetClass.contains("LivingEntity")) {
                // contains uses the default identity equals of MixinDetail, so a mixin already
                // added by the first pass is not listed twice.
                if (!results.contains(detail)) {
                    results.add(detail);
                }
            }
        }

        return results;
    }

    /**
     * 查找拦截移除的 Mixin
     */
    public static List<MixinDetail> findRemoveInterceptingMixins() {
        List<MixinDetail> result = new ArrayList<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.interceptsRemove) {
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * 查找拦截生成的 Mixin
     */
    public static List<MixinDetail> findSpawnInterceptingMixins() {
        List<MixinDetail> result = new ArrayList<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.interceptsSpawn) {
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * 查找拦截伤害的 Mixin
     */
    public static List<MixinDetail> findHurtInterceptingMixins() {
        List<MixinDetail> result = new ArrayList<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.interceptsHurt) {
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * 查找拦截更新的 Mixin
     */
    public static List<MixinDetail> findTickInterceptingMixins() {
        List<MixinDetail> result = new ArrayList<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            if (detail.interceptsTick) {
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * 是否已完成分析
     */
    public static boolean isAnalyzed() {
        return analyzed;
    }

    /**
     * 获取分析的 Mixin 数量
     */
    public static int getMixinCount() {
        return MIXIN_DETAILS.size();
    }

    /**
     * 获取按目标分组的 Mixin
     */
    public static Map<String, List<MixinDetail>> getMixinsByTarget() {
        // Returns the internal map itself, so changes a caller makes to it change the analyser's
        // state.
        return MIXIN_BY_TARGET;
    }

    /**
     * 生成 Mixin 报告
     */
    public static String generateReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== Mixin 分析报告 ===\n");
        sb.append("§e发现 §f").append(MIXIN_DETAILS.size()).append(" 个 Mixin\n");
        // Before analyzeAllMixins has run, MIXIN_BY_TARGET is empty and this count reads 0.
        sb.append("§e涉及 §f").append(MIXIN_BY_TARGET.size()).append(" 个目标类\n\n");

        List<MixinDetail> suspicious = getSuspiciousMixins();
        if (!suspicious.isEmpty()) {
            sb.append("§6-- ⚠️ 可疑 Mixin（拦截关键方法） --\n");
            for (MixinDetail detail : suspicious) {
                sb.append("  §c").append(detail.mixinClass).append("§f (来自 ").append(detail.modId).append(")\n");
                sb.append("    目标: ").append(detail.targetClass).append("\n");
                if (!detail.description.isEmpty()) {
                    sb.append("    行为: §e").append(detail.description).append("§f\n");
                }
                sb.append("    拦截: ");
                List<String> flags = new ArrayList<>();
                if (detail.interceptsRemove) flags.add("remove");
                if (detail.interceptsHurt) flags.add("hurt");
                if (detail.interceptsSpawn) flags.add("spawn");
                if (detail.interceptsTick) flags.add("tick");
                // Lists kill alongside the other flags, even though kill does not affect the sort
                // order above.
                if (detail.interceptsKill) flags.add("kill");
                sb.append(String.join(", ", flags)).append("\n\n");
            }
        }

        // 统计各模组的 Mixin 数量
        Map<String, Integer> modCounts = new HashMap<>();
        for (MixinDetail detail : MIXIN_DETAILS.values()) {
            modCounts.put(detail.modId, modCounts.getOrDefault(detail.modId, 0) + 1);
        }
        sb.append("§6-- 按模组分组的 Mixin 数量 --\n");
        for (Map.Entry<String, Integer> entry : modCounts.entrySet()) {
            sb.append("  §b").append(entry.getKey()).append("§f: ").append(entry.getValue()).append("\n");
        }

        return sb.toString();
    }
}
