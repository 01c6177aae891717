/*
 * Defines a block that passes every entity reaching its m_141947_ hook to
 * Infectionxiaoguo22Procedure, and whose m_7753_ override returns 15 regardless of state and
 * position.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo22Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class FullyCorruptedBlockBlock extends Block {

	public FullyCorruptedBlockBlock() {
		// Same chain shape as the Inverted blocks, differing in map colour, sound, the 100/300
		// m_60913_ pair and 0.8 for both m_60956_ and m_60967_.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_56743_).m_60913_(100f, 300F).m_60999_().m_60956_(0.8f).m_60967_(0.8f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		// The superclass call stays first so its handling is kept; the procedure sees only the
		// entity, so it cannot tell which block or position triggered it.
		Infectionxiaoguo22Procedure.execute(entity);
	}
}
