/*
 * Turns free-form instructions into actions in a server level. execute picks a handler by prefix
 * (DISGUISE_AS:, CONTROL_ENTITY:, MODIFY_ENTITY:) or, failing that, by Chinese or English
 * keywords. The handlers spawn a named disguise, replace a mob's goals, rewrite attributes and
 * size, remove an entity, summon through commands, raise health, or just log. Entity lookups match
 * registry key strings and names by substring, and most handlers append a line to one shared
 * static history list. Commands run through a capturing command source, so their feedback and
 * failures come back as a CommandResult.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every member is static, so the flag and history below are shared by all callers in the process.
 */
public class AutonomousExecutor {

    /**
     * Set by execute for the duration of one dispatch and cleared in its finally block; any
     * execute call that sees it set returns false at once.
     */
    private static boolean isExecuting = false;
    /**
     * Append-only text log of what the handlers did. It grows until clearExecutionHistory is
     * called, and getExecutionHistory hands out copies.
     */
    private static final List<String> executionHistory = new ArrayList<>();

    // ==================== 指令执行结果类 ====================

    /**
     * 指令执行结果
     */
    public static class CommandResult {
        /**
         * Combined outcome: no failure feedback was seen and the result code was positive; see
         * executeCommandWithResult.
         */
        public final boolean success;
        public final List<String> messages;
        /**
         * The value the command run returned, or -1 when arguments were invalid or the run threw.
         */
        public final int resultCode;

        /**
         * The message list is copied, and a null list becomes empty, so later changes to the
         * caller's list do not reach this result.
         */
        public CommandResult(boolean success, List<String> messages, int resultCode) {
            this.success = success;
            this.messages = messages != null ? new ArrayList<>(messages) : new ArrayList<>();
            this.resultCode = resultCode;
        }

        /**
         * Example: success with code 1 and no messages gives "✅ 成功 (code: 1)" followed by a
         * newline and "无输出"; otherwise the messages are joined one per line.
         */
        public String getSummary() {
            return (success ? "✅ 成功" : "❌ 失败") + " (code: " + resultCode + ")\n"
                + (messages.isEmpty() ? "无输出" : String.join("\n", messages));
        }

        public boolean isSuccess() { return success; }
        /**
         * Returns a fresh copy on each call.
         */
        public List<String> getMessages() { return new ArrayList<>(messages); }
    }

    /**
     * 自定义指令源，捕获执行结果
     * 继承 CommandSourceStack 以满足 Brigadier 类型要求
     */
    private static class CapturingCommandSource extends CommandSourceStack {
        /**
         * Feedback lines in the order they arrived, each tagged as success or failure.
         */
        private final List<String> capturedMessages = new ArrayList<>();
        /**
         * Starts true and is flipped to false by the first failure message; nothing sets it back,
         * so one failure marks the whole run.
         */
        private boolean isSuccess = true;

        /**
         * The inline notes name each constructor argument; permission level 4 and the name 叙事者 are
         * what the command run executes with, and no entity is attached.
         */
        public CapturingCommandSource(ServerLevel level) {
            super(
                level.m_7654_().m_129893_().m_81373_(),                             // source (CommandSource)
                Vec3.f_82478_,                                                      // pos
                Vec2.f_82462_,                                                      // rot
                level,                                                              // level
                4,                                                                  // permissionLevel
                "叙事者",                                                            // textName
                Component.m_237113_("叙事者"),                                       // displayName
                level.m_7654_(),                                                    // server
                null                                                                // entity
            );
        }

        @Override
        public void m_288197_(Supplier<Component> textSupplier, boolean broadcastToOps) {
            // The supplier is evaluated here to record its text, and the same supplier is then
            // passed to super, which may evaluate it again.
            Component text = textSupplier.get();
            // The "§a" and "§c" prefixes are Minecraft colour codes, so success lines show green
            // and failure lines red if displayed.
            capturedMessages.add("§a[成功] " + text.getString());
            // Delegating keeps the normal feedback behaviour; capture only adds a copy.
            super.m_288197_(textSupplier, broadcastToOps);
        }

        @Override
        public void m_81352_(Component text) {
            // The failure flag is raised before the message is stored, so isSuccess is false even
            // if recording fails.
            isSuccess = false;
            capturedMessages.add("§c[失败] " + text.getString());
            // Failure feedback is still passed on to the normal handling after capture.
            super.m_81352_(text);
        }

        public boolean isSuccess() { return isSuccess; }
        public List<String> getCapturedMessages() { return new ArrayList<>(capturedMessages); }
    }

    // ==================== 指令执行核心 ====================

    /**
     * 执行指令并捕获结果
     */
    public static CommandResult executeCommandWithResult(ServerLevel level, String command) {
        // A null level, null command or empty command gives a failed result with code -1 without
        // running anything.
        if (level == null || command == null || command.isEmpty()) {
            return new CommandResult(false, Arrays.asList("无效的参数"), -1);
        }

        // 使用自定义命令源捕获反馈
        CapturingCommandSource source = new CapturingCommandSource(level);

        // A fresh capturing source is built for each call, so messages from earlier commands never
        // mix into this result.
        int resultCode;
        // Any exception from the command run becomes a failed result carrying its message, with
        // code -1, instead of propagating.
        try {
            resultCode = level.m_7654_().m_129892_()
                .m_230957_(source, command);
        } catch (Exception e) {
            return new CommandResult(false, Arrays.asList("异常: " + e.getMessage()), -1);
        }

        // 判断成功：无失败消息且结果码大于 0
        boolean success = source.isSuccess() && resultCode > 0;

        // Both conditions must hold: a result code of 3 with one failure message is a failure, and
        // so is code 0 with no messages.
        return new CommandResult(success, source.getCapturedMessages(), resultCode);
    }

