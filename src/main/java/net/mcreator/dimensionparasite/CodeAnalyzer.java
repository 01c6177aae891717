/*
 * Finds the class names in every jar on the JVM class path and analyses each class on a background
 * thread. Each class is read twice: through reflection for annotations, members and interfaces,
 * and through its bytecode with ASM for calls, string constants and field access. Results go into
 * static concurrent maps that the public getters read. A JSON cache in the config folder is loaded
 * first. If its mod ids and versions match the running game, its entries fill the maps and the
 * scan skips those classes, except classes in this mod's own package, which are always analysed
 * again. Progress fields are volatile so other threads can poll getProgress and getStatus while
 * the scan runs.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * All state is static, so every caller in the JVM shares one scan and one set of results; only
 * loadCache and saveCache are synchronized, with each other.
 */
public class CodeAnalyzer {

    /**
     * Record for one analysed class, filled by analyzeClass and analyzeMethodBodyDeep and written
     * to the JSON cache by Gson. The public no-arg constructor gives Gson a way to create
     * instances when the cache is read back.
     */
    public static class ClassInfo {
        public String className;
        public String modId;
        public boolean isMixin;
        public String mixinTarget;
        public boolean hasInject;
        public boolean hasOverwrite;
        public boolean interceptsRemove;
        /**
         * One entry per declared method, so overloads repeat their name here; methodUsageCount
         * holds how many times each name occurs, e.g. two overloads of tick give tick -> 2.
         */
        public List<String> methods = new ArrayList<>();
        /**
         * analyzeClass adds one entry for each method carrying the Inject annotation and sets its
         * at value to "unknown".
         */
        public List<MethodInfo> injectMethods = new ArrayList<>();
        public List<String> fields = new ArrayList<>();
        public List<String> interfaces = new ArrayList<>();
        public List<MethodCallInfo> methodCalls = new ArrayList<>();
        /**
         * Mixes two kinds of entry: the names of put/get/set/add methods called on NBT-like
         * classes, and string constants that contain one of the keywords checked in
         * analyzeMethodBodyDeep.
         */
        public Set<String> nbtTags = new HashSet<>();
        public Set<String> commands = new HashSet<>();
        /**
         * Holds getter and setter method names as well as owner.field strings from field
         * instructions, so a single entry can be either kind.
         */
        public Set<String> variables = new HashSet<>();
        public Set<String> stringConstants = new HashSet<>();
        public Set<String> entityRegistries = new HashSet<>();
        public Set<String> itemRegistries = new HashSet<>();
        /**
         * fieldReads and fieldWrites take getter and setter names too, not only owner.field
         * strings.
         */
        public Set<String> fieldReads = new HashSet<>();
        public Set<String> fieldWrites = new HashSet<>();
        public Map<String, Integer> methodUsageCount = new HashMap<>();
        /**
         * Set only for classes flagged as entities; it stays null if EntityCapabilityInference
         * throws.
         */
        public EntityCapability entityCapability;
        public boolean isEntity;
        public boolean isItem;
        /**
         * Derived from the class name for nested classes whose simple name begins with Item; see
         * the worked example in analyzeClass.
         */
        public String registryName;

        public ClassInfo() {}
        public ClassInfo(String name) { this.className = name; }
    }

    /**
     * An injected method's name paired with its injection point.
     */
    public static class MethodInfo {
        public String name;
        public String at;
        public MethodInfo() {}
        public MethodInfo(String name, String at) { this.name = name; this.at = at; }
    }

    /**
     * One mixin class paired with the target it names; MIXIN_INFO files these lists under the
     * target name.
     */
    public static class MixinInfo {
        public String mixinClass;
        public String targetClass;
        public MixinInfo() {}
        public MixinInfo(String mixin, String target) {
            this.mixinClass = mixin;
            this.targetClass = target;
        }
    }

    /**
     * One call instruction found in a method body; callType is one of the four invoke opcode names
     * or UNKNOWN.
     */
    public static class MethodCallInfo {
        public String sourceClass;
        public String sourceMethod;
        public String targetClass;
        public String targetMethod;
        public String callType;
        public List<String> parameters = new ArrayList<>();

        public MethodCallInfo() {}
        public MethodCallInfo(String source, String sMethod, String target, String tMethod) {
            this.sourceClass = source;
            this.sourceMethod = sMethod;
            this.targetClass = target;
            this.targetMethod = tMethod;
        }
    }

    /**
     * Snapshot that getProgress fills; it is not updated after creation, so callers poll
     * getProgress again for fresh numbers.
     */
    public static class ScanProgress {
        public boolean isStarted;
        public boolean isComplete;
        public boolean isScanning;
        public int processed;
        public int total;
        public String currentClass;
        public int cachedClasses;
        public int methodCalls;
        public int nbtTags;
        public int commands;
        public int variables;
        public int stringConstants;
        public String status;
        public int percentComplete;

