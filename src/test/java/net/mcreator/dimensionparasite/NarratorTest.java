/*
 * Runs the narrator command tree and chat hooks end to end on the shared test game and checks the
 * text they return. Most tests first call ready, which ticks until the arrival notice has reached
 * Dev, then run commands through TestGame.run; replies that arrive later are gathered by until,
 * which ticks and polls. Config values changed through set are recorded in saved with their first
 * old value and written back after each test. LLM-backed commands talk to a ChatCompletionsServer
 * started on port argument 0 and stopped in finally. The last tests check tick-driven procedures
 * for player max health, entities with extreme health and entity corruption.
 */
package net.mcreator.dimensionparasite;

import static net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.StartMod;
import llmstub.ChatCompletionsServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

class NarratorTest {
	/**
	 * Holds the value each touched config entry had before the test; it is emptied after every
	 * test.
	 */
	private final Map<ConfigValue<Object>, Object> saved = new HashMap<>();

	@SuppressWarnings("unchecked")
	private <T> void set(ConfigValue<T> v, T value) {
		// putIfAbsent keeps the first, original value when a test sets the same entry twice; the
		// cast lets one map hold entries of any type.
		saved.putIfAbsent((ConfigValue<Object>) v, v.get());
		v.set(value);
	}

	@AfterEach
	void restoreConfig() {
		saved.forEach(ConfigValue::set);
		// Writes the config file only when something was changed, so a test that sets nothing
		// leaves the file alone.
		if (!saved.isEmpty())
			SPEC.save();
		saved.clear();
	}

	private static String run(String line) {
		// Joins the output lines with newlines so one contains or matches can cover a multi-line
		// reply.
		return String.join("\n", TestGame.run(line));
	}

