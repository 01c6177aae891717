/*
 * Defines a corrupted brain coral block with two fixed overrides, m_7420_ always true and m_7753_
 * always 0.
 */
package net.mcreator.dimensionparasite.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CorruptedBrainCoral2Block extends Block {

	public CorruptedBrainCoral2Block() {
		// The builder settings match CorruptedBrainCoralBlock exactly; the two classes differ only
		// in name.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56752_).m_60910_().m_60966_().m_60955_());
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 here, where the solid corrupted blocks return 15.
		return 0;
	}
}
