/*
 * Reacts to each living entity's death. If a server player landed the kill and has the gongsheng
 * flag, the player's kills counter goes up by one and their max health rises by 0.5. Without the
 * flag, the health bonus applies only when the victim's type carries the corrupted_entity tag.
 * Separately, and whoever the killer was, a tagged victim adds one to corruptionkills for the
 * nearest server player around the death point. Both counters live in the player-variables
 * capability and are pushed to the client through syncPlayerVariables after each write.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KillsProcedure {

	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// Passes the level and position of the dying entity along with the entity the damage
			// source credits. If that entity is null, the instanceof check in execute skips the
			// killer branch.
			execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity bei, Entity sourceentity) {
		if (bei == null)
			return;
		// 击杀者为玩家时执行以下逻辑
		if (sourceentity instanceof ServerPlayer zhudongPlayer) {
			// When the capability is absent, the read falls back to a fresh PlayerVariables, so
			// such a player is treated as having the default flag.
			boolean gongsheng = zhudongPlayer.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).gongsheng;
			if (gongsheng) {
				// Set kills +1
				double newKills = zhudongPlayer.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).kills + 1;
				zhudongPlayer.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					DimensionParasiteModVariables.PlayerVariables cap = (DimensionParasiteModVariables.PlayerVariables) capability;
					cap.kills = newKills;
					cap.syncPlayerVariables(zhudongPlayer);
				});
				// Increase max health by 0.5
				LivingEntity player = zhudongPlayer;
				// Reads the attribute's current base value and writes it back plus 0.5, so
				// qualifying kills stack: 20.0 becomes 20.5, then 21.0.
				double newMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_() + 0.5;
				player.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
			} else {
				// 击杀腐化生物时提升最大生命
				if (bei.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
					// Increase max health by 0.5
					LivingEntity player = zhudongPlayer;
					double newMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_() + 0.5;
					player.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
				}
			}
		}
		// 腐化生物死亡时为附近最近的玩家计数
		if (bei.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
			// 获取以死亡位置为中心、边长 12 格范围内的玩家并选择最近的
			ServerPlayer nearestPlayer = (ServerPlayer) world.m_6443_(ServerPlayer.class, AABB.m_165882_(new Vec3(x, y, z), 12, 12, 12), player -> true).stream().min(Comparator.comparingDouble(p -> p.m_20275_(x, y, z))).orElse(null);
			// No killer is required here, so an environmental death still credits the nearest
			// player. A gongsheng player who killed a tagged victim gets both the kills bump and
			// this corruptionkills bump.
			if (nearestPlayer != null) {
				// Add 1 to corruptionkills
				double newCorruptionKills = nearestPlayer.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).corruptionkills + 1;
				nearestPlayer.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					DimensionParasiteModVariables.PlayerVariables cap = (DimensionParasiteModVariables.PlayerVariables) capability;
					cap.corruptionkills = newCorruptionKills;
					cap.syncPlayerVariables(nearestPlayer);
				});
			}
		}
	}
}
