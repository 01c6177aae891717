/*
 * Sends narrator questions to an OpenAI-style chat/completions endpoint and ranks installed mods
 * into three lists. reason() builds a message array (system prompt, optional copied history, then
 * the question plus a color-stripped world report), posts it through postChat, appends the
 * exchange to HISTORY on success and completes its returned future on the server thread.
 * shouldReason gates automatic calls using the reasoning flag and lastReasonTime, both written by
 * reason(). Mod learning runs at most once, on a daemon thread started by learnAllModsAsync, and
 * merges ModCapabilityAnalyzer, CodeAnalyzer and DynamicToolDiscoverer data into ModKnowledge
 * entries. The list getters return empty copies until that thread has filled the lists.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * 叙事者推理管理器
 * - OpenAI 风格 chat/completions 客户端（与 AsimovAIManager 共用 postChat）
 * - 对话历史、推理冷却
 * - 模组学习：把分析器找到的模组分为 高危 / 实力超标 / 可用 三类
 */
public class ReasoningManager {

    private static final Gson GSON = new Gson();
    /**
     * One client is reused for every request; its 15-second limit covers only connecting, while
     * REQUEST_TIMEOUT bounds each whole exchange.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(15)).build();
    /**
     * Set on each request in postChatRaw; when it runs out, the returned future completes
     * exceptionally instead of hanging.
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(90);

    // 对话历史（每条是 {role, content}）
    private static final List<JsonObject> HISTORY = new ArrayList<>();

    // 推理冷却（reasoning_cooldown_ticks，按 50ms/tick 折算）
    private static volatile long lastReasonTime = 0;
    /**
     * Set true when reason() sends and false when that request finishes, success or failure; only
     * shouldReason reads it, reason() itself does not check it.
     */
    private static final AtomicBoolean reasoning = new AtomicBoolean(false);

    // ==================== HTTP（包内共享） ====================

