/*
 * Builds and serves one shared index of per-class facts (methods, fields, mixin flags, registry
 * names, call links) that feeds mod, entity and item reports and a keyword-based threat score.
 * buildAsync runs buildInternal once on a background thread. That run compares mod versions with a
 * JSON file in the config directory, loads bundled knowledge for essential classes, converts
 * CodeAnalyzer results for selected mods, then derives the call, entity-alias and item indexes and
 * saves the versions. Query methods read the singleton maps without locking, so calls made during
 * a build see partial data, while the volatile progress fields feed getBuildProgress. CodeAnalyzer
 * must have finished first, and forceRebuild waits for a running build before clearing everything
 * and starting again.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * 叙事者统一知识库
 * 
 * 1. 比对模组版本变化，决定哪些模组需要重新构建
 * 2. 原版知识从预置知识库加载
 * 3. 模组知识运行时构建
 * 4. 本模组始终重建
 * 5. 支持增量重建 - 只处理版本变化的模组
 */
public class NarratorKnowledgeBase {
    
    /**
     * Single holder of the index maps; every static accessor reads or writes through it, so all
     * callers share one knowledge base.
     */
    private static final NarratorKnowledgeBase INSTANCE = new NarratorKnowledgeBase();
    /**
     * Set only at the end of buildInternal and reset only by forceRebuild; while true, buildAsync
     * and buildInternal return at once, so mod changes after a build are not picked up until a
     * forced rebuild.
     */
    private static boolean built = false;
    
    /**
     * Pretty printing keeps the saved mod_versions.json readable; the same instance also parses
     * the bundled knowledge and the version file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    // 构建状态跟踪
    private static volatile boolean isBuilding = false;
    /**
     * Future of the latest background build; build() joins it and forceRebuild chains onto it
     * while it is still running. It is not cleared afterwards, so after a build it refers to a
     * completed future.
     */
    private static volatile CompletableFuture<Void> buildFuture = null;
    /**
     * Stops a second buildAsync while one is queued or running; the finally block clears it so
     * that a failed build can be requested again.
     */
    private static volatile boolean buildRequested = false;
    
    // 构建进度跟踪
    private static volatile int totalClassesToProcess = 0;
    /**
     * Written by the build thread and read from other threads through getBuildProgress; volatile
     * makes each new value visible to those readers.
     */
    private static volatile int processedClasses = 0;
    private static volatile String currentModId = "";
    private static volatile String currentClassName = "";
    private static volatile int currentModClassCount = 0;
    private static volatile int currentModProcessed = 0;
    /**
     * Set by buildAsync when a build starts and left unchanged afterwards, so the elapsed time
     * reported by getBuildProgress keeps counting after the build ends.
     */
    private static volatile long buildStartTime = 0;
    /**
     * Phase label shown in progress reports; buildInternal moves it through version check, mod
     * knowledge and index phases, and the finally block in buildAsync sets it to done even when
     * the build failed.
     */
    private static volatile String buildPhase = "等待开始";
    
    // 预置知识库是否已加载
    private static volatile boolean hasLoadedEssential = false;
    
    // 版本缓存路径
    private static final Path CACHE_DIR = FMLPaths.CONFIGDIR.get().resolve("dimension_parasite");
    /**
     * Flat JSON object mapping each mod id to its version string, written by saveCurrentVersions
     * after a build and read back one mod at a time by loadSavedModVersion.
     */
    private static final Path VERSION_FILE = CACHE_DIR.resolve("mod_versions.json");
    
    // 当前版本信息
    private static Map<String, String> currentModVersions = new HashMap<>();
    // 需要重建的模组
    private static Set<String> modsToReanalyze = new HashSet<>();
    
    /**
     * 类知识
     */
    public static class ClassKnowledge {
        /**
         * Fully qualified class name; it is also the key of this entry in classKnowledge and the
         * value stored in modClasses.
         */
        public String className;
        /**
         * Owning mod id; bundled entries default to minecraft and runtime entries fall back to
         * unknown when CodeAnalyzer gave none.
         */
        public String modId;
        
        // Mixin 相关
        public boolean isMixin;
        public String mixinTarget;
        public boolean hasInject;
        public boolean hasOverwrite;
        public boolean interceptsRemove;
        
        // 代码信息
        public List<String> methods = new ArrayList<>();
        public List<String> fields = new ArrayList<>();
        public List<String> interfaces = new ArrayList<>();
        
        // 方法调用关系
        public Map<String, Set<String>> methodCalls = new HashMap<>();
        
        // 实体能力
        public EntityCapability entityCapability;
        /**
         * Set for runtime entries by the name and interface tests in isEntityClass and
         * isItemClass; bundled entries keep false, so buildEntityIndex never indexes them.
         */
        public boolean isEntity;
        public boolean isItem;
        /**
         * Used as an extra lowercased alias in buildEntityIndex when not null.
         */
        public String registryName;
        
        // 代码细节
        public List<String> nbtTags = new ArrayList<>();      // NBT标签
        public List<String> commands = new ArrayList<>();      // 命令相关
        public List<String> variables = new ArrayList<>();     // 变量声明
        public List<String> stringConstants = new ArrayList<>(); // 字符串常量
        public List<String> entityRegistries = new ArrayList<>(); // 实体注册名
        public List<String> itemRegistries = new ArrayList<>();   // 物品注册名
        
        // 字段访问
        public List<String> fieldReads = new ArrayList<>();    // 读取的字段
        public List<String> fieldWrites = new ArrayList<>();   // 写入的字段
        
        // 元数据
        public boolean fromBuiltin = false; // 是否来自预置知识库（原版）
        /**
         * Runtime entries take the result of getCategoryForClass; bundled entries are always
         * essential.
         */
        public String category = "mod";    // mod / essential / unknown
    }
    
    // 核心索引
    private final Map<String, ClassKnowledge> classKnowledge = new ConcurrentHashMap<>();
    /**
     * Call indexes filled by buildCallIndex from every entry's methodCalls: methodCallers maps a
     * method key to the members of its methodCalls set, and methodCallees stores the same pairs in
     * the reverse direction.
     */
    private final Map<String, Set<String>> methodCallers = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> methodCallees = new ConcurrentHashMap<>();
    /**
     * Mod id to the class names filed under it, filled both by the bundled loader and by
     * buildClassKnowledge.
     */
    private final Map<String, Set<String>> modClasses = new ConcurrentHashMap<>();
    /**
     * Lowercase name after an Item prefix mapped to the class name; a later class with the same
     * derived name replaces the earlier one because put overwrites.
     */
    private final Map<String, String> itemRegistryToClass = new ConcurrentHashMap<>();
    /**
     * Lowercase alias mapped to an entity class name, rebuilt from scratch by buildEntityIndex;
     * the first class to claim an alias keeps it.
     */
    private final Map<String, String> entityTypeToClass = new ConcurrentHashMap<>();
    /** 按全名缓存的 CodeAnalyzer.ClassInfo 索引（懒加载） */
    private static volatile Map<String, CodeAnalyzer.ClassInfo> codeInfoIndex = null;
    
