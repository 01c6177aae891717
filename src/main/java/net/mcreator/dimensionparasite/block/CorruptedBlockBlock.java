/*
 * Defines a solid corrupted block whose entity callback m_141947_ first runs the parent's handling
 * and then Infectionxiaoguo12Procedure on the entity involved.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo12Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CorruptedBlockBlock extends Block {

	/**
	 * Unlike the other solid corrupted blocks, it also sets two extra factors of 0.9 each.
	 */
	public CorruptedBlockBlock() {
		// The first step of the Infectionxiaoguo ladder, between the semi-corrupted (30, 100) and
		// fully corrupted (100, 300) blocks.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_56743_).m_60913_(60f, 200F).m_60999_().m_60956_(0.9f).m_60967_(0.9f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 15 for every state and position, like the other solid corrupted blocks.
		return 15;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		// The parent call runs first, so the default handling is done before the procedure acts on
		// the entity.
		super.m_141947_(world, pos, blockstate, entity);
		// INFECTION at amplifier 0; the fully corrupted block gives amplifier 1.
		Infectionxiaoguo12Procedure.execute(entity);
	}
}
