/*
 * Defines an EndRodBlock subclass that hands every entity reaching its m_141947_ hook to
 * Infectionxiaoguo32Procedure, and whose m_7753_ override returns 0 for every state and position.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo32Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndRodBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class RedTorchBlock extends EndRodBlock {

	public RedTorchBlock() {
		// m_60953_ gets a function returning 5 for every state, and both m_60982_ and m_60991_ get
		// predicates returning true for every state, getter and position; the chain ends with
		// m_60988_ and m_280574_.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_154678_).m_60913_(3f, 100F).m_60953_(s -> 5).m_60956_(0.9f).m_60967_(0.8f).m_60982_((bs, br, bp) -> true)
				.m_60991_((bs, br, bp) -> true).m_60988_().m_280574_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		// Superclass handling runs first, then the shared red-stone procedure receives the entity.
		Infectionxiaoguo32Procedure.execute(entity);
	}
}
