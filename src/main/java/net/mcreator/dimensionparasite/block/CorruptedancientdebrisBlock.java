/*
 * Defines a corrupted ancient debris block whose only override returns 15 for every state and
 * position.
 */
package net.mcreator.dimensionparasite.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CorruptedancientdebrisBlock extends Block {

	public CorruptedancientdebrisBlock() {
		// The (30, 1200) pair has by far the largest second value of any block here, against 200
		// for CorruptedBlockBlock.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_56726_).m_60913_(30f, 1200F).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
