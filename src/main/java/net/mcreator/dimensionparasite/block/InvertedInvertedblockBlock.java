/*
 * Defines a block that forwards every entity reaching its m_141947_ hook to
 * Infectionxiaoguo42Procedure, and whose m_7753_ override returns 15 regardless of state and
 * position.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo42Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class InvertedInvertedblockBlock extends Block {

	public InvertedInvertedblockBlock() {
		// Shares InvertedblockBlock's sound and 0.5 values for m_60956_ and m_60967_, but uses a
		// different map colour and the larger 500/1000 m_60913_ pair.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60918_(SoundType.f_279557_).m_60913_(500f, 1000F).m_60999_().m_60956_(0.5f).m_60967_(0.5f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		// Only the entity is passed on, after the superclass has handled the call.
		Infectionxiaoguo42Procedure.execute(entity);
	}
}
