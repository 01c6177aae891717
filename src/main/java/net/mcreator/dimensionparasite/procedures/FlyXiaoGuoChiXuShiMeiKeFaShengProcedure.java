package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FlyXiaoGuoChiXuShiMeiKeFaShengProcedure {
	/**
	 * Runs every tick of the fly effect and once more when it ends: a player may fly while the
	 * effect is active and loses flight once it is gone, unless creative or spectator keeps it.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !(_player.m_7500_() || _player.m_5833_())) {
			boolean active = _player.m_21023_(DimensionParasiteModMobEffects.FLY.get());
			if (_player.m_150110_().f_35936_ != active) {
				_player.m_150110_().f_35936_ = active;
				if (!active)
					_player.m_150110_().f_35935_ = false;
				_player.m_6885_();
			}
		}
	}
}
