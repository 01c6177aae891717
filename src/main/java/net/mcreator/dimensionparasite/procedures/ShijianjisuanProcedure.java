/*
 * Drives a world day counter and infection stage stored in the shared map variables, running only
 * while the map's DP flag is set. Each server end tick of the overworld adds one to days_passed.
 * Every 16000 ticks roll into one day, and the day count picks a stage from a fixed table. More
 * than 10 broken corruption cores force the stage to at least 5. Entering stage 1 records a
 * pending request, and a later tick of any level runs Stage1StructureGenerateProcedure once. Some
 * one-time messages are flagged in map fields reached by reflection. At 4000 days counting stops
 * and only the stage is kept up to date.
 */
package net.mcreator.dimensionparasite.procedures;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class ShijianjisuanProcedure {

	/**
	 * With a value of 1 the counter reaches the limit on every tick, so execute runs on each
	 * qualifying end tick.
	 */
	private static final int TICKS_PER_EXECUTE = 1;

	/**
	 * This counter is static, so the overworld and overworld_2 share it.
	 */
	private static int tickCounter = 0;

	// 主世界标记
	private static final String OVERWORLD_ID_MARKER = "minecraft:overworld";
	/**
	 * This is compared exactly against the dimension's location string, while the overworld marker
	 * is matched with contains.
	 */
	private static final String OVERWORLD2_ID = "dimension_parasite:overworld_2";

	// 天数停止阈值
	private static final int MAX_DAYS_BEFORE_STOP = 4000;

	// Overworld2特殊触发天数
	private static final int TARGET_DAY_FOR_MESSAGE = 30;

	// 结构生成状态标志
	private static volatile boolean structureGenerationPending = false;
	/**
	 * This holds the world given at the stage 1 trigger until generation finishes. It may not be
	 * the level currently ticking.
	 */
	private static volatile LevelAccessor pendingWorld = null;

	// 结构生成进度：0=未开始，1=信号已发送，2=完成
	private static volatile int structureGenProgress = 0;

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(event.level);
		// With DP off nothing runs, including a pending structure generation.
		if (mapVars == null || !mapVars.DP) {
			return;
		}

		// 检查结构生成信号
		if (!event.level.isClientSide() && structureGenerationPending && pendingWorld != null && structureGenProgress == 1) {
			// 在世界下一次tick时执行
			boolean completed = performPartialStructureGeneration(pendingWorld);
			// performPartialStructureGeneration returns true even on an exception, so one attempt
			// always clears the request.
			if (completed) {
				structureGenerationPending = false;
				structureGenProgress = 2;
				pendingWorld = null;
				System.out.println("[Shijianjisuan] 结构生成完成");
			}
			// This runs in either tick phase and in any dimension, and that tick skips all day
			// counting.
			return;
		}

		// ========== 天数达到阈值后，只更新感染阶段 ==========
		if (isDaysExceedStopThreshold(event.level)) {
			if (event.phase == TickEvent.Phase.END) {
				if (!event.level.isClientSide()) {
					// 仅在主世界或 Overworld2 中更新阶段
					if (isOverworld(event.level) || isOverworld2(event.level)) {
						// checkAndUpdateStage is used here so the stage can still react to broken
						// cores after days freeze.
						checkAndUpdateStage(event.level); // ← 调用专用方法
					}
				}
			}
			return; // 停止执行其他逻辑（不再增加天数）
		}

		if (event.phase == TickEvent.Phase.END) {
			if (!event.level.isClientSide()) {
				if (isOverworld(event.level) || isOverworld2(event.level)) {
					// The counter advances only on server end ticks of the two overworld
					// dimensions.
					tickCounter++;
					if (tickCounter < TICKS_PER_EXECUTE) {
						return;
					}
					tickCounter = 0;
					execute(event, event.level);
				}
			}
		}
	}

	/**
	 * 执行结构生成
	 * @return 总是返回 true（异常时也视为完成）
	 */
	private static boolean performPartialStructureGeneration(LevelAccessor world) {
		// An exception is printed and then treated as completion, so generation is never retried.
		try {
			Stage1StructureGenerateProcedure.execute(world);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	private static boolean isOverworld2(LevelAccessor world) {
		if (world instanceof Level) {
			Level level = (Level) world;
			return level.dimension().location().toString().equals(OVERWORLD2_ID);
		}
		return false;
	}

	/**
	 * Days are truncated to int, and any exception reads as "below threshold".
	 */
	private static boolean isDaysExceedStopThreshold(LevelAccessor world) {
		try {
			DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(world);
			int currentDays = (int) mapVars.days;
			return currentDays >= MAX_DAYS_BEFORE_STOP;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isDaysExceed6000(LevelAccessor world) {
		try {
			DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(world);
			int currentDays = (int) mapVars.days;
			return currentDays >= 6000;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Uses the same stage rule as execute, but adds no days, sends no messages and triggers no
	 * structures.
	 */
	private static void checkAndUpdateStage(LevelAccessor world) {
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(world);
		final DimensionParasiteModVariables.MapVariables finalMapVars = mapVars;
		boolean needSync = false;
		int currentDays = (int) finalMapVars.days;
		int currentStage = (int) finalMapVars.infection_stage;
		int targetStage = calculateNewStage(currentDays);
		int brokenCount = getCorruptionCoreBrokeValue(mapVars);

		// Broken cores only raise a stage below 5 to 5, so stage 6 stays 6.
		if (brokenCount > 10 && targetStage < 5) {
			targetStage = 5;
		}

		if (targetStage != currentStage) {
			finalMapVars.infection_stage = targetStage;
			needSync = true;
		}

		if (needSync) {
			finalMapVars.syncData(world);
		}
	}

	/**
	 * The bounds are exclusive, so day 49 gives stage 2 and day 50 gives stage 3. From day 1000
	 * on, which includes the 4000 day freeze, the stage is 6.
	 */
	private static int calculateNewStage(int currentDays) {
		if (currentDays < 6) {
			return 0;
		} else if (currentDays < 20) {
			return 1;
		} else if (currentDays < 50) {
			return 2;
		} else if (currentDays < 90) {
			return 3;
		} else if (currentDays < 800) {
			return 4;
		} else if (currentDays < 1000) {
			return 5;
		} else {
			return 6;
		}
	}

	/**
	 * The whole key string is searched, and it includes both the registry and the location names.
	 */
	private static boolean isOverworld(LevelAccessor world) {
		if (world instanceof Level) {
			Level level = (Level) world;
			return level.dimension().toString().contains(OVERWORLD_ID_MARKER);
		}
		return false;
	}

	/**
	 * An entry point without an event. It still needs map variables for the given world.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(world);
		final DimensionParasiteModVariables.MapVariables finalMapVars = mapVars;
		boolean needSync = false;

		// days_passed counts the overworld's executed ticks, and every 16000 of them add one day.
		// Overworld_2 shares the same map data in the same server tick, so it adds none. For
		// example, 15999 becomes 16000, days goes up by one and the counter resets to 0.
		if (!isOverworld2(world) && (int) finalMapVars.days < MAX_DAYS_BEFORE_STOP) {
			// A negative tick count is reset before incrementing, so a corrupted value counts up
			// from 1.
			if (finalMapVars.days_passed < 0) {
				finalMapVars.days_passed = 0;
			}
			finalMapVars.days_passed = finalMapVars.days_passed + 1;
			if (finalMapVars.days_passed >= 16000) {
				finalMapVars.days = finalMapVars.days + 1;
				finalMapVars.days_passed = 0;
				needSync = true;
			}
		}

		// Read after the increment, so a rollover on this tick already affects the stage.
		int currentDays = (int) finalMapVars.days;
		int currentStage = (int) finalMapVars.infection_stage;
		int targetStage = calculateNewStage(currentDays);
		int brokenCount = getCorruptionCoreBrokeValue(finalMapVars);

		if (brokenCount > 10 && targetStage < 5) {
			targetStage = 5;
		}

		// 触发 Stage 1 结构生成
		if (targetStage == 1 && currentStage != targetStage) {
			if (!getStage1Flag(finalMapVars)) {
				// 发送异步信号，而不是直接调用
				if (!structureGenerationPending) {
					structureGenerationPending = true;
					structureGenProgress = 1;
					pendingWorld = world;
					System.out.println("[Shijianjisuan] 结构生成已触发（异步）");
				}
				setStage1Flag(finalMapVars, true);
				needSync = true;
			}
		}

		// This is checked on every stage 1 tick, not just the transition, so the broadcast goes
		// out whenever fasong is true and is then cleared.
		if (targetStage == 1 && finalMapVars.fasong && world instanceof Level && ((Level) world).getServer() != null) {
			MinecraftServer server = ((Level) world).getServer();
			Component message = Component.literal("You sense something is wrong.");
			server.getPlayerList().broadcastSystemMessage(message, false);
			finalMapVars.fasong = false;
			needSync = true;
		}

		// This matches only Overworld_2 ticks whose day count is exactly 30, and the message
		// reaches only players in that dimension.
		if (isOverworld2(world) && currentDays == TARGET_DAY_FOR_MESSAGE) {
			if (!getOverworld2Day30MessageSent(finalMapVars)) {
				if (world instanceof Level) {
					MinecraftServer server = ((Level) world).getServer();
					if (server != null) {
						List<ServerPlayer> players = server.getPlayerList().getPlayers();
						for (ServerPlayer player : players) {
							ResourceKey<Level> playerDim = player.level().dimension();
							if (playerDim.location().toString().equals(OVERWORLD2_ID)) {
								Component message = Component.literal("You haven't left yet?");
								player.sendSystemMessage(message);
							}
						}
					}
				}
				// The flag is set even with no server or no matching players, so the message is
				// never retried.
				setOverworld2Day30MessageSent(finalMapVars, true);
				needSync = true;
			}
		}

		if (targetStage != currentStage) {
			finalMapVars.infection_stage = targetStage;
			needSync = true;
		}

		// syncData runs only when a value changed, so most ticks send nothing.
		if (needSync) {
			finalMapVars.syncData(world);
		}
	}

	// === 反射工具方法 ===

	private static boolean getStage1Flag(DimensionParasiteModVariables.MapVariables mapVars) {
		// getField finds only public fields. A missing field, or a value not boxed as Boolean,
		// reads as false.
		try {
			Field field = DimensionParasiteModVariables.MapVariables.class.getField("stage1StructuresGenerated");
			return (boolean) field.get(mapVars);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Failures are swallowed, so the stage1 check keeps reading false when the field is absent.
	 */
	private static void setStage1Flag(DimensionParasiteModVariables.MapVariables mapVars, boolean value) {
		try {
			Field field = DimensionParasiteModVariables.MapVariables.class.getField("stage1StructuresGenerated");
			field.set(mapVars, value);
		} catch (Exception e) {
		}
	}

	/**
	 * Like the stage1 getter, this reads false when the field is missing.
	 */
	private static boolean getOverworld2Day30MessageSent(DimensionParasiteModVariables.MapVariables mapVars) {
		try {
			Field field = DimensionParasiteModVariables.MapVariables.class.getField("overworld2Day30MessageSent");
			return (boolean) field.get(mapVars);
		} catch (Exception e) {
			return false;
		}
	}

	private static void setOverworld2Day30MessageSent(DimensionParasiteModVariables.MapVariables mapVars, boolean value) {
		try {
			Field field = DimensionParasiteModVariables.MapVariables.class.getField("overworld2Day30MessageSent");
			field.set(mapVars, value);
		} catch (Exception e) {
		}
	}

	/**
	 * The value must be boxed as Integer. Any other type, or a missing field, yields 0, so cores
	 * never force stage 5.
	 */
	private static int getCorruptionCoreBrokeValue(DimensionParasiteModVariables.MapVariables mapVars) {
		try {
			Field field = DimensionParasiteModVariables.MapVariables.class.getField("corruptioncorebroke");
			return (int) field.get(mapVars);
		} catch (Exception e) {
			return 0;
		}
	}
}