        /**
         * Renders one of three shapes: not started, complete, or in progress. The § pairs are
         * Minecraft text formatting codes that colour each label and value.
         */
        public String getFormatted() {
            StringBuilder sb = new StringBuilder();
            sb.append("§6=== CodeAnalyzer 扫描进度 ===\n");
            
            if (!isStarted) {
                sb.append("§e状态: §f未启动\n");
                return sb.toString();
            }
            
            if (isComplete) {
                sb.append("§e状态: §a✅ 已完成\n");
                sb.append("§e已分析类: §f").append(cachedClasses).append(" 个\n");
                sb.append("§e方法调用: §f").append(methodCalls).append(" 个\n");
                sb.append("§eNBT标签: §f").append(nbtTags).append(" 个\n");
                sb.append("§e命令: §f").append(commands).append(" 个\n");
                sb.append("§e变量: §f").append(variables).append(" 个\n");
                sb.append("§e字符串常量: §f").append(stringConstants).append(" 个\n");
                return sb.toString();
            }
            
            // 显示进度
            sb.append("§e状态: §6⏳ ").append(isScanning ? "扫描中..." : "处理中...").append("\n");
            
            // Without a class total there is nothing to divide by, so only the count of analysed
            // classes is shown.
            if (total > 0) {
                sb.append("§e进度: §f").append(percentComplete).append("% (")
                  .append(processed).append("/").append(total).append(" 个类)\n");
                
                // 进度条
                int barLength = 20;
                // Cells filled in proportion to progress and truncated, e.g. 37 of 100 processed
                // gives 0.37 * 20 = 7.4, so 7 full cells and 13 empty ones.
                int filled = (int)((double)processed / total * barLength);
                sb.append("§e进度条: §f[");
                for (int i = 0; i < barLength; i++) {
                    if (i < filled) sb.append("█");
                    else sb.append("░");
                }
                sb.append("] §7").append(percentComplete).append("%\n");
            } else {
                sb.append("§e已分析: §f").append(cachedClasses).append(" 个类\n");
            }
            
            // currentClass is reset to an empty string when the scan loop ends, which hides this
            // line once scanning stops.
            if (!currentClass.isEmpty()) {
                sb.append("§e当前扫描: §f").append(currentClass).append("\n");
            }
            
            sb.append("§e方法调用记录: §f").append(methodCalls).append(" 个\n");
            sb.append("§eNBT标签: §f").append(nbtTags).append(" 个\n");
            sb.append("§e命令: §f").append(commands).append(" 个\n");
            sb.append("§e变量: §f").append(variables).append(" 个\n");
            sb.append("§e字符串常量: §f").append(stringConstants).append(" 个\n");
            sb.append("§e缓存有效: §f").append(cachedClasses > 0 ? "是" : "否").append("\n");
            
            return sb.toString();
        }
    }

    /**
     * Keyed by binary class name. A key being present means the class is done, and both the scan
     * loop and analyzeClass skip it.
     */
    private static final Map<String, ClassInfo> CLASS_INFO = new ConcurrentHashMap<>();
    /**
     * Keyed by the mixin's first target name, or by "unknown" when the annotation names none.
     */
    private static final Map<String, List<MixinInfo>> MIXIN_INFO = new ConcurrentHashMap<>();
    /**
     * Keyed by the mod id from getModId; each value holds "Class.method" strings.
     */
    private static final Map<String, Set<String>> REMOVE_INTERCEPTORS = new ConcurrentHashMap<>();
    /**
     * Key format is "sourceClass.sourceMethod->targetClass.targetMethod", so repeated calls
     * between the same pair collapse into one entry and the last one written wins.
     */
    private static final Map<String, MethodCallInfo> METHOD_CALLS = new ConcurrentHashMap<>();
    /**
     * These per-kind maps are keyed by class name and hold only classes whose set is non-empty;
     * each value is the same Set object that sits in that class's ClassInfo.
     */
    private static final Map<String, Set<String>> NBT_TAGS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> COMMANDS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> VARIABLES = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> STRING_CONSTANTS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> ENTITY_REGISTRIES = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> ITEM_REGISTRIES = new ConcurrentHashMap<>();

    // 全局扫描状态
    private static volatile int totalClassesToAnalyze = 0;
    /**
     * Incremented only by the analysis thread, once for each class it actually analyses; classes
     * taken from the cache do not count.
     */
    private static volatile int processedClasses = 0;
    private static volatile String currentScanningClass = "";
    private static volatile long lastProgressUpdate = 0;
    private static volatile boolean isScanning = false;

    /**
     * Becomes true when the thread finishes or forceComplete is called; it stays false after an
     * error or an interrupt.
     */
    private static volatile boolean analyzed = false;
    private static volatile boolean analysisStarted = false;
    private static volatile int totalClassesAnalyzed = 0;
    private static volatile long analysisStartTime = 0;
    private static volatile long analysisEndTime = 0;
    private static volatile String analysisStatus = "未启动";
    
    /**
     * Kept so the shutdown hook, forceRestart and reanalyze can interrupt the running scan.
     */
    private static Thread analysisThread = null;
    private static boolean shutdownHookRegistered = false;
    /**
     * Each class is loaded on this pool so a hung load can be abandoned after the timeout. cancel
     * only interrupts the worker, and a task that ignores interrupts keeps its thread.
     * forceRestart replaces the pool.
     */
    private static ExecutorService classLoaderExecutor = Executors.newCachedThreadPool();
    private static final int CLASS_LOAD_TIMEOUT_SECONDS = 10;
    
