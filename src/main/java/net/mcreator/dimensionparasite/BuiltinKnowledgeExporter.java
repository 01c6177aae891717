/*
 * Writes a three-file JSON snapshot of CodeAnalyzer's class scan into a config folder, and reads
 * the main file back for loading and for status text. export waits for CodeAnalyzer to finish,
 * then sorts each scanned class into essential, mod or skipped using the predicates of
 * DimensionParasiteConfigConfiguration. It then writes essential_knowledge.json, index.json and
 * manifest.json, in that order. A static flag blocks further exports once one has fully succeeded
 * in the running process. When reading, the classpath resource is preferred and the config copy is
 * the fallback, so a packaged copy takes precedence over a fresher export.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.SharedConstants;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * 预置知识库导出器
 */
public class BuiltinKnowledgeExporter {

    /**
     * Pretty printing makes the written files span many lines; getBuiltinStats joins the lines
     * without separators, which still parses because the line breaks only fall between JSON
     * tokens.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolved once when the class loads, as a builtin folder inside a dimension_parasite folder
     * under the directory that FMLPaths.CONFIGDIR reports; all three output files live here.
     */
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get()
            .resolve("dimension_parasite").resolve("builtin");

    private static final Path MANIFEST_FILE = CONFIG_DIR.resolve("manifest.json");
    private static final Path ESSENTIAL_DATA = CONFIG_DIR.resolve("essential_knowledge.json");
    private static final Path INDEX_FILE = CONFIG_DIR.resolve("index.json");

    /**
     * Set only after all three writes succeed and never reset, so within one process only a failed
     * or timed-out run can be retried.
     */
    private static boolean exported = false;