    /**
     * 异步构建知识库（不阻塞主线程）
     * 增量构建，只处理版本变化的模组
     */
    public static void buildAsync() {
        // Returns without starting anything if a build is already requested or finished, or if
        // CodeAnalyzer has not finished; in the last case it only logs and leaves the flags
        // untouched, so a later call can still start the build.
        if (buildRequested) return;
        
        if (built) return;
        
        // 检查 CodeAnalyzer 是否已完成
        if (!CodeAnalyzer.isAnalyzed()) {
            ThoughtLogger.warning("CodeAnalyzer 尚未完成，知识库构建将在分析完成后自动开始");
            return;
        }
        
        // The flags and start time are set before the task is submitted, so a call arriving while
        // the task is being scheduled sees buildRequested and returns.
        buildRequested = true;
        isBuilding = true;
        buildPhase = "启动异步构建...";
        buildStartTime = System.currentTimeMillis();
        // runAsync without an executor uses the common ForkJoinPool; exceptions (not errors) are
        // logged inside the task, so the future completes normally and join in build() does not
        // see them.
        buildFuture = CompletableFuture.runAsync(() -> {
            try {
                buildInternal();
            } catch (Exception e) {
                ThoughtLogger.failure("知识库构建失败: " + e.getMessage());
                e.printStackTrace();
            } finally {
                isBuilding = false;
                buildPhase = "完成";
                buildRequested = false;
            }
        });
    }
    
    /**
     * 实际执行构建（内部方法）
     * 流程：版本比对 → 预置知识库 → 模组知识（按需增量）→ 索引
     */
    private static void buildInternal() {
        // Second guard in case built became true between the check in buildAsync and the start of
        // this task.
        if (built) return;
        
        ThoughtLogger.observe("开始异步构建知识库...");
        
        // 阶段0：版本比对（决定哪些模组需要重新分析）
        buildPhase = "检查版本";
        // The result decides whether buildModKnowledge runs; the call also fills modsToReanalyze,
        // which the class filter in buildModKnowledge reads.
        boolean needsRebuild = checkVersionChanges();
        
        // 阶段1：加载预置知识库（原版）
        boolean hasEssential = loadEssentialKnowledge();
        // A failed load leaves hasLoadedEssential false, so the second call repeats the whole
        // read; its result is not checked, and the build goes on with runtime knowledge only.
        if (!hasEssential) {
            loadEssentialKnowledge(); // 重试一次
        }
        
        // 阶段2：构建模组知识（仅需要重建的模组）
        if (needsRebuild) {
            buildPhase = "构建模组知识";
            // Runs after the bundled load on purpose: buildModKnowledge skips any class already
            // present, so bundled entries are not replaced by runtime ones.
            INSTANCE.buildModKnowledge();
        } else {
            ThoughtLogger.observe("所有模组版本未变化，跳过运行时构建");
        }
        
        // 阶段3：构建索引
        buildPhase = "构建索引";
        // Must follow both loading phases, since it reads methodCalls and isEntity from every
        // entry then present in classKnowledge.
        INSTANCE.buildCallIndex();
        
        // built is set before the versions are saved, so a failure in saveCurrentVersions, which
        // is silent anyway, does not undo the build.
        built = true;
        buildPhase = "完成";
        
        // 保存当前版本信息
        saveCurrentVersions();
        
        // Example: 1200 entries of which 800 are bundled logs 1200 in total, 800 bundled and 400
        // built at runtime.
        int totalClasses = INSTANCE.classKnowledge.size();
        int builtinCount = (int) INSTANCE.classKnowledge.values().stream()
            .filter(k -> k.fromBuiltin).count();
        
        ThoughtLogger.learn("知识库构建完成！共 " + totalClasses + " 个类，其中 " + builtinCount + " 个来自预置知识库，" +
            (totalClasses - builtinCount) + " 个来自运行时构建");
    }
    
    /**
     * 检查版本变化
     * @return 是否需要构建（true=需要运行时构建）
     */
    private static boolean checkVersionChanges() {
        // 获取当前版本
        currentModVersions.clear();
        // ModList.get() supplies each loaded mod with its version; any failure ends the check
        // early with true, skipping the saved file and leaving modsToReanalyze as it was.
        try {
            ModList.get().getMods().forEach(mod -> {
                currentModVersions.put(mod.getModId(), mod.getVersion().toString());
            });
        } catch (Exception e) {
            // 静默
            return true; // 无法获取版本信息，运行时构建
        }
        
        // 加载已保存的版本
        loadSavedVersions();
        
        // 比对版本变化
        modsToReanalyze.clear();
        // 始终重新分析本模组
        modsToReanalyze.add("dimension_parasite");
        
        // Each mod other than this one, forge and mcreator is compared with its saved version; a
        // missing file, a missing key or a different string all count as changed. Example: saved
        // 1.2.0 against current 1.2.1 adds the mod.
        for (Map.Entry<String, String> entry : currentModVersions.entrySet()) {
            String modId = entry.getKey();
            String currentVersion = entry.getValue();
            
            // 跳过本模组（已加入）、forge 和 mcreator
            if (modId.equals("dimension_parasite") ||
                modId.equals("forge") || modId.equals("mcreator")) {
                continue;
            }
            
            // loadSavedModVersion reads and parses the whole version file on every call, so this
            // loop costs one file read per mod.
            String savedVersion = loadSavedModVersion(modId);
            if (savedVersion == null || !savedVersion.equals(currentVersion)) {
                // 新模组或版本变化，需要重建
                modsToReanalyze.add(modId);
            }
        }
        
        // 补充没有版本记录的模组
        for (String modId : currentModVersions.keySet()) {
            // Same skip list as the loop above; a mod with no saved version is added here as well,
            // and the set ignores a duplicate add.
            if (modId.equals("dimension_parasite") ||
                modId.equals("forge") || modId.equals("mcreator")) {
                continue;
            }
            String savedVersion = loadSavedModVersion(modId);
            if (savedVersion == null) {
                // 之前没有记录，可能是新加的，需要重建
                modsToReanalyze.add(modId);
            }
        }
        
        // This mod's id is always added above, so the set is not empty here and the result is
        // true.
        boolean needsRebuild = !modsToReanalyze.isEmpty();
        
        if (needsRebuild) {
            ThoughtLogger.observe("需要重新构建的模组: " + modsToReanalyze.size() + " 个");
            for (String modId : modsToReanalyze) {
                ThoughtLogger.context("重新构建", modId);
            }
        }
        
        return needsRebuild;
    }
    
    /**
     * 读取已保存的版本文件（内容未被使用）
     */
    private static void loadSavedVersions() {
        // Returns silently when the file is absent or cannot be read; per-mod lookups go through
        // loadSavedModVersion.
        try {
            if (!Files.exists(VERSION_FILE)) return;
            String json = new String(Files.readAllBytes(VERSION_FILE));
        } catch (Exception e) {
            // 静默
        }
    }
    
    /**
     * 加载已保存的模组版本
     */
    private static String loadSavedModVersion(String modId) {
        // Returns null when the file is missing, the id is absent, or reading or parsing fails,
        // because the catch turns any exception into null.
        try {
            if (!Files.exists(VERSION_FILE)) return null;
            String json = new String(Files.readAllBytes(VERSION_FILE));
            JsonObject obj = GSON.fromJson(json, JsonObject.class);
            if (obj.has(modId)) {
                return obj.get(modId).getAsString();
            }
        } catch (Exception e) {
            // 静默
        }
        return null;
    }
    
    /**
     * 保存当前版本信息
     */
    private static void saveCurrentVersions() {
        // Creates the config subfolder if needed, then writes every current mod id and version,
        // including this mod, forge and mcreator, replacing the previous file.
        try {
            Files.createDirectories(CACHE_DIR);
            JsonObject obj = new JsonObject();
            for (Map.Entry<String, String> entry : currentModVersions.entrySet()) {
                obj.addProperty(entry.getKey(), entry.getValue());
            }
            // String.getBytes() uses the platform default charset, and Files.write truncates an
            // existing file before writing.
            Files.write(VERSION_FILE, GSON.toJson(obj).getBytes());
        } catch (Exception e) {
            // 静默
        }
    }
    
