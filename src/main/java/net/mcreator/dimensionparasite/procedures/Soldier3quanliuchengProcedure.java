/*
 * Runs the ranged-attack step and then BeiqianghuaProcedure, in that order, for a non-null entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

public class Soldier3quanliuchengProcedure {
   public static void execute(Entity entity) {
      if (entity != null) {
         Soldier3RangedAttackProcedure.execute(entity);
         BeiqianghuaProcedure.execute(entity);
      }
   }
}
