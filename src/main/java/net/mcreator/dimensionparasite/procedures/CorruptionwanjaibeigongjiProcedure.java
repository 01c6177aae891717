/*
 * Runs on every LivingAttackEvent; when a ServerPlayer is attacked by an entity whose type has the
 * corrupted_entity tag, it adds to the corruption field of the player's
 * PLAYER_VARIABLES_CAPABILITY and syncs it with syncPlayerVariables. The increase depends on which
 * of the tags corrupted_entity_1 to corrupted_entity_4 the attacker carries; the first match wins,
 * and the two higher tiers can be blocked by POLLUTIONIMMUNITY amplifiers. The value may go past
 * max_corruption here, and CorruptionshangxianProcedure handles that on the player's next
 * end-of-tick pass.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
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

@Mod.EventBusSubscriber
public class CorruptionwanjaibeigongjiProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// The attacker is m_7639_ of the damage source; a null attacker makes execute return
			// at once.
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
		if (entity instanceof ServerPlayer) {
			// An attacker carrying a tier tag but not the base corrupted_entity tag adds nothing.
			if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
				// Read once for all tiers; if the capability is absent, a fresh PlayerVariables
				// supplies the value and the ifPresent writes below are skipped.
				cor = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption;
				// Players gain more than other entities: 6, 12, 20 or 36 against 2, 4, 6.5 or 12.
				// A player at 50 hit by a tier-2 attacker goes to 62.
				if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_1")))) {
					{
						double _setval = cor + 6;
						entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.corruption = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_2")))) {
					{
						double _setval = cor + 12;
						entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.corruption = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_3")))) {
					// A missing POLLUTIONIMMUNITY effect counts as amplifier 0, so only amplifier
					// 0 or no effect lets tier 3 add 20.
					if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
							? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
							: 0) < 1) {
						{
							double _setval = cor + 20;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.corruption = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				} else if (sourceentity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity_4")))) {
					// Tier 4 is blocked only at amplifier 2 or higher, so a player with amplifier
					// 1 at corruption 40 still goes to 76.
					if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
							? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
							: 0) < 2) {
						{
							double _setval = cor + 36;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.corruption = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
		}
	}
}
