/*
 * Gives an entity the symbiosis state once. If its gongsheng flag is not set yet, it sets the flag
 * to true and the type to "OuterGods", syncing each. It then shows a dark purple title and
 * subtitle through server commands, and an action-bar message for players.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class WeirdParasiteShiyongProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The check makes this one-shot: once gongsheng is true, later calls do nothing.
		if (!((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng)) {
			boolean newGongsheng = (true);
			// Each write syncs on its own, so clients receive two updates. An entity without the
			// capability gets no change.
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.gongsheng = newGongsheng;
				capability.syncPlayerVariables(entity);
			});
			String newGongshengType = ("OuterGods");
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.gongshengType = newGongshengType;
				capability.syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				// The commands run only server-side. Each runs as the entity, at permission level
				// 4, so @s targets that entity.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The translated text is resolved to a plain string here and placed into the
					// JSON text of the title command.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"title @s title {\"text\":\"" + Component.m_237115_("title.symbiosis.activate").getString() + "\",\"color\":\"dark_purple\"}");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"title @s subtitle {\"text\":\"" + Component.m_237115_("subtitle.symbiosis.fused").getString() + "\",\"color\":\"dark_purple\"}");
				}
			}
			// The true argument shows the message above the hotbar rather than in chat.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237115_("info.dimension_parasite.weirdparasiteeat"), true);
		}
	}
}
