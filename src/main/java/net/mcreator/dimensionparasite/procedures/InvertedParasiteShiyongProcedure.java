/*
 * Acts only while the entity's gongsheng capability flag is false. It then sets that flag and sets
 * gongshengType to GreatOldOnes. Next it shows a title and a subtitle by running server commands
 * as the entity, and finally posts a translated message if the entity is a player. Once the flag
 * is stored, later calls do nothing.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class InvertedParasiteShiyongProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The read falls back to a new PlayerVariables when the capability is absent. In that case
		// the ifPresent writes below change nothing, so the flag is never stored for such an
		// entity.
		if (!((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng)) {
			{
				boolean _setval = true;
				// Storing gongsheng = true is what makes later calls skip this whole branch. Each
				// write syncs on its own, so two syncs are sent.
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.gongsheng = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "GreatOldOnes";
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.gongshengType = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The command source is the entity itself at permission level 4, so @s resolves to it.
			// Before the title JSON is built, the key is turned into plain text with getString, so
			// the command carries that text rather than the key.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						("title @s title {\"text\":\"" + Component.m_237115_("title.symbiosis.activate").getString() + "\",\"color\":\"dark_purple\"}"));
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						("title @s subtitle {\"text\":\"" + Component.m_237115_("subtitle.symbiosis.fused").getString() + "\",\"color\":\"dark_purple\"}"));
			// Only players receive this message; other entities still get the flag and the titles.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237115_("info.dimension_parasite.invertedparasiteeat"), true);
		}
	}
}