    /**
     * 执行任意 Minecraft 指令
     */
    public static void executeCommand(ServerLevel level, String command) {
        // The detailed result is only written to the history as a summary; callers get nothing
        // back.
        CommandResult result = executeCommandWithResult(level, command);

        // 记录执行结果到历史
        executionHistory.add("命令执行: " + command + " -> " + result.getSummary());
    }

    /**
     * Returns true only when the chosen handler returns true. Prefixes are tested first, then
     * keyword groups in the fixed order remove, spawn, strengthen, monitor, and the first hit
     * wins. For example, "summon zombie then kill it" contains "kill" and goes to removal. Text
     * that matches nothing returns false.
     */
    public static boolean execute(String instruction, ServerLevel level) {
        // A call that arrives while another dispatch is running is refused without touching the
        // flag, so the running call still clears it.
        if (isExecuting) return false;
        if (instruction == null || instruction.isEmpty()) return false;

        // The flag is set only after validation, so every set is paired with the reset in finally.
        isExecuting = true;
        try {
            if (instruction.startsWith("DISGUISE_AS:")) {
                return executeDisguiseInstruction(instruction, level);
            } else if (instruction.startsWith("CONTROL_ENTITY:")) {
                return executeControlInstruction(instruction, level);
            } else if (instruction.startsWith("MODIFY_ENTITY:")) {
                return executeModifyInstruction(instruction, level);
            } else {
                // Lower-casing affects only the English keywords; the Chinese keywords match the
                // original characters either way.
                String lowerInstruction = instruction.toLowerCase();
                if (lowerInstruction.contains("移除") || lowerInstruction.contains("删除") ||
                    lowerInstruction.contains("kill") || lowerInstruction.contains("remove")) {
                    return executeRemoveInstruction(instruction, level);
                } else if (lowerInstruction.contains("生成") || lowerInstruction.contains("召唤") ||
                           lowerInstruction.contains("summon") || lowerInstruction.contains("spawn")) {
                    return executeSpawnInstruction(instruction, level);
                } else if (lowerInstruction.contains("增强") || lowerInstruction.contains("强化") ||
                           lowerInstruction.contains("buff") || lowerInstruction.contains("strengthen")) {
                    return executeStrengthenInstruction(instruction, level);
                } else if (lowerInstruction.contains("监控") || lowerInstruction.contains("监视") ||
                           lowerInstruction.contains("monitor")) {
                    return executeMonitorInstruction(instruction, level);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Exceptions from any handler, for example an invalid ResourceLocation in a disguise
            // id, end up as a plain false.
            return false;
        } finally {
            // Runs on every exit path, including returns from the handlers, so the guard never
            // stays stuck.
            isExecuting = false;
        }
    }

    // ==================== 实体查找辅助方法 ====================

    /**
     * 根据指令查找实体（支持注册名和自定义名称）
     */
    private static List<Entity> findEntities(ServerLevel level, String targetSpec, Player player) {
        // The three aliases (compared ignoring case) select only entities whose name text equals
        // "The Parasite of the Overworld" exactly and case-sensitively. Any other spec falls
        // through to the general substring match. targetSpec must be non-null.
        List<Entity> results = new ArrayList<>();

        if (targetSpec.equalsIgnoreCase("The Parasite of the Overworld") ||
            targetSpec.equalsIgnoreCase("parasite") ||
            targetSpec.equalsIgnoreCase("叙事者化身")) {
            // 搜索自定义名称
            for (Entity e : level.m_142646_().m_142273_()) {
                // The alias itself is never compared with the name; only the fixed full name
                // counts.
                if (e.m_8077_() && e.m_7770_().getString().equals("The Parasite of the Overworld")) {
                    results.add(e);
                }
            }
            return results;
        }

        // 通用查找
        for (Entity e : level.m_142646_().m_142273_()) {
            // The registry key string has the form "namespace:path", e.g. "minecraft:zombie". With
            // spec "zombie" it matches minecraft:zombie, minecraft:zombie_villager and
            // minecraft:zombie_horse. An empty spec is contained in every key, so it matches every
            // entity.
            String type = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString();
            // The name comparison lower-cases both sides. The registry-key checks and the last
            // custom-name check are case-sensitive.
            String name = e.m_7755_().getString().toLowerCase();
            if (type.equals(targetSpec) ||
                type.endsWith(targetSpec) ||
                type.contains(targetSpec) ||
                targetSpec.contains(type) ||
                name.contains(targetSpec.toLowerCase()) ||
                (e.m_8077_() && e.m_7770_().getString().contains(targetSpec))) {
                results.add(e);
            }
        }
        return results;
    }

    /**
     * 查找最近的目标实体
     */
    private static Entity findNearestEntity(ServerLevel level, String targetSpec, Player player) {
        List<Entity> entities = findEntities(level, targetSpec, player);
        if (entities.isEmpty()) return null;
        // 返回最近的
        return entities.stream()
            .min(Comparator.comparingDouble(e -> player != null ? e.m_20270_(player) : 0))
            .orElse(null);
    }

    /**
     * 找到所有匹配的目标实体
     */
    private static List<Entity> findAllEntities(ServerLevel level, String targetSpec, Player player) {
        // Returns every match with no ordering by distance.
        return findEntities(level, targetSpec, player);
    }

    // ==================== 伪装生成实体 ====================

    private static boolean executeDisguiseInstruction(String instruction, ServerLevel level) {
        // Everything after the prefix, trimmed, is the entity id: "DISGUISE_AS: minecraft:cow"
        // gives "minecraft:cow".
        String typeStr = instruction.substring("DISGUISE_AS:".length()).trim();
        if (typeStr.isEmpty()) {
            ThoughtLogger.warning("伪装指令缺少实体类型");
            return false;
        }

        // An id with characters a ResourceLocation rejects throws here, and execute turns that
        // into false.
        EntityType<?> disguiseType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(typeStr));
        if (disguiseType == null) {
            ThoughtLogger.warning("未知实体类型: " + typeStr);
            return false;
        }

        // The first player in the level's list is used; with several players online, which one
        // depends on that list's order.
        Player player = level.m_6907_().stream().findFirst().orElse(null);
        if (player == null) {
            ThoughtLogger.warning("未找到玩家，无法生成伪装实体");
            return false;
        }

        return spawnDisguise(level, player, disguiseType);
    }

    /**
     * Creates the entity, places it near the player, gives it the parasite name, replaces a Mob's
     * goals with following ones, then adds it to the level. Any exception is logged and returns
     * false.
     */
    private static boolean spawnDisguise(ServerLevel level, Player player, EntityType<?> disguiseType) {
        try {
            // Entity creation can yield null, which is reported with the registry name or
            // "unknown".
            Entity disguise = disguiseType.m_20615_(level);
            if (disguise == null) {
                ResourceLocation regName = ForgeRegistries.ENTITY_TYPES.getKey(disguiseType);
                ThoughtLogger.warning("无法创建实体: " + (regName != null ? regName.toString() : "unknown"));
                return false;
            }

            // Each of x and z is shifted by a random amount in [-10, 10): Math.random() = 0.75
            // gives (0.25) × 20 = +5 blocks. y is one block above the player.
            double x = player.m_20185_() + (Math.random() - 0.5) * 20;
            double z = player.m_20189_() + (Math.random() - 0.5) * 20;
            double y = player.m_20186_() + 1;
            disguise.m_6034_(x, y, z);

            // This is the exact name the parasite aliases in findEntities search for, so later
            // CONTROL_ENTITY:parasite:… instructions reach the disguise.
            disguise.m_6593_(Component.m_237113_("The Parasite of the Overworld"));
            disguise.m_20340_(true);

            // Only Mob instances have goal selectors; any other entity type is spawned with its
            // own behaviour unchanged.
            if (disguise instanceof Mob mob) {
                // Both selectors are emptied first so the type's own goals do not compete with the
                // new ones; lower numbers run first.
                mob.f_21345_.m_148105_().clear();
                mob.f_21346_.m_148105_().clear();

                mob.f_21345_.m_25352_(1, new FloatGoal(mob));
                // Uses start 4 and stop 12, the same as FOLLOW; see FollowPlayerGoal for how those
                // distances gate movement.
                mob.f_21345_.m_25352_(2, new FollowPlayerGoal(mob, 1.0D, 4.0F, 12.0F));
                mob.f_21345_.m_25352_(3, new LookAtPlayerGoal(mob, Player.class, 8.0F));
                mob.f_21345_.m_25352_(4, new RandomLookAroundGoal(mob));
            }

            // The entity is handed to the level only after position, name and goals are set.
            level.m_7967_(disguise);

            ResourceLocation regName = ForgeRegistries.ENTITY_TYPES.getKey(disguiseType);
            String typeName = regName != null ? regName.toString() : "unknown";
            // The history line and the action log both use the registry name, falling back to
            // "unknown".
            executionHistory.add("伪装生成: " + typeName + " 在玩家 " + player.m_7755_().getString() + " 附近");
            ThoughtLogger.action("叙事者伪装成 " + typeName + "，生成在玩家 " + player.m_7755_().getString() + " 附近");

            return true;
        } catch (Exception e) {
            ThoughtLogger.warning("伪装生成失败: " + e.getMessage());
            return false;
        }
    }

    // ==================== 实体控制（CONTROL_ENTITY）====================

    private static boolean executeControlInstruction(String instruction, ServerLevel level) {
        // 格式：CONTROL_ENTITY:实体ID:动作 或 CONTROL_ENTITY:实体ID:动作:目标实体ID
        String[] parts = instruction.substring("CONTROL_ENTITY:".length()).split(":", 3);
        // The split limit of 3 keeps colons inside the third part:
        // "CONTROL_ENTITY:zombie:ATTACK:minecraft:cow" gives ["zombie", "ATTACK",
        // "minecraft:cow"]. Fewer than two parts is a format error.
        if (parts.length < 2) {
            ThoughtLogger.warning("控制指令格式错误: " + instruction);
            return false;
        }

        String targetSpec = parts[0].trim();
        // Actions are matched in upper case, so "follow" and "FOLLOW" are the same.
        String action = parts[1].trim().toUpperCase();
        String param = parts.length > 2 ? parts[2].trim() : null;

        // A player is required before any action runs; only GUARD uses this player, while FOLLOW
        // and PET look up their own nearest player within 20 blocks.
        Player player = level.m_6907_().stream().findFirst().orElse(null);
        if (player == null) {
            ThoughtLogger.warning("未找到玩家");
            return false;
        }

        // 查找所有匹配的目标实体
        List<Entity> targetEntities = findAllEntities(level, targetSpec, player);
        if (targetEntities.isEmpty()) {
            ThoughtLogger.warning("未找到目标实体: " + targetSpec);
            return false;
        }

        // One entity failing does not stop the loop; the result is true only if every matched
        // entity succeeded.
        boolean allSuccess = true;
        for (Entity entity : targetEntities) {
            // Entities that are not Mobs have no goals to replace, so each one counts as a
            // failure.
            if (!(entity instanceof Mob mob)) {
                ThoughtLogger.warning("目标实体不是Mob，无法控制: " + entity.m_7755_().getString());
                allSuccess = false;
                continue;
            }

            boolean success = false;
            switch (action) {
                case "ATTACK":
                    // continue inside the switch jumps to the next entity of the for loop and
                    // skips the check below.
                    if (param == null) {
                        ThoughtLogger.warning("攻击指令缺少目标");
                        allSuccess = false;
                        continue;
                    }
                    // The attack target is searched separately for each mob, so each mob picks the
                    // candidate nearest to itself.
                    success = executeAttack(mob, level, param);
                    break;
                case "FOLLOW":
                    success = executeFollow(mob);
                    break;
                case "STOP":
                    success = executeStop(mob);
                    break;
                case "PET":
                    success = executeMakePet(mob);
                    break;
                case "GUARD":
                    success = executeGuard(mob, player);
                    break;
                case "WANDER":
                    success = executeWander(mob);
                    break;
                // An unknown action is warned about and counted as a failure once per matched
                // entity.
                default:
                    ThoughtLogger.warning("未知控制动作: " + action);
                    allSuccess = false;
                    continue;
            }

            if (!success) allSuccess = false;
        }

        return allSuccess;
    }

    // ==================== 实体修改（MODIFY_ENTITY）====================

    private static boolean executeModifyInstruction(String instruction, ServerLevel level) {
        // 格式：MODIFY_ENTITY:实体ID:属性=值,属性=值
        String rest = instruction.substring("MODIFY_ENTITY:".length());
        // Only the text before the first colon is the target, so the target is a bare word:
        // "MODIFY_ENTITY:zombie:scale=2,name=Bob" gives target "zombie" and properties
        // "scale=2,name=Bob".
        int firstColon = rest.indexOf(':');
        if (firstColon < 0) {
            ThoughtLogger.warning("修改指令格式错误: " + instruction);
            return false;
        }

        String targetSpec = rest.substring(0, firstColon).trim();
        String propertiesStr = rest.substring(firstColon + 1).trim();

        if (targetSpec.isEmpty() || propertiesStr.isEmpty()) {
            ThoughtLogger.warning("修改指令缺少目标或属性");
            return false;
        }

        Player player = level.m_6907_().stream().findFirst().orElse(null);
        if (player == null) {
            ThoughtLogger.warning("未找到玩家");
            return false;
        }

        List<Entity> targetEntities = findAllEntities(level, targetSpec, player);
        if (targetEntities.isEmpty()) {
            ThoughtLogger.warning("未找到目标实体: " + targetSpec);
            return false;
        }

        // Pairs are split on commas and then on the first '='. Pieces without '=' are dropped,
        // keys are trimmed and lower-cased, and a repeated key keeps its last value. HashMap order
        // means properties apply in no set order, so health and maxhealth given together may apply
        // either way round.
        Map<String, String> properties = new HashMap<>();
        for (String pair : propertiesStr.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) properties.put(kv[0].trim().toLowerCase(), kv[1].trim());
        }

        // If no piece had an '=', nothing is applied to any entity.
        if (properties.isEmpty()) {
            ThoughtLogger.warning("未提供有效属性");
            return false;
        }

        // Each entity gets its own try, so a bad number fails that entity and moves on. Properties
        // applied before the failing one stay applied.
        boolean allSuccess = true;
        for (Entity entity : targetEntities) {
            try {
                boolean success = applyProperties(entity, properties);
                // success here means at least one property key was acted on, not that every key
                // was.
                if (success) ThoughtLogger.action("已修改实体 " + entity.m_7755_().getString() + " 的属性: " + properties);
                else allSuccess = false;
            } catch (Exception e) {
                ThoughtLogger.warning("修改实体属性失败: " + e.getMessage());
                allSuccess = false;
            }
        }
        return allSuccess;
    }

