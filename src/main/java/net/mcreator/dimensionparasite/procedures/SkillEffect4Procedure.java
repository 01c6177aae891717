/*
 * Spends 40 corruption kills for PURIFY_FIELD for 600 ticks at amplifier 0 and POLLUTIONIMMUNITY
 * for 600 ticks at amplifier 2, added server side only. Unlike the 30-kill skill, it leaves
 * corruption and INFECTION untouched.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SkillEffect4Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Without the capability, the default variables decide the check and the ifPresent write
		// is skipped.
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills >= 40) {
			{
				// For example, 52 kills become 12.
				double _setval = ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills - 40);
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.corruptionkills = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.addEffect(new MobEffectInstance(DimensionParasiteModMobEffects.PURIFY_FIELD.get(), 600, 0, false, false));
			}
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.addEffect(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 600, 2, false, false));
			}
		} else {
			// On the client nothing is shown, and no kills are spent on either side.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal(Component.translatable("gui.dimension_parasite.insufficient_purification_count").getString()), true);
		}
	}
}
