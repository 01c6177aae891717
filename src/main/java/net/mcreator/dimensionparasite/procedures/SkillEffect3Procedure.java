/*
 * Spends 30 corruption kills to reset corruption to 0, remove INFECTION and grant
 * POLLUTIONIMMUNITY for 60 ticks at amplifier 4. Otherwise it shows an action-bar notice that
 * there are too few purifications.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SkillEffect3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// An entity without the capability is checked against fresh default variables. The
		// ifPresent writes below then do nothing for it.
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills >= 30) {
			{
				// The value is read before writing, so 45 kills become 15. Anything at or above
				// the cost leaves a non-negative remainder.
				double _setval = ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills - 30);
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.corruptionkills = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Each ifPresent syncs separately, so the player variables are sent twice.
				double _setval = 0;
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.corruption = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// INFECTION is removed on both sides, but the immunity effect is added only on the
			// server.
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(DimensionParasiteModMobEffects.INFECTION.get());
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.addEffect(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 4, false, false));
			}
		} else {
			// True sends the text to the action bar. The translated string is resolved here and
			// sent as literal text.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal(Component.translatable("gui.dimension_parasite.insufficient_purification_count").getString()), true);
		}
	}
}
