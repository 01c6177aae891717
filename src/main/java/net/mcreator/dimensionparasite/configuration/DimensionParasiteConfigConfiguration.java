/*
 * Declares the mod's Forge configuration spec in five sections and exposes typed accessors over
 * it. A static block pushes each section, defines every key with its default, pops it again, and
 * builds SPEC last; the public ConfigValue fields are handles into that spec. Each accessor reads
 * its handle, and when get() throws IllegalStateException because the config is not loaded yet, it
 * returns a hard-coded fallback instead. The class-name helpers combine the essential and mod
 * prefix lists, a fixed table of library prefixes and the omniscient flag to decide whether a
 * class is pre-indexed and how it is labelled.
 */
package net.mcreator.dimensionparasite.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * BUILDER is shared by the whole static block; each key lands in whichever section is currently
 * pushed, so every define call must stay between its section's push and pop.
 */
public class DimensionParasiteConfigConfiguration {public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	/**
	 * Assigned once, at the very end of the static block, after every section has been popped; a
	 * key defined after build() would not be part of the spec.
	 */
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> OVERWORLD2TELE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SPAWN_PORTAL_ON_DIM_CHANGE;
	/**
	 * The element validator accepts anything, so every string list read from the file is kept as
	 * it is; the default is a one-element list.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> IMMUNE_ENTITY_REGISTRY_NAMES;
	static {BUILDER.push("common");
		// The define key is the entry name in the file, separate from the comment text; a renamed
		// key is read as absent, so its default applies again.
		OVERWORLD2TELE = BUILDER.comment("Teleport to True Overworld on Spawn").define("Teleport to True Overworld on Spawn", false);
		SPAWN_PORTAL_ON_DIM_CHANGE = BUILDER.comment("Spawn portal structure on dimension change").define("Spawn Portal Structure on Dimension Change", true);
		IMMUNE_ENTITY_REGISTRY_NAMES = BUILDER.comment("Entities immune to infection").defineList("Immune Entity Registry Names", List.of("null"), e -> true);
		// Closes "common" before the next push; without the pop, the following sections would nest
		// inside it.
		BUILDER.pop();

		// ===== Narrator configuration =====
		BUILDER.push("narrator");
		// The key "enabled" also exists under "asimov"; only the pushed section name keeps the two
		// paths apart, and the same holds for the shared llm_* keys.
		NARRATOR_ENABLED = BUILDER.comment("Enable the Narrator AI system").define("enabled", true);
		NARRATOR_LLM_PROVIDER = BUILDER.comment("LLM provider: groq, openai, deepseek").define("llm_provider", "groq");
		// With the empty default, isNarratorLLMConfigured returns false, and therefore
		// isNarratorReasoningEnabled does too, until a key is set.
		NARRATOR_LLM_API_KEY = BUILDER.comment("API key").define("llm_api_key", "");
		NARRATOR_LLM_API_BASE_URL = BUILDER.comment("API base URL").define("llm_api_base_url", "https://api.groq.com/openai/v1");
		NARRATOR_LLM_MODEL = BUILDER.comment("Model name").define("llm_model", "llama-3.3-70b-versatile");
		NARRATOR_LLM_MAX_TOKENS = BUILDER.comment("Max output tokens").define("llm_max_tokens", 2048);
		// The 0.0-1.0 range appears only in the comment text; define without a range check stores
		// any double.
		NARRATOR_LLM_TEMPERATURE = BUILDER.comment("Temperature (0.0-1.0)").define("llm_temperature", 0.7);
		// isNarratorReasoningEnabled requires a value above 0, so 0 and any negative value both
		// turn automatic reasoning off.
		NARRATOR_REASONING_INTERVAL = BUILDER.comment("Automatic reasoning interval in minutes (0 to disable, default: 10)").define("reasoning_interval_minutes", 10);
		// Example: the default 100 ticks at 20 ticks per second is a 5 second cooldown.
		NARRATOR_REASONING_COOLDOWN = BUILDER.comment("Cooldown between reasoning requests (ticks, 20 ticks = 1 second)").define("reasoning_cooldown_ticks", 100);
		NARRATOR_ENABLE_HISTORY = BUILDER.comment("Enable conversation history").define("enable_history", true);
		NARRATOR_MAX_HISTORY = BUILDER.comment("Maximum history entries").define("max_history", 50);
		// Empty by default; the validator accepts every element.
		NARRATOR_EXTRA_IDENTITY = BUILDER.comment("Additional self-identity text for the Narrator (appended to system prompt). Each entry is a line.").defineList("extra_identity", java.util.List.of(), e -> true);
		NARRATOR_OMNISCIENT = BUILDER.comment("Omniscient mode: analyze ALL mod classes, not just known prefixes").define("omniscient_mode", true);
		NARRATOR_ALLOW_CONTROL = BUILDER.comment("Allow Narrator to control entities (/narrator control)").define("allow_control", true);
		NARRATOR_ALLOW_GODKILL = BUILDER.comment("Allow Narrator to god-kill entities (/narrator godkill)").define("allow_godkill", true);
		NARRATOR_ALLOW_COMMAND_EXEC = BUILDER.comment("Allow Narrator to execute any command (/narrator run)").define("allow_command_exec", true);
		NARRATOR_EVENT_LOG_SIZE = BUILDER.comment("World event log capacity").define("event_log_size", 300);
		NARRATOR_HEURISTIC_ANALYSIS = BUILDER.comment("Autonomous heuristic analysis without AI (threats/entities/world)").define("heuristic_analysis", true);
		NARRATOR_ANNOUNCE_THREATS = BUILDER.comment("Announce critical threats in chat (autonomous mode)").define("announce_critical_threats", true);
		BUILDER.pop();

		// ===== Knowledge index configuration =====
		BUILDER.push("knowledge");
		LOAD_BUILTIN_KNOWLEDGE = BUILDER.comment("Load pre-built essential knowledge").define("load_builtin_knowledge", true);
		BUILD_MOD_KNOWLEDGE = BUILDER.comment("Build mod knowledge at runtime").define("build_mod_knowledge", true);
		// The defaults come from the same private helpers that isEssential, isModClass and the
		// prefix getters use as fallbacks, so a fresh file and an unloaded config start from the
		// same lists.
		ESSENTIAL_PREFIXES = BUILDER.comment("Essential class prefixes").defineList("essential_prefixes", getDefaultEssentialPrefixes(), e -> true);
		MOD_PREFIXES = BUILDER.comment("Mod class prefixes").defineList("mod_prefixes", getDefaultModPrefixes(), e -> true);
		BUILDER.pop();

		// ===== Mixin security configuration =====
		BUILDER.push("mixin");
		// This default list and the fallback in getAllowedMixinModPrefixes are written out
		// separately; editing one leaves the other unchanged.
		MIXIN_ALLOWED_MOD_PREFIXES = BUILDER.comment(
				"Allowed Mixin mod prefixes: only Mixins whose class name starts with one of these prefixes are applied. "
				+ "All other mods' Mixins are completely blocked (godkill-extreme level). "
				+ "Default only allows dimension_parasite and vanilla minecraft. "
				+ "Anti-removal / anti-unload Mixins (class name contains remove/discard/kill/unload/despawn/removal...) "
				+ "are ALWAYS blocked, even if they come from an allowed mod.")
			.defineList("allowed_mixin_mod_prefixes",
				Arrays.asList(
						"net.mcreator.dimensionparasite",
						"net.minecraft.",
						"software.bernie.geckolib.",
						"mezz.jei.",
						"vazkii.patchouli."
				),
				e -> true);
		// Closes "mixin" so the Asimov keys get their own section.
		BUILDER.pop();

		// ===== Asimov AI configuration =====
		BUILDER.push("asimov");
		ASIMOV_ENABLED = BUILDER.comment("Enable Asimov AI chat and actions").define("enabled", false);
		ASIMOV_LLM_PROVIDER = BUILDER.comment("LLM provider: groq, openai, deepseek").define("llm_provider", "groq");
		ASIMOV_LLM_API_KEY = BUILDER.comment("API key for Asimov AI").define("llm_api_key", "");
		ASIMOV_LLM_API_BASE_URL = BUILDER.comment("API base URL").define("llm_api_base_url", "https://api.groq.com/openai/v1");
		ASIMOV_LLM_MODEL = BUILDER.comment("Model name").define("llm_model", "llama-3.3-70b-versatile");
		// Default 1024; getAsimovMaxTokens falls back to the same number.
		ASIMOV_LLM_MAX_TOKENS = BUILDER.comment("Max output tokens").define("llm_max_tokens", 1024);
		ASIMOV_LLM_TEMPERATURE = BUILDER.comment("Temperature (0.0-1.0)").define("llm_temperature", 0.7);
		// Measured in seconds, while the narrator cooldown above is in ticks.
		ASIMOV_CHAT_COOLDOWN = BUILDER.comment("Cooldown between chat requests (seconds)").define("chat_cooldown", 10);
		ASIMOV_SEARCH_RADIUS = BUILDER.comment("Radius to search for nearby entities for AI context").define("search_radius", 24);
		ASIMOV_EXTRA_PERSONALITY = BUILDER.comment("Extra personality traits for Asimov (appended to system prompt). Each entry is a line. Players can add custom traits here.").defineList("extra_personality", java.util.List.of(), e -> true);
		BUILDER.pop();

		// Runs after the last pop so every section is complete when the spec is frozen.
		SPEC = BUILDER.build();
	}

	// ========== NARRATOR CONFIG KEYS ==========
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ENABLED;
	/**
	 * These fields are declared after the static block that assigns them; Java allows this because
	 * the block only writes them and never reads them before their declaration.
	 */
	public static final ForgeConfigSpec.ConfigValue<String> NARRATOR_LLM_PROVIDER;
	public static final ForgeConfigSpec.ConfigValue<String> NARRATOR_LLM_API_KEY;
	public static final ForgeConfigSpec.ConfigValue<String> NARRATOR_LLM_API_BASE_URL;
	public static final ForgeConfigSpec.ConfigValue<String> NARRATOR_LLM_MODEL;
	public static final ForgeConfigSpec.ConfigValue<Integer> NARRATOR_LLM_MAX_TOKENS;
	public static final ForgeConfigSpec.ConfigValue<Double> NARRATOR_LLM_TEMPERATURE;
	public static final ForgeConfigSpec.ConfigValue<Integer> NARRATOR_REASONING_INTERVAL;
	public static final ForgeConfigSpec.ConfigValue<Integer> NARRATOR_REASONING_COOLDOWN;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ENABLE_HISTORY;
	public static final ForgeConfigSpec.ConfigValue<Integer> NARRATOR_MAX_HISTORY;
	public static final ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> NARRATOR_EXTRA_IDENTITY;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_OMNISCIENT;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ALLOW_CONTROL;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ALLOW_GODKILL;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ALLOW_COMMAND_EXEC;
	public static final ForgeConfigSpec.ConfigValue<Integer> NARRATOR_EVENT_LOG_SIZE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_HEURISTIC_ANALYSIS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NARRATOR_ANNOUNCE_THREATS;