    /**
     * Returns true when any key was acted on. Unknown keys only warn, and keys that need a
     * LivingEntity or Mob are skipped on other entities. A bad number throws out of the loop for
     * this entity.
     */
    private static boolean applyProperties(Entity entity, Map<String, String> properties) {
        boolean anyChanged = false;
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            switch (key) {
                case "scale":
                case "size":
                    // Scale is the only numeric key that applies to every entity type; it always
                    // counts as a change, even when applyScale logs a failure.
                    float scale = Float.parseFloat(value);
                    applyScale(entity, scale);
                    anyChanged = true;
                    break;

                case "health":
                    float health = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        // Health is capped at the current maximum: with a maximum of 20,
                        // "health=50" sets 20.
                        living.m_21153_(Math.min(health, living.m_21233_()));
                        anyChanged = true;
                    }
                    break;

                case "maxhealth":
                    float maxHealth = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        // The new value is written into the attribute for this key before the
                        // current health is checked against it.
                        living.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
                        // Current health is lowered to the new maximum when above it: health 30
                        // with "maxhealth=20" becomes 20; lower health is left as is.
                        if (living.m_21223_() > maxHealth) living.m_21153_(maxHealth);
                        anyChanged = true;
                    }
                    break;

                case "speed":
                    float speed = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        living.m_21051_(Attributes.f_22279_).m_22100_(speed);
                        anyChanged = true;
                    }
                    break;

                case "armor":
                    float armor = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        living.m_21051_(Attributes.f_22284_).m_22100_(armor);
                        anyChanged = true;
                    }
                    break;

                case "damage":
                    float damage = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        living.m_21051_(Attributes.f_22281_).m_22100_(damage);
                        anyChanged = true;
                    }
                    break;

                case "followrange":
                    float followRange = Float.parseFloat(value);
                    // Unlike the other attribute keys, followrange requires a Mob rather than any
                    // LivingEntity.
                    if (entity instanceof Mob mob) {
                        mob.m_21051_(Attributes.f_22277_).m_22100_(followRange);
                        anyChanged = true;
                    }
                    break;

                case "knockbackresistance":
                    float resistance = Float.parseFloat(value);
                    if (entity instanceof LivingEntity living) {
                        living.m_21051_(Attributes.f_22278_).m_22100_(resistance);
                        anyChanged = true;
                    }
                    break;

                case "name":
                    // The value is used verbatim; it cannot contain a comma, because commas
                    // already separated the pairs.
                    entity.m_6593_(Component.m_237113_(value));
                    entity.m_20340_(true);
                    anyChanged = true;
                    break;

                case "pet":
                    // Only "true" in any letter case makes a pet. The key counts as a change for
                    // any Mob whatever the value and whatever executeMakePet returns.
                    boolean isPet = Boolean.parseBoolean(value);
                    if (entity instanceof Mob mob) {
                        if (isPet) executeMakePet(mob);
                        anyChanged = true;
                    }
                    break;

                default:
                    // Unknown keys are reported but do not make the entity's result false if
                    // another key applied.
                    ThoughtLogger.warning("未知属性: " + key);
                    break;
            }
        }
        return anyChanged;
    }

    /**
     * Scales relative to the current size, so repeated calls compound: a 0.6 × 1.95 entity scaled
     * by 2 becomes 1.2 × 3.9, and scaling it by 2 again gives 2.4 × 7.8.
     */
    private static void applyScale(Entity entity, float scale) {
        try {
            float originalWidth = entity.m_20205_();
            float originalHeight = entity.m_20206_();

            try {
                // The reflective lookup is tried first; if it throws for any reason, control drops
                // to the field-based path below.
                Method setSizeMethod = Entity.class.getDeclaredMethod("setSize", float.class, float.class);
                setSizeMethod.setAccessible(true);
                setSizeMethod.invoke(entity, originalWidth * scale, originalHeight * scale);
            } catch (Exception e) {
                // No setSize exists in this game version: the size is the private dimensions
                // field, and the bounding box is rebuilt from it.
                Field dimensionsField = Entity.class.getDeclaredField("f_19815_");
                dimensionsField.setAccessible(true);
                EntityDimensions scaled = EntityDimensions.m_20395_(originalWidth * scale, originalHeight * scale);
                dimensionsField.set(entity, scaled);
                entity.m_20011_(scaled.m_20393_(entity.m_20182_()));
            }

            // Only the last factor is stored under "narrator_scale", not the total, so after two
            // ×2 calls it holds 2.
            entity.getPersistentData().m_128350_("narrator_scale", scale);
            ThoughtLogger.action("已修改实体 " + entity.m_7755_().getString() + " 的缩放为: " + scale);
        } catch (Exception e) {
            ThoughtLogger.warning("应用缩放失败: " + e.getMessage());
        }
    }

    // ==================== 辅助方法：安全转换 ====================

    /**
     * 安全地将 Mob 转换为 PathfinderMob，如果不是则抛出异常
     */
    private static PathfinderMob asPathfinderMob(Mob mob) {
        // Callers call this before touching any goals, so a mob that is not a PathfinderMob keeps
        // its goals and the caller logs and returns false.
        if (mob instanceof PathfinderMob) {
            return (PathfinderMob) mob;
        }
        throw new IllegalArgumentException("Mob is not a PathfinderMob: " + mob.getClass().getName());
    }

    // ==================== 行为实现 ====================

    private static boolean executeAttack(Mob mob, ServerLevel level, String targetSpec) {
        // 查找目标实体
        List<LivingEntity> candidates = new ArrayList<>();
        // Same matching as findEntities, minus the custom-name clause and the aliases, limited to
        // living entities other than the attacker.
        for (Entity e : level.m_142646_().m_142273_()) {
            if (e == mob) continue;
            if (!(e instanceof LivingEntity)) continue;
            LivingEntity living = (LivingEntity) e;
            String type = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString();
            String name = e.m_7755_().getString().toLowerCase();
            if (type.equals(targetSpec) || type.endsWith(targetSpec) || type.contains(targetSpec) ||
                targetSpec.contains(type) || name.contains(targetSpec.toLowerCase())) {
                candidates.add(living);
            }
        }

        // 如果没找到，尝试敌对生物
        if (candidates.isEmpty() && (targetSpec.equalsIgnoreCase("enemy") ||
            targetSpec.equalsIgnoreCase("怪物") || targetSpec.equalsIgnoreCase("hostile") ||
            targetSpec.equalsIgnoreCase("敌对"))) {
            for (Entity e : level.m_142646_().m_142273_()) {
                if (e == mob) continue;
                if (!(e instanceof LivingEntity)) continue;
                LivingEntity living = (LivingEntity) e;
                if (e instanceof Player) continue;
                if (living.m_6095_().m_20674_() == MobCategory.CREATURE) continue;
                candidates.add(living);
            }
        }

        if (candidates.isEmpty()) {
            ThoughtLogger.warning("未找到攻击目标: " + targetSpec);
            return false;
        }

        // Picks the candidate closest to this mob; ties go to the first in list order.
        LivingEntity target = candidates.stream()
            .min(Comparator.comparingDouble(e -> e.m_20270_(mob)))
            .orElse(null);

        if (target == null) {
            ThoughtLogger.warning("未找到有效的攻击目标");
            return false;
        }

        try {
            // The cast comes before the clears, so a failing cast leaves the mob's goals
            // unchanged.
            PathfinderMob pathfinderMob = asPathfinderMob(mob);
            mob.f_21345_.m_148105_().clear();
            mob.f_21346_.m_148105_().clear();

            // The overridden value comes from both widths: a mob 0.6 wide against an enemy 0.6
            // wide gives 0.6 × 0.6 + 0.6 = 0.96.
            mob.f_21345_.m_25352_(1, new MeleeAttackGoal(pathfinderMob, 1.2D, true) {
                @Override
                protected double m_6639_(LivingEntity enemy) {
                    return (double)(f_25540_.m_20205_() * f_25540_.m_20205_() + enemy.m_20205_());
                }
            });

            // The targeting goal, within 16, accepts the chosen entity or any entity of the same
            // type, so the mob keeps fighting that type after the first target is gone.
            mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(pathfinderMob, LivingEntity.class, 16, true, false,
                (entity) -> entity == target || entity.m_6095_() == target.m_6095_()));

            // The chosen entity is assigned directly as well, so the attack does not wait for the
            // targeting goal to find it.
            mob.m_6710_(target);

            String targetName = target.m_7755_().getString();
            ThoughtLogger.action(mob.m_7755_().getString() + " 正在攻击 " + targetName);
            executionHistory.add("控制 " + mob.m_7755_().getString() + " 攻击 " + targetName);
            return true;
        } catch (IllegalArgumentException e) {
            ThoughtLogger.warning("实体无法使用 MeleeAttackGoal: " + e.getMessage());
            return false;
        }
    }

    private static boolean executeFollow(Mob mob) {
        // Looks for a player within 20 of the mob; without one the mob's goals are left as they
        // were.
        Player player = mob.m_9236_().m_45930_(mob, 20.0D);
        if (player == null) {
            ThoughtLogger.warning("未找到玩家");
            return false;
        }

        mob.f_21345_.m_148105_().clear();
        mob.f_21346_.m_148105_().clear();
        // The current target is cleared along with both selectors so the mob drops any fight it
        // was in.
        mob.m_6710_(null);

        mob.f_21345_.m_25352_(1, new FloatGoal(mob));
        // Start 4 and stop 12: the mob walks only when a player within 12 is more than 4 away.
        mob.f_21345_.m_25352_(2, new FollowPlayerGoal(mob, 1.0D, 4.0F, 12.0F));
        mob.f_21345_.m_25352_(3, new LookAtPlayerGoal(mob, Player.class, 8.0F));
        mob.f_21345_.m_25352_(4, new RandomLookAroundGoal(mob));

        ThoughtLogger.action(mob.m_7755_().getString() + " 正在跟随玩家");
        executionHistory.add("控制 " + mob.m_7755_().getString() + " 跟随玩家");
        return true;
    }

    /**
     * Leaves only floating and looking around, so the mob stays put without targets; this cannot
     * fail.
     */
    private static boolean executeStop(Mob mob) {
        mob.f_21345_.m_148105_().clear();
        mob.f_21346_.m_148105_().clear();
        mob.m_6710_(null);

        mob.f_21345_.m_25352_(1, new FloatGoal(mob));
        mob.f_21345_.m_25352_(2, new RandomLookAroundGoal(mob));

        ThoughtLogger.action(mob.m_7755_().getString() + " 已停止所有动作");
        executionHistory.add("控制 " + mob.m_7755_().getString() + " 停止动作");
        return true;
    }

    /**
     * Works like FOLLOW with a tighter 2/6 following band, and also marks persistent data with
     * "is_narrator_pet".
     */
    private static boolean executeMakePet(Mob mob) {
        Player player = mob.m_9236_().m_45930_(mob, 20.0D);
        if (player == null) {
            ThoughtLogger.warning("未找到玩家，无法设置为宠物");
            return false;
        }

        mob.f_21345_.m_148105_().clear();
        mob.f_21346_.m_148105_().clear();
        mob.m_6710_(null);

        mob.f_21345_.m_25352_(1, new FloatGoal(mob));
        mob.f_21345_.m_25352_(2, new FollowPlayerGoal(mob, 1.0D, 2.0F, 6.0F));
        mob.f_21345_.m_25352_(3, new LookAtPlayerGoal(mob, Player.class, 8.0F));
        mob.f_21345_.m_25352_(4, new RandomLookAroundGoal(mob));

        mob.getPersistentData().m_128379_("is_narrator_pet", true);
        // Gives the pet the parasite name, so the parasite aliases in findEntities select it
        // afterwards.
        mob.m_6593_(Component.m_237113_("The Parasite of the Overworld"));
        mob.m_20340_(true);

        ThoughtLogger.action(mob.m_7755_().getString() + " 已成为玩家的宠物");
        executionHistory.add("控制 " + mob.m_7755_().getString() + " 成为宠物");
        return true;
    }

    /**
     * Following (priority 2) sits above the melee goal (priority 4) in the same selector. Unlike
     * the other actions, the current target is not cleared here.
     */
    private static boolean executeGuard(Mob mob, Player player) {
        try {
            PathfinderMob pathfinderMob = asPathfinderMob(mob);
            mob.f_21345_.m_148105_().clear();
            mob.f_21346_.m_148105_().clear();

            mob.f_21345_.m_25352_(1, new FloatGoal(mob));
            mob.f_21345_.m_25352_(2, new FollowPlayerGoal(mob, 1.0D, 3.0F, 8.0F));
            mob.f_21345_.m_25352_(3, new RandomLookAroundGoal(mob));

            // 攻击以玩家为目标的生物和怪物
            mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(pathfinderMob, LivingEntity.class, 10, true, false,
                (entity) -> {
                    // Within 10, the guard accepts any mob whose current target is this player, or
                    // any MONSTER-category entity, and never the player itself.
                    if (entity == player) return false;
                    if (entity instanceof Mob && ((Mob) entity).m_5448_() == player) return true;
                    return entity.m_6095_().m_20674_() == MobCategory.MONSTER;
                }));

            // Same melee reach as executeAttack's goal: the square of this mob's width plus the
            // enemy's width.
            mob.f_21345_.m_25352_(4, new MeleeAttackGoal(pathfinderMob, 1.2D, true) {
                @Override
                protected double m_6639_(LivingEntity enemy) {
                    return (double)(f_25540_.m_20205_() * f_25540_.m_20205_() + enemy.m_20205_());
                }
            });

            ThoughtLogger.action(mob.m_7755_().getString() + " 正在守护玩家");
            executionHistory.add("控制 " + mob.m_7755_().getString() + " 守护玩家");
            return true;
        } catch (IllegalArgumentException e) {
            ThoughtLogger.warning("实体无法使用守护模式: " + e.getMessage());
            return false;
        }
    }

    /**
     * Replaces all goals with slow random strolling at speed 0.8; mobs that are not PathfinderMobs
     * are refused before any change.
     */
    private static boolean executeWander(Mob mob) {
        try {
            PathfinderMob pathfinderMob = asPathfinderMob(mob);
            mob.f_21345_.m_148105_().clear();
            mob.f_21346_.m_148105_().clear();
            mob.m_6710_(null);

            mob.f_21345_.m_25352_(1, new FloatGoal(mob));
            mob.f_21345_.m_25352_(2, new RandomStrollGoal(pathfinderMob, 0.8D));
            mob.f_21345_.m_25352_(3, new RandomLookAroundGoal(mob));

            ThoughtLogger.action(mob.m_7755_().getString() + " 开始自由漫游");
            executionHistory.add("控制 " + mob.m_7755_().getString() + " 漫游");
            return true;
        } catch (IllegalArgumentException e) {
            ThoughtLogger.warning("实体无法使用漫游模式: " + e.getMessage());
            return false;
        }
    }

    // ==================== 跟随行为 Goal（自定义）====================

    public static class FollowPlayerGoal extends Goal {
        /**
         * Moves a mob toward a nearby player, gated by two distances: startDistance is how close
         * is close enough, and stopDistance is the search radius.
         */
        private final Mob mob;
        private final double speedModifier;
        private final float startDistance;
        private final float stopDistance;
        private Player target;

        /**
         * With start 4 and stop 12: a player 8 away triggers following, one 3 away does not, and
         * one 15 away is outside the search and not found.
         */
        public FollowPlayerGoal(Mob mob, double speed, float start, float stop) {
            this.mob = mob;
            this.speedModifier = speed;
            this.startDistance = start;
            this.stopDistance = stop;
        }

        /**
         * The target is looked up again on every call with stopDistance as the radius. The goal
         * starts only for a live result farther than startDistance.
         */
        @Override
        public boolean m_8036_() {
            this.target = this.mob.m_9236_().m_45930_(this.mob, stopDistance);
            return this.target != null && this.target.m_6084_() &&
                this.mob.m_20270_(this.target) > startDistance;
        }

        /**
         * Keeps running only while the target is alive and farther than startDistance.
         */
        @Override
        public boolean m_8045_() {
            // No new lookup happens here, so a player who moves beyond stopDistance after
            // following began is still chased until within startDistance or dead.
            return this.target != null && this.target.m_6084_() &&
                this.mob.m_20270_(this.target) > startDistance;
        }

        @Override
        public void m_8037_() {
            if (this.target != null) {
                // Each call re-issues movement toward the current target at the stored speed
                // modifier, so the path follows a moving player.
                this.mob.m_21573_().m_5624_(this.target, speedModifier);
            }
        }
    }

    // ==================== 移除、生成、增强与监控 ====================

    private static boolean executeRemoveInstruction(String instruction, ServerLevel level) {
        // A recognised keyword selects the first entity, in the level's iteration order, whose
        // registry key contains it. For example, "kill ender" can hit minecraft:enderman or
        // minecraft:ender_dragon, whichever comes first. With no keyword, the target comes from
        // the threat evaluator.
        String entityType = extractEntityType(instruction);
        Entity target = null;

        if (entityType != null) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                String type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
                if (type.contains(entityType) || entityType.contains(type)) {
                    target = entity;
                    break;
                }
            }
        } else {
            target = findNearestThreat(level);
        }

        // No target means no tools are tried and the result is false.
        if (target == null) return false;

        List<DynamicToolDiscoverer.DiscoveredTool> removers =
            DynamicToolDiscoverer.getEntityRemovers();

        if (!removers.isEmpty()) {
            // Tools are tried in descending priority, sorting the returned list in place.
            removers.sort((a, b) -> b.priority - a.priority);
            for (DynamicToolDiscoverer.DiscoveredTool tool : removers) {
                // A tool counts only if the target's state check after the call reports true; the
                // first tool that succeeds ends the search.
                if (tryRemoveWithTool(tool, target)) {
                    executionHistory.add("移除实体: " + target.m_7755_().getString() +
                        " 使用 " + tool.className + "." + tool.methodName);
                    return true;
                }
            }
        }

        // When no tool succeeds, GodKill.forceKill is used and assumed to work unless it throws.
        try {
            GodKill.forceKill(target);
            executionHistory.add("移除实体: " + target.m_7755_().getString() + " 使用 GodKill（备用）");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Loads the class by name and scans its declared methods with the given name. Only overloads
     * with no parameters, or one Entity or LivingEntity parameter, are tried, with a null
     * receiver. The first one tried decides the result, and an instance method fails on the null
     * receiver and yields false.
     */
    private static boolean tryRemoveWithTool(DynamicToolDiscoverer.DiscoveredTool tool, Entity target) {
        try {
            Class<?> clazz = Class.forName(tool.className);
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(tool.methodName)) {
                    method.setAccessible(true);
                    Class<?>[] paramTypes = method.getParameterTypes();
                    if (paramTypes.length == 0) {
                        method.invoke(null);
                        return target.m_213877_();
                    } else if (paramTypes.length == 1 && paramTypes[0] == Entity.class) {
                        method.invoke(null, target);
                        return target.m_213877_();
                    } else if (paramTypes.length == 1 && paramTypes[0] == LivingEntity.class) {
                        // An overload wanting a LivingEntity is skipped for other entities and the
                        // scan goes on to further overloads.
                        if (target instanceof LivingEntity) {
                            method.invoke(null, (LivingEntity) target);
                            return target.m_213877_();
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first level entity, in iteration order, whose UUID matches any assessment;
     * assessment ranking does not affect which one is chosen.
     */
    private static Entity findNearestThreat(ServerLevel level) {
        WorldState state = NarratorCore.getWorldState();
        List<IntelligentThreatEvaluator.ThreatAssessment> threats =
            IntelligentThreatEvaluator.evaluateAll(state);

        if (threats.isEmpty()) return null;

        for (Entity entity : level.m_142646_().m_142273_()) {
            for (IntelligentThreatEvaluator.ThreatAssessment threat : threats) {
                if (threat.entity != null &&
                    entity.m_20148_().equals(threat.entity.getUuid())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * No keyword, or "corrupted_entity", maps to this mod's corrupted entity, and "ender" maps to
     * "enderman". Other keywords are passed to summon as is.
     */
    private static boolean executeSpawnInstruction(String instruction, ServerLevel level) {
        String entityType = extractEntityType(instruction);
        if (entityType == null || entityType.equals("corrupted_entity")) {
            entityType = "dimension_parasite:corrupted_entity";
        } else if (entityType.equals("ender")) {
            entityType = "enderman";
        }

        // "spawn 5 zombie" gives 5. "spawn zombie" has no number and gives 10, and "spawn -3
        // zombie" gives -3, which also becomes 10.
        int count = extractCount(instruction);
        if (count <= 0) count = 10;

        Player player = level.m_6907_().stream().findFirst().orElse(null);
        if (player == null) return false;

        int successCount = 0;
        for (int i = 0; i < count; i++) {
            // Each summon lands at a random offset in [-30, 30) on x and z around the player, one
            // block above the player's y.
            double x = player.m_20185_() + (Math.random() - 0.5) * 60;
            double z = player.m_20189_() + (Math.random() - 0.5) * 60;
            double y = player.m_20186_() + 1;

            // Locale.ROOT keeps a '.' decimal separator; a locale that writes commas would produce
            // a command that fails to parse.
            String command = String.format(Locale.ROOT, "summon %s %.1f %.1f %.1f", entityType, x, y, z);
            CommandResult result = executeCommandWithResult(level, command);

            if (result.isSuccess()) {
                successCount++;
            } else {
                executionHistory.add("生成失败: " + command + " -> " + result.getSummary());
            }
        }

        executionHistory.add("生成 " + successCount + "/" + count + " 个 " + entityType);
        // True if at least one summon succeeded; each failure adds its own history line with the
        // command's summary.
        return successCount > 0;
    }

    /**
     * Raises current health by 20%, capped at the maximum: 10 of 20 becomes 12, and 18 becomes
     * 21.6, which is capped to 20. Returns true whenever the world state lists any entities, even
     * if none of them is found in this level.
     */
    private static boolean executeStrengthenInstruction(String instruction, ServerLevel level) {
        WorldState state = NarratorCore.getWorldState();
        List<EntityData> dpEntities = state.getDimensionParasiteEntities();
        if (dpEntities.isEmpty()) return false;

        int enhanced = 0;
        for (EntityData data : dpEntities) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (entity.m_20148_().equals(data.getUuid()) && entity instanceof LivingEntity) {
                    LivingEntity living = (LivingEntity) entity;
                    float newHealth = living.m_21223_() * 1.2f;
                    if (newHealth > living.m_21233_()) {
                        living.m_21153_(living.m_21233_());
                    } else {
                        living.m_21153_(newHealth);
                    }
                    enhanced++;
                }
            }
        }

        executionHistory.add("增强了 " + enhanced + " 个DP实体");
        return true;
    }

    /**
     * Only records the instruction in the history and reports success.
     */
    private static boolean executeMonitorInstruction(String instruction, ServerLevel level) {
        executionHistory.add("监控执行: " + instruction);
        return true;
    }

    /**
     * Keywords are checked in array order against the lower-cased text and the first hit wins.
     * "zombie and creeper" gives "zombie", and "enderman" matches "ender".
     */
    private static String extractEntityType(String instruction) {
        String[] keywords = {"corrupted_entity", "zombie", "skeleton", "creeper", "spider", "ender"};
        for (String keyword : keywords) {
            if (instruction.toLowerCase().contains(keyword)) return keyword;
        }
        return null;
    }

    /**
     * Splits on single spaces and returns the first token that parses as a whole integer, so "10个"
     * is skipped while "10" counts; -1 means none was found.
     */
    private static int extractCount(String instruction) {
        String[] words = instruction.split(" ");
        for (String word : words) {
            try {
                return Integer.parseInt(word);
            } catch (NumberFormatException e) {
                // 不是数字，继续查找下一个词
            }
        }
        return -1;
    }

    /**
     * Returns a copy, so callers cannot change the stored history through it.
     */
    public static List<String> getExecutionHistory() {
        return new ArrayList<>(executionHistory);
    }

    public static void clearExecutionHistory() {
        executionHistory.clear();
    }

    /**
     * True only while an execute call is between its guard and its finally block.
     */
    public static boolean isExecuting() {
        return isExecuting;
    }
}
