/*
 * Records a narrator's reasoning steps to standard output and an in-memory history, and can
 * broadcast announcements to every online player. Each public recording method first checks the
 * narrator config flag and does nothing when it is off. Otherwise addEntry stamps an entry with
 * the time and the current indent depth, appends it to THOUGHT_HISTORY and prints it coloured by
 * type. deepen and shallow move one shared static depth that startThinking and endThinking reset
 * to zero, so calls should nest between those two for the indentation to read correctly. learn
 * also keeps its text in a second list that clearHistory does not touch.
 */
package net.mcreator.dimensionparasite;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * 叙事者思考日志记录器
 * 用于记录和展示叙事者的思考过程
 */
public class ThoughtLogger {
	
	/**
	 * Grows by one entry per recorded thought until clearHistory is called.
	 */
	private static final List<ThoughtEntry> THOUGHT_HISTORY = new ArrayList<>();
	/**
	 * Only learn adds to this list, and nothing in this class empties it.
	 */
	private static final List<String> LEARNED_KNOWLEDGE = new ArrayList<>();
	/**
	 * Current indent depth, shared by all callers. shallow stops it at zero.
	 */
	private static int thoughtLevel = 0; // 思考深度
	
	/**
	 * 思考条目
	 */
	public static class ThoughtEntry {
		public final String timestamp;
		public final ThoughtType type;
		public final String content;
		public final int level;
		public final Map<String, Object> metadata;
		
		public ThoughtEntry(ThoughtType type, String content, int level, Map<String, Object> metadata) {
			// Stores only hour, minute and second in local time, with no date, so entries from
			// different days cannot be ordered by this field.
			this.timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
			this.type = type;
			this.content = content;
			this.level = level;
			// Null metadata becomes an empty map so readers need no null check. Every addEntry
			// call here passes null.
			this.metadata = metadata != null ? metadata : new HashMap<>();
		}
	}
	
	/**
	 * 思考类型
	 */
	public enum ThoughtType {
		OBSERVATION("📋 观察"),
		ANALYSIS("🧠 分析"),
		INFERENCE("💡 推断"),
		DECISION("⚡ 决策"),
		ACTION("\ud83d\udee0\ufe0f 行动"),
		LEARNING("📚 学习"),
		WARNING("\u26a0\ufe0f 警告"),
		SUCCESS("✅ 成功"),
		FAILURE("❌ 失败"),
		ANNOUNCEMENT("📢 宣告");
		
		public final String label;
		
		ThoughtType(String label) {
			this.label = label;
		}
	}
	
	/**
	 * 开始思考序列
	 */
	public static void startThinking(String topic) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		// Depth is reset before the banner so the first entry of a new sequence starts unindented.
		thoughtLevel = 0;
		// The banner goes only to standard output, never to players.
		System.out.println("\n\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
		System.out.println("║  🧠 叙事者深度思考 - " + topic + "  ║");
		System.out.println("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
	}
	
	/**
	 * 结束思考序列
	 */
	public static void endThinking() {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		System.out.println("\n\u00a77\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
		// The § prefixes are Minecraft formatting codes, written into console text as they stand.
		System.out.println("§7思考结束");
		thoughtLevel = 0;
	}
	
	// ==================== 思考方法 ====================
	
	/**
	 * 记录观察
	 */
	public static void observe(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.OBSERVATION, content, null);
	}
	
	/**
	 * 记录分析
	 */
	public static void analyze(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.ANALYSIS, content, null);
	}
	