	public static final ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> ESSENTIAL_PREFIXES;
	public static final ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> MOD_PREFIXES;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LOAD_BUILTIN_KNOWLEDGE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> BUILD_MOD_KNOWLEDGE;

	// ========== MIXIN CONFIG KEYS ==========
	public static final ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> MIXIN_ALLOWED_MOD_PREFIXES;

	// ========== ASIMOV CONFIG KEYS ==========
	public static final ForgeConfigSpec.ConfigValue<Boolean> ASIMOV_ENABLED;
	public static final ForgeConfigSpec.ConfigValue<String> ASIMOV_LLM_PROVIDER;
	public static final ForgeConfigSpec.ConfigValue<String> ASIMOV_LLM_API_KEY;
	public static final ForgeConfigSpec.ConfigValue<String> ASIMOV_LLM_API_BASE_URL;
	public static final ForgeConfigSpec.ConfigValue<String> ASIMOV_LLM_MODEL;
	public static final ForgeConfigSpec.ConfigValue<Integer> ASIMOV_LLM_MAX_TOKENS;
	public static final ForgeConfigSpec.ConfigValue<Double> ASIMOV_LLM_TEMPERATURE;
	public static final ForgeConfigSpec.ConfigValue<Integer> ASIMOV_CHAT_COOLDOWN;
	public static final ForgeConfigSpec.ConfigValue<Integer> ASIMOV_SEARCH_RADIUS;
	public static final ForgeConfigSpec.ConfigValue<java.util.List<? extends String>> ASIMOV_EXTRA_PERSONALITY;

