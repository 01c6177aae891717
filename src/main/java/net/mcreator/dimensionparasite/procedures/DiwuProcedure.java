/*
 * Calls m_46961_ with false on the given position when m_46859_ holds for the block directly below
 * it.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class DiwuProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z) {
      if (world.m_46859_(BlockPos.m_274561_(x, y - 1.0D, z))) {
         world.m_46961_(BlockPos.m_274561_(x, y, z), false);
      }

   }
}
