/*
 * On the client, watches the local player's main-hand and off-hand items after each player tick.
 * While a DimensionalRiftGItem reports a charge animation ("attack" or "attack2"), the player's
 * UUID is recorded; on the first later check of the item that shows another animation, the record
 * is removed and one RiftAttackMessage with phase 2 goes to the server.
 */
package net.mcreator.dimensionparasite.cinematic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.item.DimensionalRiftGItem;
import net.mcreator.dimensionparasite.network.RiftAttackMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客戶端每 tick 檢查主手/副手的 DimensionalRiftGItem:
 * 若其 animationprocedure 是 attack/attack2(充能動畫),就把 (玩家 UUID → 動畫名) 記到 map。
 * 當記錄中的充能動畫不再播放時,移除記錄並送出 phase=2 的 RiftAttackMessage,
 * 作為「充能結束」的訊號讓伺服端處理。
 */
@Mod.EventBusSubscriber
public class RiftChargeAnimSync {
	private static final Map<UUID, String> ACTIVE_CHARGE_ANIM = new ConcurrentHashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Player player = event.player;
		// The tick event also fires on the server; only client-side ticks continue.
		if (player == null || !player.m_9236_().m_5776_()) return;
		// Only the client's own player is tracked; other players seen by this client are skipped.
		if (player != Minecraft.m_91087_().f_91074_) return;
		trackChargeAnimation(player, player.m_21205_());
		trackChargeAnimation(player, player.m_21206_());
	}

	private static void trackChargeAnimation(Player player, ItemStack stack) {
		// An empty hand or another item returns early, so the record survives while the rift item
		// is out of both hands and no packet is sent until it is seen again.
		if (stack == null || stack.m_41619_()) return;
		if (!(stack.m_41720_() instanceof DimensionalRiftGItem item)) return;
		UUID uuid = player.m_20148_();
		String anim = item.animationprocedure;
		boolean isChargeAnim = "attack".equals(anim) || "attack2".equals(anim);
		String active = ACTIVE_CHARGE_ANIM.get(uuid);
		if (isChargeAnim) {
			// Switching straight from "attack" to "attack2" only updates the record and sends
			// nothing.
			ACTIVE_CHARGE_ANIM.put(uuid, anim);
			return;
		}
		if (active == null) return;
		// 充能動畫已結束,通知伺服端
		ACTIVE_CHARGE_ANIM.remove(uuid);
		DimensionParasiteMod.PACKET_HANDLER.sendToServer(new RiftAttackMessage(2, 0));
		DimensionParasiteMod.LOGGER.info("[DP-RIFT] charge anim '{}' ended -> sent chargeDone packet (now='{}')", active, anim);
	}
}