    /**
     * The cache lives in a subfolder of the Forge config directory.
     */
    private static final Path CACHE_DIR = FMLPaths.CONFIGDIR.get().resolve("dimension_parasite");
    private static final Path CACHE_FILE = CACHE_DIR.resolve("code_analysis_cache.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Map<String, String> cachedModVersions = new HashMap<>();
    /**
     * Makes loadCache run at most once until forceRestart or reanalyze resets it.
     */
    private static boolean cacheLoaded = false;
    /**
     * True only after loadCache has accepted a cache file and copied it into the maps.
     */
    private static boolean cacheValid = false;

    // ==================== 公开方法 ====================

    public static void analyzeAllModsAsync() {
        // Repeat calls do nothing until forceRestart or reanalyze clears this flag.
        if (analysisStarted) return;
        analysisStarted = true;
        analysisStatus = "启动中...";
        analysisStartTime = System.currentTimeMillis();

        // Runs on the caller's thread before the worker starts, so cached entries are already in
        // the maps when this method returns and the scan can skip them.
        loadCache();

        analysisThread = new Thread(() -> {
            try {
                analysisStatus = "分析中...";
                analyzeAllModsInternal();
                // An interrupted scan returns early and leaves the interrupt flag set. Leaving
                // here keeps analyzed false and stops a partial result from being written to the
                // cache file.
                if (Thread.currentThread().isInterrupted()) return;
                analysisEndTime = System.currentTimeMillis();
                analyzed = true;
                analysisStatus = "已完成 (分析 " + totalClassesAnalyzed + " 个类)";
                saveCache();
            } catch (Exception e) {
                // On failure analyzed stays false and nothing is saved; the message is what
                // getProgress reports as status.
                analysisStatus = "错误: " + e.getMessage();
                e.printStackTrace();
            }
        }, "CodeAnalyzer-Thread");

        // Daemon, so the thread does not keep the JVM alive. The hook below interrupts it on
        // shutdown. The hook is registered once, on the first start.
        analysisThread.setDaemon(true);
        analysisThread.start();

        if (!shutdownHookRegistered) {
            shutdownHookRegistered = true;
            // The hook reads analysisThread when it runs, so after a restart it interrupts
            // whichever scan thread is current at shutdown.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                if (analysisThread != null && analysisThread.isAlive()) {
                    analysisThread.interrupt();
                }
            }));
        }
    }

    /**
     * The cache is accepted only when the mod ids match in both directions with equal version
     * strings, leaving out this mod's own id. For example, cached {a: 1.0} against running {a:
     * 1.1} is rejected, and so is running {a: 1.0, b: 2.0} against cached {a: 1.0}.
     */
    private static synchronized void loadCache() {
        if (cacheLoaded) return;
        cacheLoaded = true;

        try {
            if (!Files.exists(CACHE_FILE)) {
                cacheValid = false;
                return;
            }

            // Decoded with the platform default charset, the same one saveCache uses through
            // getBytes.
            String json = new String(Files.readAllBytes(CACHE_FILE));
            CacheData cache = GSON.fromJson(json, CacheData.class);

            // Gson returns null for an empty file, which is treated as no cache.
            if (cache == null) {
                cacheValid = false;
                return;
            }

            Map<String, String> currentVersions = getCurrentModVersions();
            boolean needReanalyze = false;

            for (Map.Entry<String, String> entry : cache.modVersions.entrySet()) {
                String modId = entry.getKey();
                String cachedVersion = entry.getValue();
                String currentVersion = currentVersions.get(modId);

                // An entry for this mod's own id is ignored whatever its version.
                if ("dimension_parasite".equals(modId)) {
                    continue;
                }

                if (currentVersion == null || !currentVersion.equals(cachedVersion)) {
                    needReanalyze = true;
                    break;
                }
            }

            if (!needReanalyze) {
                for (String modId : currentVersions.keySet()) {
                    if (!cache.modVersions.containsKey(modId) && !"dimension_parasite".equals(modId)) {
                        needReanalyze = true;
                        break;
                    }
                }
            }

            if (needReanalyze) {
                cacheValid = false;
                return;
            }

            for (Map.Entry<String, ClassInfo> entry : cache.classInfoMap.entrySet()) {
                // Entries are filtered again with the current config, so classes excluded since
                // the cache was written are not restored.
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(entry.getKey())) {
                    CLASS_INFO.put(entry.getKey(), entry.getValue());
                }
            }

            for (Map.Entry<String, List<MixinInfo>> entry : cache.mixinInfoMap.entrySet()) {
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(entry.getKey())) {
                    MIXIN_INFO.put(entry.getKey(), entry.getValue());
                }
            }

            for (Map.Entry<String, Set<String>> entry : cache.removeInterceptors.entrySet()) {
                Set<String> filtered = new HashSet<>();
                for (String cls : entry.getValue()) {
                    if (DimensionParasiteConfigConfiguration.shouldBuildClass(cls)) {
                        filtered.add(cls);
                    }
                }
                if (!filtered.isEmpty()) {
                    REMOVE_INTERCEPTORS.put(entry.getKey(), filtered);
                }
            }

            for (Map.Entry<String, MethodCallInfo> entry : cache.methodCalls.entrySet()) {
                // The part of the key before "->" is checked with the same filter that saveCache
                // uses, so what is written and what is read back agree.
                String sourceClass = entry.getKey().split("->")[0];
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(sourceClass)) {
                    METHOD_CALLS.put(entry.getKey(), entry.getValue());
                }
            }

            // The per-kind sets are restored without filtering, unlike the maps above.
            for (Map.Entry<String, Set<String>> entry : cache.nbtTags.entrySet()) {
                NBT_TAGS.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Set<String>> entry : cache.commands.entrySet()) {
                COMMANDS.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Set<String>> entry : cache.variables.entrySet()) {
                VARIABLES.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Set<String>> entry : cache.stringConstants.entrySet()) {
                STRING_CONSTANTS.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Set<String>> entry : cache.entityRegistries.entrySet()) {
                ENTITY_REGISTRIES.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Set<String>> entry : cache.itemRegistries.entrySet()) {
                ITEM_REGISTRIES.put(entry.getKey(), entry.getValue());
            }

            cachedModVersions = cache.modVersions;
            cacheValid = true;
            // Classes from the cache count as analysed, so status readers show a non-zero count
            // before the scan thread adds anything.
            totalClassesAnalyzed = CLASS_INFO.size();

        } catch (Exception e) {
            cacheValid = false;
        }
    }

    /**
     * Writes a snapshot filtered by the current config. Errors are swallowed, so a failed write
     * only means the next start finds no usable cache and scans again.
     */
    private static synchronized void saveCache() {
        try {
            Files.createDirectories(CACHE_DIR);

            CacheData cache = new CacheData();
            cache.modVersions = getCurrentModVersions();

            for (Map.Entry<String, ClassInfo> entry : CLASS_INFO.entrySet()) {
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(entry.getKey())) {
                    cache.classInfoMap.put(entry.getKey(), entry.getValue());
                }
            }

            for (Map.Entry<String, List<MixinInfo>> entry : MIXIN_INFO.entrySet()) {
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(entry.getKey())) {
                    cache.mixinInfoMap.put(entry.getKey(), entry.getValue());
                }
            }

            for (Map.Entry<String, Set<String>> entry : REMOVE_INTERCEPTORS.entrySet()) {
                Set<String> filtered = new HashSet<>();
                for (String cls : entry.getValue()) {
                    if (DimensionParasiteConfigConfiguration.shouldBuildClass(cls)) {
                        filtered.add(cls);
                    }
                }
                if (!filtered.isEmpty()) {
                    cache.removeInterceptors.put(entry.getKey(), filtered);
                }
            }

            for (Map.Entry<String, MethodCallInfo> entry : METHOD_CALLS.entrySet()) {
                String sourceClass = entry.getKey().split("->")[0];
                if (DimensionParasiteConfigConfiguration.shouldBuildClass(sourceClass)) {
                    cache.methodCalls.put(entry.getKey(), entry.getValue());
                }
            }

            // Shallow copies: the Set values are the live objects from the static maps, and Gson
            // serialises them as they are at this moment.
            cache.nbtTags = new HashMap<>(NBT_TAGS);
            cache.commands = new HashMap<>(COMMANDS);
            cache.variables = new HashMap<>(VARIABLES);
            cache.stringConstants = new HashMap<>(STRING_CONSTANTS);
            cache.entityRegistries = new HashMap<>(ENTITY_REGISTRIES);
            cache.itemRegistries = new HashMap<>(ITEM_REGISTRIES);

            String json = GSON.toJson(cache);
            Files.write(CACHE_FILE, json.getBytes());

        } catch (Exception e) {
        }
    }

    /**
     * Returns every loaded mod's id and version string; if ModList is unavailable or throws, only
     * this mod's own id remains.
     */
    private static Map<String, String> getCurrentModVersions() {
        Map<String, String> versions = new HashMap<>();
        try {
            ModList.get().getMods().forEach(mod -> {
                versions.put(mod.getModId(), mod.getVersion().toString());
            });
        } catch (Exception e) {
        }
        // Guarantees this mod's own id is present. loadCache ignores that id in both directions,
        // so a change in this mod's version never invalidates the cache; its classes are rescanned
        // on every run anyway.
        versions.putIfAbsent("dimension_parasite", "DEV");
        return versions;
    }

    private static void analyzeAllModsInternal() {
        Set<String> allClasses = getAllLoadedClasses();
        
        List<String> classesToAnalyze = new ArrayList<>();
        for (String cls : allClasses) {
            if (DimensionParasiteConfigConfiguration.shouldBuildClass(cls)) {
                classesToAnalyze.add(cls);
            }
        }
        
        // The total counts every filtered class, cached or not, while processedClasses grows only
        // for classes actually analysed. With 1000 classes, 900 of them cached and none in the own
        // package, processed ends at 100/1000.
        totalClassesToAnalyze = classesToAnalyze.size();
        processedClasses = 0;
        isScanning = true;
        
        // 分离自己的类，放到最后扫描
        List<String> dpClasses = new ArrayList<>();
        List<String> otherClasses = new ArrayList<>();
        
        for (String cls : classesToAnalyze) {
            if (cls.startsWith("net.mcreator.dimensionparasite")) {
                dpClasses.add(cls);
            } else {
                otherClasses.add(cls);
            }
        }
        
        System.out.println("[CodeAnalyzer] 配置过滤后，待分析类: " + classesToAnalyze.size() + " 个");
        
        // 先扫描其他模组的类
        for (String className : otherClasses) {
            // The interrupt flag is checked between classes; safeAnalyzeClass restores it if the
            // wait for a class is interrupted.
            if (Thread.currentThread().isInterrupted()) return;
            if (!CLASS_INFO.containsKey(className)) {
                currentScanningClass = className;
                safeAnalyzeClass(className);
                processedClasses++;
                totalClassesAnalyzed = CLASS_INFO.size();
                lastProgressUpdate = System.currentTimeMillis();
            }
        }
        
        // 最后扫描自己的类
        for (String className : dpClasses) {
            if (Thread.currentThread().isInterrupted()) return;
            // Own-package classes are always analysed again. The entry is removed first because
            // analyzeClass returns early when the key is present.
            CLASS_INFO.remove(className);
            currentScanningClass = className;
            safeAnalyzeClass(className);
            processedClasses++;
            totalClassesAnalyzed = CLASS_INFO.size();
            lastProgressUpdate = System.currentTimeMillis();
        }
        
        isScanning = false;
        currentScanningClass = "";
        
        buildCallGraph();
    }

    /**
     * Only jar files on java.class.path are read; directories and other entries are skipped, and
     * unreadable jars are ignored. An entry "com/foo/Bar$Inner.class" becomes "com.foo.Bar$Inner".
     * Every .class entry is listed, so names that cannot be loaded are included and fail later in
     * safeAnalyzeClass.
     */
    private static Set<String> getAllLoadedClasses() {
        Set<String> classes = new HashSet<>();
        String classpath = System.getProperty("java.class.path");
        
        for (String path : classpath.split(File.pathSeparator)) {
            if (path.endsWith(".jar")) {
                try (JarFile jar = new JarFile(path)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            String className = entry.getName()
                                .substring(0, entry.getName().length() - ".class".length())
                                .replace("/", ".");
                            classes.add(className);
                        }
                    }
                } catch (IOException e) {
                }
            }
        }
        return classes;
    }

    /**
     * The config filter is checked again here because this method can be reached with classes that
     * were never filtered.
     */
    private static void safeAnalyzeClass(String className) {
        if (!DimensionParasiteConfigConfiguration.shouldBuildClass(className)) {
            return;
        }
        
        Future<?> future = classLoaderExecutor.submit(() -> {
            try {
                // initialize=false loads the class through the system class loader without running
                // its static initialiser.
                Class<?> clazz = Class.forName(className, false, ClassLoader.getSystemClassLoader());
                analyzeClass(clazz);
            } catch (NoClassDefFoundError | UnsatisfiedLinkError | ExceptionInInitializerError | Exception e) {
            }
        });
        
        try {
            // Blocks the scan thread until the class is done, so classes are analysed one at a
            // time.
            future.get(CLASS_LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
        } catch (InterruptedException e) {
            future.cancel(true);
            // Restores the interrupt flag so the scan loop sees it and stops at the next class.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
        }
    }

    private static void analyzeClass(Class<?> clazz) {
        String className = clazz.getName();
        // Checked again because CLASS_INFO can already hold the class, for example from the cache.
        if (CLASS_INFO.containsKey(className)) return;
        
        ClassInfo info = new ClassInfo(className);
        info.modId = getModId(className);

        try {
            Mixin mixinAnno = clazz.getAnnotation(Mixin.class);
            if (mixinAnno != null) {
                info.isMixin = true;
                // Only the first target is recorded; class literals in value take precedence over
                // the string targets.
                Class<?>[] targets = mixinAnno.value();
                if (targets.length > 0) {
                    info.mixinTarget = targets[0].getName();
                } else {
                    String[] targetsStr = mixinAnno.targets();
                    if (targetsStr.length > 0) {
                        info.mixinTarget = targetsStr[0];
                    } else {
                        info.mixinTarget = "unknown";
                    }
                }
                // The list is shared by every mixin with the same target, so adding to it is
                // synchronized on the list.
                List<MixinInfo> mixins = MIXIN_INFO.computeIfAbsent(info.mixinTarget, k -> new ArrayList<>());
                synchronized (mixins) {
                    mixins.add(new MixinInfo(className, info.mixinTarget));
                }
            }
        } catch (Exception e) {
        }

        // getDeclaredMethods excludes constructors and static initialisers, so their bodies are
        // never scanned.
        for (Method method : clazz.getDeclaredMethods()) {
            String methodName = method.getName();
            info.methods.add(methodName);
            info.methodUsageCount.put(methodName, info.methodUsageCount.getOrDefault(methodName, 0) + 1);

            if (method.isAnnotationPresent(Inject.class)) {
                info.hasInject = true;
                info.injectMethods.add(new MethodInfo(methodName, "unknown"));
            }

            if (method.isAnnotationPresent(Overwrite.class)) {
                info.hasOverwrite = true;
            }

            // Matched by name alone, whatever the signature or the class it belongs to;
            // interceptors are grouped by this class's mod id.
            if (methodName.equals("remove") || methodName.equals("kill") || methodName.equals("discard")) {
                info.interceptsRemove = true;
                Set<String> interceptors = REMOVE_INTERCEPTORS.computeIfAbsent(info.modId, k -> new HashSet<>());
                synchronized (interceptors) {
                    interceptors.add(className + "." + methodName);
                }
            }

            // Called once per declared method. analyzeMethodBodyDeep re-reads the whole class file
            // each time and scans every body with that name, so with n overloads of one name each
            // body is scanned n times. The sets absorb the repeats, but methodCalls gets each call
            // n times.
            analyzeMethodBodyDeep(className, method, info);
        }

        for (Field field : clazz.getDeclaredFields()) {
            info.fields.add(field.getName());
        }

        for (Class<?> iface : clazz.getInterfaces()) {
            info.interfaces.add(iface.getName());
            // Interface names are matched as plain substrings of the fully qualified name.
            if (iface.getName().contains("Entity") || iface.getName().contains("LivingEntity") ||
                iface.getName().contains("Mob") || iface.getName().contains("Monster")) {
                info.isEntity = true;
            }
            if (iface.getName().contains("Item")) {
                info.isItem = true;
            }
        }

        // Class names are matched as plain substrings; a name like com.x.ZombieEntity is flagged
        // as an entity.
        if (className.contains("Entity") || className.contains("Mob") || className.contains("Monster") || className.contains("Boss")) {
            info.isEntity = true;
        }
        // A name such as ItemEntity counts as an entity but not as an item.
        if (className.contains("Item") && !className.contains("Entity")) {
            info.isItem = true;
        }

        if (info.isEntity) {
            try {
                EntityCapability cap = EntityCapabilityInference.infer(clazz);
                info.entityCapability = cap;
            } catch (Exception e) {
            }
        }

        // Example: com.x.ItemRuby$Custom gives the simple name ItemRuby$Custom; dropping the first
        // four characters and lowercasing gives ruby$custom. A nested class under an outer class
        // whose name does not start with Item does not match.
        if (className.contains("Item") && className.contains("$")) {
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            if (simpleName.startsWith("Item")) {
                info.registryName = simpleName.substring(4).toLowerCase();
                info.itemRegistries.add(info.registryName);
            }
        }

        // Stored only once the record is complete. The per-kind maps below receive the same Set
        // objects, not copies.
        CLASS_INFO.put(className, info);

        if (!info.nbtTags.isEmpty()) NBT_TAGS.put(className, info.nbtTags);
        if (!info.commands.isEmpty()) COMMANDS.put(className, info.commands);
        if (!info.variables.isEmpty()) VARIABLES.put(className, info.variables);
        if (!info.stringConstants.isEmpty()) STRING_CONSTANTS.put(className, info.stringConstants);
        if (!info.entityRegistries.isEmpty()) ENTITY_REGISTRIES.put(className, info.entityRegistries);
        if (!info.itemRegistries.isEmpty()) ITEM_REGISTRIES.put(className, info.itemRegistries);
    }

    /**
     * ASM reads the class bytes as a resource through the system class loader; SKIP_DEBUG drops
     * line numbers and local variable names. Only method names are compared, not descriptors. Any
     * failure leaves the info with whatever was added before it.
     */
    private static void analyzeMethodBodyDeep(String className, Method method, ClassInfo info) {
        try {
            ClassReader reader = new ClassReader(className);
            ClassNode classNode = new ClassNode();
            reader.accept(classNode, ClassReader.SKIP_DEBUG);

            for (MethodNode methodNode : classNode.methods) {
                if (!methodNode.name.equals(method.getName())) continue;

                InsnList instructions = methodNode.instructions;
                for (int i = 0; i < instructions.size(); i++) {
                    AbstractInsnNode insn = instructions.get(i);

                    if (insn instanceof MethodInsnNode methodInsn) {
                        String targetClass = methodInsn.owner.replace("/", ".");
                        String targetMethod = methodInsn.name;
                        // Maps the four invoke opcodes to their names; anything else, such as an
                        // invokedynamic recorded as a method node, would be reported as UNKNOWN.
                        String callType = methodInsn.getOpcode() == Opcodes.INVOKEVIRTUAL ? "INVOKEVIRTUAL" :
                                         methodInsn.getOpcode() == Opcodes.INVOKESTATIC ? "INVOKESTATIC" :
                                         methodInsn.getOpcode() == Opcodes.INVOKESPECIAL ? "INVOKESPECIAL" :
                                         methodInsn.getOpcode() == Opcodes.INVOKEINTERFACE ? "INVOKEINTERFACE" : "UNKNOWN";

                        MethodCallInfo callInfo = new MethodCallInfo(className, method.getName(), targetClass, targetMethod);
                        callInfo.callType = callType;
                        // Same key format as METHOD_CALLS; hasMethodCall and the cache filters
                        // depend on this shape.
                        String key = className + "." + method.getName() + "->" + targetClass + "." + targetMethod;
                        METHOD_CALLS.put(key, callInfo);
                        info.methodCalls.add(callInfo);

                        // Records the called method's name, such as putInt, not the NBT key passed
                        // to it.
                        if ((targetClass.contains("CompoundTag") || targetClass.contains("NBT")) &&
                            (targetMethod.startsWith("put") || targetMethod.startsWith("get") || 
                             targetMethod.startsWith("set") || targetMethod.startsWith("add"))) {
                            info.nbtTags.add(targetMethod);
                        }

                        if (targetClass.contains("Commands") || targetClass.contains("Command") ||
                            targetMethod.contains("execute") || targetMethod.contains("perform")) {
                            info.commands.add(targetClass + "." + targetMethod);
                        }

                        // Requires more than the bare prefix, so get itself is skipped while getX
                        // counts; set works the same way below.
                        if (targetMethod.startsWith("get") && targetMethod.length() > 3) {
                            info.variables.add(targetMethod);
                            info.fieldReads.add(targetMethod);
                        }
                        if (targetMethod.startsWith("set") && targetMethod.length() > 3) {
                            info.variables.add(targetMethod);
                            info.fieldWrites.add(targetMethod);
                        }

                        if (targetClass.contains("EntityType") || targetClass.contains("ForgeRegistries.ENTITY_TYPES")) {
                            info.entityRegistries.add(targetMethod);
                        }
                        if (targetClass.contains("Item") && targetClass.contains("Registry")) {
                            info.itemRegistries.add(targetMethod);
                        }
                    }

                    // Every string constant goes into stringConstants. "/tp" also counts as a
                    // command, while "/" alone does not.
                    if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof String) {
                        String stringValue = (String) ldc.cst;
                        info.stringConstants.add(stringValue);

                        if (stringValue.startsWith("/") && stringValue.length() > 1) {
                            info.commands.add(stringValue);
                        }

                        String lower = stringValue.toLowerCase();
                        // Matched case-insensitively on the lowered copy, so "PlayerHealth"
                        // matches health; the original string is what gets stored.
                        if (lower.contains("nbt") || lower.contains("tag") || lower.contains("health") ||
                            lower.contains("damage") || lower.contains("corrupt") || lower.contains("infection") ||
                            lower.contains("phase") || lower.contains("stage")) {
                            info.nbtTags.add(stringValue);
                        }
                    }

                    if (insn instanceof FieldInsnNode fieldInsn) {
                        String fieldName = fieldInsn.name;
                        String fieldOwner = fieldInsn.owner.replace("/", ".");
                        info.variables.add(fieldOwner + "." + fieldName);
                        
                        // GETFIELD and GETSTATIC count as reads and PUTFIELD and PUTSTATIC as
                        // writes; every field instruction also goes into variables.
                        if (fieldInsn.getOpcode() == Opcodes.GETFIELD || fieldInsn.getOpcode() == Opcodes.GETSTATIC) {
                            info.fieldReads.add(fieldOwner + "." + fieldName);
                        }
                        if (fieldInsn.getOpcode() == Opcodes.PUTFIELD || fieldInsn.getOpcode() == Opcodes.PUTSTATIC) {
                            info.fieldWrites.add(fieldOwner + "." + fieldName);
                        }
                    }

                    // Class literals such as Foo.class compile to an LDC of a Type; getClassName
                    // gives the dotted name that is then tested by substring.
                    if (insn instanceof LdcInsnNode ldcType) {
                        if (ldcType.cst instanceof Type) {
                            Type type = (Type) ldcType.cst;
                            String typeName = type.getClassName();
                            if (typeName.contains("Entity") || typeName.contains("Mob") || typeName.contains("Monster") || typeName.contains("Boss")) {
                                info.entityRegistries.add(typeName);
                            }
                            if (typeName.contains("Item")) {
                                info.itemRegistries.add(typeName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private static void buildCallGraph() {
    }

    /**
     * Order matters. The own-package test comes before the shorter prefix that also matches it,
     * and the trailing dot in net.minecraft. keeps net.minecraftforge classes from being tagged
     * minecraft. Other names: com.example.mod.Main gives com.example.mod, mymod.Main gives mymod,
     * and a name without dots is returned whole.
     */
    private static String getModId(String className) {
        if (className.startsWith("net.mcreator.dimensionparasite")) return "dimension_parasite";
        if (className.startsWith("net.minecraft.")) return "minecraft";
        if (className.startsWith("net.minecraftforge")) return "forge";
        if (className.startsWith("net.mcreator")) return "mcreator";
        String[] parts = className.split("\\.");
        if (parts.length >= 2) {
            if (parts[0].equals("com") || parts[0].equals("io") || parts[0].equals("org") || parts[0].equals("net")) {
                if (parts.length >= 3) return parts[0] + "." + parts[1] + "." + parts[2];
                return parts[0] + "." + parts[1];
            }
            return parts[0];
        }
        return className.split("\\.")[0];
    }

    // ==================== Getter 方法 ====================

    public static Set<String> getRemoveInterceptors() {
        // Flattens every mod's interceptor set into one new set of "Class.method" strings.
        return new HashSet<>(REMOVE_INTERCEPTORS.values().stream().flatMap(Set::stream).collect(Collectors.toSet()));
    }

    public static List<MixinInfo> getMixinsForClass(String className) {
        // The list is a copy, but the MixinInfo objects inside are shared with the map.
        return new ArrayList<>(MIXIN_INFO.getOrDefault(className, new ArrayList<>()));
    }

    /**
     * Exact match on the id that getModId produced.
     */
    public static List<ClassInfo> getClassesForMod(String modId) {
        List<ClassInfo> result = new ArrayList<>();
        for (ClassInfo info : CLASS_INFO.values()) {
            if (modId.equals(info.modId)) result.add(info);
        }
        return result;
    }

    public static List<ClassInfo> getAllClassInfo() {
        return new ArrayList<>(CLASS_INFO.values());
    }

    /**
     * Matches on method name only, across every target class, and returns "Class.method" strings
     * for the callers.
     */
    public static Set<String> getMethodsCalling(String targetMethod) {
        Set<String> result = new HashSet<>();
        for (MethodCallInfo call : METHOD_CALLS.values()) {
            if (call.targetMethod.equals(targetMethod)) {
                result.add(call.sourceClass + "." + call.sourceMethod);
            }
        }
        return result;
    }

    public static boolean hasMethodCall(String sourceClass, String sourceMethod, String targetMethod) {
        // targetMethod must be given as targetClass.methodName for this key to match the format
        // written by analyzeMethodBodyDeep.
        String key = sourceClass + "." + sourceMethod + "->" + targetMethod;
        return METHOD_CALLS.containsKey(key);
    }

    public static Set<String> getNbtTagsForClass(String className) {
        // Returns the live stored set when the class has one. Otherwise it returns a fresh empty
        // set, and changes to that set are not kept; the getters below behave the same way.
        return NBT_TAGS.getOrDefault(className, new HashSet<>());
    }

    public static Set<String> getCommandsForClass(String className) {
        return COMMANDS.getOrDefault(className, new HashSet<>());
    }

    public static Set<String> getVariablesForClass(String className) {
        return VARIABLES.getOrDefault(className, new HashSet<>());
    }

    public static Set<String> getStringConstantsForClass(String className) {
        return STRING_CONSTANTS.getOrDefault(className, new HashSet<>());
    }

    public static Set<String> getEntityRegistriesForClass(String className) {
        return ENTITY_REGISTRIES.getOrDefault(className, new HashSet<>());
    }

    public static Set<String> getItemRegistriesForClass(String className) {
        return ITEM_REGISTRIES.getOrDefault(className, new HashSet<>());
    }

    public static int getAnalyzedClassCount() { return CLASS_INFO.size(); }
    public static int getMethodCallCount() { return METHOD_CALLS.size(); }
    /**
     * These count classes with at least one entry of each kind, not the total number of tags,
     * commands or constants.
     */
    public static int getNbtTagCount() { return NBT_TAGS.size(); }
    public static int getCommandCount() { return COMMANDS.size(); }
    public static int getVariableCount() { return VARIABLES.size(); }
    public static int getStringConstantCount() { return STRING_CONSTANTS.size(); }
    public static boolean isAnalyzed() { return analyzed; }
    public static boolean isAnalysisStarted() { return analysisStarted; }
    public static boolean isCacheValid() { return cacheValid; }
    public static String getStatus() {
        // Elapsed time uses integer division, e.g. 12,345 ms shows as 12 seconds. After
        // forceComplete the end time is when it was called.
        if (analyzed) return "已完成 (分析 " + totalClassesAnalyzed + " 个类，耗时 " + ((analysisEndTime - analysisStartTime) / 1000) + " 秒)";
        if (analysisStarted) return "进行中 (已分析 " + totalClassesAnalyzed + " 个类)";
        return "未启动";
    }
    public static long getAnalysisStartTime() { return analysisStartTime; }
    public static long getAnalysisEndTime() { return analysisEndTime; }
    public static int getTotalClassesAnalyzed() { return totalClassesAnalyzed; }
    
    public static ScanProgress getProgress() {
        ScanProgress progress = new ScanProgress();
        progress.isStarted = analysisStarted;
        progress.isComplete = analyzed;
        progress.isScanning = isScanning;
        progress.processed = processedClasses;
        // Before a scan sets its total, for example when only the cache has loaded, the cached
        // class count is used as the total.
        progress.total = totalClassesToAnalyze > 0 ? totalClassesToAnalyze : CLASS_INFO.size();
        progress.currentClass = currentScanningClass;
        progress.cachedClasses = CLASS_INFO.size();
        progress.methodCalls = METHOD_CALLS.size();
        progress.nbtTags = NBT_TAGS.size();
        progress.commands = COMMANDS.size();
        progress.variables = VARIABLES.size();
        progress.stringConstants = STRING_CONSTANTS.size();
        progress.status = analysisStatus;
        
        if (analysisStarted && !analyzed) {
            if (processedClasses > 0 && totalClassesToAnalyze > 0) {
                // Truncated percentage, e.g. 333 of 1000 gives 33.
                progress.percentComplete = (int)((double)processedClasses / totalClassesToAnalyze * 100);
            } else {
                progress.percentComplete = 0;
            }
        } else if (analyzed) {
            progress.percentComplete = 100;
        } else {
            progress.percentComplete = 0;
        }
        
        return progress;
    }
    
    public static int getScanProgressPercent() {
        if (totalClassesToAnalyze <= 0) return 0;
        // Same formula as getProgress without the started or complete checks; 250 of 1000 gives
        // 25, and 0 when no total is known.
        return (int)((double)processedClasses / totalClassesToAnalyze * 100);
    }
    
    public static String getCurrentScanningClass() {
        return currentScanningClass;
    }
    
    public static Map<String, Integer> getClassCountByMod() {
        Map<String, Integer> result = new HashMap<>();
        for (ClassInfo info : CLASS_INFO.values()) {
            // Entries without a mod id, such as cached records missing that field, are grouped
            // under "unknown".
            String modId = info.modId != null ? info.modId : "unknown";
            result.put(modId, result.getOrDefault(modId, 0) + 1);
        }
        return result;
    }
    
    /**
     * These getters return shallow copies; the Set values are still the live per-class sets.
     */
    public static Map<String, Set<String>> getAllNbtTags() {
        return new HashMap<>(NBT_TAGS);
    }
    
    public static Map<String, Set<String>> getAllCommands() {
        return new HashMap<>(COMMANDS);
    }
    
    public static Map<String, Set<String>> getAllVariables() {
        return new HashMap<>(VARIABLES);
    }
    
    /**
     * Only marks the analysis as done; the scan thread keeps running, and if it finishes it
     * overwrites the end time and status and saves the cache.
     */
    public static void forceComplete() {
        if (!analyzed) {
            analysisEndTime = System.currentTimeMillis();
            analyzed = true;
            analysisStatus = "强制完成（超时）";
        }
    }
    
    /**
     * shutdownNow interrupts any running class-load task and a fresh pool replaces it. All results
     * and flags are then cleared, including the cache flags, so analyzeAllModsAsync reads the file
     * again and starts a new thread.
     */
    public static void forceRestart() {
        if (analysisThread != null && analysisThread.isAlive()) {
            analysisThread.interrupt();
        }
        classLoaderExecutor.shutdownNow();
        classLoaderExecutor = Executors.newCachedThreadPool();
        
        CLASS_INFO.clear();
        MIXIN_INFO.clear();
        REMOVE_INTERCEPTORS.clear();
        METHOD_CALLS.clear();
        NBT_TAGS.clear();
        COMMANDS.clear();
        VARIABLES.clear();
        STRING_CONSTANTS.clear();
        ENTITY_REGISTRIES.clear();
        ITEM_REGISTRIES.clear();
        
        analyzed = false;
        analysisStarted = false;
        cacheLoaded = false;
        cacheValid = false;
        totalClassesAnalyzed = 0;
        totalClassesToAnalyze = 0;
        processedClasses = 0;
        analysisStatus = "强制重新启动...";
        
        analyzeAllModsAsync();
    }
    
    /**
     * Like forceRestart but keeps the current executor and leaves the progress counters to be
     * reset when the new scan begins.
     */
    public static void reanalyze() {
        if (analysisThread != null && analysisThread.isAlive()) {
            analysisThread.interrupt();
        }
        
        CLASS_INFO.clear();
        MIXIN_INFO.clear();
        REMOVE_INTERCEPTORS.clear();
        METHOD_CALLS.clear();
        NBT_TAGS.clear();
        COMMANDS.clear();
        VARIABLES.clear();
        STRING_CONSTANTS.clear();
        ENTITY_REGISTRIES.clear();
        ITEM_REGISTRIES.clear();
        
        analyzed = false;
        analysisStarted = false;
        cacheLoaded = false;
        cacheValid = false;
        totalClassesAnalyzed = 0;
        analysisStatus = "重新分析中...";
        
        analyzeAllModsAsync();
    }

    /**
     * JSON layout of the cache file; field names become JSON keys, so renaming one leaves that
     * field empty when older files are read.
     */
    private static class CacheData {
        public Map<String, String> modVersions = new HashMap<>();
        public Map<String, ClassInfo> classInfoMap = new HashMap<>();
        public Map<String, List<MixinInfo>> mixinInfoMap = new HashMap<>();
        public Map<String, Set<String>> removeInterceptors = new HashMap<>();
        public Map<String, MethodCallInfo> methodCalls = new HashMap<>();
        public Map<String, Set<String>> nbtTags = new HashMap<>();
        public Map<String, Set<String>> commands = new HashMap<>();
        public Map<String, Set<String>> variables = new HashMap<>();
        public Map<String, Set<String>> stringConstants = new HashMap<>();
        public Map<String, Set<String>> entityRegistries = new HashMap<>();
        public Map<String, Set<String>> itemRegistries = new HashMap<>();
    }
}
