/*
 * Defines stairs that match RedStoneBricksBlock in properties and step effect, sending each entity
 * that steps on them to Infectionxiaoguo32Procedure. Because they are built on air rather than on
 * the bricks, explosion resistance and random ticking are fixed by overrides here instead of
 * coming from a base block.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.Infectionxiaoguo32Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class RedStoneStairsBlock extends StairBlock {

	public RedStoneStairsBlock() {
		// The base state is air, so the stairs inherit no behaviour from another block: the
		// explosion resistance is given below and stepOn runs the procedure only once.
		super(() -> Blocks.f_50016_.m_49966_(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_154678_).m_60913_(60f, 100F).m_60999_().m_60956_(0.9f).m_60967_(0.8f).m_60988_());
	}

	@Override
	public float m_7325_() {
		// A fixed 100 to match the resistance in the properties chain and in the bricks. Changing
		// only one of them splits the values.
		return 100f;
	}

	@Override
	public boolean m_6724_(BlockState state) {
		// false for every state, so the stairs never receive random ticks.
		return false;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// 0 as in the bricks, so the stairs do not block light.
		return 0;
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		Infectionxiaoguo32Procedure.execute(entity);
	}
}
