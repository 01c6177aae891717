/*
 * Forces entities out of the world on the server. attempt clears invulnerability and the
 * protection keys, zeroes health and calls m_6667_. For non-players it then calls m_142687_, and
 * it judges success only after all steps. Non-players that survive enter RETRY_QUEUE with
 * MAX_RETRIES tries left. forceTeleport is independent of the kill path and moves an entity to a
 * position in a given level.
 */
package net.mcreator.dimensionparasite;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 神裁：无视无敌、保护标记与被拦截的死亡流程，强制移除实体。
 * 玩家只会被击杀（留在世界中等待重生），不会被移除。
 * 未能移除的非玩家实体进入重试队列，在每个服务器 tick 结束时再次尝试。
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public final class GodKill {
    /** 保护类 NBT 键（EntityData / EntityCapabilityInference 读取的那些） */
    private static final String[] PROTECTION_KEYS = {"DeathlistProtected", "GodProtected", "RemovalProtected", "CustomRemoval"};
    /** 每个排队实体最多再尝试的 tick 数 */
    private static final int MAX_RETRIES = 100;
    /**
     * Maps an entity to the tries it has left; enqueuing the same entity again resets its count to
     * MAX_RETRIES.
     */
    private static final Map<Entity, Integer> RETRY_QUEUE = new ConcurrentHashMap<>();

    private GodKill() {}

    /** 强制击杀一次；未移除的非玩家进入重试队列 */
    public static void forceKill(Entity entity) {
        if (entity == null) return;
        // On the client, attempt reports success, so nothing is queued there.
        if (!attempt(entity)) enqueue(entity);
    }

    /** 最多尝试 attempts 次；仍未移除的非玩家进入重试队列 */
    public static void forceKillRepeatedly(Entity entity, int attempts) {
        if (entity == null) return;
        // At least one try is made: an attempts value of 0 or less still tries once.
        for (int i = 0; i < Math.max(1, attempts); i++) {
            if (attempt(entity)) return;
        }
        enqueue(entity);
    }

    /** 强制传送：玩家换维度，其他实体经换维度流程移到新世界 */
    public static void forceTeleport(Entity entity, ServerLevel level, double x, double y, double z) {
        if (entity == null || level == null) return;
        if (entity instanceof ServerPlayer player) {
            // Players move through m_8999_ and keep their own angles.
            player.m_8999_(level, x, y, z, player.m_146908_(), player.m_146909_());
            return;
        }
        Level old = entity.m_9236_();
        // Within the same level, only the position is set.
        if (old != level) {
            float yaw = entity.m_146908_(), pitch = entity.m_146909_();
            // The teleporter places the entity at the target with zero motion, using the angles
            // read before the move.
            Entity moved = entity.changeDimension(level, new ITeleporter() {
                @Override
                public PortalInfo getPortalInfo(Entity e, ServerLevel dest, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                    return new PortalInfo(new Vec3(x, y, z), new Vec3(0, 0, 0), yaw, pitch);
                }
            });
            // The call may return a different object for the moved entity; when it returns null,
            // the old reference is kept.
            if (moved != null) entity = moved;
        }
        // Position is set again in every non-player case.
        entity.m_6021_(x, y, z);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Works once per tick, at END, and does nothing when the queue is empty.
        if (event.phase != TickEvent.Phase.END || RETRY_QUEUE.isEmpty()) return;
        // ConcurrentHashMap allows removing entries while iterating its entry set.
        for (Map.Entry<Entity, Integer> entry : RETRY_QUEUE.entrySet()) {
            Entity entity = entry.getKey();
            int left = entry.getValue() - 1;
            // An entity already removed is dropped without another try. Otherwise the try comes
            // before the count check, so an entry queued with 100 gets exactly 100 more tries, the
            // last when left reaches 0.
            if (entity.m_213877_() || attempt(entity) || left <= 0) {
                RETRY_QUEUE.remove(entity);
            } else {
                // setValue on a ConcurrentHashMap entry writes the new count through to the map.
                entry.setValue(left);
            }
        }
    }

    /** 一次完整的神裁流程，返回是否已完成（非玩家：已移除；玩家：已死亡） */
    private static boolean attempt(Entity entity) {
        Level level = entity.m_9236_();
        // 只在服务端执行，客户端移除只会造成不同步
        if (level != null && level.m_5776_()) return true;
        try {
            // Failures here are swallowed so the health and removal steps below still run.
            entity.m_20331_(false);
            CompoundTag data = entity.getPersistentData();
            for (String key : PROTECTION_KEYS) data.m_128473_(key);
        } catch (RuntimeException ignored) {
        }
        if (entity instanceof LivingEntity living) {
            try {
                // Health is zeroed before m_6667_ runs, and an exception from either call is
                // ignored.
                living.m_21153_(0F);
                living.m_6667_(living.m_269291_().m_287172_());
            } catch (RuntimeException ignored) {
            }
            // 被取消的死亡事件会把生命值恢复，这里再次清零
            living.m_21153_(0F);
        }
        // Players are never removed; for them the result is m_21224_().
        if (entity instanceof Player player) return player.m_21224_();
        try {
            entity.m_142687_(Entity.RemovalReason.KILLED);
        } catch (RuntimeException ignored) {
        }
        // Success is read from m_213877_() afterwards, not from whether the call threw.
        return entity.m_213877_();
    }

    private static void enqueue(Entity entity) {
        // Players and entities already removed are never queued.
        if (entity instanceof Player || entity.m_213877_()) return;
        RETRY_QUEUE.put(entity, MAX_RETRIES);
    }
}
