/*
 * Runs one calm-state tick for an Asimov. It calls BeiqianghuaProcedure, the area-attack skill,
 * the calm update and the soldier command in that order, then lowers the gift timer.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

/**
 * 艾西莫夫冷静状态流程调用
 */
public class AsimovcalmquanliuchengProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		
		BeiqianghuaProcedure.execute(entity);
		
		// 特技（范围攻击）及其冷却更新
		AsimovkegengxinProcedure.execute(entity);
		
		// 冷静状态更新逻辑
		AsimovCalmUpdateProcedure.execute(entity);
		
		// 指挥士兵逻辑
		AsimovCommandSoldiersProcedure.execute(entity);
		
		// 赠送时间 NBT 递减（senttime >= 0 时生效）
		if (entity.getPersistentData().m_128459_("senttime") >= 0) {
			// The timer stops at -1: a value of 0 still passes the >= 0 check and drops to -1,
			// after which the check fails. The gift procedure accepts any value of 0 or less.
			entity.getPersistentData().m_128347_("senttime", entity.getPersistentData().m_128459_("senttime") - 1);
		}
	}
}
