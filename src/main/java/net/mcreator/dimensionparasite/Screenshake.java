/*
 * Sends screen-shake messages from the server to players and connects client hooks that advance
 * and apply the shake. The shake overloads fill in defaults of radius 40, 12 big ticks and 160
 * small ticks. They return early on a null level or when the level's first check holds, and also
 * when both durations are zero or less. Otherwise every player of the ServerLevel within the
 * radius gets a ScreenShakeMessage through PACKET_HANDLER, scaled by a linear distance falloff.
 * shakePlayer sends full strength to one player, and stop sends a message whose values are all
 * zero. On the client, the nested Forge-bus class ticks ScreenShakeClient and lets
 * ScreenShakeHandler alter camera angles.
 */
package net.mcreator.dimensionparasite;

import net.mcreator.dimensionparasite.cinematic.ScreenShakeClient;
import net.mcreator.dimensionparasite.cinematic.ScreenShakeHandler;
import net.mcreator.dimensionparasite.network.ScreenShakeMessage;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * On the mod bus, init receives common setup. The nested class registers itself separately on the
 * default Forge bus for tick and camera events.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Screenshake {
	public Screenshake() {

	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new Screenshake();
	}


	/**
	 * Distance in blocks beyond which no player is shaken. It is also the point where the falloff
	 * reaches zero.
	 */
	public static final double DEFAULT_RADIUS = 40.0;

	/**
	 * 服务器端触发“附近屏幕震动”
	 * @param level 世界
	 * @param x 爆炸/触发中心 X
	 * @param y 爆炸/触发中心 Y
	 * @param z 爆炸/触发中心 Z
	 */
	public static void shake(LevelAccessor level, double x, double y, double z) {
		shake(level, x, y, z, DEFAULT_RADIUS, 12, 160);
	}

	/**
	 * 服务器端触发“附近屏幕震动”（可指定半径）
	 */
	public static void shake(LevelAccessor level, double x, double y, double z, double radius) {
		shake(level, x, y, z, radius, 12, 160);
	}

	/**
	 * 服务器端触发“附近屏幕震动”（可指定半径与持续时间）
	 * @param bigTicks 大幅度震动 tick 数
	 * @param smallTicks 小幅度震动 tick 数
	 */
	public static void shake(LevelAccessor level, double x, double y, double z, double radius, int bigTicks, int smallTicks) {
		if (level == null || level.m_5776_())
			return;
		// A single positive duration is enough to send. Only when both are zero or negative is
		// nothing sent.
		if (bigTicks <= 0 && smallTicks <= 0)
			return;

		// Only a ServerLevel can list its players, so any other LevelAccessor does nothing.
		if (level instanceof ServerLevel serverLevel) {
			Vec3 center = new Vec3(x, y, z);

			for (ServerPlayer player : serverLevel.m_6907_()) {
				final double dist = player.m_20182_().m_82554_(center);
				if (dist > radius)
					continue;

				// 距离衰减：近处满强度，远处线性衰减
				final float strength = falloff(dist, 10.0, radius);
				// A player exactly at the radius passes the check above, but the falloff gives 0
				// there, so this skips them.
				if (strength <= 0f)
					continue;

				sendShake(player, strength, bigTicks, smallTicks);
			}
		}
	}

	/**
	 * 对指定玩家触发震动（无距离衰减，strength=1）
	 */
	public static void shakePlayer(ServerPlayer player, int bigTicks, int smallTicks) {
		if (player == null)
			return;
		if (bigTicks <= 0 && smallTicks <= 0)
			return;
		sendShake(player, 1f, bigTicks, smallTicks);
	}

	/** 停止当前震动（发送强度与时长均为 0 的震动消息） */
	public static void stop(Player player) {
		if (player == null)
			return;
		if (player instanceof ServerPlayer sp) {
			// Only a ServerPlayer receives the zero message. Other Player instances get nothing.
			DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new ScreenShakeMessage(0f,0,0));
		}
	}

	/**
	 * Returns 1 within fullRadius, 0 at or past radius, and a linear value between them. The span
	 * guard is reached only when radius lies within 0.0001 above fullRadius, which avoids dividing
	 * by nearly zero.
	 */
	private static float falloff(double dist, double fullRadius, double radius) {
		if (dist <= fullRadius)
			return 1f;
		if (dist >= radius)
			return 0f;
		final double span = radius - fullRadius;
		if (span <= 0.0001)
			return 1f;
		return (float) (1.0 - (dist - fullRadius) / span);
	}

	private static void sendShake(ServerPlayer player, float strength, int bigTicks, int smallTicks) {
		// PacketDistributor.PLAYER addresses just this one player's connection.
		DimensionParasiteMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new ScreenShakeMessage(strength, bigTicks, smallTicks));
	}

	@Mod.EventBusSubscriber
	private static class ScreenshakeForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {

		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// ClientTickEvent fires in both phases. Acting only on END advances the shake once per
			// tick instead of twice.
			if (event.phase != TickEvent.Phase.END)
				return;
			ScreenShakeClient.tick();
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
			// Runs on every camera-angle computation, so the offset is applied each frame rather
			// than each tick.
			ScreenShakeHandler.applyToCamera(event);
		}
	}
}