	/**
	 * Serves as the default for essential_prefixes and as the fallback whenever that key cannot be
	 * read. Arrays.asList returns a fixed-size list, so a caller that gets this fallback from
	 * getEssentialPrefixes cannot add or remove entries, unlike the ArrayList copy returned once
	 * loaded.
	 */
	private static java.util.List<String> getDefaultEssentialPrefixes() {
		return Arrays.asList(
				"net.minecraft.", "net.minecraftforge.", "com.mojang.",
				"org.spongepowered.asm.", "cpw.mods.", "org.objectweb.asm.",
				"org.apache.logging.", "org.slf4j.", "com.google.gson.",
				"io.netty.", "org.lwjgl.", "oshi."
		);
	}

	/**
	 * Same dual role for mod_prefixes, including the fixed-size fallback returned by
	 * getModPrefixes.
	 */
	private static java.util.List<String> getDefaultModPrefixes() {
		return Arrays.asList(
				"net.mcreator.dimensionparasite.",
				"software.bernie.geckolib.",
				"vazkii.patchouli.",
				"mezz.jei."
		);
	}

	// ========== ASIMOV CONFIG METHODS ==========
	public static boolean isAsimovEnabled() {
		// Falls back to false, whereas isNarratorEnabled falls back to true.
		try { return ASIMOV_ENABLED.get(); } catch (IllegalStateException e) { return false; }
	}

