/*
 * Runs on every LivingAttackEvent and raises a corruption number, stored as a double in the
 * target's persistent data, by an amount set by the attacker's entity-type tag. A target is
 * skipped if its ParasiteType string is scout or agent, if its type has the corrupted_entity tag,
 * if it is a ServerPlayer, or if its registry name is in the IMMUNE_ENTITY_REGISTRY_NAMES config
 * list. ServerPlayer targets are handled by CorruptionwanjaibeigongjiProcedure through their
 * capability instead.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class CorruptionshitibeigongjiProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// The source passed on is m_7639_ of the damage source; when that is null, execute
			// returns with no change.
			execute(event, event.getEntity(), event.getSource().m_7639_());
		}
	}

	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double cor = 0;
		if (!(entity.getPersistentData().m_128461_("ParasiteType").equals("scout") || entity.getPersistentData().m_128461_("ParasiteType").equals("agent") || entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity"))))
				&& !(entity instanceof ServerPlayer) && !((List) DimensionParasiteConfigConfiguration.IMMUNE_ENTITY_REGISTRY_NAMES.get())
						.contains(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString())) {
			// The stored value is read once, and the new total is written back under the same key.
			cor = entity.getPersistentData().m_128459_("corruption");
			// Tags are tested from 1 to 4 and only the first match counts, adding 2, 4, 6.5 or 12.
			// An attacker in both tier 1 and tier 4 adds 2, and a target at 10 becomes 16.5 after
			// a tier-3 hit.
			if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_1")))) {
				entity.getPersistentData().m_128347_("corruption", cor + 2);
			} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_2")))) {
				entity.getPersistentData().m_128347_("corruption", cor + 4);
			} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_3")))) {
				// A missing POLLUTIONIMMUNITY effect reads as amplifier 0. Tier 3 needs an
				// amplifier below 1, so any present amplifier of 1 or more blocks it.
				if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
						? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
						: 0) < 1) {
					entity.getPersistentData().m_128347_("corruption", cor + 6.5);
				}
			} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_4")))) {
				// Tier 4 needs an amplifier below 2: amplifier 1 blocks tier 3 but not tier 4, and
				// amplifier 2 blocks both.
				if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
						? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
						: 0) < 2) {
					entity.getPersistentData().m_128347_("corruption", cor + 12);
				}
			}
		}
	}
}
