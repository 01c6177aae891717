/*
 * Defines a growing seed crop with two stage properties running from 0 to 7. Random ticks go to
 * SeedKeProcedure, bone meal goes to SeedGufenProcedure, and a use at stage 7 goes to
 * SeedCaizhaiProcedure. The block only routes these events and gates bone meal and harvesting on
 * the blockstate property reaching 7, leaving the procedures to change the state and the ground.
 * It has no collision, breaks instantly and lets light through.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.procedures.SeedCaizhaiProcedure;
import net.mcreator.dimensionparasite.procedures.SeedGufenProcedure;
import net.mcreator.dimensionparasite.procedures.SeedKeProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class SeedBlock extends Block implements BonemealableBlock {
	// The Seed procedures look both up by name: random ticks advance from "age", bone meal from
	// "blockstate", and each writes the new stage into both. 7 is grown.
	public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 7);
	/**
	 * Both properties start at 0 in the default state. Only blockstate gates bone meal and
	 * harvesting below, so a seed whose age reached 7 while blockstate did not could not yet be
	 * harvested.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 7);

	public SeedBlock() {
		// Random ticks must be switched on in this chain, or the tick override below is never
		// called.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60918_(SoundType.f_56758_).m_60910_().m_60966_().m_60955_().m_60977_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Both must be added here for the state to carry them. Reading either with getValue would
		// fail if it were left out.
		builder.m_61104_(AGE, BLOCKSTATE);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		// The procedure receives the state as it was at tick time and writes the next stage back
		// itself. This method returns nothing to the game.
		super.m_213897_(blockstate, world, pos, random);
		// One stage per random tick; at stage 5 the ground below becomes semi-corrupted grass.
		SeedKeProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
	}

	@Override
	public boolean m_7370_(LevelReader worldIn, BlockPos pos, BlockState blockstate, boolean clientSide) {
		// Bone meal is accepted only below stage 7. A seed at 6 takes it, while one at 7 refuses
		// it, so a grown seed does not use up bone meal.
		return blockstate.m_61143_(BLOCKSTATE) < 7;
	}

	@Override
	public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState blockstate) {
		// Every accepted bone meal use succeeds, so each one reaches the procedure below.
		return true;
	}

	@Override
	public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState blockstate) {
		// Reached only after the check above has allowed bone meal, and the procedure decides how
		// far the stage moves.
		SeedGufenProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// Before stage 7, PASS hands the click on so the held item can still act. For example, a
		// seed at stage 4 ignores the click here.
		if (blockstate.m_61143_(BLOCKSTATE) < 7)
			return InteractionResult.PASS;
		// The procedure drops one random common food on the server.
		SeedCaizhaiProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
		// Returned on client and server once the seed is grown, so the click is consumed on both
		// sides.
		return InteractionResult.SUCCESS;
	}
}