	public static String getAsimovProvider() {
		// The provider, base URL and model fallbacks for both Asimov and the narrator are their
		// own literals, independent of the defaults defined in the spec; changing one does not
		// change the other.
		try { return ASIMOV_LLM_PROVIDER.get(); } catch (IllegalStateException e) { return "deepseek"; }
	}

	public static String getAsimovApiKey() {
		try { return ASIMOV_LLM_API_KEY.get(); } catch (IllegalStateException e) { return ""; }
	}

	public static String getAsimovApiBaseUrl() {
		try { return ASIMOV_LLM_API_BASE_URL.get(); } catch (IllegalStateException e) { return "https://api.deepseek.com"; }
	}

	public static String getAsimovModel() {
		try { return ASIMOV_LLM_MODEL.get(); } catch (IllegalStateException e) { return "deepseek-v4-flash"; }
	}

	public static int getAsimovMaxTokens() {
		try { return ASIMOV_LLM_MAX_TOKENS.get(); } catch (IllegalStateException e) { return 1024; }
	}

	public static double getAsimovTemperature() {
		try { return ASIMOV_LLM_TEMPERATURE.get(); } catch (IllegalStateException e) { return 0.7; }
	}

	public static int getAsimovCooldown() {
		try { return ASIMOV_CHAT_COOLDOWN.get(); } catch (IllegalStateException e) { return 10; }
	}

	public static int getAsimovSearchRadius() {
		try { return ASIMOV_SEARCH_RADIUS.get(); } catch (IllegalStateException e) { return 24; }
	}

	public static java.util.List<String> getAsimovExtraPersonality() {
		// Copies into a new ArrayList, so the caller can change the result without touching the
		// config's list; when unloaded it returns an empty list that can also be modified.
		try { return new ArrayList<>(ASIMOV_EXTRA_PERSONALITY.get()); } catch (IllegalStateException e) { return new ArrayList<>(); }
	}

	public static boolean isAsimovLLMConfigured() {
		String key = getAsimovApiKey();
		// Only null or an empty string counts as unconfigured; a whitespace-only key such as "  "
		// fails isEmpty and counts as configured.
		return key != null && !key.isEmpty();
	}

	// ========== NARRATOR CONFIG METHODS ==========
	public static boolean isNarratorEnabled() {
		try {
			// Unboxes the stored Boolean.
			return NARRATOR_ENABLED.get();
		} catch (IllegalStateException e) {
			// Config not loaded yet — default to true
			return true;
		}
	}