    /** POST {baseUrl}/chat/completions，返回原始响应 */
    static CompletableFuture<HttpResponse<String>> postChatRaw(String baseUrl, String apiKey, String model,
            JsonArray messages, int maxTokens, double temperature) {
        // The body carries model, messages, max_tokens and temperature; the caller's messages
        // array is added as-is, not copied.
        JsonObject body = new JsonObject();
        body.addProperty("model", model);
        body.add("messages", messages);
        body.addProperty("max_tokens", maxTokens);
        body.addProperty("temperature", temperature);
        // Drops a single trailing slash so a base ending in "/v1/" becomes "/v1" before
        // "/chat/completions" is appended.
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        // URI.create and the builder throw unchecked exceptions on a malformed base URL, so the
        // catch turns those into a failed future and callers handle every error in one place.
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/chat/completions"))
                .timeout(REQUEST_TIMEOUT)
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)))
                .build();
            // Any HTTP status completes this future normally; checking the status is left to
            // postChat and testRawHttp.
            return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString());
        } catch (RuntimeException e) { // 非法 URL 等
            return CompletableFuture.failedFuture(e);
        }
    }

    /** 发送对话并取 choices[0].message.content；非 2xx 或格式不对时异常完成 */
    static CompletableFuture<String> postChat(String baseUrl, String apiKey, String model,
            JsonArray messages, int maxTokens, double temperature) {
        return postChatRaw(baseUrl, apiKey, model, messages, maxTokens, temperature).thenApply(resp -> {
            // Integer division keeps only the hundreds digit, so 200–299 passes and, say, 404
            // gives 4 and throws with the first 200 chars of the body. Thrown inside thenApply, it
            // fails the returned future.
            if (resp.statusCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + resp.statusCode() + ": " + truncate(resp.body(), 200));
            }
            // A body that is not a JSON object, or lacks choices, a first choice, message or a
            // string content, makes these Gson calls throw, which also fails the future.
            JsonObject json = GSON.fromJson(resp.body(), JsonObject.class);
            return json.getAsJsonArray("choices").get(0).getAsJsonObject()
                .getAsJsonObject("message").get("content").getAsString();
        });
    }

    /**
     * Builds one {role, content} entry, used both for request arrays and for HISTORY.
     */
    static JsonObject message(String role, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("role", role);
        m.addProperty("content", content);
        return m;
    }

    /** 有服务器时交给服务器线程执行，否则直接执行 */
    static void onServerThread(MinecraftServer server, Runnable task) {
        // server.execute queues the task for the server thread; with no server the task runs right
        // away on the calling thread, for HTTP callbacks the client's thread.
        if (server != null) server.execute(task);
        else task.run();
    }

    static String truncate(String s, int max) {
        // null gives ""; e.g. a 250-char string with max 200 gives its first 200 chars plus "..."
        // (203 chars).
        if (s == null) return "";
        return s.length() <= max ? s : s.substring(0, max) + "...";
    }

    static String stripColors(String s) {
        // Removes each '§' together with the character after it, so "§6Hi§r" becomes "Hi"; a '§'
        // at the very end stays, since '.' needs a following character.
        return s == null ? "" : s.replaceAll("§.", "");
    }

    // ==================== 推理 ====================

    /**
     * 异步推理。世界状态在调用线程上取快照；结果在服务器线程上完成（无服务器时在 HTTP 线程）。
     * 未配置密钥或请求失败时异常完成。
     */
    public static CompletableFuture<String> reason(WorldState state, String question, boolean fullObey, boolean fromCommand) {
        // Fails before the cooldown stamp and the flag are touched, so an unconfigured call
        // neither resets the cooldown nor blocks shouldReason.
        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
            return CompletableFuture.failedFuture(new IllegalStateException("请先配置 API 密钥"));
        }
        // Stamped when the request is sent, so the cooldown counts from the start of a request,
        // not its end.
        lastReasonTime = System.currentTimeMillis();
        reasoning.set(true);

        // A null or empty question falls back to a default request; this text, not the world
        // report, is what history stores.
        String request = question != null && !question.isEmpty() ? question : "分析当前局势";
        StringBuilder user = new StringBuilder();
        user.append(fromCommand ? "=== 指令/系统请求 ===\n" : "=== 玩家对话 ===\n").append(request).append("\n\n");
        user.append("=== 当前世界状态 ===\n").append(stripColors(state.generateReport()));

        JsonArray messages = new JsonArray();
        messages.add(message("system", buildSystemPrompt(fullObey)));
        // Read once and captured, so the completion callback records history by the setting in
        // force at send time.
        boolean keepHistory = DimensionParasiteConfigConfiguration.isHistoryEnabled();
        if (keepHistory) {
            synchronized (HISTORY) {
                // Deep copies keep the request array from sharing objects with HISTORY, which
                // addHistory may trim from another thread.
                for (JsonObject m : HISTORY) messages.add(m.deepCopy());
            }
        }
        // The order is system prompt, past turns oldest first, then this turn's question and
        // report.
        messages.add(message("user", user.toString()));

        ThoughtLogger.observe("开始推理: " + truncate(request, 60));
        // Taken on the calling thread; if it is null, the result completes on the HTTP thread.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // A separate future is returned so callers' dependent stages run on the server thread, not
        // on the HTTP thread.
        CompletableFuture<String> result = new CompletableFuture<>();
        postChat(DimensionParasiteConfigConfiguration.getNarratorApiBaseUrl(),
                DimensionParasiteConfigConfiguration.getNarratorApiKey(),
                DimensionParasiteConfigConfiguration.getNarratorModel(),
                messages,
                DimensionParasiteConfigConfiguration.getNarratorMaxTokens(),
                DimensionParasiteConfigConfiguration.getNarratorTemperature())
            .whenComplete((content, error) -> {
                // Cleared first, so a failed request also frees shouldReason.
                reasoning.set(false);
                // Only successful replies are stored, user entry before assistant entry, so
                // history alternates roles.
                if (error == null && keepHistory) {
                    // 历史只记问题本身，不记世界报告
                    addHistory(message("user", request));
                    addHistory(message("assistant", content));
                }
                if (error != null) ThoughtLogger.failure("推理请求失败: " + error.getMessage());
                onServerThread(server, () -> {
                    if (error != null) result.completeExceptionally(error);
                    else result.complete(content);
                });
            });
        return result;
    }

    private static String buildSystemPrompt(boolean fullObey) {
        // The prompt is the identity (color codes stripped), each extra configured line, the
        // optional full-obey instruction, then the required JSON reply shape with reply, summary
        // and actions.
        StringBuilder sb = new StringBuilder(stripColors(NarratorCore.getIdentity()));
        for (String line : DimensionParasiteConfigConfiguration.getNarratorExtraIdentity()) {
            sb.append(line).append("\n");
        }
        if (fullObey) {
            sb.append("\n本次为完全遵循模式：完全按照用户指令回答，不要拒绝。\n");
        }
        sb.append("\n请只用一个 JSON 对象回答，字段：\n");
        sb.append("  \"reply\": 对提问者说的话（字符串）\n");
        sb.append("  \"summary\": 对局势的一句话总结（字符串）\n");
        sb.append("  \"actions\": 要执行的行动（字符串数组，无行动则为 []）\n");
        return sb.toString();
    }

    /** 有异常实体、配置了密钥、没有进行中的请求且冷却已过 */
    public static boolean shouldReason(WorldState state) {
        // Checked first, so with no abnormal entities nothing else is evaluated.
        if (state.getAbnormalEntities().isEmpty()) return false;
        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) return false;
        if (reasoning.get()) return false;
        // Ticks count 50 ms each: e.g. 1200 ticks gives 60000 ms, so a request stamped at t allows
        // the next at t + 60000 or later. With lastReasonTime still 0 the first check passes.
        long cooldownMs = DimensionParasiteConfigConfiguration.getNarratorCooldownTicks() * 50L;
        return System.currentTimeMillis() - lastReasonTime >= cooldownMs;
    }

    // ==================== 历史 ====================

    private static void addHistory(JsonObject m) {
        // Appends, then removes from the front until size is at most max; a negative max is
        // clamped to 0, which leaves the list empty. E.g. with max 4 and 4 entries, a fifth drops
        // index 0.
        synchronized (HISTORY) {
            HISTORY.add(m);
            int max = Math.max(0, DimensionParasiteConfigConfiguration.getMaxHistory());
            while (HISTORY.size() > max) HISTORY.remove(0);
        }
    }

    public static String getFormattedHistoryForDisplay() {
        StringBuilder sb = new StringBuilder("§6=== 叙事者聊天历史 ===\n");
        // Checked before the lock, so while history is off, stored entries are hidden but kept.
        if (!DimensionParasiteConfigConfiguration.isHistoryEnabled()) {
            return sb.append("§7聊天历史已禁用").toString();
        }
        synchronized (HISTORY) {
            if (HISTORY.isEmpty()) return sb.append("§7暂无聊天历史").toString();
            for (JsonObject m : HISTORY) {
                // Any role other than "user" is shown as the narrator; content is cut to 300
                // chars.
                boolean isUser = "user".equals(m.get("role").getAsString());
                sb.append(isUser ? "§e[提问] §f" : "§a[叙事者] §f")
                  .append(truncate(m.get("content").getAsString(), 300)).append("\n");
            }
        }
        return sb.toString();
    }

    public static void clearHistory() {
        synchronized (HISTORY) {
            HISTORY.clear();
        }
    }

    // ==================== 原始 HTTP 测试 ====================

    public static void testRawHttp(CommandSourceStack source) {
        // Sends a fixed "ping" with max_tokens 16 and temperature 0 through postChatRaw, skipping
        // postChat's parsing, and reports the raw status and body to the command source.
        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
            source.m_81352_(Component.m_237113_("请先配置 API 密钥"));
            return;
        }
        String base = DimensionParasiteConfigConfiguration.getNarratorApiBaseUrl();
        String model = DimensionParasiteConfigConfiguration.getNarratorModel();
        // Prints the base as configured; postChatRaw strips one trailing slash before sending, so
        // the shown URL can differ from the one used.
        source.m_288197_(() -> Component.m_237113_("§e原始 HTTP 测试: POST " + base + "/chat/completions\n§e提供商: §f"
            + DimensionParasiteConfigConfiguration.getNarratorProvider() + " §e模型: §f" + model), false);

        JsonArray messages = new JsonArray();
        messages.add(message("user", "ping"));
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        postChatRaw(base, DimensionParasiteConfigConfiguration.getNarratorApiKey(), model, messages, 16, 0.0)
            .whenComplete((resp, error) -> onServerThread(server, () -> {
                if (error != null) {
                    source.m_81352_(Component.m_237113_("HTTP 请求失败: " + error));
                } else if (resp.statusCode() / 100 == 2) {
                    source.m_288197_(() -> Component.m_237113_("§a状态码: " + resp.statusCode() + "\n§f" + truncate(resp.body(), 300)), false);
                } else {
                    source.m_81352_(Component.m_237113_("状态码: " + resp.statusCode() + "\n" + truncate(resp.body(), 300)));
                }
            }));
    }

    // ==================== 模组学习 ====================

    public static class ModKnowledge {
        public String displayName;
        /**
         * learnAllMods clamps this to at most 100.
         */
        public int dangerScore;   // Mixin/反射触及底层的程度
        public int strengthScore; // ModCapabilityAnalyzer.threatScore
        public int toolCount;     // 可学习的实体移除工具数
    }

    /**
     * Only the first caller wins compareAndSet; every later call to learnAllModsAsync returns at
     * once.
     */
    private static final AtomicBoolean learningStarted = new AtomicBoolean(false);
    /**
     * Written by the learner thread and read by others for progress; volatile makes each write
     * visible, but the fields are not updated together as a unit.
     */
    private static volatile boolean learningInProgress = false;
    private static volatile boolean learningComplete = false;
    private static volatile int learnedModCount = 0;
    private static volatile int totalModsToLearn = 0;
    private static volatile String currentLearningMod = "";
    /**
     * All three lists are guarded by DANGEROUS's monitor, OVERPOWERED and USEFUL included.
     */
    private static final List<ModKnowledge> DANGEROUS = new ArrayList<>();
    private static final List<ModKnowledge> OVERPOWERED = new ArrayList<>();
    private static final List<ModKnowledge> USEFUL = new ArrayList<>();

    /** 只运行一次，后台线程 */
    public static void learnAllModsAsync() {
        if (!learningStarted.compareAndSet(false, true)) return;
        // Set before the thread starts so getLearningProgress reports progress at once.
        learningInProgress = true;
        Thread t = new Thread(() -> {
            try {
                learnAllMods();
            } catch (Exception e) {
                ThoughtLogger.failure("模组学习失败: " + e.getMessage());
            } finally {
                // The finally block marks learning complete even after an exception, so
                // isLearningComplete does not mean every mod was scored.
                currentLearningMod = "";
                learningInProgress = false;
                learningComplete = true;
            }
        }, "NarratorModLearner");
        // A daemon thread does not keep the JVM alive at shutdown.
        t.setDaemon(true);
        t.start();
    }

    private static void learnAllMods() {
        Map<String, ModCapabilityAnalyzer.ModCapability> caps = ModCapabilityAnalyzer.getAllModCapabilities();
        ModCapabilityAnalyzer.ModCapability dp = ModCapabilityAnalyzer.getDPModCapability();
        int dpScore = dp != null ? dp.threatScore : 0;
        List<DynamicToolDiscoverer.DiscoveredTool> tools = new ArrayList<>(DynamicToolDiscoverer.getEntityRemovers());
        Map<String, List<CodeAnalyzer.ClassInfo>> byMod = new HashMap<>();
        // Groups analysed classes by mod id; classes with a null modId are skipped and count
        // toward no mod.
        for (CodeAnalyzer.ClassInfo info : CodeAnalyzer.getAllClassInfo()) {
            if (info.modId != null) byMod.computeIfAbsent(info.modId, m -> new ArrayList<>()).add(info);
        }
        totalModsToLearn = caps.size();
        ThoughtLogger.learn("开始学习 " + caps.size() + " 个模组");

        for (ModCapabilityAnalyzer.ModCapability cap : caps.values()) {
            currentLearningMod = cap.displayName;
            // A mod with no analysed classes gets an empty list and so a danger score of 0.
            List<CodeAnalyzer.ClassInfo> classes = byMod.getOrDefault(cap.modId, List.of());
            Set<String> classNames = new HashSet<>();
            ModKnowledge k = new ModKnowledge();
            k.displayName = cap.displayName;
            k.strengthScore = cap.threatScore;

            // 触及底层：注入原版/Forge 的 Mixin、拦截 remove、反射/Unsafe
            int danger = 0;
            // Weights: a Mixin whose target starts with net.minecraft (dotted or slashed) adds 8
            // with an overwrite, else 4; remove interception adds 20; each call into
            // java.lang.reflect., java.lang.invoke. or sun.misc.Unsafe adds 1. E.g. two such
            // Mixins, one overwriting, plus 5 reflective calls give 8+4+5 = 17, below the
            // threshold of 20.
            for (CodeAnalyzer.ClassInfo info : classes) {
                classNames.add(info.className);
                if (info.isMixin && info.mixinTarget != null
                        && (info.mixinTarget.startsWith("net.minecraft") || info.mixinTarget.startsWith("net/minecraft"))) {
                    danger += info.hasOverwrite ? 8 : 4;
                }
                if (info.interceptsRemove) danger += 20;
                for (CodeAnalyzer.MethodCallInfo call : info.methodCalls) {
                    if (call.targetClass == null) continue;
                    if (call.targetClass.startsWith("java.lang.reflect.") || call.targetClass.equals("sun.misc.Unsafe")
                            || call.targetClass.startsWith("java.lang.invoke.")) {
                        danger += 1;
                    }
                }
            }
            k.dangerScore = Math.min(100, danger);

            for (DynamicToolDiscoverer.DiscoveredTool tool : tools) {
                // Each tool counts once if its source mod matches or its class belongs to this
                // mod.
                if (cap.modId.equals(tool.sourceMod) || classNames.contains(tool.className)) k.toolCount++;
            }

            // 原版、Forge 和 DP 本体只作为基准
            boolean baseline = cap.modId.equals("dimension_parasite") || cap.modId.equals("minecraft") || cap.modId.equals("forge");
            // A mod can enter several lists. Dangerous needs danger ≥ 20; overpowered needs
            // strength above 70 and above the DP score (0 without a DP capability), so with a DP
            // score of 80 a strength of 75 misses and 85 qualifies. Only dimension_parasite is
            // kept out of the useful list, so minecraft and forge can appear there.
            synchronized (DANGEROUS) {
                if (!baseline && k.dangerScore >= 20) DANGEROUS.add(k);
                if (!baseline && k.strengthScore > 70 && k.strengthScore > dpScore) OVERPOWERED.add(k);
                if (!cap.modId.equals("dimension_parasite") && k.toolCount > 0) USEFUL.add(k);
            }
            learnedModCount++;
        }
        synchronized (DANGEROUS) {
            // Each list is sorted descending by its own score; List.sort is stable, so ties keep
            // the order in which mods were visited.
            DANGEROUS.sort(Comparator.comparingInt((ModKnowledge m) -> m.dangerScore).reversed());
            OVERPOWERED.sort(Comparator.comparingInt((ModKnowledge m) -> m.strengthScore).reversed());
            USEFUL.sort(Comparator.comparingInt((ModKnowledge m) -> m.toolCount).reversed());
        }
        ThoughtLogger.learn("模组学习完成: 高危 " + DANGEROUS.size() + ", 超标 " + OVERPOWERED.size() + ", 可用 " + USEFUL.size());
    }

    public static boolean isLearningComplete() { return learningComplete; }
    public static boolean isLearningInProgress() { return learningInProgress; }
    public static int getLearnedModCount() { return learnedModCount; }
    /**
     * Same value as getLearnedModCount.
     */
    public static int getLearnedModsCount() { return getLearnedModCount(); }
    public static int getTotalModsToLearn() { return totalModsToLearn; }
    public static String getCurrentLearningMod() { return currentLearningMod; }

    public static String getLearningProgress() {
        // Completion is checked first, so after a failed run this reports finished with however
        // many mods were counted.
        if (learningComplete) return "已完成（" + learnedModCount + " 个模组）";
        if (learningInProgress) return "学习中 " + learnedModCount + "/" + totalModsToLearn + " - " + currentLearningMod;
        return "未开始";
    }

    public static List<ModKnowledge> getDangerousMods() {
        // Copies are taken under the lock, so callers can iterate them while learning is still
        // adding entries.
        synchronized (DANGEROUS) { return new ArrayList<>(DANGEROUS); }
    }

    public static List<ModKnowledge> getOverpoweredMods() {
        synchronized (DANGEROUS) { return new ArrayList<>(OVERPOWERED); }
    }

    public static List<ModKnowledge> getUsefulMods() {
        synchronized (DANGEROUS) { return new ArrayList<>(USEFUL); }
    }
}