	/**
	 * 记录推断
	 */
	public static void infer(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.INFERENCE, content, null);
	}
	
	/**
	 * 记录决策
	 */
	public static void decide(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.DECISION, content, null);
	}
	
	/**
	 * 记录行动
	 */
	public static void action(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.ACTION, content, null);
	}
	
	/**
	 * 记录学习
	 */
	public static void learn(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.LEARNING, content, null);
		// Stores the raw content, without the label or colour.
		LEARNED_KNOWLEDGE.add(content);
	}
	
	/**
	 * 记录警告
	 */
	public static void warning(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		// The prefix is stored in the content, so the printed line shows it again after the type
		// label.
		addEntry(ThoughtType.WARNING, "\u26a0\ufe0f " + content, null);
	}
	
	/**
	 * 记录成功
	 */
	public static void success(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.SUCCESS, "✅ " + content, null);
	}
	
	/**
	 * 记录失败
	 */
	public static void failure(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.FAILURE, "❌ " + content, null);
	}
	
	/**
	 * 添加上下文信息
	 */
	public static void context(String key, Object value) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		// Printed only, never stored in the history. Each depth level adds two spaces.
		System.out.println("§7" + "  ".repeat(thoughtLevel) + "└─ " + key + ": " + value);
	}
	
	/**
	 * 深入思考
	 */
	public static void deepen() {
		if (DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
			// There is no upper bound; each level adds two spaces to later entries.
			thoughtLevel++;
		}
	}
	
	/**
	 * 返回思考
	 */
	public static void shallow() {
		// Stopping at zero matters because String.repeat throws on a negative count, which would
		// break printing.
		if (DimensionParasiteConfigConfiguration.isNarratorEnabled() && thoughtLevel > 0) {
			thoughtLevel--;
		}
	}
	
	/**
	 * 公告消息（白色，前缀[叙事者]）
	 * 广播给所有在线玩家
	 */
	public static void announce(String content) {
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		// History and console get the 📢 prefix, while players receive the plain content after the
		// gold narrator tag, in white.
		addEntry(ThoughtType.ANNOUNCEMENT, "📢 " + content, null);
		
		// 广播给所有在线玩家，使用白色 §f
		broadcastToAllPlayers("§6[叙事者] §f" + content);
	}
	
	/**
	 * 公告消息（自定义颜色，前缀[叙事者]）
	 * 广播给所有在线玩家
	 */
	public static void announce(String content, String color) {
		// color is inserted as given. An empty string leaves the content in the gold of the tag.
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) return;
		addEntry(ThoughtType.ANNOUNCEMENT, "📢 " + content, null);
		
		// 广播给所有在线玩家
		broadcastToAllPlayers("§6[叙事者] " + color + content);
	}
	
	/**
	 * 广播消息给所有在线玩家
	 */
	private static void broadcastToAllPlayers(String message) {
		// One exception ends the loop, so players after the failing one miss the message, and
		// nothing is logged.
		try {
			// Null when no server is running, in which case nothing is sent.
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			if (server != null) {
				// A single component is built and reused for every player.
				Component component = Component.m_237113_(message);
				for (ServerPlayer player : server.m_6846_().m_11314_()) {
					player.m_213846_(component);
				}
			}
		} catch (Exception e) {
			// 发送失败时忽略
		}
	}
	
	/**
	 * 添加思考条目
	 */
	private static void addEntry(ThoughtType type, String content, Map<String, Object> metadata) {
		// The depth is captured at creation, so later deepen or shallow calls do not change stored
		// entries.
		ThoughtEntry entry = new ThoughtEntry(type, content, thoughtLevel, metadata);
		THOUGHT_HISTORY.add(entry);
		
		// 格式化输出
		printEntry(entry);
	}
	
	/**
	 * 打印思考条目
	 */
	private static void printEntry(ThoughtEntry entry) {
		// Level 2 gives four spaces.
		String indent = "  ".repeat(entry.level);
		String color = "";
		
		// Every current constant has a case. A constant added without one would print with an
		// empty colour code.
		switch (entry.type) {
			case OBSERVATION: color = "§7"; break;
			case ANALYSIS: color = "§e"; break;
			case INFERENCE: color = "§b"; break;
			case DECISION: color = "§6"; break;
			case ACTION: color = "§a"; break;
			case LEARNING: color = "§d"; break;
			case WARNING: color = "§c"; break;
			case SUCCESS: color = "§2"; break;
			case FAILURE: color = "§4"; break;
			case ANNOUNCEMENT: color = "§6"; break;
		}
		
		// analyze("x") at depth 1 prints §e, two spaces, the ANALYSIS label, a space, then x.
		System.out.println(color + indent + entry.type.label + " " + entry.content);
	}
	
	// ==================== 查询方法 ====================
	
	/**
	 * 获取思考历史
	 */
	public static List<ThoughtEntry> getThoughtHistory() {
		// Returns a copy of the list, so callers cannot add or remove history. The entries
		// themselves, with their mutable metadata maps, are shared.
		return new ArrayList<>(THOUGHT_HISTORY);
	}
	
	/**
	 * 获取学习到的知识
	 */
	public static List<String> getLearnedKnowledge() {
		// Also a copy. The strings are shared, but they cannot be changed.
		return new ArrayList<>(LEARNED_KNOWLEDGE);
	}
	
	/**
	 * 清除思考历史
	 */
	public static void clearHistory() {
		// Clears only the history. Learned knowledge and the current depth stay as they are.
		THOUGHT_HISTORY.clear();
	}
	
	/**
	 * 生成思考摘要
	 */
	public static String generateSummary() {
		// When disabled this returns a fixed message, even if history still holds entries.
		if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
			return "叙事者已禁用";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("§6=== 叙事者思考摘要 ===\n");
		// Reports only the sizes of the two lists, each on its own §-coloured line ending in a
		// newline.
		sb.append("§e总思考数: §f").append(THOUGHT_HISTORY.size()).append("\n");
		sb.append("§e学到的知识: §f").append(LEARNED_KNOWLEDGE.size()).append(" 条\n");
		
		return sb.toString();
	}
}
