/*
 * Advances a block's growth by one step, keyed on the "age" property of the supplied state. Ages 0
 * through 5 set both the "blockstate" and "age" properties of the block at the position to age
 * plus one. Every other case sets both to 7: age 6 or 7, any other value, or a state with no
 * integer "age". Reaching stage 6 also replaces the block directly below with the default state of
 * the semi-corrupted grass block. Each write re-reads the world, so later writes build on earlier
 * ones.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SeedKeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// The branch value comes from "age". A missing or non-integer "age" yields -1, which falls
		// through to the final else and still pushes the world block to stage 7.
		if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 0) {
			{
				// Example: age 0 writes 1 to "blockstate" and then to "age". Each write happens
				// only when the world block has that integer property and the target is among its
				// allowed values. Otherwise that write is skipped without error. Flag 3 notifies
				// neighbours and syncs clients.
				int _binding = 1;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				// The world is read again so the "blockstate" value just set is kept when "age"
				// changes.
				int _binding = 1;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 1) {
			{
				int _binding = 2;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 2;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 2) {
			{
				int _binding = 3;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 3;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 3) {
			{
				int _binding = 4;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 4;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 4) {
			{
				int _binding = 5;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 5;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 5) {
			{
				// Age 5 advances to 6, and this is the only branch that also writes outside (x, y,
				// z). The position below is computed as y - 1 before flooring, so y = 64.5 targets
				// block 63.
				int _binding = 6;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 6;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			// Turn the block underneath into semi-corrupted grass
			world.m_7731_(BlockPos.m_274561_(x, y - 1, z), DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get().m_49966_(), 3);
		} else {
			{
				// The final else catches ages 6 and 7 and any unexpected value, so a block already
				// at stage 7 is asked to take 7 again on each call.
				int _binding = 7;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				int _binding = 7;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		}
	}
}