	public static String getNarratorProvider() {
		try { return NARRATOR_LLM_PROVIDER.get(); } catch (IllegalStateException e) { return "deepseek"; }
	}
	public static String getNarratorApiKey() {
		try { return NARRATOR_LLM_API_KEY.get(); } catch (IllegalStateException e) { return ""; }
	}
	public static String getNarratorApiBaseUrl() {
		try { return NARRATOR_LLM_API_BASE_URL.get(); } catch (IllegalStateException e) { return "https://api.deepseek.com"; }
	}
	public static String getNarratorModel() {
		try { return NARRATOR_LLM_MODEL.get(); } catch (IllegalStateException e) { return "deepseek-v4-flash"; }
	}
	public static int getNarratorMaxTokens() {
		try { return NARRATOR_LLM_MAX_TOKENS.get(); } catch (IllegalStateException e) { return 2048; }
	}
	public static double getNarratorTemperature() {
		try { return NARRATOR_LLM_TEMPERATURE.get(); } catch (IllegalStateException e) { return 0.7; }
	}
	public static int getNarratorIntervalMinutes() {
		try { return NARRATOR_REASONING_INTERVAL.get(); } catch (IllegalStateException e) { return 10; }
	}
	public static int getNarratorCooldownTicks() {
		// In ticks; at 20 ticks per second the fallback 100 equals 5 seconds.
		try { return NARRATOR_REASONING_COOLDOWN.get(); } catch (IllegalStateException e) { return 100; }
	}

	public static boolean isNarratorLLMConfigured() {
		String key = getNarratorApiKey();
		return key != null && !key.isEmpty();
	}

	public static boolean isNarratorReasoningEnabled() {
		// Evaluated left to right with short-circuiting, so if the narrator is disabled the key
		// and interval are never read. Example: enabled, key set, interval 0 gives false.
		return isNarratorEnabled() && isNarratorLLMConfigured() && getNarratorIntervalMinutes() > 0;
	}

	public static boolean isHistoryEnabled() {
		try { return NARRATOR_ENABLE_HISTORY.get(); } catch (IllegalStateException e) { return true; }
	}
	public static int getMaxHistory() {
		try { return NARRATOR_MAX_HISTORY.get(); } catch (IllegalStateException e) { return 50; }
	}
	public static java.util.List<String> getNarratorExtraIdentity() {
		// Same copy rule as getAsimovExtraPersonality: a modifiable copy, or an empty list when
		// unloaded.
		try { return new java.util.ArrayList<>(NARRATOR_EXTRA_IDENTITY.get()); } catch (IllegalStateException e) { return new java.util.ArrayList<>(); }
	}
	public static boolean isOmniscientMode() {
		try { return NARRATOR_OMNISCIENT.get(); } catch (IllegalStateException e) { return true; }
	}
	public static boolean isNarratorControlAllowed() {
		// This permission flag, like the godkill and command-exec flags below, falls back to true,
		// so before loading all three report allowed.
		try { return NARRATOR_ALLOW_CONTROL.get(); } catch (IllegalStateException e) { return true; }
	}
	public static boolean isNarratorGodKillAllowed() {
		try { return NARRATOR_ALLOW_GODKILL.get(); } catch (IllegalStateException e) { return true; }
	}
	public static boolean isNarratorCommandExecAllowed() {
		try { return NARRATOR_ALLOW_COMMAND_EXEC.get(); } catch (IllegalStateException e) { return true; }
	}
	public static int getNarratorEventLogSize() {
		try { return NARRATOR_EVENT_LOG_SIZE.get(); } catch (IllegalStateException e) { return 300; }
	}
	public static boolean isHeuristicAnalysisEnabled() {
		try { return NARRATOR_HEURISTIC_ANALYSIS.get(); } catch (IllegalStateException e) { return true; }
	}
	public static boolean isNarratorAnnounceThreats() {
		try { return NARRATOR_ANNOUNCE_THREATS.get(); } catch (IllegalStateException e) { return true; }
	}