    /**
     * 获取类的分类
     * 利用 DimensionParasiteConfig 的分类逻辑
     */
    private static String getCategoryForClass(String className) {
        // Essential is checked first, so a class the configuration treats as both essential and
        // mod is reported as essential; a class matching neither is unknown.
        if (DimensionParasiteConfigConfiguration.isEssential(className)) {
            return "essential";
        } else if (DimensionParasiteConfigConfiguration.isModClass(className)) {
            return "mod";
        }
        return "unknown";
    }
    
    /**
     * 加载预置知识库（原版核心类）
     */
    private static boolean loadEssentialKnowledge() {
        // After a successful load, later calls return true without reading again until
        // forceRebuild resets the flag.
        if (hasLoadedEssential) return true;
        
        // A null stream means there is no bundled data; the caller then relies on runtime building
        // alone.
        InputStream stream = BuiltinKnowledgeExporter.getEssentialKnowledgeStream();
        if (stream == null) {
            System.out.println("[NarratorKnowledgeBase] 未找到预置知识库，将完全运行时构建");
            return false;
        }
        
        // try-with-resources closes the reader and with it the bundled stream; lines are joined
        // without separators, which JSON parsing tolerates because newlines there are only
        // whitespace.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }
            
            String json = jsonBuilder.toString();
            JsonObject wrapper = GSON.fromJson(json, JsonObject.class);
            // Expects an object holding a classes array; a missing array gives null, the loop then
            // throws, and the catch turns that into false.
            JsonArray classes = wrapper.getAsJsonArray("classes");
            
            int loadedCount = 0;
            for (JsonElement elem : classes) {
                JsonObject obj = elem.getAsJsonObject();
                String className = obj.get("className").getAsString();
                
                ClassKnowledge knowledge = new ClassKnowledge();
                knowledge.className = className;
                // Entries without modId are filed under minecraft, and every bundled entry is
                // marked essential whatever the configuration says.
                knowledge.modId = obj.has("modId") ? obj.get("modId").getAsString() : "minecraft";
                knowledge.category = "essential";
                
                // 基本字段
                knowledge.isMixin = obj.has("isMixin") && obj.get("isMixin").getAsBoolean();
                knowledge.hasInject = obj.has("hasInject") && obj.get("hasInject").getAsBoolean();
                knowledge.hasOverwrite = obj.has("hasOverwrite") && obj.get("hasOverwrite").getAsBoolean();
                knowledge.interceptsRemove = obj.has("interceptsRemove") && obj.get("interceptsRemove").getAsBoolean();
                
                knowledge.fromBuiltin = true;
                
                // 加载方法列表
                if (obj.has("allMethods")) {
                    // The all-prefixed arrays take precedence over the key-prefixed fallbacks and
                    // the two are not merged, so an entry with allMethods ignores keyMethods;
                    // fields and interfaces follow the same rule.
                    for (JsonElement m : obj.getAsJsonArray("allMethods")) {
                        knowledge.methods.add(m.getAsString());
                    }
                } else if (obj.has("keyMethods")) {
                    // 备用字段
                    for (JsonElement m : obj.getAsJsonArray("keyMethods")) {
                        knowledge.methods.add(m.getAsString());
                    }
                }
                
                // 加载字段列表
                if (obj.has("allFields")) {
                    for (JsonElement f : obj.getAsJsonArray("allFields")) {
                        knowledge.fields.add(f.getAsString());
                    }
                } else if (obj.has("keyFields")) {
                    // 备用字段
                    for (JsonElement f : obj.getAsJsonArray("keyFields")) {
                        knowledge.fields.add(f.getAsString());
                    }
                }
                
                // 加载接口列表
                if (obj.has("allInterfaces")) {
                    for (JsonElement iface : obj.getAsJsonArray("allInterfaces")) {
                        knowledge.interfaces.add(iface.getAsString());
                    }
                } else if (obj.has("interfaces")) {
                    for (JsonElement iface : obj.getAsJsonArray("interfaces")) {
                        knowledge.interfaces.add(iface.getAsString());
                    }
                }
                
                // 其他列表字段
                if (obj.has("nbtTags")) {
                    for (JsonElement tag : obj.getAsJsonArray("nbtTags")) {
                        knowledge.nbtTags.add(tag.getAsString());
                    }
                }
                if (obj.has("commands")) {
                    for (JsonElement cmd : obj.getAsJsonArray("commands")) {
                        knowledge.commands.add(cmd.getAsString());
                    }
                }
                if (obj.has("variables")) {
                    for (JsonElement var : obj.getAsJsonArray("variables")) {
                        knowledge.variables.add(var.getAsString());
                    }
                }
                if (obj.has("stringConstants")) {
                    for (JsonElement constant : obj.getAsJsonArray("stringConstants")) {
                        knowledge.stringConstants.add(constant.getAsString());
                    }
                }
                if (obj.has("entityRegistries")) {
                    for (JsonElement reg : obj.getAsJsonArray("entityRegistries")) {
                        knowledge.entityRegistries.add(reg.getAsString());
                    }
                }
                if (obj.has("itemRegistries")) {
                    for (JsonElement reg : obj.getAsJsonArray("itemRegistries")) {
                        knowledge.itemRegistries.add(reg.getAsString());
                    }
                }
                if (obj.has("fieldReads")) {
                    for (JsonElement fr : obj.getAsJsonArray("fieldReads")) {
                        knowledge.fieldReads.add(fr.getAsString());
                    }
                }
                if (obj.has("fieldWrites")) {
                    for (JsonElement fw : obj.getAsJsonArray("fieldWrites")) {
                        knowledge.fieldWrites.add(fw.getAsString());
                    }
                }
                
                // Entries are inserted as they are read, so a failure part way through leaves the
                // earlier ones in both maps while hasLoadedEssential stays false; a retry then
                // overwrites them by key.
                INSTANCE.classKnowledge.put(className, knowledge);
                INSTANCE.modClasses.computeIfAbsent(knowledge.modId, k -> new HashSet<>()).add(className);
                loadedCount++;
            }
            
            // Reached only after every element was processed without an exception.
            hasLoadedEssential = true;
            System.out.println("[NarratorKnowledgeBase] 从预置知识库加载了 " + loadedCount + " 个类");
            return true;
            
        } catch (Exception e) {
            System.err.println("[NarratorKnowledgeBase] 加载预置知识库失败: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * 构建模组知识（增量重建）
     * 只处理版本变化的模组、本模组和配置认定的模组类
     */
    private void buildModKnowledge() {
        // 获取 CodeAnalyzer 的所有类信息
        List<CodeAnalyzer.ClassInfo> allClasses = CodeAnalyzer.getAllClassInfo();
        
        // 过滤：只处理需要分析的类
        List<CodeAnalyzer.ClassInfo> modClassesToProcess = allClasses.stream()
            .filter(info -> {
                // Filter order matters: the configuration's shouldBuildClass veto comes first,
                // then classes already loaded are dropped, and only then can this mod, a
                // re-analysed mod or a configured mod class let a class through. Example: a class
                // of an unchanged mod passes only if isModClass accepts it.
                String className = info.className;
                
                // 使用 DimensionParasiteConfig 的过滤
                if (!DimensionParasiteConfigConfiguration.shouldBuildClass(className)) {
                    return false;
                }
                
                // 跳过已加载的类（如预置知识库）
                if (classKnowledge.containsKey(className)) {
                    return false;
                }
                
                // 本模组类始终处理
                if (info.modId != null && info.modId.equals("dimension_parasite")) {
                    return true;
                }
                
                // 版本变化的模组需要处理
                if (info.modId != null && modsToReanalyze.contains(info.modId)) {
                    return true;
                }
                
                // 配置认定的模组类也处理
                if (DimensionParasiteConfigConfiguration.isModClass(className)) {
                    return true;
                }
                
                return false;
            })
            .collect(Collectors.toList());
        
        // The counters are reset before the early return, so a build with nothing to do reports 0
        // of 0.
        int total = modClassesToProcess.size();
        totalClassesToProcess = total;
        processedClasses = 0;
        
        if (total == 0) {
            ThoughtLogger.observe("没有新的模组类需要构建");
            return;
        }
        
        ThoughtLogger.observe("构建 " + total + " 个模组类...");
        
        // 按模组分组处理
        Map<String, List<CodeAnalyzer.ClassInfo>> modMap = new LinkedHashMap<>();
        // LinkedHashMap keeps mods in the order their first class appears in the CodeAnalyzer
        // list; classes with no mod id are grouped under unknown.
        for (CodeAnalyzer.ClassInfo info : modClassesToProcess) {
            String modId = info.modId != null ? info.modId : "unknown";
            modMap.computeIfAbsent(modId, k -> new ArrayList<>()).add(info);
        }
        
        int modIndex = 0;
        for (Map.Entry<String, List<CodeAnalyzer.ClassInfo>> entry : modMap.entrySet()) {
            String modId = entry.getKey();
            List<CodeAnalyzer.ClassInfo> classes = entry.getValue();
            modIndex++;
            
            currentModId = modId;
            currentModClassCount = classes.size();
            currentModProcessed = 0;
            
            // 每 5 个模组及最后一个模组输出进度
            if (modIndex % 5 == 0 || modIndex == modMap.size()) {
                // Example: with 12 mods this logs at mod 5, mod 10 and mod 12.
                ThoughtLogger.observe("模组知识构建进度: " + modIndex + "/" + modMap.size() + " 个模组");
            }
            
            for (CodeAnalyzer.ClassInfo info : classes) {
                currentClassName = info.className;
                buildClassKnowledge(info);
                currentModProcessed++;
                processedClasses++;
                
                // Counted across all mods, so the line appears at 100, 200 and so on of the
                // overall total.
                if (processedClasses % 100 == 0) {
                    ThoughtLogger.observe("模组类构建进度: " + processedClasses + "/" + totalClassesToProcess);
                }
            }
            
            ThoughtLogger.observe("模组 " + modId + " 构建完成 (" + classes.size() + " 个类)");
        }
        
        // 清空当前状态
        currentModId = "";
        // Empty strings rather than null mark that no mod or class is current, which getFormatted
        // relies on when it calls isEmpty.
        currentClassName = "";
    }
    
    /**
     * 构建单个类的知识
     */
    private void buildClassKnowledge(CodeAnalyzer.ClassInfo info) {
        // 跳过已加载的类（预置知识库）
        if (classKnowledge.containsKey(info.className)) {
            // Checked again per class because the filter in buildModKnowledge ran before any
            // insert; if the CodeAnalyzer list holds a class twice, the first entry is kept.
            return;
        }
        
        // 创建类知识对象
        ClassKnowledge knowledge = new ClassKnowledge();
        knowledge.className = info.className;
        knowledge.modId = info.modId != null ? info.modId : "unknown";
        // The category comes from the configuration rather than from CodeAnalyzer, so it can
        // disagree with the mod id.
        knowledge.category = getCategoryForClass(info.className);
        
        // 基本信息
        knowledge.isMixin = info.isMixin;
        knowledge.mixinTarget = info.mixinTarget;
        knowledge.hasInject = info.hasInject;
        knowledge.hasOverwrite = info.hasOverwrite;
        knowledge.interceptsRemove = info.interceptsRemove;
        
        // 代码信息
        knowledge.methods = new ArrayList<>(info.methods);
        // Each list is copied into a new ArrayList, so later changes to the CodeAnalyzer lists do
        // not show here and edits to this entry do not reach them.
        knowledge.fields = new ArrayList<>(info.fields);
        knowledge.interfaces = new ArrayList<>(info.interfaces);
        
        knowledge.fromBuiltin = false;
        
        // 代码细节
        knowledge.nbtTags = new ArrayList<>(info.nbtTags);
        knowledge.commands = new ArrayList<>(info.commands);
        knowledge.variables = new ArrayList<>(info.variables);
        knowledge.stringConstants = new ArrayList<>(info.stringConstants);
        knowledge.entityRegistries = new ArrayList<>(info.entityRegistries);
        knowledge.itemRegistries = new ArrayList<>(info.itemRegistries);
        
        // 字段访问
        knowledge.fieldReads = new ArrayList<>(info.fieldReads);
        knowledge.fieldWrites = new ArrayList<>(info.fieldWrites);
        
        // 判断是否是实体类
        knowledge.isEntity = isEntityClass(info);
        // The two tests are independent; for example a class named ItemMobSpawner would be flagged
        // as both entity and item.
        knowledge.isItem = isItemClass(info);
        
        // 提取方法调用关系
        for (String method : info.methods) {
            // Only methods for which CodeAnalyzer.getMethodsCalling returns a non-empty set get an
            // entry, and that set is stored as returned; buildCallIndex later turns this map into
            // the two call indexes.
            Set<String> callees = CodeAnalyzer.getMethodsCalling(method);
            if (!callees.isEmpty()) {
                knowledge.methodCalls.put(method, callees);
            }
        }
        
        // 实体能力推断
        if (knowledge.isEntity) {
            // Capability inference runs only for classes the name test flagged as entities; if
            // loading fails, entityCapability stays null.
            try {
                // The one-argument Class.forName initialises the class, so its static initialiser
                // runs on the build thread. ClassNotFoundException and linkage or initialisation
                // errors are handled; any other throwable leaves this method.
                Class<?> clazz = Class.forName(info.className);
                EntityCapability cap = EntityCapabilityInference.infer(clazz);
                knowledge.entityCapability = cap;
            } catch (ClassNotFoundException | LinkageError e) {
                // 找不到类，忽略
            }
        }
        
        // 存储到知识库
        classKnowledge.put(info.className, knowledge);
        
        // 更新模组索引
        modClasses.computeIfAbsent(knowledge.modId, k -> new HashSet<>()).add(info.className);
        
        // 更新物品注册名索引. Only top-level classes count: ItemFoo gives "foo".
        if (info.className.contains("Item") && !info.className.contains("$")) {
            // Takes the part after the last dot; for a class in the default package lastIndexOf
            // returns -1 and the whole name is used.
            String simpleName = info.className.substring(info.className.lastIndexOf('.') + 1);
            if (simpleName.startsWith("Item")) {
                // substring(4) drops the Item prefix; a class named exactly Item yields an empty
                // key, which is still stored.
                String regName = simpleName.substring(4).toLowerCase();
                itemRegistryToClass.put(regName, info.className);
            }
        }
    }
    
    /**
     * 构建调用索引
     */
    private void buildCallIndex() {
        // Walks every entry, bundled ones included, but the bundled loader never fills
        // methodCalls, so only runtime entries contribute pairs.
        for (ClassKnowledge knowledge : classKnowledge.values()) {
            for (Map.Entry<String, Set<String>> entry : knowledge.methodCalls.entrySet()) {
                String method = entry.getKey();
                Set<String> callees = entry.getValue();
                
                for (String callee : callees) {
                    // Example: if method a has methodCalls {b, c}, methodCallers gets a → {b, c}
                    // and methodCallees gets b → {a} and c → {a}. The sets are plain HashSets
                    // inside the concurrent maps.
                    methodCallers.computeIfAbsent(method, k -> new HashSet<>()).add(callee);
                    methodCallees.computeIfAbsent(callee, k -> new HashSet<>()).add(method);
                }
            }
        }
        
        // 构建实体注册名/类名 → 类名的映射
        buildEntityIndex();
    }
    
    /**
     * 按类名和接口名判断是否是实体类
     */
    private boolean isEntityClass(CodeAnalyzer.ClassInfo info) {
        // Case-sensitive substring tests on the full class name, package included; a lowercase
        // entity package segment does not match, while names such as EntityRenderer or
        // BossBarHelper do.
        if (info.className.contains("Entity") || info.className.contains("Mob") || info.className.contains("Monster")
                || info.className.contains("Boss")) {
            return true;
        }
        for (String iface : info.interfaces) {
            if (iface.contains("Entity") || iface.contains("LivingEntity") || iface.contains("Mob")
                    || iface.contains("Monster")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 按类名和接口名判断是否是物品类
     */
    private boolean isItemClass(CodeAnalyzer.ClassInfo info) {
        // A name containing both Item and Entity fails the name test but can still pass through an
        // interface whose name contains Item.
        if (info.className.contains("Item") && !info.className.contains("Entity")) {
            return true;
        }
        for (String iface : info.interfaces) {
            if (iface.contains("Item")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 构建实体别名 → 类名的映射
     * 别名：小写简单类名、去掉末尾 entity/mob/monster/boss 的小写类名、registryName、实体注册名
     */
    private void buildEntityIndex() {
        // Cleared first so that aliases of removed entries do not survive; this runs on every
        // buildCallIndex call.
        entityTypeToClass.clear();
        for (ClassKnowledge k : classKnowledge.values()) {
            if (!k.isEntity) continue;
            // 原始类名
            String simple = k.className.substring(k.className.lastIndexOf('.') + 1);
            // Each entity is indexed under several aliases; because of putIfAbsent, the class that
            // comes first in the concurrent map's iteration order keeps a shared alias.
            indexEntityAlias(k.className, simple.toLowerCase());
            // 去除一个常见后缀，如 SamuraiMobEntity -> samuraimob
            String stripped = simple.toLowerCase().replaceAll("(entity|mob|monster|boss)$", "");
            indexEntityAlias(k.className, stripped);
            // registryName
            if (k.registryName != null) {
                indexEntityAlias(k.className, k.registryName.toLowerCase());
            }
            // entityRegistries 字段（注册名列表）
            for (String reg : k.entityRegistries) {
                String r = reg.toLowerCase();
                // Dotted registry names keep only the part after the last dot; for example
                // entity.mymod.zombie_king becomes zombie_king.
                if (r.contains(".")) r = r.substring(r.lastIndexOf('.') + 1);
                indexEntityAlias(k.className, r);
            }
        }
    }
    
    /**
     * Ignores null or empty aliases and never replaces an existing mapping, so an alias belongs to
     * the first class indexed under it.
     */
    private void indexEntityAlias(String className, String alias) {
        if (alias == null || alias.isEmpty()) return;
        entityTypeToClass.putIfAbsent(alias, className);
    }
    
    /**
     * 通过实体注册名/短名查找类名
     * @param entityType 实体注册名（如 "samurai_mob" 或 "dimension_parasite:samurai_mob"）
     * @return 类名，找不到返回 null
     */
    public static String findEntityClass(String entityType) {
        // Lookup is lowercase and drops everything up to the first colon, so Mymod:Big_Boss
        // searches for big_boss.
        if (entityType == null) return null;
        String key = entityType.toLowerCase();
        if (entityType.contains(":")) {
            key = entityType.substring(entityType.indexOf(':') + 1).toLowerCase();
        }
        // 精确
        String direct = INSTANCE.entityTypeToClass.get(key);
        if (direct != null) return direct;
        // 宽松匹配（包含）
        for (Map.Entry<String, String> e : INSTANCE.entityTypeToClass.entrySet()) {
            // Falls back to the first alias that contains the key or is contained in it, in map
            // iteration order, so a short key such as pig can resolve to any alias containing it;
            // an empty key matches the first entry seen.
            if (e.getKey().contains(key) || key.contains(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }
    
    /**
     * 按类名从 CodeAnalyzer 获取代码信息（methodCalls 等）
     * 用于实体流程分析。首次调用时建立索引，找不到返回 null。
     */
    public static CodeAnalyzer.ClassInfo getCodeClassInfo(String className) {
        // Lazy double-checked initialisation: the volatile read avoids locking once the index
        // exists, and the second null check under the class lock stops two threads from building
        // it twice.
        if (className == null) return null;
        Map<String, CodeAnalyzer.ClassInfo> index = codeInfoIndex;
        if (index == null) {
            synchronized (NarratorKnowledgeBase.class) {
                if (codeInfoIndex == null) {
                    Map<String, CodeAnalyzer.ClassInfo> m = new HashMap<>();
                    try {
                        for (CodeAnalyzer.ClassInfo info : CodeAnalyzer.getAllClassInfo()) {
                            m.put(info.className, info);
                        }
                    } catch (Exception ignored) {}
                    // The map is published even if getAllClassInfo threw part way, and it reflects
                    // CodeAnalyzer's data at the time of the first call until forceRebuild sets
                    // codeInfoIndex back to null.
                    codeInfoIndex = m;
                }
                index = codeInfoIndex;
            }
        }
        return index.get(className);
    }
    
    /**
     * 按实体注册名获取对应类的知识，找不到返回 null
     */
    public static ClassKnowledge getKnowledgeForEntity(String entityType) {
        // Combines the alias lookup with classKnowledge, so a loose alias match returns that
        // class's entry.
        String className = findEntityClass(entityType);
        return className != null ? INSTANCE.classKnowledge.get(className) : null;
    }
    
    /**
     * 获取指定模组下所有类的知识（按 modId 查询）
     */
    public static List<ClassKnowledge> getClassesForModId(String modId) {
        // Linear scan of every entry; modId must not be null because equals is called on it.
        List<ClassKnowledge> result = new ArrayList<>();
        for (ClassKnowledge k : INSTANCE.classKnowledge.values()) {
            if (modId.equals(k.modId)) result.add(k);
        }
        return result;
    }
    
    /**
     * 汇总当前知识库中已识别的模组列表
     */
    public static Set<String> getKnownModIds() {
        // TreeSet returns the ids sorted alphabetically and without duplicates.
        Set<String> mods = new TreeSet<>();
        for (ClassKnowledge k : INSTANCE.classKnowledge.values()) {
            if (k.modId != null) mods.add(k.modId);
        }
        return mods;
    }
    
    /**
     * 显示所有已识别模组的汇总信息（模组数、类数、分类统计）
     */
    public static String getModKnowledgeSummary() {
        // The § sequences are Minecraft chat colour codes, for example §6 gold, §e yellow and §f
        // white.
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 叙事者·模组全知 ===\n");
        sb.append("§e已知模组: §f").append(getKnownModIds().size()).append(" 个\n");
        sb.append("§e知识库类总数: §f").append(INSTANCE.classKnowledge.size()).append(" 个类\n\n");
        
        // 按 modId 分组统计
        Map<String, int[]> stats = new TreeMap<>();
        for (ClassKnowledge k : INSTANCE.classKnowledge.values()) {
            // Each counter array holds total classes, entities, items and mixins in slots 0 to 3,
            // and TreeMap prints mods in alphabetical order. Example: 3 classes including 1 entity
            // prints 3 类, 1 实体.
            int[] s = stats.computeIfAbsent(k.modId != null ? k.modId : "unknown", m -> new int[4]);
            s[0]++;
            if (k.isEntity) s[1]++;
            if (k.isItem) s[2]++;
            if (k.isMixin) s[3]++;
        }
        for (Map.Entry<String, int[]> e : stats.entrySet()) {
            int[] s = e.getValue();
            sb.append("  §b").append(e.getKey()).append("§f: ")
              .append(s[0]).append(" 类")
              .append(s[1] > 0 ? ", " + s[1] + " 实体" : "")
              .append(s[2] > 0 ? ", " + s[2] + " 物品" : "")
              .append(s[3] > 0 ? ", " + s[3] + " Mixin" : "")
              .append("\n");
        }
        return sb.toString();
    }
    
    /**
     * 显示指定模组的详细信息
     */
    public static String getModDetail(String modId) {
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 模组详情: §f").append(modId).append(" ===\n");
        List<ClassKnowledge> classes = getClassesForModId(modId);
        if (classes.isEmpty()) {
            sb.append("§7未在知识库中找到该模组（可用 /narrator mods 查看已知模组）\n");
            return sb.toString();
        }
        sb.append("§e类数量: §f").append(classes.size()).append("\n\n");
        int shown = 0;
        for (ClassKnowledge k : classes) {
            // shown++ compares before incrementing, so the first 60 classes are listed and the
            // 61st triggers the remainder line. Example: 75 classes list 60 and report 15 more.
            if (shown++ >= 60) { sb.append("§7... 等 ").append(classes.size() - 60).append(" 个类\n"); break; }
            sb.append("  §f").append(k.className)
              .append(k.isEntity ? " §c[实体]" : "")
              .append(k.isItem ? " §d[物品]" : "")
              .append(k.isMixin ? " §6[Mixin]" : "")
              .append(k.hasInject || k.hasOverwrite ? " §4[注入]" : "")
              .append("\n");
        }
        return sb.toString();
    }
    
    /**
     * 强制全量重建
     * 清空所有已构建的知识后重新构建
     */
    public static void forceRebuild() {
        // If a build is running, this registers itself to run again when that future completes and
        // returns, so the maps are not cleared while that build is still working.
        CompletableFuture<Void> running = buildFuture;
        if (isBuilding && running != null && !running.isDone()) {
            running.whenComplete((r, t) -> forceRebuild());
            return;
        }
        // Clears all indexes and resets the flags under the same class lock getCodeClassInfo uses;
        // modsToReanalyze and the progress counters are left for checkVersionChanges and
        // buildModKnowledge to reset.
        synchronized (NarratorKnowledgeBase.class) {
            INSTANCE.classKnowledge.clear();
            INSTANCE.methodCallers.clear();
            INSTANCE.methodCallees.clear();
            INSTANCE.modClasses.clear();
            INSTANCE.itemRegistryToClass.clear();
            INSTANCE.entityTypeToClass.clear();
            codeInfoIndex = null;
            built = false;
            buildRequested = false;
            isBuilding = false;
            hasLoadedEssential = false;
        }
        // buildAsync still requires CodeAnalyzer to be finished; otherwise the maps stay empty and
        // built stays false.
        buildAsync();
    }
    
    /**
     * 获取指定类的详细知识
     */
    public static ClassKnowledge getClassKnowledge(String className) {
        return INSTANCE.classKnowledge.get(className);
    }
    
    /**
     * 获取所有类知识
     */
    public static Map<String, ClassKnowledge> getAllClassKnowledge() {
        // Shallow copy: the map is new but the ClassKnowledge objects are the shared ones.
        return new HashMap<>(INSTANCE.classKnowledge);
    }
    
    /**
     * 获取某个方法的调用者
     */
    public static Set<String> getMethodCallers(String methodName) {
        // Returns the live index set when present, so changes to it alter the index; a fresh empty
        // set is returned otherwise.
        return INSTANCE.methodCallers.getOrDefault(methodName, new HashSet<>());
    }
    
    /**
     * 获取某个方法调用的其他方法
     */
    public static Set<String> getMethodCallees(String methodName) {
        // Same contract as getMethodCallers but over the reverse index.
        return INSTANCE.methodCallees.getOrDefault(methodName, new HashSet<>());
    }
    
    /**
     * 获取物品流程报告
     */
    public static String getItemFlowsDescription(String itemRegistryName) {
        StringBuilder sb = new StringBuilder();
        
        // 查找物品类
        String className = INSTANCE.itemRegistryToClass.get(itemRegistryName);
        // Exact registry key first, then the first key that contains the query or is contained in
        // it, in map iteration order.
        if (className == null) {
            // 模糊查找
            for (Map.Entry<String, String> entry : INSTANCE.itemRegistryToClass.entrySet()) {
                if (entry.getKey().contains(itemRegistryName) || itemRegistryName.contains(entry.getKey())) {
                    className = entry.getValue();
                    break;
                }
            }
            if (className == null) {
                return "未找到物品: " + itemRegistryName;
            }
        }
        
        ClassKnowledge knowledge = getClassKnowledge(className);
        if (knowledge == null) {
            return "未找到物品类: " + className;
        }
        
        sb.append("物品: ").append(itemRegistryName).append("\n");
        sb.append("类: ").append(className).append("\n");
        sb.append("模组: ").append(knowledge.modId).append("\n");
        
        // 方法列表
        if (!knowledge.methods.isEmpty()) {
            sb.append("\n📋 可用方法:\n");
            for (String method : knowledge.methods) {
                sb.append("  - ").append(method);
                
                // 方法调用链
                Set<String> callees = INSTANCE.methodCallees.get(method);
                // Reads methodCallees, the reverse index, so the listed names are the keys whose
                // methodCalls sets contained this method.
                if (callees != null && !callees.isEmpty()) {
                    sb.append(" → 调用: ").append(String.join(", ", callees));
                }
                sb.append("\n");
            }
        }
        
        // 字段列表
        if (!knowledge.fields.isEmpty()) {
            sb.append("\n📋 字段列表:\n");
            for (String field : knowledge.fields) {
                sb.append("  - ").append(field).append("\n");
            }
        }
        
        // NBT 标签
        if (!knowledge.nbtTags.isEmpty()) {
            sb.append("\n📦 相关 NBT 标签:\n");
            for (String tag : knowledge.nbtTags) {
                sb.append("  - ").append(tag).append("\n");
            }
        }
        
        // 命令
        if (!knowledge.commands.isEmpty()) {
            sb.append("\n⌨️ 相关命令:\n");
            for (String cmd : knowledge.commands) {
                sb.append("  - ").append(cmd).append("\n");
            }
        }
        
        // Mixin 警告
        if (knowledge.hasInject || knowledge.hasOverwrite) {
            sb.append("\n⚠️ 该物品有 Mixin 注入，行为可能被修改\n");
        }
        
        return sb.toString();
    }
    
    /**
     * 检查知识库是否已构建
     */
    public static boolean isBuilt() {
        // True only after buildInternal has finished all phases, until forceRebuild clears it.
        return built;
    }
    
    /**
     * 获取类数量
     */
    public static int getClassCount() {
        return INSTANCE.classKnowledge.size();
    }
    
    /**
     * 获取方法调用数量
     */
    public static int getMethodCallCount() {
        // Counts distinct keys in methodCallers, not individual call pairs.
        return INSTANCE.methodCallers.size();
    }
    
    /**
     * 获取构建进度信息
     */
    public static BuildProgressInfo getBuildProgress() {
        // Builds a snapshot; the fields are read one by one, so during a build they may come from
        // slightly different moments.
        BuildProgressInfo info = new BuildProgressInfo();
        info.isBuilding = isBuilding;
        info.totalClasses = totalClassesToProcess;
        info.processed = processedClasses;
        info.currentModId = currentModId;
        info.currentClassName = currentClassName;
        info.currentModClassCount = currentModClassCount;
        info.currentModProcessed = currentModProcessed;
        info.phase = buildPhase;
        // Each count walks all of classKnowledge, so the cost of this call grows with the number
        // of classes.
        info.builtinLoadedCount = (int) INSTANCE.classKnowledge.values().stream()
            .filter(k -> k.fromBuiltin).count();
        info.runtimeBuiltCount = (int) INSTANCE.classKnowledge.values().stream()
            .filter(k -> !k.fromBuiltin).count();
        info.reanalyzeMods = new ArrayList<>(modsToReanalyze);
        
        if (totalClassesToProcess > 0) {
            // Example: 250 of 1000 processed gives 25; the cap at 100 and the value 100 for a zero
            // total cover a finished or empty run.
            info.percentComplete = (int) (((double) processedClasses / totalClassesToProcess) * 100);
            if (info.percentComplete > 100) {
                info.percentComplete = 100;
            }
        } else {
            info.percentComplete = 100;
        }
        
        // Integer division truncates to whole seconds.
        info.elapsedSeconds = (System.currentTimeMillis() - buildStartTime) / 1000;
        
        return info;
    }
    
    /**
     * 构建进度信息类
     */
    public static class BuildProgressInfo {
        /**
         * Plain snapshot holder filled by getBuildProgress; getFormatted needs reanalyzeMods,
         * currentModId and currentClassName to be non-null, which getBuildProgress provides.
         */
        public boolean isBuilding;
        public int totalClasses;
        public int processed;
        public String currentModId;
        public String currentClassName;
        public int currentModClassCount;
        public int currentModProcessed;
        public int percentComplete;
        public String phase;
        public long elapsedSeconds;
        public int builtinLoadedCount;
        public int runtimeBuiltCount;
        public List<String> reanalyzeMods; // 需要重建的模组列表
        
        public String getFormatted() {
            StringBuilder sb = new StringBuilder();
            sb.append("§6=== 知识库构建进度 ===\n");
            sb.append("§e阶段: §f").append(phase).append("\n");
            
            if (!reanalyzeMods.isEmpty()) {
                sb.append("§e需要重建的模组: §f").append(reanalyzeMods.size()).append(" 个\n");
                for (String modId : reanalyzeMods) {
                    sb.append("  §7- ").append(modId).append("\n");
                }
            }
            
            sb.append("§e总进度: §f").append(percentComplete).append("% (")
               .append(processed).append("/").append(totalClasses).append(" 个类)\n");
            
            // 进度条
            int barLength = 20;
            // Math.max avoids division by zero when nothing is queued. Example: 7 of 20 classes
            // gives 7 / 20 × 20 = 7 filled cells out of 20.
            int filled = (int) ((double) processed / Math.max(1, totalClasses) * barLength);
            sb.append("§e进度条: §f[");
            for (int i = 0; i < barLength; i++) {
                if (i < filled) {
                    sb.append("█");
                } else {
                    sb.append("░");
                }
            }
            sb.append("] §7").append(percentComplete).append("%\n");
            
            sb.append("§e预置加载: §f").append(builtinLoadedCount).append(" 个类\n");
            sb.append("§e运行时构建: §f").append(runtimeBuiltCount).append(" 个类\n");
            
            // The mod and class lines appear only while buildModKnowledge is in its loop, since it
            // resets both strings to empty when it finishes.
            if (!currentModId.isEmpty()) {
                sb.append("§e当前模组: §f").append(currentModId).append("\n");
                if (currentModClassCount > 0) {
                    sb.append("§e模组进度: §f").append(currentModProcessed).append("/").append(currentModClassCount).append(" 个类\n");
                }
            }
            
            if (!currentClassName.isEmpty()) {
                sb.append("§e当前处理: §f").append(currentClassName).append("\n");
            }
            
            sb.append("§e耗时: §f").append(elapsedSeconds).append(" 秒\n");
            
            return sb.toString();
        }
    }
    
    /**
     * 检查是否正在构建
     */
    public static boolean isBuilding() {
        return isBuilding;
    }
    
    /**
     * 检查预置知识库是否已加载
     */
    public static boolean hasLoadedEssential() {
        return hasLoadedEssential;
    }
    
    /**
     * 获取需要重建的模组列表
     */
    public static Set<String> getModsToReanalyze() {
        // Returns a copy, so callers cannot alter the set that buildModKnowledge filters with.
        return new HashSet<>(modsToReanalyze);
    }
    
    /* ==================== 实体流程分析 ==================== */
    
    /**
     * 流程分析：单条证据
     */
    public static class FlowEvidence {
        // 证据来源（方法名，或 "class" / "mixin" 等特征）
        public final String source;
        // 所属类别，如 底层注入 / 拦截移除 / 生成实体 / 击杀移除 / 指令执行 / 攻击伤害 / 反射
        public final String category;
        // 对威胁分的贡献权重
        public final int weight;
        // 可读说明，解释为什么算作威胁证据
        public final String description;
        /**
         * Immutable once created; scoreFlows sums weight, and getEntityFlowReport also uses it to
         * pick the colour.
         */
        public FlowEvidence(String source, String category, int weight, String description) {
            this.source = source; this.category = category; this.weight = weight; this.description = description;
        }
    }
    
    /** 同一类别与来源只记一条证据，避免重复计分 */
    private static void addFlow(List<FlowEvidence> out, List<String> seen, String source, String category, int weight, String description) {
        // Deduplicates on category plus source with a linear list search; the first weight
        // recorded for a key wins.
        String key = category + "|" + source;
        if (seen.contains(key)) return;
        seen.add(key);
        out.add(new FlowEvidence(source, category, weight, description));
    }
    
    /** 根据方法调用字符串中的关键词分析威胁行为 */
    private static void analyzeFlowCall(List<FlowEvidence> out, List<String> seen,
                                        String sourceMethod, String targetClass, String targetMethod) {
        // joined is targetClass.targetMethod, or only whichever part is non-null; the source
        // method name is appended before lowercasing so keywords in either are found.
        String joined = (targetClass != null ? targetClass + "." : "") + (targetMethod != null ? targetMethod : "");
        String lower = (joined + " " + (sourceMethod != null ? sourceMethod : "")).toLowerCase();
        // Evidence is attributed to the source method when one is given, otherwise to the joined
        // target.
        String src = sourceMethod != null && !sourceMethod.isEmpty() ? sourceMethod : joined;

        // Every category is tested independently, so one call can add several pieces of evidence.
        // Example: source doBlast calling Level.addFreshEntity adds 生成实体 15; if the same text also
        // matched hurt it would add 攻击伤害 10, 25 in total.
        if (lower.contains("addfreshentity") || lower.contains("dospawn") || lower.contains("summon")
                || lower.contains("spawnmob") || lower.contains("spawn") || lower.contains("spawnentity")) {
            addFlow(out, seen, src, "生成实体", 15, "流程中调用生成实体的方法: " + joined);
        }
        // Patterns with a dot, parenthesis or leading space match only when those characters occur
        // in the combined text, since matching is plain substring search on the lowercased string.
        if (lower.contains("kill") || lower.contains(".remove(") || lower.contains(".die(") || lower.contains("discard")
                || lower.contains("removalreason") || lower.contains("removeentity")) {
            addFlow(out, seen, src, "击杀移除", 15, "流程中调用击杀/移除实体的方法: " + joined);
        }
        if (lower.contains("dohurt") || lower.contains("hurt") || lower.contains("dealdamage")
                || lower.contains("attack") || lower.contains("shoot") || lower.contains("fireball")
                || lower.contains("arrow") || lower.contains("melee")) {
            addFlow(out, seen, src, "攻击伤害", 10, "流程中调用攻击/伤害方法: " + joined);
        }
        if (lower.contains(".heal(") || lower.contains(" heal") || lower.contains("heal(")
                || lower.contains("regeneration") || lower.contains("absorb")) {
            addFlow(out, seen, src, "治疗恢复", 8, "流程中调用治疗/恢复方法: " + joined);
        }
        if (lower.contains("teleport") || lower.contains(".warp(") || lower.contains(".tp(")
                || lower.contains("movedimension") || lower.contains("changedimension")) {
            addFlow(out, seen, src, "传送", 8, "流程中调用传送方法: " + joined);
        }
        if (lower.contains("explode") || lower.contains(".boom(")) {
            addFlow(out, seen, src, "爆炸", 12, "流程中调用爆炸方法: " + joined);
        }
        if (lower.contains("ignite") || lower.contains("setsecondsonfire") || lower.contains("lightning") || lower.contains("thunder")) {
            addFlow(out, seen, src, "元素伤害", 9, "流程中调用火焰/雷电方法: " + joined);
        }
        if (lower.contains("dispatchcommand") || lower.contains("performprefixedcommand")
                || lower.contains("performcommand") || lower.contains("executecommand") || lower.contains("getcommands().")) {
            addFlow(out, seen, src, "指令执行", 12, "流程中执行指令: " + joined);
        }
        if (lower.contains("forname") || lower.contains("getdeclaredmethod") || lower.contains("getdeclaredfield")
                || lower.contains("unsafe") || lower.contains("setaccessible") || lower.contains(".invoke(")) {
            addFlow(out, seen, src, "反射", 10, "流程中使用反射: " + joined);
        }
        if (lower.contains("invulnerable") || lower.contains("setinvulnerable") || lower.contains("isinvulnerable")
                || lower.contains("setdamageimmunity") || lower.contains("damageimmunity")) {
            // Immunity, killing and spawning carry 15, the highest call weight; target control and
            // AI goals carry 4, the lowest.
            addFlow(out, seen, src, "免疫伤害", 15, "流程中设置伤害免疫: " + joined);
        }
        if (lower.contains("addeffect") || lower.contains("addpotion") || lower.contains("applyeffect")) {
            addFlow(out, seen, src, "施加效果", 6, "流程中施加药水效果: " + joined);
        }
        if (lower.contains("settarget") || lower.contains("setlasthurt") || lower.contains("setpersistent") || lower.contains("setaggressive")) {
            addFlow(out, seen, src, "仇恨控制", 4, "流程中设置目标/仇恨: " + joined);
        }
        if (lower.contains("goalselector") || lower.contains("targetselector") || lower.contains("registergoal") || lower.contains("addgoal")) {
            addFlow(out, seen, src, "AI行为", 4, "流程中注册 AI 行为目标: " + joined);
        }
    }
    
    /**
     * 对实体对应类做多源流程分析。
     * 数据来源：
     * 1) NarratorKnowledgeBase 的 ClassKnowledge：mixin/注入/拦截移除
     * 2) CodeAnalyzer 的 ClassInfo：methodCalls、方法名、commands、注入标记
     */
    public static List<FlowEvidence> analyzeEntityFlows(String className) {
        // seen is shared by both sources, so the same category and source is scored once even if
        // reported twice.
        List<FlowEvidence> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (className == null) return result;
        
        // 来源1：ClassKnowledge 的 mixin 特征
        ClassKnowledge k = INSTANCE.classKnowledge.get(className);
        if (k != null) {
            // This branch and the isMixin branch below both use category 底层注入 with source class,
            // so when both flags are set only the 16-point entry is kept and the 10-point one is
            // dropped.
            if (k.hasInject || k.hasOverwrite) {
                addFlow(result, seen, "class", "底层注入", 16, "该类有 Mixin 注入/覆写 (inject/overwrite)，底层行为可被修改");
            }
            if (k.interceptsRemove) {
                addFlow(result, seen, "class", "拦截移除", 18, "该类拦截了 remove/移除相关方法，常规移除可能无效");
            }
            if (k.isMixin) {
                addFlow(result, seen, "class", "底层注入", 10, "该类本身是 Mixin 类");
            }
        }
        
        // 来源2：CodeAnalyzer 的代码信息
        CodeAnalyzer.ClassInfo info = getCodeClassInfo(className);
        // Example: a class with hasInject set in both sources gets 底层注入 from class (16) and from
        // mixin (16), 32 points before any call evidence.
        if (info != null) {
            // 方法调用
            for (CodeAnalyzer.MethodCallInfo call : info.methodCalls) {
                analyzeFlowCall(result, seen, call.sourceMethod, call.targetClass, call.targetMethod);
            }
            // 方法名关键词
            for (String method : info.methods) {
                // Passing only the method name lets names alone trigger categories; for example a
                // method called spawnMinions adds 生成实体 under that name.
                analyzeFlowCall(result, seen, method, null, null);
            }
            // 指令相关调用/字符串
            for (String cmd : info.commands) {
                // Each distinct command string is its own 10-point entry, so many commands add up
                // quickly.
                addFlow(result, seen, cmd, "指令", 10, "类中出现指令相关调用/字符串: " + cmd);
            }
            if (info.hasInject || info.hasOverwrite) {
                addFlow(result, seen, "mixin", "底层注入", 16, "CodeAnalyzer 检测到 Mixin 注入/覆写");
            }
        }
        return result;
    }
    
    /** 流程威胁总分（按权重累加） */
    public static int scoreFlows(List<FlowEvidence> flows) {
        // Plain sum of weights; an empty list scores 0.
        int s = 0;
        for (FlowEvidence f : flows) s += f.weight;
        return s;
    }
    
    /** 根据流程分数映射威胁等级 */
    public static EntityCapability.ThreatLevel levelFromFlows(List<FlowEvidence> flows) {
        // Thresholds are inclusive lower bounds. Example: 16 + 15 + 10 = 41 is MEDIUM, 50 is HIGH
        // and 80 or more is EXTREME.
        int s = scoreFlows(flows);
        if (s >= 80) return EntityCapability.ThreatLevel.EXTREME;
        if (s >= 50) return EntityCapability.ThreatLevel.HIGH;
        if (s >= 25) return EntityCapability.ThreatLevel.MEDIUM;
        return EntityCapability.ThreatLevel.LOW;
    }
    
    /** 实体流程分析可读报告 */
    public static String getEntityFlowReport(String className, String entityType) {
        StringBuilder sb = new StringBuilder();
        sb.append("§6-- 实体流程分析 --§f\n");
        // A null class name, for example when findEntityClass found nothing, yields only the
        // not-found message.
        if (className == null) {
            sb.append("§7未找到该实体的类知识（知识库尚未构建或该实体未被分析）\n");
            return sb.toString();
        }
        sb.append("§e实体类型: §f").append(entityType != null ? entityType : "?").append("\n");
        sb.append("§e对应类: §f").append(className).append("\n");
        List<FlowEvidence> flows = analyzeEntityFlows(className);
        if (flows.isEmpty()) {
            sb.append("§a未在流程中发现危险行为\n");
        } else {
            sb.append("§e流程评分: §f").append(scoreFlows(flows)).append(" (").append(levelFromFlows(flows).label).append(")\n");
            for (FlowEvidence f : flows) {
                // Colour follows weight: 15 or more red, 10 to 14 gold, below 10 yellow.
                sb.append("  §").append(f.weight >= 15 ? "c" : (f.weight >= 10 ? "6" : "e"))
                  .append("[").append(f.category).append("]").append("§f ")
                  .append(f.description).append("\n");
            }
        }
        return sb.toString();
    }
    
    /**
     * 同步构建：启动异步构建并等待完成
     */
    @Deprecated
    public static void build() {
        // Blocks the caller until the background build ends; when buildAsync returned early,
        // buildFuture is null or an earlier completed future, and the join returns at once.
        buildAsync();
        try {
            if (buildFuture != null) {
                buildFuture.join();
            }
        } catch (Exception e) {
            // 静默
        }
    }
}
