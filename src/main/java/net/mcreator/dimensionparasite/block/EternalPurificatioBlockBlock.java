/*
 * Defines the strongest-built purification block, a solid block that stops light and hands every
 * entity stepping on it to Fangkuaijinghua3Procedure. The block keeps no state of its own, so the
 * effect on the entity is decided wholly by the procedure.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Fangkuaijinghua3Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class EternalPurificatioBlockBlock extends Block {

	public EternalPurificatioBlockBlock() {
		// The same hardness 50 and resistance 1200 as the corruption cores, far above the middle
		// tier's 10 and 30.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_).m_60918_(SoundType.f_56743_).m_60913_(50f, 1200F).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		// The parent's step handling runs first. No type test is made, so players and mobs alike
		// reach the procedure.
		super.m_141947_(world, pos, blockstate, entity);
		// Third and highest purification tier.
		Fangkuaijinghua3Procedure.execute(entity);
	}
}