	public static java.util.List<String> getAllowedMixinModPrefixes() {
		// Returns a modifiable copy when loaded; the fallback below is fixed-size.
		try { return new java.util.ArrayList<>(MIXIN_ALLOWED_MOD_PREFIXES.get()); }
		catch (IllegalStateException e) {
			return java.util.Arrays.asList(
					"net.mcreator.dimensionparasite",
					"net.minecraft.",
					"software.bernie.geckolib.",
					"mezz.jei.",
					"vazkii.patchouli."
			);
		}
	}

	public static boolean shouldLoadBuiltinKnowledge() {
		try { return LOAD_BUILTIN_KNOWLEDGE.get(); } catch (IllegalStateException e) { return true; }
	}
	public static boolean shouldBuildModKnowledge() {
		try { return BUILD_MOD_KNOWLEDGE.get(); } catch (IllegalStateException e) { return true; }
	}

	/**
	 * 判断一个类名是否属于需要预建索引的“核心类”。
	 * 默认覆盖 Minecraft / Forge / com.mojang / SpongePowered 等前缀。
	 *
	 * <p>配置未加载时 get() 会抛 {@link IllegalStateException}——
	 * 此时回退到内置默认前缀列表。
	 */
	public static boolean isEssential(String className) {
		try {
			// Case-sensitive startsWith on the raw name, unlike isJavaStandardLibrary, which
			// lowercases first. Returns on the first match, an empty list yields false, and an
			// empty-string prefix matches every name.
			for (String prefix : ESSENTIAL_PREFIXES.get()) {
				if (className.startsWith(prefix)) return true;
			}
			return false;
		} catch (IllegalStateException e) {
			// 配置未加载 → 用默认前缀列表
			for (String prefix : getDefaultEssentialPrefixes()) {
				// Same scan over the built-in defaults, so an unloaded config classifies names
				// exactly as a fresh default file would.
				if (className.startsWith(prefix)) return true;
			}
			return false;
		}
	}

	/**
	 * 判断一个类名是否属于需要预建索引的“Mod 类”。
	 * 默认覆盖本 Mod 的类前缀。配置未加载时回退到默认
	 * 前缀列表——详见 {@link #isEssential(String)}。
	 */
	public static boolean isModClass(String className) {
		try {
			// Same first-match, case-sensitive scan as isEssential, over the mod prefixes.
			for (String prefix : MOD_PREFIXES.get()) {
				if (className.startsWith(prefix)) return true;
			}
			return false;
		} catch (IllegalStateException e) {
			for (String prefix : getDefaultModPrefixes()) {
				if (className.startsWith(prefix)) return true;
			}
			return false;
		}
	}

	/**
	 * 判断一个类名是否属于 Java 标准库 / 常用第三方库 / JDK 内部类。
	 *
	 * @return true → 后台构建时跳过；false → 预建
	 */
	public static boolean isJavaStandardLibrary(String className) {
		// Lowercasing makes every check below case-insensitive; a null className throws
		// NullPointerException here.
		String lower = className.toLowerCase();
		// Java / JDK 内部类
		if (lower.startsWith("java.") || lower.startsWith("javax.")
			|| lower.startsWith("sun.") || lower.startsWith("com.sun.")
			|| lower.startsWith("jdk.")) return true;
		// 单元测试 / 样例类
		if (lower.contains(".test.") || lower.contains(".example.") || lower.contains(".demo.")) return true;
		// 常见第三方通用库
		if (lower.startsWith("it.unimi.")
			|| lower.startsWith("com.google.common.")
			|| lower.startsWith("org.apache.commons.")
			|| lower.startsWith("org.apache.http.")
			|| lower.startsWith("org.apache.maven.")
			|| lower.startsWith("org.apache.ant.")
			|| lower.startsWith("org.yaml.")
			|| lower.startsWith("org.joml.")
			|| lower.startsWith("com.ibm.")
			|| lower.startsWith("org.intellij.")
			|| lower.startsWith("org.jetbrains.annotations.")
			|| lower.startsWith("org.checkerframework.")
			|| lower.startsWith("org.antlr.")
			|| lower.startsWith("org.codehaus.")
			|| lower.startsWith("org.tukaani.")
			|| lower.startsWith("com.github.luben.")
			|| lower.startsWith("org.fusesource.")
			|| lower.startsWith("org.bouncycastle.")
		) return true;
		// MC / 游戏引擎底层库
		if (lower.startsWith("com.mojang.serialization.")
			|| lower.startsWith("com.mojang.datafixers.")
			|| lower.startsWith("com.mojang.brigadier.")
			|| lower.startsWith("com.mojang.authlib.")
			|| lower.startsWith("com.mojang.realmsclient.")
			|| lower.startsWith("com.mojang.blaze3d.")
			|| lower.startsWith("com.mojang.math.")
			|| lower.startsWith("com.mojang.util.")
			|| lower.startsWith("io.netty.")
			|| lower.startsWith("org.lwjgl.")
			|| lower.startsWith("oshi.")
			|| lower.startsWith("cpw.mods.cl.")
			|| lower.startsWith("org.slf4j.")
			|| lower.startsWith("org.objectweb.")
			|| lower.startsWith("org.spongepowered.asm.")
			|| lower.startsWith("org.log4j.")
			|| lower.startsWith("org.apache.logging.")
			|| lower.startsWith("org.apiguardian.")
			|| lower.startsWith("org.junit.")
			|| lower.startsWith("org.hamcrest.")
			|| lower.startsWith("com.google.gson.")
			|| lower.startsWith("org.openjdk.")
			|| lower.startsWith("org.jline.")
			|| lower.startsWith("org.ow2.")
			|| lower.startsWith("io.github.classgraph.")
			|| lower.startsWith("net.sf.jopt.")
		) return true;
		// Reached only when no prefix or substring group matched.
		return false;
	}

