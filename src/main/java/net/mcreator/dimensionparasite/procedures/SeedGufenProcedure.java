/*
 * Advances a block's growth by one step. The integer property named "blockstate" on the supplied
 * state picks the current stage, and the block now at the given position gets both its
 * "blockstate" and "age" properties set to that stage plus one. Stages 0 through 6 become 1
 * through 7. A stage of 7, any other value, or a supplied state without an integer "blockstate"
 * property changes nothing. Each property write re-reads the world, so the "age" update is applied
 * on top of the state that the "blockstate" update just placed.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SeedGufenProcedure {
	/**
	 * The stage is read from blockstate, but the writes go to whatever block is in world at (x, y,
	 * z). If the two differ, the world block still receives the new stage even though its own
	 * stage was never checked. Coordinates are floored to a block position, so x = 3.7 targets
	 * block 3.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// A missing or non-integer "blockstate" property reads as -1. No branch matches -1, so
		// blocks without that property are left as they are. Each else-if repeats this lookup on
		// the same supplied state, so at most one branch runs.
		if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 0) {
			{
				// Example: stage 0 writes 1. The value is written only if the world block has an
				// integer "blockstate" property whose allowed values include it, so a property
				// capped at 3 silently ignores a target of 4. Flag 3 notifies neighbours and sends
				// the change to clients.
				int _binding = 1;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
			{
				// The world must be read again here. Reusing the state read before the previous
				// write would put the old "blockstate" value back. "age" is updated only when it
				// exists and the target lies in its range, whether or not the first write
				// happened.
				int _binding = 1;
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				if (_bs.m_60734_().m_49965_().m_61081_("age") instanceof IntegerProperty _getip && _getip.m_6908_().contains(_binding))
					world.m_7731_(_bp, _bs.m_61124_(_getip, _binding), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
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
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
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
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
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
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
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
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 5) {
			{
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
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("blockstate") instanceof IntegerProperty _getip
				? (blockstate.m_61143_(_getip))
				: -1) == 6) {
			{
				// Stage 6 is the last branch that advances, so a block already at stage 7 is never
				// changed by this method.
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