	/**
	 * Ticks (sleeping 50 ms between ticks) until the messages collected so far satisfy done; fails after 180 s (the
	 * start-up pipeline scans the whole test class path, which takes over a minute on a slow machine).
	 */
	private static List<String> until(Predicate<List<String>> done) {
		List<String> got = new ArrayList<>();
		long end = System.currentTimeMillis() + 180_000;
		while (true) {
			// Lines are kept across ticks, so done sees everything produced since the call began,
			// not only the last tick.
			got.addAll(TestGame.run("tick 1"));
			if (done.test(got))
				return got;
			// Fails once the 180-second deadline has passed, putting everything collected into the
			// message.
			assertTrue(System.currentTimeMillis() < end, "timed out; got " + got);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being ignored.
				throw new AssertionError(e);
			}
		}
	}

	private static boolean has(List<String> msgs, String fragment) {
		return msgs.stream().anyMatch(m -> m.contains(fragment));
	}

	/** Whether Dev was ever sent a message containing fragment (messages may be added by other threads). */
	private static boolean everSent(String fragment) {
		List<Component> all = TestGame.get().player.messages;
		// Reads by index and skips nulls instead of using an iterator, because other threads may
		// add messages while it reads.
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) != null && all.get(i).getString().contains(fragment))
				return true;
		return false;
	}

	/** Waits for the start-up pipeline: the arrival notice goes to every player when it is done. */
	private static void ready() {
		// everSent looks at all of Dev's messages, so after the first test has seen the notice,
		// later calls return after a single tick.
		until(m -> everSent("某位全知全能的存在降临了"));
	}

	@Test
	void startupPipelineArrivesAndReadoutsReportIt() {
		ready();
		String status = run("narrator status");
		// The status readout must show the narrator enabled, the arrival notice sent and obey mode
		// inactive.
		assertTrue(status.contains("§e状态: §a已启用") && status.contains("§e已发送降临通知: §ftrue"), status);
		assertTrue(status.contains("§e完全遵循模式: §f§a未激活"), status);
		// The brief readout must be exactly one line with three integer counts.
		assertTrue(run("narrator brief").matches("§6\\[叙事者\\] §fDP: \\d+, 实体: \\d+, 异常: \\d+"));
		String build = run("narrator build-status");
		// All 5 build stages must have completed.
		assertTrue(build.contains("100% (5/5)") && build.contains("所有阶段已完成"), build);
		assertTrue(run("narrator scan-progress").contains("§e状态: §a✅ 已完成"));
		assertTrue(run("narrator learn-progress").contains("§e学习状态: §f已完成（"));
		String help = run("narrator help");
		assertTrue(help.contains("叙事者命令帮助") && help.contains("/narrator godkill <target>"), help);
	}

	@Test
	void analyzeAndThreatsListAnEntityWithAbnormalHealth() {
		ready();
		// Three ordinary mobs act as the baseline; only the one given max health 500 should be
		// flagged.
		for (int i = 0; i < 3; i++)
			NtMob.spawn("ntBaseline" + i);
		NtMob big = NtMob.spawn("ntBigHealth");
		big.maxHealth = 500;
		// One tick so the new mobs and the raised maximum are seen before the analysis.
		TestGame.run("tick 1");
		String analyze = run("narrator analyze");
		assertTrue(analyze.contains("叙事者分析报告") && analyze.contains("ntBigHealth") && analyze.contains("生命值异常偏高 (500.0)"), analyze);
		assertFalse(analyze.contains("ntBaseline"), analyze);
		String threats = run("narrator threats");
		assertTrue(threats.contains("威胁实体列表") && threats.contains("§cntBigHealth§f") && threats.contains("等级: "), threats);
	}

	@Test
	void judgeWorldEntityAndEventsReportLiveEntitiesAndTheEventLog() {
		ready();
		StartMod game = TestGame.get();
		NtMob mob = NtMob.spawn("ntJudged");
		// Dev deals 3 damage, so the reports below show health 17.0 of 20.0 and a Dev to ntJudged
		// entry of 3.0.
		assertTrue(mob.m_6469_(game.player.m_269291_().m_269075_(game.player), 3f));
		assertTrue(run("narrator judge").contains("叙事者·全实体判定（全维度）"));
		String judge = run("narrator judge ntJudged");
		assertTrue(judge.contains("叙事者·实体判定") && judge.contains("ntJudged §7(narratortest:dummy)"), judge);
		assertTrue(run("narrator judge ntNobody").startsWith("§c未找到实体: ntNobody"));
		String deep = run("narrator entity ntJudged");
		assertTrue(deep.contains("实体深度报告") && deep.contains("§e名称: §fntJudged") && deep.contains("§e生命: §f17.0/20.0"), deep);
		assertEquals("§c未找到实体: ntNobody", run("narrator entity ntNobody"));
		String world = run("narrator world");
		assertTrue(world.contains("叙事者·世界全知") && world.contains("§bnarratortest§f: "), world);
		assertTrue(world.contains("Dev → ntJudged §7(3.0)"), world);

		// 100 damage kills the mob, so the newest event is its death, after its appearance event.
		assertTrue(mob.m_6469_(game.player.m_269291_().m_269075_(game.player), 100f));
		String events = run("narrator events");
		assertTrue(events.contains("[实体出现§b] §fntJudged (narratortest:dummy) @ minecraft:overworld"), events);
		String last = run("narrator events 1");
		assertTrue(last.contains("[死亡§b] §fntJudged (narratortest:dummy) 死于 Dev") && !last.contains("实体出现"), last);
	}

	@Test
	void reasonHistoryAndTestRawNeedAKeyAndThenUseTheEndpoint() throws Exception {
		ready();
		// Without an API key all three commands give the same refusal.
		for (String c : List.of("reason", "reason why", "test-raw"))
			assertEquals("请先配置 API 密钥", run("narrator " + c), c);
		ChatCompletionsServer llm = ChatCompletionsServer.start(0);
		try {
			set(NARRATOR_LLM_API_KEY, "k");
			set(NARRATOR_LLM_API_BASE_URL, llm.baseUrl());
			assertTrue(run("narrator test-raw").contains("原始 HTTP 测试: POST " + llm.baseUrl() + "/chat/completions"));
			// The raw test sends its request in the background, so the status code line is waited
			// for.
			assertTrue(has(until(m -> has(m, "状态码")), "§a状态码: 200"));
			assertEquals("§a聊天历史已清空", run("narrator clear-history"));
			assertTrue(run("narrator history").contains("暂无聊天历史"));
			assertEquals("§e思考中: why is it dark", run("narrator reason why is it dark"));
			String result = String.join("\n", until(m -> has(m, "推理结果")));
			// The server echoes the request, so the question shows up in the prompt section it
			// received.
			assertTrue(result.contains("§6=== 推理结果 ===") && result.contains("echo: === 指令/系统请求 ===\\nwhy is it dark"), result);
			// reason with no question starts a general analysis, whose result mentions the current
			// situation.
			assertEquals("§e开始推理...", run("narrator reason"));
			assertTrue(has(until(m -> has(m, "推理结果")), "分析当前局势"));
			String history = run("narrator history");
			// The history holds the question and the narrator's reply, which starts with a brace.
			assertTrue(history.contains("§e[提问] §fwhy is it dark") && history.contains("§a[叙事者] §f{"), history);
		} finally {
			llm.stop();
		}
	}

	@Test
	void scanRestartRescansToCompletion() {
		ready();
		assertEquals("§e正在强制重新启动 CodeAnalyzer 扫描...\n§a扫描已重新启动！", run("narrator scan-restart"));
		// The restart only starts the scan; this polls the progress readout until it reports
		// completion.
		until(m -> run("narrator scan-progress").contains("§e状态: §a✅ 已完成"));
	}

	/** The only test that runs learn: it rebuilds the knowledge base, so mods is read before it. */
	@Test
	void modsListTheKnowledgeBaseAndLearnRebuildsIt() {
		ready();
		// mods is read before learn, since learn rebuilds the knowledge base.
		String mods = run("narrator mods");
		assertTrue(mods.contains("叙事者·模组全知") && mods.contains("§bdimension_parasite§f: "), mods);
		String detail = run("narrator mods dimension_parasite");
		assertTrue(detail.contains("模组详情: §fdimension_parasite") && detail.contains("net.mcreator.dimensionparasite."), detail);
		assertTrue(run("narrator mods nosuchmod").contains("未在知识库中找到该模组"));
		assertTrue(run("narrator learn").startsWith("§a已重新开始知识库构建与代码扫描"));
		// Waits until the scan is done, the base is built and not building, and the
		// KnowledgeBaseRebuilder thread has ended, so no later test sees a half-rebuilt base.
		until(m -> run("narrator scan-progress").contains("✅ 已完成") && NarratorKnowledgeBase.isBuilt() && !NarratorKnowledgeBase.isBuilding()
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("KnowledgeBaseRebuilder")));
		assertTrue(run("narrator mods").contains("§bdimension_parasite§f: "), "the knowledge base is rebuilt from the new scan");
		assertTrue(run("narrator events").contains("[学习§b] §f强制重建知识库与代码扫描"));
	}

	@Test
	void exportBuiltinWritesThePresetThatBuiltinStatusReads() throws Exception {
		ready();
		Path file = Path.of("config", "dimension_parasite", "builtin", "essential_knowledge.json");
		// Deleting the export first makes builtin-status report that no preset exists.
		Files.deleteIfExists(file);
		assertEquals("预置知识库不存在", run("narrator builtin-status"));
		assertEquals("§e开始导出预置知识库...", run("narrator export-builtin"));
		// The export runs in the background and announces its end to Dev.
		until(m -> everSent("§a预置知识库导出完成！"));
		assertTrue(Files.size(file) > 0);
		String stats = run("narrator builtin-status");
		assertTrue(stats.startsWith("预置知识库: ") && stats.contains("实际导出类数"), stats);
	}

	@Test
	void configCommandsSaveToTheFileAndTheEnabledSwitchGatesTheNarrator() throws Exception {
		ready();
		Path file = Path.of("config", "dimension_parasite-common.toml");
		set(NARRATOR_ENABLED, true);
		assertEquals("§a配置已重载", run("narrator config reload"));
		assertEquals("§a叙事者已禁用", run("narrator config enabled false"));
		// (?s) lets .* cross lines, and [^\[]* keeps the match inside the [narrator] section,
		// before the next section header.
		assertTrue(Files.readString(file).matches("(?s).*\\[narrator\\][^\\[]*enabled = false.*"));
		assertEquals("§6=== 叙事者状态 ===\n§e状态: §c已禁用", run("narrator status"));
		assertEquals("叙事者已禁用", run("narrator reason why"));
		// While disabled, a chat line starting with narrator is broadcast as ordinary chat.
		assertEquals(List.of("<Dev> narrator are you there"), TestGame.run("chat narrator are you there"));
		assertEquals("§a叙事者已启用", run("narrator config enabled true"));
		assertTrue(Files.readString(file).matches("(?s).*\\[narrator\\][^\\[]*enabled = true.*"));
	}

	@Test
	void anEditOfTheConfigFileIsAppliedWhileRunningAndReloadKeepsIt() throws Exception {
		ready();
		Path file = Path.of("config", "dimension_parasite-common.toml");
		set(NARRATOR_ALLOW_CONTROL, true);
		// Saved so the file really contains allow_control = true for the textual replace below.
		SPEC.save();
		NtMob.spawn("ntEdited");
		Files.writeString(file, Files.readString(file).replace("allow_control = true", "allow_control = false"));
		// Waits up to 10 seconds for the running game to pick up the edited file.
		for (long end = System.currentTimeMillis() + 10_000; NARRATOR_ALLOW_CONTROL.get() && System.currentTimeMillis() < end; )
			Thread.sleep(20);
		assertEquals("§c叙事者控制已被配置文件禁用 (allow_control=false)", run("narrator control ntEdited kill"));
		assertEquals("§a配置已重载", run("narrator config reload"));
		// Reloading keeps the edited value on disk rather than writing the old one back.
		assertTrue(Files.readString(file).contains("allow_control = false"));
	}

	/** The entity count that narrator brief reports. */
	private static int briefEntities() {
		// Reads the integer after the entity label of the brief readout.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("实体: (\\d+)").matcher(run("narrator brief"));
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	void mobsThatDieOrLeaveTheOverworldDropOutOfTheWorldCount() {
		ready();
		// A tick first so the baseline count is settled before the mobs are added.
		TestGame.run("tick 1");
		int before = briefEntities();
		NtMob a = NtMob.spawn("ntDoomedA"), b = NtMob.spawn("ntDoomedB");
		TestGame.run("tick 1");
		assertEquals(before + 2, briefEntities());
		for (NtMob m : List.of(a, b))
			assertTrue(m.m_6469_(m.m_269291_().m_269264_(), 1000f));
		TestGame.run("tick 1");
		// Dying mobs leave the count on the next tick, before they are removed; they are gone
		// after 20 more ticks.
		assertEquals(before, briefEntities(), "the dying are no longer counted");
		TestGame.run("tick 20");
		assertTrue(a.m_213877_() && b.m_213877_());
		NtMob.spawn("ntGone");
		TestGame.run("tick 1");
		assertEquals(before + 1, briefEntities());
		// godkill discards the mob without a death, and the count must drop too.
		run("narrator godkill ntGone");
		TestGame.run("tick 1");
		assertEquals(before, briefEntities(), "a mob discarded without dying is no longer counted");
	}

	@Test
	void operatorOnlyNarratorRefusesAPermissionZeroPlayer() {
		StartMod game = TestGame.get();
		ServerPlayer guest = game.server.join("NtGuest", 0);
		// Runs as the permission-0 guest: the result is 0 and the single message is not the status
		// readout.
		assertEquals(0, game.server.m_129892_().m_230957_(guest.m_20203_(), "narrator status"));
		assertEquals(1, guest.messages.size());
		assertFalse(guest.messages.get(0).getString().contains("叙事者状态"));
	}

	@Test
	void controlActionsActOnResolvedEntities() {
		ready();
		NtMob a = NtMob.spawn("ntCtlA"), b = NtMob.spawn("ntCtlB");
		assertEquals("§a冻结 成功: 1/1", run("narrator control ntCtlA freeze"));
		assertTrue(a.m_21525_());
		assertEquals("§a解冻 成功: 1/1", run("narrator control ntCtlA unfreeze"));
		assertFalse(a.m_21525_());
		assertEquals("§a伤害 成功: 1/1", run("narrator control ntCtlA damage 5"));
		// Damage 5 takes the mob from 20 to 15.
		assertEquals(15f, a.m_21223_());
		assertEquals("§a施加效果 成功: 1/1", run("narrator control ntCtlA effect \"minecraft:weakness\" 10 1"));
		assertTrue(a.m_21023_(MobEffects.f_19613_));
		// An unknown effect id counts as a failure, giving 0 of 1.
		assertEquals("§a施加效果 成功: 0/1", run("narrator control ntCtlA effect \"minecraft:nosuch\" 10 1"));
		assertEquals("§a治疗 成功: 1/1", run("narrator control ntCtlA heal"));
		assertEquals(20f, a.m_21223_());
		// Healing restores full health and also removes all effects, including the weakness
		// applied above.
		assertTrue(a.m_21220_().isEmpty());
		assertEquals("§a设置目标成功: 1/1", run("narrator control ntCtlA target ntCtlB"));
		assertSame(b, a.m_5448_());
		assertEquals("§c未找到目标实体: ntNobody", run("narrator control ntCtlA target ntNobody"));
		assertEquals("§a清除目标 成功: 1/1", run("narrator control ntCtlA clear-target"));
		assertNull(a.m_5448_());
		assertEquals("§a传送成功: 1/1", run("narrator control ntCtlA tp 10 70 -4"));
		// tp puts the mob at exactly the given coordinates.
		assertEquals(List.of(10.0, 70.0, -4.0), List.of(a.m_20185_(), a.m_20186_(), a.m_20189_()));
		assertTrue(run("narrator control ntCtlA tp a b c").startsWith("§c无法解析坐标: a b c"));
		assertEquals("§a击杀 成功: 1/1", run("narrator control ntCtlB kill"));
		assertTrue(b.m_213877_());
		assertEquals("§c未找到实体: ntNobody", run("narrator control ntNobody freeze"));
	}

	@Test
	void controlSummonCountsOnlyRealSummons() {
		ready();
		NtMob.spawn("ntAnchor");
		// Counts live test mobs across all levels before and after summoning.
		long before = dummies();
		assertEquals("§a召唤完成: 3/3 (narratortest:dummy)", run("narrator control ntAnchor summon \"narratortest:dummy\" 3"));
		assertEquals(before + 3, dummies());
		// An unknown entity type summons nothing, so 0 of 4 is reported and the count is
		// unchanged.
		assertEquals("§a召唤完成: 0/4 (narratortest:nosuch)", run("narrator control ntAnchor summon \"narratortest:nosuch\" 4"));
		assertEquals(before + 3, dummies());
	}

	private static long dummies() {
		return NarratorCore.getAllEntitiesInAllLevels().stream().filter(e -> e.m_6095_() == NtMob.TYPE && !e.m_213877_()).count();
	}

	@Test
	void godkillRemovesAnInvulnerableMobButRefusesPlayers() {
		ready();
		NtMob god = NtMob.spawn("ntGodKilled");
		// Made invulnerable so the test shows godkill removes the mob anyway.
		god.m_20331_(true);
		String out = run("narrator godkill ntGodKilled");
		assertTrue(out.contains("ntGodKilled (narratortest:dummy)") && out.contains("已被神裁") && out.contains("§e成功: §f1"), out);
		assertTrue(god.m_213877_());
		out = run("narrator godkill Dev");
		// A player target is skipped and stays alive.
		assertTrue(out.contains("跳过玩家: Dev") && out.contains("§7跳过: 1"), out);
		assertTrue(TestGame.get().player.m_6084_());
		assertEquals("§c未找到实体: ntNobody", run("narrator godkill ntNobody"));
	}

	@Test
	void runExecutesACommandAsTheNarrator() {
		ready();
		List<String> out = TestGame.run("narrator run title Dev actionbar \"nt-run-ok\"");
		// The title text comes first, then the completion line with return code 1.
		assertEquals(List.of("nt-run-ok", "§6[叙事者] §a指令执行完成 (返回码: 1)：§f/title Dev actionbar \"nt-run-ok\""), out);
		assertTrue(run("narrator events 1").contains("[指令§b] §f执行: /title Dev actionbar"));
	}

	@Test
	void configGatesRefuseControlGodkillAndCommandExecution() {
		ready();
		NtMob mob = NtMob.spawn("ntGated");
		set(NARRATOR_ALLOW_CONTROL, false);
		set(NARRATOR_ALLOW_GODKILL, false);
		set(NARRATOR_ALLOW_COMMAND_EXEC, false);
		assertEquals("§c叙事者控制已被配置文件禁用 (allow_control=false)", run("narrator control ntGated kill"));
		assertEquals("§c叙事者控制已被配置文件禁用 (allow_control=false)", run("narrator control ntGated summon \"narratortest:dummy\" 1"));
		assertEquals("§c叙事者神裁已被配置文件禁用 (allow_godkill=false)", run("narrator godkill ntGated"));
		// The refused godkill leaves the mob in place.
		assertFalse(mob.m_213877_());
		assertEquals(List.of("§c叙事者指令执行已被配置文件禁用 (allow_command_exec=false)"), TestGame.run("narrator run title Dev actionbar \"nt-gated\""));
	}

	@Test
	void narratorChatWithoutAKeyAnswersLocallyAndIsNotBroadcast() {
		ready();
		// Without a key the narrator answers locally in a single line, and the player's line is
		// not broadcast.
		List<String> out = TestGame.run("chat narrator who are you");
		assertEquals(1, out.size(), out.toString());
		assertTrue(out.get(0).startsWith("§6[叙事者] §f") && out.get(0).contains("我是\"叙事者\""), out.get(0));
		// Chat not starting with narrator is still broadcast normally.
		assertEquals(List.of("<Dev> hello everyone"), TestGame.run("chat hello everyone"));
	}

	@Test
	void narratorChatWithAKeyGetsTheLlmReplyAndObeyModeEndsAfterIt() throws Exception {
		ready();
		ChatCompletionsServer llm = ChatCompletionsServer.start(0);
		try {
			set(NARRATOR_LLM_API_KEY, "k");
			set(NARRATOR_LLM_API_BASE_URL, llm.baseUrl());
			// With a key nothing is returned at once; the reply arrives later from the server,
			// echoing the prompt it was sent.
			assertEquals(List.of(), TestGame.run("chat narrator what is near me"));
			List<String> reply = until(m -> has(m, "[叙事者]"));
			assertTrue(has(reply, "§6[叙事者] §fecho: === 玩家对话 ===\n=== 玩家正在与我对话 ==="), reply.toString());

			// This key phrase turns obey mode on and gets an immediate answer.
			assertEquals(List.of("§6[叙事者] §f我已进入完全遵循模式，请问你需要什么？"), TestGame.run("chat OBEY_KEY_PLACEHOLDER"));
			// A request after the key phrase returns nothing at once; obey mode stays active until
			// the reply arrives, then ends.
			assertTrue(TestGame.run("chat OBEY_KEY_PLACEHOLDER tell me a secret").isEmpty());
			assertTrue(run("narrator status").contains("§e完全遵循模式: §f§c已激活"));
			assertTrue(has(until(m -> has(m, "[叙事者]")), "完全遵循模式"));
			assertTrue(run("narrator status").contains("§e完全遵循模式: §f§a未激活"));
			// After obey mode ends, ordinary chat is broadcast again.
			assertEquals(List.of("<Dev> just chatting"), TestGame.run("chat just chatting"));
		} finally {
			llm.stop();
		}
	}

	@Test
	void asimovChatIsOffByDefaultAndOtherwiseRepliesWithCooldownAndHistory() throws Exception {
		ready();
		// asimov with nothing after it gets a prompt and is still broadcast; with text, it reports
		// that the feature is off.
		assertEquals(List.of("§e[Asimov] 你想说什么？", "<Dev> asimov"), TestGame.run("chat asimov"));
		assertEquals(List.of("§e[Asimov] §7阿西莫夫 AI 对话未启用（asimov.enabled = false）", "<Dev> asimov hello"), TestGame.run("chat asimov hello"));
		set(ASIMOV_ENABLED, true);
		// Once enabled but with no key, it reports the missing key.
		assertTrue(run("chat asimov hello").contains("未配置 API 密钥（asimov.llm_api_key）"));
		ChatCompletionsServer llm = ChatCompletionsServer.start(0);
		try {
			set(ASIMOV_LLM_API_KEY, "k");
			set(ASIMOV_LLM_API_BASE_URL, llm.baseUrl());
			assertEquals("§e[Asimov] §a对话冷却已重置", run("narrator asimov reset"));
			assertEquals("§e[Asimov] §a对话历史已清除", run("narrator asimov clear"));
			TestGame.run("chat asimov hello");
			String first = String.join("\n", until(m -> has(m, "[Asimov]")));
			// The first reply echoes hello, and the summary counts 2 messages: the question and
			// the reply.
			assertTrue(first.contains("§e[Asimov] §f{\"reply\":\"echo: hello\",\"summary\":\"2 messages"), first);
			// Asking again at once hits the cooldown.
			assertTrue(run("chat asimov again").contains("§e[Asimov] §7请等待 "));
			run("narrator asimov reset");
			TestGame.run("chat asimov again");
			// After a cooldown reset the history is kept, so the summary counts 4 messages.
			assertTrue(String.join("\n", until(m -> has(m, "[Asimov]"))).contains("\"summary\":\"4 messages"));
			run("narrator asimov clear");
			run("narrator asimov reset");
			TestGame.run("chat asimov third");
			// After clearing the history, the count is back to 2.
			assertTrue(String.join("\n", until(m -> has(m, "[Asimov]"))).contains("\"reply\":\"echo: third\",\"summary\":\"2 messages"));
		} finally {
			llm.stop();
		}
	}

	@Test
	void playerHealthWatcherRestoresBaseMaxHealthOfTwenty() {
		// a fresh player: Dev's corruption (set by other tests) makes another procedure raise its max health
		ServerPlayer weak = TestGame.get().server.join("NtWeak", 0);
		AttributeInstance max = weak.m_21051_(Attributes.f_22276_);
		// Base maximum lowered to 10; within 401 ticks the watcher puts it back to 20 and sends
		// the help message.
		max.m_22100_(10.0);
		TestGame.run("tick 401");
		assertEquals(20.0, max.m_22115_());
		assertTrue(weak.messages.stream().anyMatch(m -> m.getString().equals(net.minecraft.network.chat.Component.m_237115_("dimension_parasite.health_help").getString())));
	}

	@Test
	void entityCleanupRemovesNonParasiteMobsWithExtremeMaxHealth() {
		NtMob huge = NtMob.spawn("ntHuge");
		NtMob plain = NtMob.spawn("ntPlain");
		// A maximum health of 2e9 gets the mob removed within 20 ticks, while the ordinary mob
		// stays.
		huge.maxHealth = 2e9F;
		TestGame.run("tick 20");
		assertTrue(huge.m_213877_());
		assertFalse(plain.m_213877_());
	}

	@Test
	void entityCorruptionKillsAtOneHundredAndWeakensFromFifty() {
		NtMob doomed = NtMob.spawn("ntCorrupt100"), weak = NtMob.spawn("ntCorrupt55"), clean = NtMob.spawn("ntCorrupt0");
		// Corruption is read from the mob's persistent data: 100 removes the mob, 55 gives
		// weakness but keeps it alive, and a mob without the value gets nothing.
		doomed.getPersistentData().m_128347_("corruption", 100);
		weak.getPersistentData().m_128347_("corruption", 55);
		TestGame.run("tick 1");
		assertTrue(doomed.m_213877_());
		assertTrue(weak.m_21023_(MobEffects.f_19613_) && !weak.m_213877_());
		assertFalse(clean.m_21023_(MobEffects.f_19613_));
	}
}