	/**
	 * 判断此类是否应该被预建索引。Essential 类总是预建；其余 Java 标准库 + 第三方库的类跳过；
	 * Mod 类，以及开启 OMNISCIENT_MODE 后任意非标准库类预建。
	 */
	public static boolean shouldBuildClass(String className) {
		// Checked before the library table, so a name on both lists is built. Example:
		// "io.netty.channel.Channel" matches the default essential prefix "io.netty." and returns
		// true here, although isJavaStandardLibrary would return true for it.
		if (isEssential(className)) return true;
		// Only non-essential names reach this check.
		if (isJavaStandardLibrary(className)) return false;
		// With omniscient mode on, every remaining class is built, so isModClass only decides the
		// result when that mode is off. Example: "a.b.Foo" matches no list; it gives true with the
		// mode on and false with it off.
		return isModClass(className) || isOmniscientMode();
	}

	/**
	 * 根据类名把它归到以下任一三级分类：
	 * <ul>
	 *   <li>{@code "essential"} — 匹配 {@link #ESSENTIAL_PREFIXES}</li>
	 *   <li>{@code "skipped"} — Java 标准库 / 常用第三方库，默认不预建</li>
	 *   <li>{@code "mod"} — 其余所有类</li>
	 * </ul>
	 */
	public static String getCategory(String className) {
		// Uses the same order as shouldBuildClass, but never consults the mod prefixes or the
		// omniscient flag.
		if (isEssential(className)) return "essential";
		if (isJavaStandardLibrary(className)) return "skipped";
		// "mod" covers every remaining class, whether or not it matches MOD_PREFIXES, so this
		// label can differ from what shouldBuildClass decides with omniscient mode off.
		return "mod";
	}

	/**
	 * 返回当前配置中的必备类包名前缀列表。配置文件未加载时回退至默认值。
	 */
	public static java.util.List<String> getEssentialPrefixes() {
		// Modifiable copy when loaded; the fallback is the fixed-size default list.
		try { return new ArrayList<>(ESSENTIAL_PREFIXES.get()); }
		catch (IllegalStateException e) { return getDefaultEssentialPrefixes(); }
	}

	/** 返回当前配置中的 mod 类包名前缀列表，配置未加载时回退至默认值。 */
	public static java.util.List<String> getModPrefixes() {
		// Same pattern as getEssentialPrefixes: a modifiable copy, or the fixed-size defaults when
		// unloaded.
		try { return new ArrayList<>(MOD_PREFIXES.get()); }
		catch (IllegalStateException e) { return getDefaultModPrefixes(); }
	}
}
