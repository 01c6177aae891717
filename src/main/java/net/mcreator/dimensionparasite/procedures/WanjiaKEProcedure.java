/*
 * Grants the dimension_parasite:god_is_a_girl advancement to a server-side player the first time a
 * living entity whose type carries the dimension_parasite:dimension_parasite tag is found near
 * them. The tick handler runs the scan once every 20 ticks. It records a hit in the player's
 * persistent data so that a find is acted on only once. grantGodIsAGirlAchievement then awards
 * each remaining criterion.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class WanjiaKEProcedure {
	
	// 定义实体标签
	private static final TagKey<EntityType<?>> DIMENSION_PARASITE_TAG = TagKey.m_203882_(
			Registries.f_256939_, 
			new ResourceLocation("dimension_parasite", "dimension_parasite")
	);

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both the START and END phases; handling only END keeps the work to
		// one pass per tick before the 20-tick throttle applies.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		// Advancements are awarded on the server, so client-side ticks are skipped.
		if (event.player.m_9236_().m_5776_()) {
			return;
		}
		
		Player player = event.player;
		
		// 每秒检查一次 (20 ticks = 1秒)
		if (player.f_19797_ % 20 != 0) {
			return;
		}
		
		// 搜索范围 16 格
		double range = 16.0;
		// The box reaches range blocks in each direction, making a 32-block cube: a player at
		// x=100 searches x from 84 to 116.
		AABB searchArea = new AABB(
				player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
				player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range
		);

		// 检测范围内是否有符合条件的生物
		List<Entity> nearbyEntities = player.m_9236_().m_6443_(Entity.class, searchArea, 
				e -> e != player && e.m_6084_() && e.m_6095_().m_204039_(DIMENSION_PARASITE_TAG));

		// 如果找到生物，给予成就
		if (!nearbyEntities.isEmpty()) {
			// 检查是否已经获得过
			CompoundTag data = player.getPersistentData();
			if (!data.m_128471_("god_achievement_triggered")) {
				grantGodIsAGirlAchievement(player);
				// The flag is set even when the grant found no advancement or threw, so the award
				// is not attempted again for this player.
				data.m_128379_("god_achievement_triggered", true);
			}
		}
	}

	private static void grantGodIsAGirlAchievement(Player player) {
		if (player instanceof ServerPlayer serverPlayer) {
			try {
				// 尝试获取成就并授予
				Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(
						new ResourceLocation("dimension_parasite", "god_is_a_girl"));
				// A null result means the server has no advancement under that id, and nothing is
				// awarded.
				if (advancement != null) {
					AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
					// 如果成就未完成，尝试完成它
					if (!progress.m_8193_()) {
						// Awarding each remaining criterion completes the advancement, whatever
						// those criteria normally test.
						for (String criterion : progress.m_8219_()) {
							serverPlayer.m_8960_().m_135988_(advancement, criterion);
						}
					}
				}
			} catch (Exception exception) {
				// 忽略任何可能的异常
			}
		}
	}
}
