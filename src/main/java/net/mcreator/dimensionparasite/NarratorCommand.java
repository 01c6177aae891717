/*
 * Registers the /narrator command tree on the Forge event bus and maps each subcommand to a call
 * into the narrator subsystems, sending the resulting text back to the command source. Every node
 * hangs under one root whose requires predicate gates the entire tree. Most handlers read a
 * snapshot or getter from NarratorCore, ReasoningManager or CodeAnalyzer, format it with
 * section-sign color codes, and return 1 on success or 0 when a precondition fails. Reasoning,
 * builtin export and knowledge rebuild run off the command thread, so those handlers reply at once
 * and post a second message later. Entity-targeting commands share one pattern: check the config
 * flag, resolve the target string through NarratorCore, act on each match, and report successes
 * over total.
 */
package net.mcreator.dimensionparasite;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Predicate;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation subscribes the static handler below to the mod's event bus, so no instance of
 * this class is ever needed; every member is static.
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class NarratorCommand {

    /**
     * Called when the server builds its command set; the whole tree is built and registered in one
     * dispatcher.register call, so a new subcommand means another then(...) branch in the chain
     * below.
     */
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // A node that has both executes and an argument child (reason, judge, events, mods) runs
        // its own executes only when no argument follows. Under control, each action literal sits
        // after the target argument, and damage/effect read their extra integer arguments inside
        // the lambda, so the ranges declared on those argument nodes are enforced by Brigadier
        // before any handler runs.
        dispatcher.register(
            Commands.m_82127_("narrator")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82127_("status")
                    .executes(context -> {
                        // Status text is produced entirely by NarratorCore; this handler only
                        // relays it.
                        String status = NarratorCore.getStatus();
                        context.getSource().m_288197_(() -> Component.m_237113_(status), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("analyze")
                    .executes(context -> {
                        // A fresh world snapshot is taken on each call and every assessment is
                        // computed against it; the report prints the snapshot counts first, then
                        // one toString line per assessment.
                        WorldState state = NarratorCore.getWorldState();
                        List<IntelligentThreatEvaluator.ThreatAssessment> threats = IntelligentThreatEvaluator.evaluateAll(state);
                        
                        StringBuilder sb = new StringBuilder();
                        sb.append("§6=== 叙事者分析报告 ===\n");
                        sb.append("§e实体总数: §f").append(state.getEntityCount()).append("\n");
                        sb.append("§e异常实体: §f").append(state.getAbnormalEntities().size()).append("\n\n");
                        
                        // An empty assessment list is replaced by a single green line, so the
                        // reply never ends with just the header and counts.
                        if (threats.isEmpty()) {
                            sb.append("§a未检测到威胁实体。\n");
                        } else {
                            for (IntelligentThreatEvaluator.ThreatAssessment threat : threats) {
                                sb.append(threat.toString()).append("\n");
                            }
                        }
                        
                        context.getSource().m_288197_(() -> Component.m_237113_(sb.toString()), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("threats")
                    .executes(context -> {
                        // Same snapshot and evaluation as analyze, but each threat is broken out
                        // into name, reasons and level instead of its toString.
                        WorldState state = NarratorCore.getWorldState();
                        List<IntelligentThreatEvaluator.ThreatAssessment> threats = IntelligentThreatEvaluator.evaluateAll(state);
                        
                        StringBuilder sb = new StringBuilder();
                        sb.append("§6=== 威胁实体列表 ===\n");
                        
                        if (threats.isEmpty()) {
                            sb.append("§a未检测到威胁实体。\n");
                        } else {
                            for (IntelligentThreatEvaluator.ThreatAssessment threat : threats) {
                                // A null entity in an assessment is printed with a fixed
                                // placeholder label rather than dereferenced.
                                sb.append("  §c").append(threat.entity != null ? threat.entity.getName() : "未知").append("§f\n");
                                // The reasons line is omitted when there are none; otherwise they
                                // are joined with comma-space, so reasons A and B print as "A, B".
                                if (!threat.reasons.isEmpty()) {
                                    sb.append("    理由: ").append(String.join(", ", threat.reasons)).append("\n");
                                }
                                sb.append("    等级: ").append(threat.level.label).append("\n\n");
                            }
                        }
                        
                        context.getSource().m_288197_(() -> Component.m_237113_(sb.toString()), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("reason")
                    .executes(context -> {
                        // The enabled check comes before the API-key check, so a disabled narrator
                        // reports that even when no key is configured; both failures go to the
                        // error channel and return 0 without taking a snapshot.
                        if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
                            context.getSource().m_81352_(Component.m_237113_("叙事者已禁用"));
                            return 0;
                        }
                        if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
                            context.getSource().m_81352_(Component.m_237113_("请先配置 API 密钥"));
                            return 0;
                        }
                        
                        WorldState state = NarratorCore.getWorldState();
                        
                        // The starting message goes out before the asynchronous call, so the
                        // caller sees it even if reasoning takes a long time.
                        context.getSource().m_288197_(() -> Component.m_237113_("§e开始推理..."), false);
                        
                        // reason returns a future; the handler returns 1 immediately and the
                        // result message is sent later by whichever thread completes the future.
                        // Passing null as the question runs reasoning without a user prompt; the
                        // two flags match the question variant below.
                        ReasoningManager.reason(state, null, false, true).thenAccept(result -> {
                            context.getSource().m_288197_(() -> Component.m_237113_("§6=== 推理结果 ===\n" + result), false);
                        });
                        
                        return 1;
                    })
                    .then(Commands.m_82129_("question", StringArgumentType.greedyString())
                        .executes(context -> {
                            // The greedy string takes the rest of the input, spaces included, so
                            // "/narrator reason why is it raining" yields the whole phrase as the
                            // question.
                            String question = StringArgumentType.getString(context, "question");
                            
                            if (!DimensionParasiteConfigConfiguration.isNarratorEnabled()) {
                                context.getSource().m_81352_(Component.m_237113_("叙事者已禁用"));
                                return 0;
                            }
                            if (!DimensionParasiteConfigConfiguration.isNarratorLLMConfigured()) {
                                context.getSource().m_81352_(Component.m_237113_("请先配置 API 密钥"));
                                return 0;
                            }
                            
                            WorldState state = NarratorCore.getWorldState();
                            
                            // Identical to the bare reason path except that the question is
                            // forwarded to reason and echoed in this thinking message.
                            context.getSource().m_288197_(() -> Component.m_237113_("§e思考中: " + question), false);
                            
                            ReasoningManager.reason(state, question, false, true).thenAccept(result -> {
                                context.getSource().m_288197_(() -> Component.m_237113_("§6=== 推理结果 ===\n" + result), false);
                            });
                            
                            return 1;
                        })
                    )
                )
                .then(Commands.m_82127_("scan-progress")
                        .executes(context -> {
                            // Formatting lives in the ScanProgress object; progress is read once
                            // per call.
                            CodeAnalyzer.ScanProgress progress = CodeAnalyzer.getProgress();
                            context.getSource().m_288197_(() -> Component.m_237113_(progress.getFormatted()), false);
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("learn-progress")
                        .executes(context -> {
                            // Three outcomes: after learning completes the per-category counts and
                            // top entries are listed, while learning runs the current mod and
                            // learned/total are shown, and otherwise only the status line is sent.
                            StringBuilder sb = new StringBuilder();
                            sb.append("§6=== 叙事者学习进度 ===\n");
                            sb.append("§e学习状态: §f").append(ReasoningManager.getLearningProgress()).append("\n");

                            // Each category list is capped at five entries plus a trailing
                            // remainder line; eight dangerous mods print five names and a line
                            // reporting 3 more.
                            if (ReasoningManager.isLearningComplete()) {
                                int total = ReasoningManager.getLearnedModCount();
                                int dangerous = ReasoningManager.getDangerousMods().size();
                                int overpowered = ReasoningManager.getOverpoweredMods().size();
                                int useful = ReasoningManager.getUsefulMods().size();
                                sb.append("\n§6-- 学习结果 --\n");
                                sb.append("§e总模组数: §f").append(total).append("\n");
                                sb.append("§e高危模组: §f").append(dangerous).append("\n");
                                sb.append("§e实力超标: §f").append(overpowered).append("\n");
                                sb.append("§e可用模组: §f").append(useful).append("\n");
                                if (dangerous > 0) {
                                    sb.append("\n§4-- 高危模组（触及底层） --\n");
                                    for (ReasoningManager.ModKnowledge mod :
                                            ReasoningManager.getDangerousMods().stream().limit(5).toList()) {
                                        sb.append("  §c").append(mod.displayName).append("§f (危险:").append(mod.dangerScore).append(")\n");
                                    }
                                    if (dangerous > 5) sb.append("  §7... 还有 ").append(dangerous - 5).append(" 个\n");
                                }
                                if (overpowered > 0) {
                                    sb.append("\n§6-- 实力超标模组（与DP对比） --\n");
                                    for (ReasoningManager.ModKnowledge mod :
                                            ReasoningManager.getOverpoweredMods().stream().limit(5).toList()) {
                                        sb.append("  §e").append(mod.displayName).append("§f (强度:").append(mod.strengthScore).append(")\n");
                                    }
                                    if (overpowered > 5) sb.append("  §7... 还有 ").append(overpowered - 5).append(" 个\n");
                                }
                                if (useful > 0) {
                                    sb.append("\n§a-- 可用模组（可学习工具） --\n");
                                    for (ReasoningManager.ModKnowledge mod :
                                            ReasoningManager.getUsefulMods().stream().limit(5).toList()) {
                                        sb.append("  §a").append(mod.displayName).append("§f (工具:").append(mod.toolCount).append(")\n");
                                    }
                                    if (useful > 5) sb.append("  §7... 还有 ").append(useful - 5).append(" 个\n");
                                }
                            } else if (ReasoningManager.isLearningInProgress()) {
                                // The progress line joins two separate getter reads, e.g. 12/40
                                // when twelve of forty mods are done.
                                sb.append("\n§6-- 当前正在学习 --\n");
                                sb.append("§e当前模组: §f").append(ReasoningManager.getCurrentLearningMod()).append("\n");
                                sb.append("§e进度: §f").append(ReasoningManager.getLearnedModsCount()).append("/")
                                  .append(ReasoningManager.getTotalModsToLearn()).append("\n");
                            }

                            context.getSource().m_288197_(() -> Component.m_237113_(sb.toString()), false);
                            return 1;
                        })
                    )
                .then(Commands.m_82127_("build-status")
                    .executes(context -> {
                        // Like scan-progress, formatting is delegated to the status object
                        // NarratorCore returns.
                        NarratorCore.BuildStatus status = NarratorCore.getBuildStatus();
                        context.getSource().m_288197_(() -> Component.m_237113_(status.getFormatted()), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("scan-restart")
                        .executes(context -> {
                            // forceRestart sits between the two messages, so the success line is
                            // sent only if the restart call returns without throwing.
                            context.getSource().m_288197_(() -> Component.m_237113_("§e正在强制重新启动 CodeAnalyzer 扫描..."), false);
                            CodeAnalyzer.forceRestart();
                            context.getSource().m_288197_(() -> Component.m_237113_("§a扫描已重新启动！"), false);
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("test-raw")
                        .executes(context -> {
                            // The command source is handed to testRawHttp so that method can reply
                            // to the caller itself; this handler sends nothing of its own.
                            CommandSourceStack source = context.getSource();
                            ReasoningManager.testRawHttp(source);
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("config")
                    .then(Commands.m_82127_("reload")
                        .executes(context -> {
                            // This node calls SPEC.save() and then sends the reload message; it
                            // reads no config value itself.
                            DimensionParasiteConfigConfiguration.SPEC.save();
                            context.getSource().m_288197_(() -> Component.m_237113_("§a配置已重载"), false);
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("enabled")
                        .then(Commands.m_82129_("value", BoolArgumentType.bool())
                            .executes(context -> {
                                // The entry is set and then saved so the new flag persists; the
                                // reply echoes the value that was set.
                                boolean value = BoolArgumentType.getBool(context, "value");
                                DimensionParasiteConfigConfiguration.NARRATOR_ENABLED.set(value);
                                DimensionParasiteConfigConfiguration.SPEC.save();
                                context.getSource().m_288197_(() -> Component.m_237113_("§a叙事者已" + (value ? "启用" : "禁用")), false);
                                return 1;
                            })
                        )
                    )
                )
                .then(Commands.m_82127_("brief")
                    .executes(context -> {
                        WorldState state = NarratorCore.getWorldState();
                        // Three counts from the same snapshot, e.g. 2 entries in
                        // getDimensionParasiteEntities, 150 entities and 4 abnormal give "DP: 2,
                        // 实体: 150, 异常: 4".
                        String brief = String.format("DP: %d, 实体: %d, 异常: %d",
                            state.getDimensionParasiteEntities().size(),
                            state.getEntityCount(),
                            state.getAbnormalEntities().size());
                        context.getSource().m_288197_(() -> Component.m_237113_("§6[叙事者] §f" + brief), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("help")
                    .executes(context -> {
                        // The help text is a fixed string, not generated from the registered tree,
                        // so a subcommand added or renamed above has to be edited here by hand.
                        String help = "§6=== 叙事者命令帮助 ===\n" +
                            "§e/narrator status §f- 查看系统状态\n" +
                            "§e/narrator analyze §f- 完整分析报告\n" +
                            "§e/narrator threats §f- 威胁实体列表\n" +
                            "§e/narrator reason [问题] §f- 手动触发推理\n" +
                            "§e/narrator scan-progress §f- 查看扫描进度\n" +
                            "§e/narrator learn-progress §f- 查看学习进度\n" +
                            "§e/narrator build-status §f- ★ 查看构建总进度 ★\n" +
                            "§e/narrator scan-restart §f- ★ 强制重启扫描 ★\n" +
                            "§e/narrator test-raw §f- ★ 原始 HTTP 测试 ★\n" +
                            "§e/narrator config reload §f- 重载配置\n" +
                            "§e/narrator config enabled true/false §f- 启用/禁用\n" +
                            "§e/narrator brief §f- 简短摘要\n" +
                            "§e/narrator history §f- 查看聊天历史\n" +
                            "§e/narrator clear-history §f- 清空聊天历史\n" +
                            "§e/narrator judge [target|all] §f- ★ 判定所有实体（全知全能）★\n" +
                            "§e/narrator events [n] §f- ★ 世界事件日志 ★\n" +
                            "§e/narrator world §f- ★ 世界全知报告 ★\n" +
                            "§e/narrator entity <target> §f- ★ 实体深度报告 ★\n" +
                            "§e/narrator mods [modId] §f- ★ 模组全知 ★\n" +
                            "§e/narrator control <target> <动作> §f- ★ 控制实体（freeze/unfreeze/heal/damage/kill/tp/effect/target/summon）★\n" +
                            "§e/narrator godkill <target> §f- ★ 神裁（强制移除任何实体）★\n" +
                            "§e/narrator run <指令> §f- ★ 执行任意指令 ★\n" +
                            "§e/narrator learn §f- ★ 强制重建知识库 ★\n";
                        context.getSource().m_288197_(() -> Component.m_237113_(help), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("history")
                    .executes(context -> {
                        // History formatting is done inside ReasoningManager; the result is sent
                        // as one message.
                        String history = ReasoningManager.getFormattedHistoryForDisplay();
                        context.getSource().m_288197_(() -> Component.m_237113_(history), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("clear-history")
                    .executes(context -> {
                        // History is cleared before the confirmation, so the message appears only
                        // if clearHistory returns normally.
                        ReasoningManager.clearHistory();
                        context.getSource().m_288197_(() -> Component.m_237113_("§a聊天历史已清空"), false);
                        return 1;
                    })
                )
                // ========== 导出预置知识库 ==========
                .then(Commands.m_82127_("export-builtin")
                        .executes(context -> {
                            // The source is captured in a local so the background thread can still
                            // reply after this handler has returned 1.
                            CommandSourceStack source = context.getSource();
                            source.m_288197_(() -> Component.m_237113_("§e开始导出预置知识库..."), false);
                            // Export runs on a separate thread named BuiltinExporter so the
                            // command thread is not blocked; the two success lines are sent only
                            // when export returns normally.
                            new Thread(() -> {
                                try {
                                    BuiltinKnowledgeExporter.export();
                                    source.m_288197_(() -> Component.m_237113_("§a预置知识库导出完成！"), false);
                                    source.m_288197_(() -> Component.m_237113_("§7位置: config/dimension_parasite/builtin/"), false);
                                } catch (Exception e) {
                                    // Any Exception from export is reported with its message
                                    // instead of escaping the thread.
                                    source.m_288197_(() -> Component.m_237113_("§c导出失败: " + e.getMessage()), false);
                                }
                            }, "BuiltinExporter").start();
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("builtin-status")
                        .executes(context -> {
                            // The stats text is built by BuiltinKnowledgeExporter and sent
                            // unchanged.
                            String stats = BuiltinKnowledgeExporter.getBuiltinStats();
                            context.getSource().m_288197_(() -> Component.m_237113_(stats), false);
                            return 1;
                        })
                    )
                    .then(Commands.m_82127_("asimov")
                        .then(Commands.m_82127_("clear")
                            .executes(context -> {
                                // Both asimov actions pass the value of m_81375_ on the source to
                                // AsimovAIManager and send no reply of their own.
                                AsimovAIManager.clearHistory(context.getSource().m_81375_());
                                return 1;
                            })
                        )
                        .then(Commands.m_82127_("reset")
                            .executes(context -> {
                                AsimovAIManager.resetCooldown(context.getSource().m_81375_());
                                return 1;
                            })
                        )
                    )
                    // ========== 全知全能 ==========
                    .then(Commands.m_82127_("judge")
                        .executes(NarratorCommand::cmdJudgeAll)
                        .then(Commands.m_82129_("target", StringArgumentType.string())
                            .executes(NarratorCommand::cmdJudge)))
                    .then(Commands.m_82127_("events")
                        .executes(NarratorCommand::cmdEvents)
                        .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 500))
                            .executes(NarratorCommand::cmdEvents)))
                    .then(Commands.m_82127_("world")
                        .executes(NarratorCommand::cmdWorld))
                    .then(Commands.m_82127_("entity")
                        .then(Commands.m_82129_("target", StringArgumentType.string())
                            .executes(NarratorCommand::cmdEntity)))
                    .then(Commands.m_82127_("mods")
                        .executes(NarratorCommand::cmdMods)
                        .then(Commands.m_82129_("mod", StringArgumentType.string())
                            .executes(NarratorCommand::cmdModDetail)))
                    .then(Commands.m_82127_("godkill")
                        .then(Commands.m_82129_("target", StringArgumentType.string())
                            .executes(NarratorCommand::cmdGodKill)))
                    .then(Commands.m_82127_("run")
                        .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                            .executes(NarratorCommand::cmdRun)))
                    .then(Commands.m_82127_("learn")
                        .executes(NarratorCommand::cmdLearn))
                    // ========== 控制 ==========
                    .then(Commands.m_82127_("control")
                        .then(Commands.m_82129_("target", StringArgumentType.string())
                            .then(Commands.m_82127_("freeze")
                                .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "冻结", NarratorCore::controlFreeze)))
                            .then(Commands.m_82127_("unfreeze")
                                .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "解冻", NarratorCore::controlUnfreeze)))
                            .then(Commands.m_82127_("heal")
                                .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "治疗", NarratorCore::controlHeal)))
                            .then(Commands.m_82127_("kill")
                                .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "击杀", NarratorCore::controlKill)))
                            .then(Commands.m_82127_("clear-target")
                                .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "清除目标", NarratorCore::controlClearTarget)))
                            .then(Commands.m_82127_("damage")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 100_000_000))
                                    .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "伤害", e -> NarratorCore.controlDamage(e, IntegerArgumentType.getInteger(c, "amount"))))))
                            .then(Commands.m_82127_("effect")
                                .then(Commands.m_82129_("effect", StringArgumentType.string())
                                    .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 10_000_000))
                                        .then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
                                            .executes(c -> controlAction(c, StringArgumentType.getString(c, "target"), "施加效果",
                                                e -> NarratorCore.controlEffect(e, StringArgumentType.getString(c, "effect"), IntegerArgumentType.getInteger(c, "duration") * 20, IntegerArgumentType.getInteger(c, "amplifier"))))))))
                            .then(Commands.m_82127_("tp")
                                .then(Commands.m_82129_("pos", StringArgumentType.greedyString())
                                    .executes(NarratorCommand::cmdControlTp)))
                            .then(Commands.m_82127_("target")
                                .then(Commands.m_82129_("victim", StringArgumentType.string())
                                    .executes(NarratorCommand::cmdControlTarget)))
                            .then(Commands.m_82127_("summon")
                                .then(Commands.m_82129_("type", StringArgumentType.string())
                                    .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 1000))
                                        .executes(NarratorCommand::cmdControlSummon))))))
        );
    }

    // ==================== 工具方法 ====================
    private static void send(CommandContext<CommandSourceStack> context, String text) {
        // Shared reply helper for the handlers below; the text is wrapped in a supplier, the same
        // way the inline replies in the tree do it.
        context.getSource().m_288197_(() -> Component.m_237113_(text), false);
    }

    // ==================== 全知全能命令实现 ====================
    private static int cmdJudgeAll(CommandContext<CommandSourceStack> context) {
        // Judges every entity at every level through NarratorBrain; there is no target filtering
        // on this path.
        send(context, NarratorBrain.judgeAllReportAllLevels());
        return 1;
    }

    private static int cmdJudge(CommandContext<CommandSourceStack> context) {
        String target = StringArgumentType.getString(context, "target");
        // resolveEntities accepts the forms listed in the error message below; an empty result
        // returns 0 before any report is built.
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target + "（可用 all / 名称 / UUID / 类型 modid:name）"); return 0; }
        StringBuilder sb = new StringBuilder();
        sb.append("§6=== 叙事者·实体判定 ===\n");
        // Every match is judged, each report on its own line under one header, so an "all" target
        // can produce a long message.
        for (Entity e : entities) sb.append(NarratorBrain.judgeEntityReport(e)).append("\n");
        send(context, sb.toString());
        return 1;
    }

    /**
     * Serves both the bare events node and the events count node: with no parsed count argument
     * getInteger throws and the default of 50 stays, otherwise the value is already limited to
     * 1..500 by the argument type.
     */
    private static int cmdEvents(CommandContext<CommandSourceStack> context) {
        int count = 50;
        try { count = IntegerArgumentType.getInteger(context, "count"); } catch (Exception ignored) {}
        send(context, NarratorCore.getWorldEventsFormatted(count));
        return 1;
    }

    private static int cmdWorld(CommandContext<CommandSourceStack> context) {
        // The report is built from a new snapshot on each call.
        send(context, NarratorBrain.buildOmniscienceReport(NarratorCore.getWorldState()));
        return 1;
    }

    /**
     * Resolves the target like judge but reports on the first match only, so a type or "all"
     * target yields a deep report for a single entity.
     */
    private static int cmdEntity(CommandContext<CommandSourceStack> context) {
        String target = StringArgumentType.getString(context, "target");
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target); return 0; }
        send(context, NarratorBrain.entityDeepReport(entities.get(0)));
        return 1;
    }

    private static int cmdMods(CommandContext<CommandSourceStack> context) {
        send(context, NarratorKnowledgeBase.getModKnowledgeSummary());
        return 1;
    }

    /**
     * The mod string is forwarded unchanged; the reply for an unknown id is whatever getModDetail
     * returns.
     */
    private static int cmdModDetail(CommandContext<CommandSourceStack> context) {
        String mod = StringArgumentType.getString(context, "mod");
        send(context, NarratorKnowledgeBase.getModDetail(mod));
        return 1;
    }

    /**
     * Checks the godkill config flag before resolving anything, then runs godkillEntity on each
     * match and tallies its return code. The command returns 1 whenever at least one entity
     * matched, even if every removal failed; the totals line is the only signal of the outcome.
     */
    private static int cmdGodKill(CommandContext<CommandSourceStack> context) {
        if (!DimensionParasiteConfigConfiguration.isNarratorGodKillAllowed()) {
            send(context, "§c叙事者神裁已被配置文件禁用 (allow_godkill=false)");
            return 0;
        }
        String target = StringArgumentType.getString(context, "target");
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target); return 0; }

        int killed = 0, skipped = 0, failed = 0;
        StringBuilder sb = new StringBuilder();
        for (Entity e : entities) {
            // Return code 1 counts as removed, -1 as a skipped player, and any other value as not
            // fully removed.
            int r = NarratorCore.godkillEntity(e);
            if (r == 1) {
                killed++;
                sb.append("  §c§l☠ §f").append(NarratorCore.entitySummary(e)).append(" §7已被神裁\n");
            } else if (r == -1) {
                skipped++;
                sb.append("  §7跳过玩家: ").append(NarratorCore.entitySummary(e)).append("\n");
            } else {
                failed++;
                sb.append("  §e⚠️ 未能完全清除: ").append(NarratorCore.entitySummary(e))
                        .append(" §7(已加入重试队列)\n");
            }
        }
        // Three matches with results 1, -1 and 0 give one line each and totals of 1 success, 1
        // skipped, 1 not cleared.
        send(context, "§6=== 神裁结果 ===\n" + sb + "§e成功: §f" + killed
                + "  §7跳过: " + skipped + "  §c未完全清除: " + failed);
        return 1;
    }

    /**
     * Runs an arbitrary command string through NarratorCore.executeCommand when the command-exec
     * config flag allows it. The return code from executeCommand appears only in the reply; the
     * handler itself returns 1 either way.
     */
    private static int cmdRun(CommandContext<CommandSourceStack> context) {
        if (!DimensionParasiteConfigConfiguration.isNarratorCommandExecAllowed()) {
            send(context, "§c叙事者指令执行已被配置文件禁用 (allow_command_exec=false)");
            return 0;
        }
        String command = StringArgumentType.getString(context, "command");
        // A missing leading slash is added, so "time set day" becomes "/time set day".
        if (!command.startsWith("/")) command = "/" + command;
        // The event is logged before execution, so it is recorded even if execution throws.
        NarratorCore.logEvent("指令", "执行: " + command);
        int result = NarratorCore.executeCommand(command);
        send(context, "§6[叙事者] §a指令执行完成 (返回码: " + result + ")：§f" + command);
        return 1;
    }

    /**
     * Restarts the code scan, then rebuilds the knowledge base on a background thread once
     * CodeAnalyzer reports the new scan finished; the reply is sent immediately, before either
     * step completes.
     */
    private static int cmdLearn(CommandContext<CommandSourceStack> context) {
        NarratorCore.logEvent("学习", "强制重建知识库与代码扫描");
        CodeAnalyzer.forceRestart();
        // 知识库读取扫描结果，须等新一轮扫描完成后再重建
        Thread rebuild = new Thread(() -> {
            // Polls every 200 ms for as long as isAnalyzed stays false; an interrupt ends the
            // thread without rebuilding.
            while (!CodeAnalyzer.isAnalyzed()) {
                try { Thread.sleep(200); } catch (InterruptedException e) { return; }
            }
            // The rebuild runs on this background thread, not on the server thread.
            NarratorKnowledgeBase.forceRebuild();
        }, "KnowledgeBaseRebuilder");
        // As a daemon thread the poller does not keep the JVM alive while it waits.
        rebuild.setDaemon(true);
        rebuild.start();
        send(context, "§a已重新开始知识库构建与代码扫描（异步进行）。\n§7可用 /narrator build-status 查看进度。");
        return 1;
    }

    // ==================== 控制 ====================
    private static int controlAction(CommandContext<CommandSourceStack> context, String target, String actionName, Predicate<Entity> action) {
        // Shared by the single-step control actions (freeze, unfreeze, heal, kill, clear-target,
        // damage, effect), each arriving as a Predicate whose true result counts as success. The
        // control flag is checked first, so a disabled config is reported before the target is
        // looked up.
        if (!DimensionParasiteConfigConfiguration.isNarratorControlAllowed()) {
            send(context, "§c叙事者控制已被配置文件禁用 (allow_control=false)");
            return 0;
        }
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target); return 0; }
        int ok = 0;
        for (Entity e : entities) {
            // An exception from the action is swallowed and counted as a failure, so one bad
            // entity does not stop the rest; three matches where one throws and one returns false
            // report 1/3. The effect predicate passes duration*20, so a duration argument of 30
            // reaches controlEffect as 600, and the 10,000,000 cap keeps that product at most
            // 200,000,000, inside int range.
            try { if (action.test(e)) ok++; } catch (Exception ignored) {}
        }
        // The log records how many entities were targeted, not how many succeeded.
        NarratorCore.logEvent("控制", actionName + " → " + entities.size() + " 个实体");
        send(context, "§a" + actionName + " 成功: " + ok + "/" + entities.size());
        return 1;
    }

    /**
     * Teleports every match to one resolved position. The position is parsed before the level is
     * chosen, so a bad position stops the command without moving anything.
     */
    private static int cmdControlTp(CommandContext<CommandSourceStack> context) {
        if (!DimensionParasiteConfigConfiguration.isNarratorControlAllowed()) {
            send(context, "§c叙事者控制已被配置文件禁用 (allow_control=false)");
            return 0;
        }
        String target = StringArgumentType.getString(context, "target");
        String pos = StringArgumentType.getString(context, "pos");
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target); return 0; }

        double[] xyz = resolvePos(context, pos);
        // resolvePos returns null for an unparsable string and for @p/here when the source has no
        // entity, so the level lookup below only reads the caller's entity after that check has
        // passed.
        if (xyz == null) { send(context, "§c无法解析坐标: " + pos + "（支持 @p / 玩家名 / x y z）"); return 0; }
        // For "@p" / "here" the destination level is the caller's own level. Otherwise it is taken
        // from the first resolved entity. Every matched entity is moved into that same level.
        ServerLevel level = (pos.equals("@p") || pos.equalsIgnoreCase("here"))
                ? (ServerLevel) context.getSource().m_81373_().m_9236_()
                : (ServerLevel) entities.get(0).m_9236_();
        int ok = 0;
        for (Entity e : entities) {
            // Swallowed exceptions count as failures, as in controlAction.
            try { if (NarratorCore.controlTeleport(e, level, xyz[0], xyz[1], xyz[2])) ok++; } catch (Exception ignored) {}
        }
        NarratorCore.logEvent("控制", "传送 " + entities.size() + " 个实体 → " + pos);
        send(context, "§a传送成功: " + ok + "/" + entities.size());
        return 1;
    }

    /**
     * Makes one victim the target of every matched entity. The victim goes through resolveEntity
     * to a single entity, and the instanceof pattern rejects both a null result and a non-living
     * one with the same message.
     */
    private static int cmdControlTarget(CommandContext<CommandSourceStack> context) {
        if (!DimensionParasiteConfigConfiguration.isNarratorControlAllowed()) {
            send(context, "§c叙事者控制已被配置文件禁用 (allow_control=false)");
            return 0;
        }
        String target = StringArgumentType.getString(context, "target");
        String victim = StringArgumentType.getString(context, "victim");
        List<Entity> entities = NarratorCore.resolveEntities(target);
        if (entities.isEmpty()) { send(context, "§c未找到实体: " + target); return 0; }
        Entity victimEntity = NarratorCore.resolveEntity(victim);
        if (!(victimEntity instanceof LivingEntity living)) { send(context, "§c未找到目标实体: " + victim); return 0; }

        int ok = 0;
        for (Entity e : entities) {
            try { if (NarratorCore.controlSetTarget(e, living)) ok++; } catch (Exception ignored) {}
        }
        // Only the victim string is logged; the success count goes to the reply.
        NarratorCore.logEvent("控制", "设置目标 → " + victim);
        send(context, "§a设置目标成功: " + ok + "/" + entities.size());
        return 1;
    }

    /**
     * Summons entities of the given type relative to a single anchor resolved from target; the
     * type string is forwarded to controlSummon unchecked.
     */
    private static int cmdControlSummon(CommandContext<CommandSourceStack> context) {
        if (!DimensionParasiteConfigConfiguration.isNarratorControlAllowed()) {
            send(context, "§c叙事者控制已被配置文件禁用 (allow_control=false)");
            return 0;
        }
        String target = StringArgumentType.getString(context, "target");
        String type = StringArgumentType.getString(context, "type");
        int count = IntegerArgumentType.getInteger(context, "count");
        // Unlike the other control commands this uses resolveEntity, so one anchor is used even
        // when the target string could match several entities.
        Entity anchor = NarratorCore.resolveEntity(target);
        if (anchor == null) { send(context, "§c未找到实体: " + target); return 0; }

        // controlSummon returns how many were created; that number is logged and shown against the
        // request, e.g. 7/10 when only seven of ten spawn.
        int ok = NarratorCore.controlSummon(anchor, type, count);
        NarratorCore.logEvent("控制", "召唤 " + type + " x" + ok);
        send(context, "§a召唤完成: " + ok + "/" + count + " (" + type + ")");
        return 1;
    }

    private static double[] resolvePos(CommandContext<CommandSourceStack> context, String pos) {
        try {
            if (pos.equals("@p") || pos.equalsIgnoreCase("here")) {
                // Without a caller entity there is no position to take, so null is returned rather
                // than falling through to the name lookup.
                if (context.getSource().m_81373_() != null) {
                    Entity e = context.getSource().m_81373_();
                    return new double[]{e.m_20185_(), e.m_20186_(), e.m_20189_()};
                }
                return null;
            }
            // Splitting on runs of whitespace lets "10  64 -3" give three tokens; relative forms
            // such as "~ ~ ~" or "10 abc 5" also split into three, but parseDouble throws and the
            // catch turns that into null.
            String[] parts = pos.split("\\s+");
            if (parts.length == 3) {
                return new double[]{ Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]) };
            }
            // 玩家名
            Entity player = NarratorCore.resolveEntity(pos);
            // Only the resolved entity's coordinates are used; its level plays no part in the
            // result.
            if (player == null) return null;
            return new double[]{ player.m_20185_(), player.m_20186_(), player.m_20189_() };
        } catch (Exception e) { return null; }
    }
}
