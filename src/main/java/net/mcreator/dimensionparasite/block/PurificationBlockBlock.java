package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Fangkuaijinghua1Procedure;
import net.mcreator.dimensionparasite.procedures.JinghuafangkuaitihuanProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class PurificationBlockBlock extends Block {

	public PurificationBlockBlock() {
		// Metal sound: the alienation procedure plays block.metal.break for this block.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_).m_60918_(SoundType.f_56743_).m_60913_(5f, 10F).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// In the five corrupted dimensions the block turns at once into that dimension's
		// corrupted block; anywhere else nothing happens.
		JinghuafangkuaitihuanProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		// First purification tier.
		Fangkuaijinghua1Procedure.execute(entity);
	}
}
