/*
 * Client-side event listener that tints and tightens fog while corrupted blocks are near the
 * player in the overworld. The tick handler scans around the player once every 20 ticks and stores
 * the result in the static shouldRenderCorruptionFog flag; the two fog handlers only read that
 * flag, so fog changes can lag a scan by up to 20 ticks. A player whose capability reports
 * detected turns the effect off: the tick handler clears the flag, and both fog handlers also
 * return early, which covers the gap until the next scan.
 */
package net.mcreator.dimensionparasite.client.renderer;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 腐化雾效果客户端处理器
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite", value = Dist.CLIENT)
public class CorruptionFogHandler {
	// 腐化方块ID集合
	private static final Set<String> CORRUPTED_BLOCKS = new HashSet<>();

	// 腐化雾颜色
	private static final float FOG_RED = 0.7f;
	private static final float FOG_GREEN = 0.1f;
	private static final float FOG_BLUE = 0.6f;

	// 腐化检测状态
	private static boolean shouldRenderCorruptionFog = false;

	// 客户端检测冷却
	private static int checkCooldown = 0;

	// 检测间隔（tick）
	private static final int CHECK_INTERVAL = 20;

	// 静态初始化块
	static {
		// Entries are compared against the registry key's full toString form, namespace included,
		// so each ID here must keep its dimension_parasite: prefix.
		CORRUPTED_BLOCKS.add("dimension_parasite:fully_corrupted_dirt");
		CORRUPTED_BLOCKS.add("dimension_parasite:fully_corrupted_grass");
		CORRUPTED_BLOCKS.add("dimension_parasite:corrupted_grass_block");
		CORRUPTED_BLOCKS.add("dimension_parasite:corrupted_amethyst_block");
	}

	/**
	 * 检查玩家是否被检测
	 */
	private static boolean isDetected(Player player) {
		if (player == null) return false;
		// When the capability is absent, a freshly constructed PlayerVariables supplies the
		// detected value, so the fallback depends on that class's default.
		return player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables()).detected;
	}

	// 客户端定期检测玩家周围是否有腐化方块
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		// checkCooldown starts at 0, so the first END tick drops it to -1 and scans at once; after
		// the reset to 20, nineteen ticks return early (19 down to 1) and the twentieth reaches 0
		// and scans again.
		checkCooldown--;
		if (checkCooldown > 0) return;
		checkCooldown = CHECK_INTERVAL;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null) {
			shouldRenderCorruptionFog = false;
			return;
		}

		// 玩家被检测时关闭腐化雾
		if (isDetected(mc.f_91074_)) {
			shouldRenderCorruptionFog = false;
			return;
		}

		// 只在主世界检测
		if (!mc.f_91073_.m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
			shouldRenderCorruptionFog = false;
			return;
		}

		BlockPos playerPos = mc.f_91074_.m_20183_();
		boolean foundCorruptedBlock = false;

		// 扫描范围：玩家周围8格
		for (int x = -8; x <= 8; x++) {
			for (int y = -8; y <= 8; y++) {
				for (int z = -8; z <= 8; z++) {
					BlockPos checkPos = playerPos.m_7918_(x, y, z);
					Block block = mc.f_91073_.m_8055_(checkPos).m_60734_();
					ResourceLocation blockId = BuiltInRegistries.f_256975_.m_7981_(block);

					if (blockId != null && CORRUPTED_BLOCKS.contains(blockId.toString())) {
						foundCorruptedBlock = true;
						// 找到一个就够了，提前退出
						break;
					}
				}
				// The break in the z loop only leaves that loop, so the flag checks here and below
				// carry the exit out through y and x; the cube holds at most 17 × 17 × 17 = 4913
				// positions.
				if (foundCorruptedBlock) break;
			}
			if (foundCorruptedBlock) break;
		}

		// 更新腐化雾状态
		shouldRenderCorruptionFog = foundCorruptedBlock;
	}

	/**
	 * 修改雾颜色
	 */
	@SubscribeEvent
	public static void onFogColor(ViewportEvent.ComputeFogColor event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null && isDetected(mc.f_91074_)) return;
		if (shouldRenderCorruptionFog) {
			event.setRed(FOG_RED);
			event.setGreen(FOG_GREEN);
			event.setBlue(FOG_BLUE);
		}
	}

	/**
	 * 处理雾渲染 - 只处理雾，不处理其他渲染
	 */
	@SubscribeEvent
	public static void onFogDensity(ViewportEvent.RenderFog event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null && isDetected(mc.f_91074_)) return;
		if (shouldRenderCorruptionFog) {
			// 地形雾时缩短雾的距离
			if (event.getMode() == FogRenderer.FogMode.FOG_TERRAIN) {
				event.setNearPlaneDistance(4.0f);
				event.setFarPlaneDistance(16.0f);
			}

			// 取消事件以应用修改后的雾设置
			event.setCanceled(true);
		}
	}
}
