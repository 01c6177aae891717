/*
 * Reacts when one of three ZeroLight entities is hit by sourceentity, discarding either the
 * attacker or the hit entity depending on who struck. ZeroLightEntity discards every attacker that
 * is not a server player. ZeroLightHideEntity and ZeroLightWhiteEntity vanish when a server player
 * hits them. Other attackers are discarded unless the hit entity's type carries the
 * dimension_parasite:dimension_parasite tag. Only the hidden form records a player's hit in world
 * data.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.ZeroLightEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightHideEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightWhiteEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ZeroLightBeigongjiProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof ZeroLightEntity) {
			if (!(sourceentity instanceof ServerPlayer) && !sourceentity.m_9236_().m_5776_())
				sourceentity.m_146870_();
		} else if (entity instanceof ZeroLightHideEntity) {
			if (sourceentity instanceof ServerPlayer) {
				// The flag is set before syncData so that the sync sends the new value.
				DimensionParasiteModVariables.MapVariables.get(world).Lightspawn = true;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
				if (!entity.m_9236_().m_5776_())
					entity.m_146870_();
			} else {
				// The tag is tested on the hit entity, not on the attacker.
				if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:dimension_parasite")))) {
					if (!sourceentity.m_9236_().m_5776_())
						sourceentity.m_146870_();
				}
			}
		} else if (entity instanceof ZeroLightWhiteEntity) {
			if (sourceentity instanceof ServerPlayer) {
				if (!entity.m_9236_().m_5776_())
					entity.m_146870_();
			} else {
				if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:dimension_parasite")))) {
					if (!sourceentity.m_9236_().m_5776_())
						sourceentity.m_146870_();
				}
			}
		}
	}
}
