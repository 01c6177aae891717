/*
 * Defines a very hard brick block that passes every entity stepping on it to
 * Infectionxiaoguo32Procedure. Although it is a full block, it lets light through via a light
 * override of 0. Its properties match RedStoneStairsBlock.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo32Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class RedStoneBricksBlock extends Block {

	/**
	 * Hardness 60 and resistance 100. The 0.9 and 0.8 factors slow walking and jumping on it, and
	 * drops need the proper tool.
	 */
	public RedStoneBricksBlock() {
		// The slab's chain without m_60988_, as this is a full block.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_154678_).m_60913_(60f, 100F).m_60999_().m_60956_(0.9f).m_60967_(0.8f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		// Runs after super on every step contact, with no check of the world side or the entity
		// type here.
		Infectionxiaoguo32Procedure.execute(entity);
	}
}
