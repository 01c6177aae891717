/*
 * Defines a corrupted sprouts block that, on each m_6861_ neighbor callback, runs the parent's
 * handling and then DiwuProcedure at its own coordinates. Its m_7420_ override always returns true
 * and m_7753_ always returns 0.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.DiwuProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CorruptedSproutsBlock extends Block {

	public CorruptedSproutsBlock() {
		// Apart from the sound type, these settings match CorruptedgrassdiwuBlock.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56722_).m_60910_().m_60966_().m_60955_());
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 for every state and position, unlike the 15 of the solid corrupted blocks.
		return 0;
	}

	@Override
	public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		// The parent runs first so its neighbor handling finishes before the procedure may remove
		// this block; the position is passed as separate x, y and z ints.
		super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
		// Removes the plant, without drops, once the block below it is air.
		DiwuProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}
}
