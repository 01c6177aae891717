/*
 * Lets a player talk a battle-form Asimov out of hostility, on the server only and at most twice
 * per entity. The entity's persistent data keeps the hostile player's UUID string and a forgive
 * counter. When the calling player matches that UUID and the counter is below the limit, the
 * counter goes up, the UUID is cleared and the mob drops its target. Otherwise the player gets a
 * rejection, or a prompt to talk instead.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * 艾西莫夫原谅玩家程序
 */
public class AsimovForgivePlayerProcedure {
	// 原谅次数上限
	private static final int MAX_FORGIVE_TIMES = 2;
	
	// NBT 标签名
	private static final String TAG_HOSTILE_PLAYER_UUID = "AttackerUUID";
	private static final String TAG_FORGIVE_COUNT = "ForgiveCount";
	
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		
		if (sourceentity instanceof Player player) {
			// 检查目标实体是否为艾西莫夫战斗实体
			if (!(entity instanceof AsimovBattleEntity)) {
				return;
			}
			
			// 获取实体的 NBT 数据
			CompoundTag asimovNBT = entity.getPersistentData();
			// A missing tag reads as an empty string, which never equals a UUID string, so the
			// player is treated as not hated.
			String hostilePlayerUUID = asimovNBT.m_128461_(TAG_HOSTILE_PLAYER_UUID);
			
			// 判断是否对该玩家有仇恨
			boolean isHostileToPlayer = hostilePlayerUUID.equals(player.m_20148_().toString());
			
			if (isHostileToPlayer) {
				// 检查原谅次数
				int forgiveCount = asimovNBT.m_128451_(TAG_FORGIVE_COUNT);
				
				// Trace: count 0 becomes 1 and sends forgive.1, count 1 becomes 2 and sends
				// forgive.2, and at 2 every later attempt gets the reject message.
				if (forgiveCount < MAX_FORGIVE_TIMES) {
					// 增加原谅次数
					forgiveCount++;
					asimovNBT.m_128405_(TAG_FORGIVE_COUNT, forgiveCount);
					
					// 清除仇恨目标
					asimovNBT.m_128359_(TAG_HOSTILE_PLAYER_UUID, "");
					
					// 停止攻击
					if (entity instanceof Mob mob) {
						mob.m_6710_(null);
					}
					
					// 第一次原谅发送 forgive.1，第二次发送 forgive.2
					String msgKey = (forgiveCount == 1) ? "forgive.1" : "forgive.2";
					player.m_5661_(Component.m_237115_("message.dimension_parasite.asimov." + msgKey), false);
				} else {
					// 原谅次数已用完
					player.m_5661_(Component.m_237115_("message.dimension_parasite.asimov.forgive.reject"), false);
				}
			} else {
				// 对该玩家没有仇恨，提示沟通
				player.m_5661_(Component.m_237115_("message.dimension_parasite.asimov.communicate.1"), false);
			}
		}
	}
}
