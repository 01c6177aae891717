/*
 * Runs a chat between each player and a language model. handleChat checks the config switches and
 * a per-player cooldown. It then builds a message array from a system prompt describing the player
 * and nearby entities, a copy of that player's past turns and the new line, and sends it through
 * ReasoningManager.postChat. The completion is routed through ReasoningManager.onServerThread,
 * which either reports the failure or stores the user line and reply in the history and shows the
 * reply. HISTORY and LAST_CHAT are shared static maps keyed by player UUID; clearHistory and
 * resetCooldown each drop one player's entry.
 */
package net.mcreator.dimensionparasite;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * 阿西莫夫 AI 对话管理器
 * 每个玩家独立的对话历史与冷却；HTTP 通过 ReasoningManager.postChat 发送
 */
public class AsimovAIManager {

    private static final String PREFIX = "§e[Asimov] ";
    /**
     * Counts single messages, not exchanges: each successful reply adds two, so at most ten past
     * exchanges go into a prompt.
     */
    private static final int MAX_HISTORY = 20; // 每个玩家保留的消息条数
    private static final int MAX_NEARBY = 20;  // 提示词中最多列出的附近实体

    /**
     * Each player's list is a plain ArrayList, so every read and write of it synchronizes on the
     * list itself.
     */
    private static final Map<UUID, List<JsonObject>> HISTORY = new ConcurrentHashMap<>();
    /**
     * Milliseconds of the last accepted request. It is stamped before sending, so a failed request
     * still starts the cooldown.
     */
    private static final Map<UUID, Long> LAST_CHAT = new ConcurrentHashMap<>();

    private static void send(ServerPlayer player, String text) {
        player.m_213846_(Component.m_237113_(PREFIX + text));
    }

    public static void handleChat(ServerPlayer player, String message) {
        if (!DimensionParasiteConfigConfiguration.isAsimovEnabled()) {
            send(player, "§7阿西莫夫 AI 对话未启用（asimov.enabled = false）");
            return;
        }
        if (!DimensionParasiteConfigConfiguration.isAsimovLLMConfigured()) {
            send(player, "§c未配置 API 密钥（asimov.llm_api_key）");
            return;
        }
        UUID id = player.m_20148_();
        long now = System.currentTimeMillis();
        // The cooldown is configured in seconds; a value of 0 lets every request through.
        long cooldownMs = DimensionParasiteConfigConfiguration.getAsimovCooldown() * 1000L;
        Long last = LAST_CHAT.get(id);
        if (last != null && now - last < cooldownMs) {
            // Rounded up to whole seconds: with a 10 s cooldown and 2500 ms elapsed, (7500 + 999)
            // / 1000 gives 8, so the player never sees 0 while still blocked.
            long left = (cooldownMs - (now - last) + 999) / 1000;
            send(player, "§7请等待 " + left + " 秒后再和我说话");
            return;
        }
        LAST_CHAT.put(id, now);

        // 提示词在服务器线程上构建（读取附近实体）
        JsonArray messages = new JsonArray();
        messages.add(ReasoningManager.message("system", buildSystemPrompt(player)));
        // A player's first chat creates an empty list, which stays in HISTORY even if the request
        // then fails.
        List<JsonObject> history = HISTORY.computeIfAbsent(id, k -> new ArrayList<>());
        synchronized (history) {
            // Past turns are deep-copied into the outgoing array, so later edits to the history
            // cannot change a request already built.
            for (JsonObject m : history) messages.add(m.deepCopy());
        }
        // The new line goes only into the outgoing array here. It joins the history after a
        // successful reply, so a failed request leaves the history as it was.
        messages.add(ReasoningManager.message("user", message));

        // Captured now for use by the completion callback.
        MinecraftServer server = player.m_20194_();
        ReasoningManager.postChat(DimensionParasiteConfigConfiguration.getAsimovApiBaseUrl(),
                DimensionParasiteConfigConfiguration.getAsimovApiKey(),
                DimensionParasiteConfigConfiguration.getAsimovModel(),
                messages,
                DimensionParasiteConfigConfiguration.getAsimovMaxTokens(),
                DimensionParasiteConfigConfiguration.getAsimovTemperature())
            .whenComplete((reply, error) -> ReasoningManager.onServerThread(server, () -> {
                if (error != null) {
                    ThoughtLogger.failure("Asimov 请求失败: " + error.getMessage());
                    send(player, "§c……（阿西莫夫暂时无法回应）");
                    return;
                }
                // Oldest entries are dropped first: a full list of 20 grows to 22 with this
                // exchange and then loses its two oldest messages.
                synchronized (history) {
                    history.add(ReasoningManager.message("user", message));
                    history.add(ReasoningManager.message("assistant", reply));
                    while (history.size() > MAX_HISTORY) history.remove(0);
                }
                // Only the displayed reply is trimmed; the stored history keeps the reply as
                // received.
                send(player, "§f" + reply.trim());
            }));
    }

    /**
     * Builds the system prompt in order: fixed instructions, any extra personality lines from the
     * config, the player's name and health, then the entities near the player.
     */
    private static String buildSystemPrompt(ServerPlayer player) {
        StringBuilder sb = new StringBuilder();
        sb.append("你是阿西莫夫（Asimov），Dimension Parasite 世界中的一个存在，正在与玩家对话。\n");
        sb.append("用简短的中文口语回答，不超过三句话，不要输出 JSON 或代码。\n");
        for (String line : DimensionParasiteConfigConfiguration.getAsimovExtraPersonality()) {
            sb.append(line).append("\n");
        }
        sb.append("\n=== 对话的玩家 ===\n");
        sb.append("名称: ").append(player.m_7755_().getString())
          .append("，生命值: ").append(player.m_21223_()).append("/").append(player.m_21233_()).append("\n");

        int radius = DimensionParasiteConfigConfiguration.getAsimovSearchRadius();
        // The player itself is filtered out of the entity query.
        List<Entity> nearby = player.m_9236_().m_6443_(Entity.class, player.m_20191_().m_82400_(radius), e -> e != player);
        // The header counts every entity found, but the list stops at MAX_NEARBY: with 25 nearby,
        // the header says 25 and 20 lines follow.
        sb.append("\n=== 附近 ").append(radius).append(" 格内的实体（").append(nearby.size()).append(" 个）===\n");
        int n = 0;
        for (Entity e : nearby) {
            if (n++ >= MAX_NEARBY) break;
            sb.append("- ").append(EntityType.m_20613_(e.m_6095_())).append(" \"").append(e.m_7755_().getString()).append("\"");
            if (e instanceof LivingEntity living) {
                sb.append(" 生命 ").append(living.m_21223_()).append("/").append(living.m_21233_());
            }
            // Distance is printed with one decimal place.
            sb.append(" 距离 ").append(String.format("%.1f", e.m_20270_(player))).append("\n");
        }
        return sb.toString();
    }

    /**
     * After this, the player's next handleChat starts with an empty history.
     */
    public static void clearHistory(ServerPlayer player) {
        HISTORY.remove(player.m_20148_());
        send(player, "§a对话历史已清除");
    }

    /**
     * After this, the player's next handleChat skips the cooldown check.
     */
    public static void resetCooldown(ServerPlayer player) {
        LAST_CHAT.remove(player.m_20148_());
        send(player, "§a对话冷却已重置");
    }
}