    public static void export() {
        if (exported) {
            System.out.println("[BuiltinKnowledgeExporter] 已导出，跳过重复执行");
            return;
        }

        // Polls once per second for up to 120 checks, roughly two minutes. An interrupt ends the
        // wait early, and the check that follows then decides whether export continues or returns.
        if (!CodeAnalyzer.isAnalyzed()) {
            System.out.println("[BuiltinKnowledgeExporter] CodeAnalyzer 尚未完成，等待扫描...");
            int waitTime = 0;
            // 最多等待 120 秒
            while (!CodeAnalyzer.isAnalyzed() && waitTime < 120) {
                try {
                    Thread.sleep(1000);
                    waitTime++;
                } catch (InterruptedException e) {
                    break;
                }
            }
            // A timeout leaves exported false, so a later call waits again from the start.
            if (!CodeAnalyzer.isAnalyzed()) {
                System.out.println("[BuiltinKnowledgeExporter] 超时，无法导出预置知识库");
                return;
            }
        }

        try {
            // Creates the builtin folder and any missing parent folders; folders that already
            // exist do not cause an error.
            Files.createDirectories(CONFIG_DIR);
            System.out.println("[BuiltinKnowledgeExporter] 开始导出预置知识库...");

            List<CodeAnalyzer.ClassInfo> allClasses = CodeAnalyzer.getAllClassInfo();

            List<CodeAnalyzer.ClassInfo> essentialClasses = new ArrayList<>();
            List<CodeAnalyzer.ClassInfo> modClasses = new ArrayList<>();
            int skippedCount = 0;

            // The standard-library test runs first, so a class matching it is skipped even if it
            // would also count as essential. Essential takes priority over mod, and a class
            // matching neither is added to the skipped count along with the standard-library
            // classes.
            for (CodeAnalyzer.ClassInfo info : allClasses) {
                String className = info.className;

                if (DimensionParasiteConfigConfiguration.isJavaStandardLibrary(className)) {
                    skippedCount++;
                    continue;
                }

                if (DimensionParasiteConfigConfiguration.isEssential(className)) {
                    essentialClasses.add(info);
                } else if (DimensionParasiteConfigConfiguration.isModClass(className)) {
                    modClasses.add(info);
                } else {
                    skippedCount++;
                }
            }

            System.out.println("[BuiltinKnowledgeExporter] 必需品: " + essentialClasses.size() + " 个类");
            System.out.println("[BuiltinKnowledgeExporter] 模组类: " + modClasses.size() + " 个类");
            System.out.println("[BuiltinKnowledgeExporter] 跳过的类: " + skippedCount + " 个");

            // Each writer logs and rethrows its exceptions, so a failed file skips the lines below
            // and exported stays false for a later call to try again.
            exportEssentialKnowledge(essentialClasses);
            exportIndex(essentialClasses, modClasses);
            exportManifest(essentialClasses.size(), modClasses.size(), skippedCount);

            exported = true;
            System.out.println("[BuiltinKnowledgeExporter] 预置知识库导出完成！");
            System.out.println("[BuiltinKnowledgeExporter] 文件位置: " + CONFIG_DIR.toAbsolutePath());
            System.out.println("[BuiltinKnowledgeExporter] 请将 builtin 文件夹复制到 src/main/resources/assets/dimension_parasite/");

        } catch (Exception e) {
            // Every exception, including the ones the writers rethrow, stops here and is printed,
            // so export itself never throws one to its caller.
            System.err.println("[BuiltinKnowledgeExporter] 导出失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 导出必需品知识库
     */
    private static void exportEssentialKnowledge(List<CodeAnalyzer.ClassInfo> essentialClasses) {
        // Builds one object that holds export metadata and a classes array; each class entry
        // copies the ClassInfo flags and, in iteration order, each of its string collections.
        try {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("type", "essential");
            wrapper.addProperty("version", "1.0.0");
            wrapper.addProperty("exportTime", System.currentTimeMillis());
            wrapper.addProperty("minecraftVersion", getMinecraftVersion());
            wrapper.addProperty("forgeVersion", getForgeVersion());
            wrapper.addProperty("javaVersion", System.getProperty("java.version"));
            wrapper.addProperty("totalClasses", essentialClasses.size());

            JsonArray classArray = new JsonArray();
            for (CodeAnalyzer.ClassInfo info : essentialClasses) {
                JsonObject obj = new JsonObject();
                obj.addProperty("className", info.className);
                // A null modId is written as "minecraft" here, whereas exportIndex groups the same
                // null under "unknown".
                obj.addProperty("modId", info.modId != null ? info.modId : "minecraft");
                obj.addProperty("isMixin", info.isMixin);
                obj.addProperty("hasInject", info.hasInject);
                obj.addProperty("hasOverwrite", info.hasOverwrite);
                obj.addProperty("interceptsRemove", info.interceptsRemove);

                JsonArray methodsArray = new JsonArray();
                // Each ClassInfo collection is iterated directly into its own array, eleven in all
                // from methods through fieldWrites; a null collection would throw and so fail the
                // whole export.
                for (String method : info.methods) {
                    methodsArray.add(method);
                }
                obj.add("allMethods", methodsArray);

                JsonArray fieldsArray = new JsonArray();
                for (String field : info.fields) {
                    fieldsArray.add(field);
                }
                obj.add("allFields", fieldsArray);

                JsonArray interfacesArray = new JsonArray();
                for (String iface : info.interfaces) {
                    interfacesArray.add(iface);
                }
                obj.add("allInterfaces", interfacesArray);

                JsonArray nbtArray = new JsonArray();
                for (String nbt : info.nbtTags) {
                    nbtArray.add(nbt);
                }
                obj.add("nbtTags", nbtArray);

                JsonArray cmdArray = new JsonArray();
                for (String cmd : info.commands) {
                    cmdArray.add(cmd);
                }
                obj.add("commands", cmdArray);

                JsonArray varArray = new JsonArray();
                for (String var : info.variables) {
                    varArray.add(var);
                }
                obj.add("variables", varArray);

                JsonArray strArray = new JsonArray();
                for (String str : info.stringConstants) {
                    strArray.add(str);
                }
                obj.add("stringConstants", strArray);

                JsonArray entityRegArray = new JsonArray();
                for (String reg : info.entityRegistries) {
                    entityRegArray.add(reg);
                }
                obj.add("entityRegistries", entityRegArray);

                JsonArray itemRegArray = new JsonArray();
                for (String reg : info.itemRegistries) {
                    itemRegArray.add(reg);
                }
                obj.add("itemRegistries", itemRegArray);

                JsonArray fieldReadsArray = new JsonArray();
                for (String fr : info.fieldReads) {
                    fieldReadsArray.add(fr);
                }
                obj.add("fieldReads", fieldReadsArray);

                JsonArray fieldWritesArray = new JsonArray();
                for (String fw : info.fieldWrites) {
                    fieldWritesArray.add(fw);
                }
                obj.add("fieldWrites", fieldWritesArray);

                classArray.add(obj);
            }

            wrapper.add("classes", classArray);

            String json = GSON.toJson(wrapper);
            // getBytes() uses the platform default charset, and Files.write truncates any existing
            // file, so each export fully replaces the previous one.
            Files.write(ESSENTIAL_DATA, json.getBytes());

        } catch (Exception e) {
            System.err.println("[BuiltinKnowledgeExporter] 导出必需品知识库失败: " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 导出索引
     */
    private static void exportIndex(List<CodeAnalyzer.ClassInfo> essentialClasses, List<CodeAnalyzer.ClassInfo> modClasses) {
        try {
            JsonObject index = new JsonObject();

            index.addProperty("version", "1.0.0");
            index.addProperty("exportTime", System.currentTimeMillis());
            index.addProperty("essentialClassCount", essentialClasses.size());
            index.addProperty("modClassCount", modClasses.size());

            JsonObject essentialIndex = new JsonObject();
            // 按包名前两段分组计数
            Map<String, Long> essentialPackageCount = essentialClasses.stream()
                    .collect(Collectors.groupingBy(info -> {
                        String[] parts = info.className.split("\\.");
                        if (parts.length >= 2) {
                            return parts[0] + "." + parts[1];
                        }
                        return parts[0];
                    }, Collectors.counting()));
            // Keys are copied in the grouping map's iteration order, which is unspecified, so the
            // package order in the written object is not sorted.
            for (Map.Entry<String, Long> entry : essentialPackageCount.entrySet()) {
                essentialIndex.addProperty(entry.getKey(), entry.getValue());
            }
            index.add("essentialPackages", essentialIndex);

            JsonObject modIndex = new JsonObject();
            Map<String, Long> modClassCount = modClasses.stream()
                    .collect(Collectors.groupingBy(info -> info.modId != null ? info.modId : "unknown", Collectors.counting()));
            for (Map.Entry<String, Long> entry : modClassCount.entrySet()) {
                modIndex.addProperty(entry.getKey(), entry.getValue());
            }
            index.add("modPackages", modIndex);

            String json = GSON.toJson(index);
            Files.write(INDEX_FILE, json.getBytes());

        } catch (Exception e) {
            System.err.println("[BuiltinKnowledgeExporter] 导出索引失败: " + e.getMessage());
            // Unlike the essential writer, this one prints no stack trace itself; the trace
            // printed by export's catch still includes this exception as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * 导出清单
     */
    private static void exportManifest(int essentialCount, int modCount, int skippedCount) {
        try {
            JsonObject manifest = new JsonObject();

            manifest.addProperty("version", "1.0.0");
            manifest.addProperty("type", "builtin_knowledge");
            manifest.addProperty("minecraftVersion", getMinecraftVersion());
            manifest.addProperty("forgeVersion", getForgeVersion());
            manifest.addProperty("javaVersion", System.getProperty("java.version"));
            manifest.addProperty("exportTime", System.currentTimeMillis());

            JsonObject stats = new JsonObject();
            stats.addProperty("essentialClasses", essentialCount);
            stats.addProperty("modClasses", modCount);
            stats.addProperty("skippedClasses", skippedCount);
            manifest.add("statistics", stats);

            // The package list is literal text written for reference; it is not computed from the
            // classification that export performed.
            JsonArray essentialPackages = new JsonArray();
            essentialPackages.add("net.minecraft");
            essentialPackages.add("net.minecraftforge");
            essentialPackages.add("com.mojang");
            essentialPackages.add("org.spongepowered.asm");
            essentialPackages.add("cpw.mods");
            essentialPackages.add("org.objectweb.asm");
            essentialPackages.add("org.apache.logging");
            essentialPackages.add("org.slf4j");
            essentialPackages.add("com.google.gson");
            essentialPackages.add("io.netty");
            essentialPackages.add("org.lwjgl");
            manifest.add("essentialPackages", essentialPackages);

            String json = GSON.toJson(manifest);
            Files.write(MANIFEST_FILE, json.getBytes());

        } catch (Exception e) {
            System.err.println("[BuiltinKnowledgeExporter] 导出清单失败: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取预置知识库的输入流（用于加载）
     */
    public static InputStream getEssentialKnowledgeStream() {
        // The leading slash makes the path absolute from the classpath root. When this resource
        // exists it wins, even if the config folder holds a newer export.
        InputStream stream = BuiltinKnowledgeExporter.class.getResourceAsStream(
                "/assets/dimension_parasite/builtin/essential_knowledge.json");
        if (stream != null) {
            System.out.println("[BuiltinKnowledgeExporter] 从 JAR assets 加载预置知识库");
            return stream;
        }

        // An IOException while opening the config copy is swallowed and treated as not found, so
        // callers receive either a stream, which they must close, or null.
        try {
            if (Files.exists(ESSENTIAL_DATA)) {
                System.out.println("[BuiltinKnowledgeExporter] 从 config 目录加载预置知识库");
                return Files.newInputStream(ESSENTIAL_DATA);
            }
        } catch (IOException e) {
            // 忽略
        }

        System.out.println("[BuiltinKnowledgeExporter] 未找到预置知识库，将完全运行时构建");
        return null;
    }

    /**
     * 检查预置知识库是否存在
     */
    public static boolean isBuiltinExists() {
        // The try-with-resources block closes the probe stream after the existence check. A null
        // resource is never closed, and the method falls through to the file check.
        try (InputStream in = BuiltinKnowledgeExporter.class.getResourceAsStream(
                "/assets/dimension_parasite/builtin/essential_knowledge.json")) {
            if (in != null) {
                return true;
            }
        } catch (IOException e) {
            // 忽略
        }
        return Files.exists(ESSENTIAL_DATA);
    }

    /**
     * 获取预置知识库统计信息
     */
    public static String getBuiltinStats() {
        try {
            // Uses the same lookup order as loading, so the stats describe whichever copy would
            // actually be loaded.
            InputStream stream = getEssentialKnowledgeStream();
            if (stream == null) {
                return "预置知识库不存在";
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                StringBuilder jsonBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonBuilder.append(line);
                }

                // Parse failures, and any other exception up to the formatting step, end in the
                // outer catch, which returns a failure message instead of throwing.
                JsonObject obj = GSON.fromJson(jsonBuilder.toString(), JsonObject.class);

                String version = obj.has("version") ? obj.get("version").getAsString() : "未知";
                String mcVersion = obj.has("minecraftVersion") ? obj.get("minecraftVersion").getAsString() : "未知";
                String forgeVersion = obj.has("forgeVersion") ? obj.get("forgeVersion").getAsString() : "未知";
                // Missing keys fall back to a placeholder text or to 0. totalClasses is the count
                // written at export time, while classArraySize counts the entries actually
                // present, so the two differ only if the file was changed afterwards.
                int totalClasses = obj.has("totalClasses") ? obj.get("totalClasses").getAsInt() : 0;
                // An absent exportTime becomes 0, which new Date formats as the Unix epoch.
                long exportTime = obj.has("exportTime") ? obj.get("exportTime").getAsLong() : 0;
                int classArraySize = obj.has("classes") ? obj.getAsJsonArray("classes").size() : 0;

                return String.format(
                        "预置知识库: %s\n" +
                                "  - Minecraft 版本: %s\n" +
                                "  - Forge 版本: %s\n" +
                                "  - 总类数: %d 个\n" +
                                "  - 实际导出类数: %d 个\n" +
                                "  - 导出时间: %s",
                        version, mcVersion, forgeVersion, totalClasses, classArraySize, new Date(exportTime));
            }
        } catch (Exception e) {
            return "读取预置知识库统计失败: " + e.getMessage();
        }
    }

    /**
     * Always returns the config-folder location, whether or not that file exists and even when a
     * classpath copy would be loaded instead.
     */
    public static Path getEssentialDataPath() {
        return ESSENTIAL_DATA;
    }

    /**
     * If the version lookup throws, a fixed version string is returned instead.
     */
    private static String getMinecraftVersion() {
        try {
            return SharedConstants.m_183709_().m_132493_();
        } catch (Exception e) {
            return "1.20.1";
        }
    }

    /**
     * Finds the loaded mod whose id is "forge" and returns its version as text; returns "unknown"
     * when no such mod is listed or when accessing ModList throws.
     */
    private static String getForgeVersion() {
        try {
            return ModList.get().getMods().stream()
                    .filter(mod -> mod.getModId().equals("forge"))
                    .findFirst()
                    .map(mod -> mod.getVersion().toString())
                    .orElse("unknown");
        } catch (Exception e) {
            return "unknown";
        }
    }
}
