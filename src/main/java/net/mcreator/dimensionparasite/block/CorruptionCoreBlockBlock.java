/*
 * Builds a second core block whose properties and light override match CorruptionCoreBlock
 * exactly, so the two classes differ only in the id each is registered under.
 */
package net.mcreator.dimensionparasite.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CorruptionCoreBlockBlock extends Block {

	public CorruptionCoreBlockBlock() {
		// Id corruption_core_block: breakable, since ErosionCoreBreakHandler counts each break of it.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_56743_).m_60913_(50f, 1200F).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Same fixed 15 as CorruptionCoreBlock. Changing it in only one class makes the two cores
		// handle light differently.
		return 15;
	}
}
