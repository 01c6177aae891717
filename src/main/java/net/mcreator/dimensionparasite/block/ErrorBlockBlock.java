/*
 * Defines a block that hands every entity passed to its m_141947_ hook to
 * Infectionxiaoguo52Procedure, and whose m_7753_ override returns 15 for every state and position.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo52Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ErrorBlockBlock extends Block {

	public ErrorBlockBlock() {
		// Unlike the FullyCorrupted and Inverted blocks, this chain passes -1 as the first
		// m_60913_ argument and has no m_60999_ call.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_279557_).m_60913_(-1f, 3600000F).m_60956_(0.5f).m_60967_(0.5f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		// Superclass handling runs first; the procedure then receives only the entity, not the
		// world, position or state.
		super.m_141947_(world, pos, blockstate, entity);
		Infectionxiaoguo52Procedure.execute(entity);
	}
}
