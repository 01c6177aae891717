/*
 * Every 400 server ticks, it raises the base max-health value of each player in neither creative
 * nor spectator mode to 20 when it is below 20. It then clamps current health to the new maximum
 * and sends a translated help message.
 */
package net.mcreator.dimensionparasite;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 玩家血量监控器
 *
 * 每20秒检查一次所有生存模式玩家：
 * 如果基础最大生命 < 20，自动设为20，
 * 并在聊天栏显示辅助信息。
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class PlayerHealthWatcher {
	private static int tickCounter = 0;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		if (event.getServer() == null) return;

		// The counter is static and counts server ticks whatever the number of players, so checks
		// land on every 400th end phase.
		tickCounter++;
		if (tickCounter < 400) return; // 20秒 * 20tick = 400tick
		tickCounter = 0;

		for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
			// 只检查生存模式玩家（非创造/旁观）
			if (player.m_7500_() || player.m_5833_()) continue;

			double baseMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_();
			// 基础血量小于20才处理，只看基础值，不计buff
			if (baseMaxHealth < 20.0) {
				// 强制设为基础值20，其他修饰符不受影响
				player.m_21051_(Attributes.f_22276_).m_22100_(20.0);

				// 如果当前血量超了就截断
				if (player.m_21223_() > player.m_21233_()) {
					player.m_21153_(player.m_21233_());
				}

				// 在聊天栏发送提示信息
				player.m_213846_(Component.m_237115_("dimension_parasite.health_help"));
			}
		}
	}
}
