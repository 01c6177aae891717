/*
 * Defines a plain Block with a fixed property chain whose m_7753_ override returns 15 for every
 * state and position; unlike the other blocks here, it overrides no m_141947_ hook and runs no
 * procedure.
 */
package net.mcreator.dimensionparasite.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class SemiCorruptedBlockBlock extends Block {

	public SemiCorruptedBlockBlock() {
		// The chain stops at m_60999_, without the m_60956_ and m_60967_ calls the other corrupted
		// blocks add.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56743_).m_60913_(30f, 100F).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
