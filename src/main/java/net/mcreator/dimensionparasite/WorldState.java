/*
 * Keeps a cached picture of one server level for the mod's narrator features. updateFromLevel is
 * the driver: it copies level parameters, rebuilds a UUID-keyed EntityData cache and PlayerState
 * snapshots, then recomputes per-type counts and abnormal-growth flags, and newly flagged types
 * get cause strings from traceEntitySource using CodeAnalyzer and MixinAnalyzer results. The
 * dimension_parasite:overworld_2 level is left out of scans, combat records and DP tallies. Query
 * methods and the two report builders read these caches, so they show the state as of the last
 * scan plus whatever recordCombat and addEntityImmediately added since.
 */
package net.mcreator.dimensionparasite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 叙事者·世界状态 (The Narrator's World State)
 * 
 * 维护游戏世界的实时图景
 * - 实体地图 (位置、血量、状态)
 * - 玩家状态 (装备、效果、位置)
 * - 战斗日志 (攻击者、目标、伤害、是否成功)
 * - 世界参数 (时间、天气、维度)
 */
public class WorldState {
	
	// 实体数据缓存
	private final Map<UUID, EntityData> entities = new ConcurrentHashMap<>();
	/**
	 * Player snapshots keyed by UUID; after each scan this is trimmed to UUIDs still present in
	 * entities, so a player state is dropped together with its entity.
	 */
	private final Map<UUID, PlayerState> players = new ConcurrentHashMap<>();
	/**
	 * Appended to by recordCombat in arrival order, so the oldest events sit at the front;
	 * trimming removes from the front.
	 */
	private final List<CombatEvent> combatLog = new ArrayList<>();
	private long lastUpdateTick;
	
	// 世界参数
	private ResourceKey<Level> currentDimension;
	private long worldTime;
	private String weather;
	private int difficulty;
	/**
	 * Counted from the level's player list during updateFromLevel; the reports print this field,
	 * while getPlayerCount returns the size of players instead, and the two can differ.
	 */
	private int playerCount;
	private long totalTicks;
	/**
	 * Overwritten from the map variables on each successful scan, so a value from
	 * setInfectionStage lasts only until the next read.
	 */
	private int infectionStage = 0; // 当前感染阶段
	
	// 实体变化追踪
	private final Map<String, EntityChangeRecord> entityChangeHistory = new ConcurrentHashMap<>();
	/**
	 * Wall-clock millis of the previous updateEntityChanges call; 0 means no call yet, which skips
	 * the rate step on the first pass.
	 */
	private long lastEntityChangeTime = 0;
	
	/**
	 * 实体变化记录
	 */
	public static class EntityChangeRecord {
		public String entityType;
		public int count;
		public int spawnRate; // 按更新间隔折算的每秒数量
		public long lastUpdate;
		/**
		 * Set only by detectAbnormalGrowth; every record is reset to false while the total entity
		 * count stays at or below 1000.
		 */
		public boolean isAbnormal; // 是否异常
		public List<String> possibleCauses = new ArrayList<>(); // 可能原因
		
		public EntityChangeRecord(String type) {
			this.entityType = type;
			this.count = 0;
			this.spawnRate = 0;
			this.lastUpdate = System.currentTimeMillis();
			this.isAbnormal = false;
		}
	}
	
	/* ============ 更新方法 ============ */
	
	public void updateFromLevel(ServerLevel level) {
		// A null level or the ignored dimension returns before any field changes, so the previous
		// snapshot, counts and flags stay exactly as they were.
		if (level == null)
			return;
		
		// 【重要】维度隔离：屏蔽维度不统计
		if (isIgnoredDimension(level.m_46472_()))
			return;
		
		this.lastUpdateTick = level.m_46467_();
		this.currentDimension = level.m_46472_();
		this.worldTime = level.m_46468_();
		// Yields one of three labels; the outer flag separates clear weather from the two wet
		// labels, the inner flag picks between them. These strings are what getWeather and the
		// report show.
		this.weather = level.m_46471_() ? 
			(level.m_46470_() ? "雷暴" : "雨天") : "晴天";
		this.difficulty = level.m_46791_().m_19028_();
		// Players standing in the ignored dimension are left out of this count.
		this.playerCount = (int) level.m_6907_().stream()
			.filter(player -> !isPlayerInIgnoredDimension(player))
			.count();
		this.totalTicks = level.m_46467_();
		
		// 更新感染阶段
		try {
			// Any exception while reading the map variables is swallowed, leaving the previous
			// stage in place.
			DimensionParasiteModVariables.MapVariables mapVars = 
				DimensionParasiteModVariables.MapVariables.get(level);
			if (mapVars != null) {
				this.infectionStage = (int) mapVars.infection_stage;
			}
		} catch (Exception ignored) {}
		
		// 扫描所有实体（使用快照数组防止并发修改异常）
		java.util.List<Entity> entitySnapshot = new java.util.ArrayList<>();
		// The level's entity iterable is copied into a list before the loop so the loop does not
		// walk the live collection. If copying throws, the list is emptied, the scan sees nothing,
		// and the removeIf below then clears the whole cache.
		try {
			level.m_142646_().m_142273_().forEach(entitySnapshot::add);
		} catch (Exception e) {
			// 如果获取失败，使用空列表
			entitySnapshot.clear();
		}
		
		// UUIDs seen in this pass; anything cached but missing from this set is dropped after the
		// loop.
		Set<UUID> scanned = new HashSet<>();
		for (Entity entity : entitySnapshot) {
			if (entity != null && !isEntityInIgnoredDimension(entity)) {
				UUID uuid = entity.m_20148_();
				scanned.add(uuid);
				// Existing entries are updated in place, so one EntityData object is kept per UUID
				// across scans.
				EntityData data = entities.get(uuid);
				if (data == null) {
					data = new EntityData(entity);
					entities.put(uuid, data);
				} else {
					data.update(entity);
				}
				
				// 玩家特殊处理
				if (entity instanceof ServerPlayer player && !isPlayerInIgnoredDimension(player)) {
					updatePlayer(player);
				}
			}
		}
		
		// 清理已死亡的实体，以及本次扫描中不在的实体（已离开主世界）
		entities.entrySet().removeIf(entry -> !entry.getValue().isAlive() || !scanned.contains(entry.getKey()));
		// With the removeIf above, the cache keeps only live entities seen in this level's scan.
		// Entries cached from another level, or added by addEntityImmediately and not seen now,
		// are dropped, and player states follow their entity.
		players.keySet().retainAll(entities.keySet());
		
		// 更新实体变化记录并检测异常
		updateEntityChanges(level);
	}
	
	/**
	 * 更新实体变化记录，检测异常增长
	 */
	private void updateEntityChanges(ServerLevel level) {
		// Wall-clock time, not ticks, sets the interval used for spawnRate.
		long currentTime = System.currentTimeMillis();
		
		// 统计各类型实体数量
		Map<String, Integer> typeCounts = new HashMap<>();
		for (EntityData data : entities.values()) {
			String type = data.getType();
			typeCounts.put(type, typeCounts.getOrDefault(type, 0) + 1);
		}
		
		// 更新历史记录
		for (Map.Entry<String, Integer> entry : typeCounts.entrySet()) {
			String type = entry.getKey();
			int count = entry.getValue();
			
			// Creates a record the first time a type id appears; types no longer present are
			// removed just below, so a returning type starts again from a fresh record.
			EntityChangeRecord record = entityChangeHistory.computeIfAbsent(type, EntityChangeRecord::new);
			
			record.count = count;
			record.lastUpdate = currentTime;
		}
		
		// 移除已不存在的实体类型
		entityChangeHistory.keySet().retainAll(typeCounts.keySet());
		
		// 按距上次更新的时间间隔折算每秒数量
		if (lastEntityChangeTime > 0 && currentTime - lastEntityChangeTime > 0) {
			// The rate is the current count divided by the seconds since the last call, not a
			// difference between counts: 50 entities with 2000 ms elapsed gives 50 / 2.0 = 25. The
			// int cast truncates, so 7 entities over 2000 ms gives 3.
			long timeDiff = currentTime - lastEntityChangeTime;
			for (EntityChangeRecord record : entityChangeHistory.values()) {
				record.spawnRate = (int)(record.count / (timeDiff / 1000.0));
			}
		}
		
		// Stamped after the rates are computed so the next call measures its interval from here.
		lastEntityChangeTime = currentTime;
		
		// 检测特定异常模式：某类实体突然暴涨
		detectAbnormalGrowth();
	}
	
	/**
	 * 检测异常增长模式 - 排除原版及常见类型后，按数量占比标记异常
	 */
	private void detectAbnormalGrowth() {
		// Total across all cached types; it is both the 1000 gate and the base of the 20% share
		// below.
		int totalEntities = getEntityCount();
		
		// 如果实体总数不超过1000，不启用异常检测
		if (totalEntities <= 1000) {
			// 重置所有异常标记
			for (EntityChangeRecord record : entityChangeHistory.values()) {
				record.isAbnormal = false;
			}
			return;
		}
		
		// Each filter below is a plain substring test on the full id, so any id containing, for
		// example, "cat" or "egg" anywhere counts as normal. Filtered records are reset to false
		// on every pass.
		for (EntityChangeRecord record : entityChangeHistory.values()) {
			String type = record.entityType;
			
			// 排除原版命名空间的实体
			if (type.startsWith("minecraft:")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除名称中含minecraft的实体
			if (type.contains("minecraft")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除非dimension_parasite的物品实体，以及粒子实体
			if ((type.contains("item") && !type.startsWith("dimension_parasite:")) || type.contains("particle")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除经验球等系统生成的实体
			if (type.contains("experience") || type.contains("xp")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除投射物实体
			if (type.contains("arrow") || type.contains("trident") || type.contains("snowball")
				|| type.contains("egg") || type.contains("potion") || type.contains("fireball")
				|| type.contains("firework") || type.contains("breeze_wind_charge")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除可繁殖动物
			if (type.contains("cow") || type.contains("pig") || type.contains("sheep") 
				|| type.contains("chicken") || type.contains("rabbit") || type.contains("horse")
				|| type.contains("wolf") || type.contains("cat") || type.contains("fox")
				|| type.contains("turtle") || type.contains("dolphin") || type.contains("bee")
				|| type.contains("parrot") || type.contains("panda") || type.contains("polar_bear")
				|| type.contains("llama") || type.contains("donkey") || type.contains("mule")
				|| type.contains("skeleton_horse") || type.contains("zombie_horse") || type.contains("trader_llama")
				|| type.contains("strider") || type.contains("goat") || type.contains("axolotl")
				|| type.contains("frog") || type.contains("tadpole") || type.contains("sniffer")
				|| type.contains("camel") || type.contains("mooshroom")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除敌对生物（数量多是正常的）
			if (type.contains("zombie") || type.contains("skeleton") || type.contains("creeper")
				|| type.contains("spider") || type.contains("cave_spider") || type.contains("silverfish")
				|| type.contains("enderman") || type.contains("endermite") || type.contains("blaze")
				|| type.contains("ghast") || type.contains("magma_cube") || type.contains("slime")
				|| type.contains("guardian") || type.contains("elder_guardian") || type.contains("shulker")
				|| type.contains("witch") || type.contains("vindicator") || type.contains("pillager")
				|| type.contains("ravager") || type.contains("vex") || type.contains("evoker")
				|| type.contains("illusioner") || type.contains("drowned") || type.contains("husk")
				|| type.contains("stray") || type.contains("phantom") || type.contains("wither_skeleton")
				|| type.contains("zombified_piglin") || type.contains("piglin") || type.contains("hoglin")
				|| type.contains("zoglin")
				|| type.contains("wither") || type.contains("ender_dragon") || type.contains("warden")
				|| type.contains("breeze") || type.contains("armadillo") || type.contains("creaking")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 排除友善生物
			if (type.contains("villager") || type.contains("wandering_trader") || type.contains("iron_golem")
				|| type.contains("snow_golem") || type.contains("allay") || type.contains("tadpole")) {
				record.isAbnormal = false;
				continue;
			}
			
			// 数量未超过总数的20%或不超过30个则视为正常
			if (record.count <= totalEntities * 0.2 || record.count <= 30) {
				// A type is normal unless its count exceeds both 20% of the total and 30: with
				// 1500 entities it needs 301 or more, and with 1001 it needs 201.
				record.isAbnormal = false;
				continue;
			}
			
			// 到这里，说明该类型数量异常
			if (!record.isAbnormal) {
				// Causes are traced only when a record turns abnormal. While it stays abnormal on
				// later passes the earlier list is kept, and a new trace happens only after the
				// record has been reset and flagged again.
				record.isAbnormal = true;
				record.possibleCauses = traceEntitySource(record.entityType);
			}
		}
	}
	
	/**
	 * 追踪实体来源 - 结合代码分析、Mixin分析和过简码分析
	 * 深度追踪实体是从哪个procedure、Mixin注入或其他代码生成的
	 */
	public List<String> traceEntitySource(String entityType) {
		// Lines are gathered from up to five analysis passes, then a fallback if none matched,
		// then sorted by a risk score.
		List<String> causes = new ArrayList<>();
		// Takes the text after the last '.' or ':' (an id with neither is used whole), lower-cased and without '_', so
		// "dimension_parasite:corrupted_salmon" matches the class CorruptedSalmonEntity.
		String simpleName = entityType.substring(Math.max(entityType.lastIndexOf('.'), entityType.lastIndexOf(':')) + 1).replace("_", "").toLowerCase(Locale.ROOT);
		
		// 1. 从代码分析中查找生成调用
		if (CodeAnalyzer.isAnalyzed()) {
			// 查找直接生成调用（addFreshEntity/spawn/create）
			Set<String> spawnMethods = CodeAnalyzer.getMethodsCalling("addFreshEntity");
			Set<String> spawnMethods2 = CodeAnalyzer.getMethodsCalling("spawn");
			Set<String> spawnMethods3 = CodeAnalyzer.getMethodsCalling("create");
			
			// 合并所有可能生成该实体的方法
			Set<String> allSpawnCallers = new HashSet<>();
			allSpawnCallers.addAll(spawnMethods);
			allSpawnCallers.addAll(spawnMethods2);
			allSpawnCallers.addAll(spawnMethods3);
			
			// allSpawnCallers is a HashSet, so lines follow hash order. One caller can add up to
			// three lines: a name match, a dimensionparasite-package match, and an other-mod match
			// when it does not start with that package but names a Procedure, Handler or Spawn.
			for (String caller : allSpawnCallers) {
				// 匹配实体类型
				if (caller.contains(entityType) || caller.toLowerCase(Locale.ROOT).contains(simpleName)) {
					causes.add("§e直接生成调用: §f" + caller);
				}
				// 检查是否是DP模组生成的
				if (caller.contains("net.mcreator.dimensionparasite")) {
					causes.add("§eDP模组生成调用: §f" + caller);
				}
				// 检查是否是其他模组生成
				if (!caller.startsWith("net.mcreator.dimensionparasite") 
					&& (caller.contains("Procedure") || caller.contains("Handler") || caller.contains("Spawn"))) {
					causes.add("§e其他模组生成调用: §f" + caller);
				}
			}
			
			// 查找所有可能的生成方法
			Set<String> genericSpawners = CodeAnalyzer.getMethodsCalling("addFreshEntity");
			for (String caller : genericSpawners) {
				// 如果是InfectionStage相关的，很可能生成多种实体
				if (caller.contains("InfectionStage") || caller.contains("Spawn") || caller.contains("Generate")) {
					// Skips a caller already named in any earlier line, so a method matched above
					// is not repeated as a generic spawner.
					if (!causes.stream().anyMatch(c -> c.contains(caller))) {
						causes.add("§e通用生成器: §f" + caller + " (可能生成多种实体)");
					}
				}
			}
		}
		
		// 2. 从Mixin分析中查找影响
		if (MixinAnalyzer.isAnalyzed()) {
			List<net.mcreator.dimensionparasite.MixinAnalyzer.MixinDetail> mixins = 
				MixinAnalyzer.findMixinsForEntity(entityType);
			for (net.mcreator.dimensionparasite.MixinAnalyzer.MixinDetail mixin : mixins) {
				// Each matching mixin gets a header line, followed by one indented warning for
				// each intercept flag it carries.
				causes.add("§eMixin影响: §f" + mixin.mixinClass + " (目标: " + mixin.targetClass + ")");
				// 如果拦截了remove，追加警告
				if (mixin.interceptsRemove) {
					causes.add("  §c⚠️ 该Mixin拦截了remove/移除方法 → 实体可能无法被清除");
				}
				// 如果拦截了spawn，可能导致异常
				if (mixin.interceptsSpawn) {
					causes.add("  §c⚠️ 该Mixin拦截了spawn/生成方法 → 可能导致数量异常");
				}
				// 如果拦截了hurt，可能影响伤害
				if (mixin.interceptsHurt) {
					causes.add("  §c⚠️ 该Mixin拦截了hurt/伤害方法 → 可能导致伤害异常");
				}
				// 如果拦截了tick，可能持续生成或复制
				if (mixin.interceptsTick) {
					causes.add("  §c⚠️ 该Mixin拦截了tick/更新方法 → 可能持续生成或复制实体");
				}
				// 如果拦截了kill，可能影响死亡
				if (mixin.interceptsKill) {
					causes.add("  §c⚠️ 该Mixin拦截了kill/击杀方法 → 实体可能无法被杀死");
				}
			}
		}
		
		// 3. 从过简码分析中查找工具调用
		// 检查Deathlist调用
		if (CodeAnalyzer.isAnalyzed()) {
			// Callers are reported only when their own name contains the tool name, so other
			// killEntity or forceKill callers add nothing.
			Set<String> deathlistCalls = CodeAnalyzer.getMethodsCalling("killEntity");
			for (String caller : deathlistCalls) {
				// 检查调用者是否属于Deathlist
				if (caller.contains("Deathlist")) {
					causes.add("§e检测到Deathlist工具调用: §f" + caller);
					causes.add("  §c⚠️ Deathlist 可以强制移除实体，但可能被滥用导致异常");
				}
			}
			
			// 检查是否有其他过简码工具的调用
			Set<String> godkillCalls = CodeAnalyzer.getMethodsCalling("forceKill");
			for (String caller : godkillCalls) {
				if (caller.contains("GodKill")) {
					causes.add("§e检测到GodKill工具调用: §f" + caller);
					causes.add("  §c⚠️ GodKill 可以强制移除实体，但可能被滥用导致异常");
				}
			}
		}
		
		// 4. 检查是否有可疑的批量生成模式
		if (CodeAnalyzer.isAnalyzed()) {
			// 查找同时调用addFreshEntity和remove的方法（可能产生循环）
			Set<String> addCallers = CodeAnalyzer.getMethodsCalling("addFreshEntity");
			Set<String> removeCallers = CodeAnalyzer.getMethodsCalling("remove");
			
			for (String caller : addCallers) {
				// These checks ignore entityType, so every abnormal type traced while the analysis
				// is loaded gets the same lines from this section.
				if (removeCallers.contains(caller)) {
					causes.add("§e⚠️ 流程不稳定: §f" + caller + " 同时调用了 addFreshEntity 和 remove");
					causes.add("  → 可能导致实体被反复生成和卸载");
				}
			}
			
			// 检查是否有同时调用tick和addFreshEntity的方法
			Set<String> tickCallers = CodeAnalyzer.getMethodsCalling("tick");
			for (String caller : addCallers) {
				if (tickCallers.contains(caller)) {
					causes.add("§e⚠️ 高频率生成: §f" + caller + " 在 tick 方法中调用了生成逻辑");
					causes.add("  → 可能导致实体数量快速增长");
				}
			}
		}
		
		// 5. 检查实体本身的代码问题（只检查dimension_parasite模组的类）
		if (CodeAnalyzer.isAnalyzed()) {
			// Only this mod's classes whose name contains simpleName or the raw id are inspected;
			// with the id from the example above, CorruptedSalmonEntity matches.
			List<CodeAnalyzer.ClassInfo> classes = CodeAnalyzer.getClassesForMod("dimension_parasite");
			for (CodeAnalyzer.ClassInfo info : classes) {
				// 只检查该实体的类
				if (info.className.toLowerCase(Locale.ROOT).contains(simpleName) || info.className.contains(entityType)) {
					// 检查是否有移除逻辑
					if (info.interceptsRemove) {
						causes.add("§e实体自定义移除逻辑: §f" + info.className);
						causes.add("  → 可能影响实体的正常移除");
					}
					// 检查是否有Mixin注入（可能修改了实体行为）
					if (info.hasInject || info.hasOverwrite) {
						causes.add("§e实体有Mixin注入/覆写: §f" + info.className);
						causes.add("  → 可能修改了实体的核心行为");
					}
				}
			}
		}
		
		// 如果没找到任何原因，提供可能的检查建议
		if (causes.isEmpty()) {
			// The fallback hints appear only when nothing above added a line, including when
			// neither analyzer has run.
			causes.add("§e未找到直接原因，建议检查:");
			causes.add("  - 感染阶段 Procedure (InfectionStageHandlerProcedure)");
			causes.add("  - 实体生成逻辑 (SpawnHandler/Procedure)");
			causes.add("  - 使用 /narrator mixins 查看所有可疑Mixin");
			causes.add("  - 检查是否有模组禁用了实体的移除");
		}
		
		// 按风险排序（包含remove/spawn拦截的排在前面）
		causes.sort((a, b) -> {
			// 计算风险分数
			int scoreA = (a.contains("拦截了remove") ? 10 : 0) + 
						 (a.contains("拦截了spawn") ? 8 : 0) +
						 (a.contains("高风险") ? 5 : 0) +
						 (a.contains("tick") ? 3 : 0);
			int scoreB = (b.contains("拦截了remove") ? 10 : 0) + 
						 (b.contains("拦截了spawn") ? 8 : 0) +
						 (b.contains("高风险") ? 5 : 0) +
						 (b.contains("tick") ? 3 : 0);
			// List.sort is stable, so lines with equal scores keep their insertion order. A Mixin
			// header scores 0 while its remove-interception warning scores 10, so that warning
			// moves ahead of its header. Any line containing "tick", including a caller name,
			// scores 3.
			return scoreB - scoreA;
		});
		
		return causes;
	}
	
	/**
	 * 获取特定类型的实体数量
	 */
	public int getEntityCountByType(String type) {
		// Exact match against each cached entry's type, so the result reflects the last scan plus
		// any immediate additions.
		int count = 0;
		for (EntityData data : entities.values()) {
			if (data.getType().equals(type)) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * 录入单个实体（即时检测用）
	 */
	public void addEntityImmediately(Entity entity) {
		// Adds only UUIDs not yet cached and never refreshes an existing entry. The entry lasts
		// until the next updateFromLevel, which drops it unless that scan also sees it.
		if (entity != null && !isEntityInIgnoredDimension(entity)) {
			UUID uuid = entity.m_20148_();
			if (!entities.containsKey(uuid)) {
				EntityData data = new EntityData(entity);
				entities.put(uuid, data);
				
				// 玩家特殊处理
				if (entity instanceof ServerPlayer player && !isPlayerInIgnoredDimension(player)) {
					updatePlayer(player);
				}
			}
		}
	}
	
	/**
	 * The state object is created once per UUID and then refreshed in place on later scans.
	 */
	private void updatePlayer(ServerPlayer player) {
		if (isPlayerInIgnoredDimension(player)) {
			return; // 屏蔽维度中的玩家不统计
		}
		
		UUID uuid = player.m_20148_();
		PlayerState state = players.get(uuid);
		if (state == null) {
			state = new PlayerState();
			players.put(uuid, state);
		}
		state.update(player);
	}
	
	/**
	 * 获取当前感染阶段
	 */
	public int getInfectionStage() {
		return infectionStage;
	}
	
	/**
	 * 设置感染阶段
	 */
	public void setInfectionStage(int stage) {
		// Negative values are clamped, so -3 stores 0.
		this.infectionStage = Math.max(0, stage); // 确保最小为0
	}
	
	/**
	 * 记录战斗事件
	 */
	public void recordCombat(Entity attacker, Entity target, float amount, boolean wasSuccess) {
		// 【重要】维度隔离：屏蔽维度中的战斗不记录；无目标时也不记录
		if (target == null || isEntityInIgnoredDimension(target)) {
			return;
		}
		// The attacker may be null and is then stored as a null UUID; only a non-null attacker in
		// the ignored dimension blocks the record.
		if (attacker != null && isEntityInIgnoredDimension(attacker)) {
			return;
		}
		
		combatLog.add(new CombatEvent(
			System.currentTimeMillis(),
			attacker != null ? attacker.m_20148_() : null,
			target.m_20148_(),
			amount,
			wasSuccess
		));
		// 日志超过10000条时移除最早的1000条
		if (combatLog.size() > 10000) {
			// The trim runs once the size reaches 10001 and leaves 9001 events, removing the
			// oldest because events are appended at the end.
			combatLog.subList(0, 1000).clear();
		}
	}
	
	/* ============ 数据类 ============ */
	
	/**
	 * 玩家状态快照
	 */
	public static class PlayerState {
		public String name;
		public double health;
		public double maxHealth;
		public int foodLevel;
		public float saturation;
		public int experienceLevel;
		public String gameMode;
		public boolean isFlying;
		public boolean isCreative;
		public boolean isSpectator;
		public Vec3 position;
		public String dimension;
		public ItemStack mainHand;
		public ItemStack helmet;
		public ItemStack chestplate;
		public ItemStack leggings;
		public ItemStack boots;
		public List<String> activeEffects = new ArrayList<>();
		
		/**
		 * Overwrites every field from the player; activeEffects is cleared first so effects that
		 * have ended do not linger.
		 */
		public void update(ServerPlayer player) {
			this.name = player.m_7755_().getString();
			this.health = player.m_21223_();
			this.maxHealth = player.m_21233_();
			this.foodLevel = player.m_36324_().m_38702_();
			this.saturation = player.m_36324_().m_38722_();
			this.experienceLevel = player.f_36078_;
			this.gameMode = player.f_8941_.m_9290_().m_46405_();
			this.isFlying = player.m_150110_().f_35935_;
			this.isCreative = player.m_7500_();
			this.isSpectator = player.m_5833_();
			this.position = player.m_20182_();
			this.dimension = player.m_9236_().m_46472_().m_135782_().toString();
			this.mainHand = player.m_21205_();
			// The armour list is read by index: 3 fills helmet, 2 chestplate, 1 leggings and 0
			// boots.
			this.helmet = player.m_150109_().f_35975_.get(3);
			this.chestplate = player.m_150109_().f_35975_.get(2);
			this.leggings = player.m_150109_().f_35975_.get(1);
			this.boots = player.m_150109_().f_35975_.get(0);
			
			// 更新效果
			this.activeEffects.clear();
			player.m_21220_().forEach(effect -> {
				// Each effect is stored as the string form of its Forge registry key.
				this.activeEffects.add(ForgeRegistries.MOB_EFFECTS
					.getKey(effect.m_19544_()).toString());
			});
		}
	}
	
	/**
	 * 战斗事件
	 */
	public static class CombatEvent {
		public final long timestamp;
		public final UUID attacker;
		public final UUID target;
		public final float amount;
		public final boolean wasSuccess;
		
		public CombatEvent(long t, UUID a, UUID tar, float amt, boolean success) {
			this.timestamp = t;
			this.attacker = a;
			this.target = tar;
			this.amount = amt;
			this.wasSuccess = success;
		}
	}
	
	/* ============ Getter ============ */
	
	public int getEntityCount() {
		return entities.size();
	}
	
	public int getPlayerCount() {
		return players.size();
	}
	
	public Map<UUID, PlayerState> getPlayers() {
		// Returns the live map itself, so changes made by a caller alter the cache.
		return players;
	}
	
	public PlayerState getPlayer(UUID uuid) {
		return players.get(uuid);
	}
	
	public List<EntityData> getAllEntities() {
		// A new list is built on each call, so callers can change it without touching the cache.
		return new ArrayList<>(entities.values());
	}
	
	public List<CombatEvent> getRecentCombat(int count) {
		// Returns the last count events, oldest first: with 12 events and count 5, this is indices
		// 7 to 11.
		if (combatLog.size() <= count) {
			return new ArrayList<>(combatLog);
		}
		return new ArrayList<>(combatLog.subList(combatLog.size() - count, combatLog.size()));
	}
	
	public ResourceKey<Level> getCurrentDimension() {
		return currentDimension;
	}
	
	public long getWorldTime() {
		return worldTime;
	}
	
	public String getWeather() {
		return weather;
	}
	
	public long getTotalTicks() {
		return totalTicks;
	}
	
	public String getDifficultyName() {
		// Before any scan, difficulty is still 0, so this reports 和平; values outside 0 to 3 report
		// 未知.
		switch (difficulty) {
			case 0: return "和平";
			case 1: return "简单";
			case 2: return "普通";
			case 3: return "困难";
			default: return "未知";
		}
	}
	
	/**
	 * 按模组ID统计实体
	 */
	public List<EntityData> getEntitiesByMod(String modId) {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			// The argument is the receiver of equals, so a null modId on an entry simply fails the
			// match, while a null argument throws.
			if (modId.equals(data.getModId())) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 获取所有受保护实体
	 */
	public List<EntityData> getProtectedEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isMarkedProtected()) {
				result.add(data);
			}
		}
		return result;
	}
	
	public List<EntityData> getDimensionParasiteEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isFromDimensionParasite()) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 获取强大模式的DPer（强大DP）
	 */
	public List<EntityData> getStrongDPEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isStrongDP()) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 获取外神级DPer
	 */
	public List<EntityData> getGodDPEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isGodDP()) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 获取所有反抗力量实体
	 */
	public List<EntityData> getResistanceEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isResistance()) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 获取所有被污染实体
	 */
	public List<EntityData> getCorruptedEntities() {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			// Union of three corruption checks; each entity is added once even if several checks
			// pass.
			if (data.isCorruptedEntity() || data.isCorruptedEntity3() || data.isCorruptedEntity4()) {
				result.add(data);
			}
		}
		return result;
	}
	
	/**
	 * 根据感染阶段获取目标DPer
	 * - 阶段1（蠢货阶段）：只对付被污染的实体
	 * - 阶段2-3（普通阶段）：对付所有DPer
	 * - 阶段4及以上（强大阶段）：对付强大DP和外神级DP
	 */
	public List<EntityData> getTargetDPsForStage() {
		List<EntityData> targets = new ArrayList<>();
		
		// Stage 0 returns an empty list. This and the checks below read the field as of the last
		// scan or setInfectionStage call.
		if (infectionStage == 0) {
			// 阶段0：不对付任何东西
			return targets;
		}
		
		if (infectionStage == 1) {
			// 阶段1（蠢货阶段）：只对付被污染的实体
			for (EntityData data : entities.values()) {
				// Stage 1 requires both the base corruption check and the DimensionParasite origin
				// check.
				if (data.isCorruptedEntity() && data.isFromDimensionParasite()) {
					targets.add(data);
				}
			}
			return targets;
		}
		
		if (infectionStage >= 2 && infectionStage < 4) {
			// 阶段2-3（普通阶段）：对付所有DPer
			return getDimensionParasiteEntities();
		}
		
		// 阶段4及以上（强大阶段）：对付强大DP和外神
		targets.addAll(getStrongDPEntities());
		targets.addAll(getGodDPEntities());
		
		return targets;
	}
	
	/**
	 * 获取所有DP实体按维度分布
	 */
	public Map<String, Map<String, Integer>> getDPDistributionByDimension() {
		// LinkedHashMap keeps dimensions and categories in the order they are first met while
		// iterating the cache.
		Map<String, Map<String, Integer>> result = new LinkedHashMap<>();
		
		for (EntityData data : entities.values()) {
			if (data.isFromDimensionParasite()) {
				// 【重要】维度隔离：屏蔽维度中的DP不统计
				String dim = data.getDimension();
				// The stored dimension string is parsed as a ResourceLocation so that it is
				// compared with the ignored id in namespaced form.
				if (dim != null && new ResourceLocation(dim).equals(IGNORED_DIMENSION_ID)) {
					continue;
				}
				if (dim == null) {
					dim = "unknown";
				}
				Map<String, Integer> dimStats = result.computeIfAbsent(dim, k -> new LinkedHashMap<>());
				
				// The categories are exclusive and checked in priority order: god, then strong,
				// then the base corruption check, else other.
				String type;
				if (data.isGodDP()) {
					type = "外神级";
				} else if (data.isStrongDP()) {
					type = "强大DP";
				} else if (data.isCorruptedEntity()) {
					type = "弱DP";
				} else {
					type = "其他DP";
				}
				
				dimStats.put(type, dimStats.getOrDefault(type, 0) + 1);
			}
		}
		
		return result;
	}
	
	/**
	 * 获取DP总数统计
	 */
	public Map<String, Integer> getDPCountByDimension() {
		// Same filter as getDPDistributionByDimension, with one total per dimension instead of per
		// category.
		Map<String, Integer> result = new LinkedHashMap<>();
		
		for (EntityData data : entities.values()) {
			if (data.isFromDimensionParasite()) {
				// 【重要】维度隔离：屏蔽维度中的DP不统计
				String dim = data.getDimension();
				if (dim != null && new ResourceLocation(dim).equals(IGNORED_DIMENSION_ID)) {
					continue;
				}
				if (dim == null) {
					dim = "unknown";
				}
				result.put(dim, result.getOrDefault(dim, 0) + 1);
			}
		}
		
		return result;
	}
	
	/**
	 * 获取指定维度的所有DP
	 */
	public List<EntityData> getDPsInDimension(String dimension) {
		List<EntityData> result = new ArrayList<>();
		for (EntityData data : entities.values()) {
			if (data.isFromDimensionParasite()) {
				// 【重要】维度隔离：屏蔽维度中的DP不统计
				String dim = data.getDimension();
				if (dim != null && new ResourceLocation(dim).equals(IGNORED_DIMENSION_ID)) {
					continue;
				}
				// Exact string match; entries with no dimension are never returned here, while the
				// two tally methods file them under unknown.
				if (dim != null && dim.equals(dimension)) {
					result.add(data);
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取被标记为异常的实体变化记录
	 */
	public List<EntityChangeRecord> getAbnormalEntities() {
		List<EntityChangeRecord> result = new ArrayList<>();
		for (EntityChangeRecord record : entityChangeHistory.values()) {
			if (record.isAbnormal) {
				result.add(record);
			}
		}
		// 按数量降序排序
		result.sort((a, b) -> b.count - a.count);
		return result;
	}
	
	/**
	 * 生成详细的叙事者·世界状态报告
	 */
	public String generateReport() {
		StringBuilder sb = new StringBuilder();
		
		// 统计数据
		int totalDP = getDimensionParasiteEntities().size();
		int strongDP = getStrongDPEntities().size();
		int godDP = getGodDPEntities().size();
		int resistance = getResistanceEntities().size();
		// The weak count comes from subtraction: 10 DP with 3 strong and 1 god gives 6. It can
		// differ from the 弱DP category in the distribution, which counts only entries passing the
		// base corruption check.
		int weakDP = totalDP - strongDP - godDP;
		
		// 世界信息
		sb.append("§6=== 叙事者·世界状态报告 ===\n");
		sb.append("§e维度: §f").append(currentDimension != null ? currentDimension.m_135782_() : "未知").append("\n");
		sb.append("§e时间: §f").append(totalTicks).append(" 刻\n");
		sb.append("§e天气: §f").append(weather != null ? weather : "未知").append("\n");
		sb.append("§e难度: §f").append(getDifficultyName()).append("\n");
		sb.append("§e感染阶段: §f").append(infectionStage).append("\n");
		sb.append("§e在线玩家: §f").append(playerCount).append(" 人\n");
		sb.append("§e实体总数: §f").append(entities.size()).append(" 个\n");
		
		// 显示例外维度
		sb.append("§e屏蔽维度: §foverworld_2 (不侦测)\n\n");
		
		// DP分布（按维度）
		sb.append("§6-- DP分布（按维度） --\n");
		Map<String, Map<String, Integer>> distribution = getDPDistributionByDimension();
		if (distribution.isEmpty()) {
			sb.append("§7未检测到DP实体\n");
		} else {
			for (Map.Entry<String, Map<String, Integer>> entry : distribution.entrySet()) {
				String dim = entry.getKey();
				Map<String, Integer> types = entry.getValue();
				int total = types.values().stream().mapToInt(Integer::intValue).sum();
				
				sb.append("  §b").append(dim).append("§f: §c").append(total).append(" 个\n");
				
				for (Map.Entry<String, Integer> typeEntry : types.entrySet()) {
					sb.append("    §e").append(typeEntry.getKey()).append("§f: ")
					  .append(typeEntry.getValue()).append("\n");
				}
			}
			sb.append("\n");
		}
		
		// DP力量统计
		sb.append("§6-- DP势力 --\n");
		sb.append("  §cDP总数: §f").append(totalDP).append("\n");
		sb.append("  §e弱DP: §f").append(weakDP).append("\n");
		sb.append("  §6强大DP: §f").append(strongDP).append("\n");
		sb.append("  §4外神级DP: §f").append(godDP).append("\n\n");
		
		// 反抗力量
		sb.append("§6-- 反抗力量 --\n");
		sb.append("  §b反抗力量总数: §f").append(resistance).append("\n");
		sb.append("  §b玩家: §f").append(playerCount).append("\n\n");
		
		// 异常实体（如果有）
		List<EntityChangeRecord> abnormal = getAbnormalEntities();
		// Each abnormal type prints its traced causes joined with commas on a single line.
		if (!abnormal.isEmpty()) {
			sb.append("§6-- ⚠️ 异常实体 --\n");
			for (EntityChangeRecord record : abnormal) {
				sb.append("  §c").append(record.entityType).append("§f: ").append(record.count).append(" 个\n");
				if (!record.possibleCauses.isEmpty()) {
					sb.append("    可能原因: ").append(String.join(", ", record.possibleCauses)).append("\n");
				}
			}
			sb.append("\n");
		}
		
		// 按模组统计
		sb.append("§6-- 模组实体分布 --\n");
		// A HashMap is used, so the per-mod lines come out in no fixed order.
		Map<String, Integer> modCounts = new HashMap<>();
		for (EntityData data : entities.values()) {
			String modId = data.getModId();
			modCounts.put(modId, modCounts.getOrDefault(modId, 0) + 1);
		}
		for (Map.Entry<String, Integer> entry : modCounts.entrySet()) {
			sb.append("  §b").append(entry.getKey()).append("§f: ").append(entry.getValue()).append(" 个\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * 生成维度分析报告（简短版）
	 */
	public String generateDimensionReport() {
		// Builds the same distribution block as the full report, without the world header or
		// totals, and returns early with a single line when no DP entity is cached.
		StringBuilder sb = new StringBuilder();
		sb.append("§6=== DP实体分布报告 ===\n");
		sb.append("§e屏蔽维度: §foverworld_2 (不在统计范围内)\n\n");
		
		Map<String, Map<String, Integer>> distribution = getDPDistributionByDimension();
		
		if (distribution.isEmpty()) {
			sb.append("§7未检测到DP实体\n");
			return sb.toString();
		}
		
		for (Map.Entry<String, Map<String, Integer>> entry : distribution.entrySet()) {
			String dim = entry.getKey();
			Map<String, Integer> types = entry.getValue();
			int total = types.values().stream().mapToInt(Integer::intValue).sum();
			
			sb.append("§e").append(dim).append("§f: §c").append(total).append(" 个\n");
			for (Map.Entry<String, Integer> typeEntry : types.entrySet()) {
				sb.append("  §e").append(typeEntry.getKey()).append("§f: ")
				  .append(typeEntry.getValue()).append("\n");
			}
		}
		
		return sb.toString();
	}
	
	/* ============ 调试输出 ============ */
	
	private void debugPrint() {
	}
	
	// 例外维度：在任何侦测中都不会侦测的维度
	private static final ResourceLocation IGNORED_DIMENSION_ID =
			new ResourceLocation("dimension_parasite:overworld_2");
	private static final ResourceKey<Level> IGNORED_DIMENSION_KEY =
			ResourceKey.m_135785_(Registries.f_256858_, IGNORED_DIMENSION_ID);
	
	/**
	 * Compares only the location inside the key; a null key counts as not ignored.
	 */
	private static boolean isIgnoredDimension(ResourceKey<Level> dimension) {
		return dimension != null && dimension.m_135782_().equals(IGNORED_DIMENSION_ID);
	}
	
	private static boolean isEntityInIgnoredDimension(net.minecraft.world.entity.Entity entity) {
		return entity != null && isIgnoredDimension(entity.m_9236_().m_46472_());
	}
	
	private static boolean isPlayerInIgnoredDimension(net.minecraft.server.level.ServerPlayer player) {
		return player != null && isIgnoredDimension(player.m_9236_().m_46472_());
	}
}
