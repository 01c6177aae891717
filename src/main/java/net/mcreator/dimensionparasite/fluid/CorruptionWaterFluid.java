/*
 * Defines corruption water in two forms, a source and a flowing variant, which share one
 * PROPERTIES object linking them to the fluid type, bucket and block. The outer class only hands
 * PROPERTIES to ForgeFlowingFluid; the nested classes differ in what m_7430_ and m_7444_ return
 * and in whether their state carries f_75948_.
 */
package net.mcreator.dimensionparasite.fluid;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModFluidTypes;
import net.mcreator.dimensionparasite.init.DimensionParasiteModFluids;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public abstract class CorruptionWaterFluid extends ForgeFlowingFluid {
	// Ties the fluid type, both fluid forms, the bucket and the block together; every part is
	// fetched lazily, because they are registered in different registries.
	public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(() -> DimensionParasiteModFluidTypes.CORRUPTION_WATER_TYPE.get(), () -> DimensionParasiteModFluids.CORRUPTION_WATER.get(),
			() -> DimensionParasiteModFluids.FLOWING_CORRUPTION_WATER.get()).explosionResistance(100f).bucket(() -> DimensionParasiteModItems.CORRUPTION_WATER_BUCKET.get())
			.block(() -> (LiquidBlock) DimensionParasiteModBlocks.CORRUPTION_WATER.get());

	/**
	 * Private, so the nested Source and Flowing classes are the only possible subclasses.
	 */
	private CorruptionWaterFluid() {
		super(PROPERTIES);
	}

	/**
	 * Returns constants for every state, 8 and true, with no per-state property read.
	 */
	public static class Source extends CorruptionWaterFluid {
		@Override
		public int m_7430_(FluidState state) {
			return 8;
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return true;
		}
	}

	/**
	 * m_7180_ adds f_75948_ to the state definition and m_7430_ reads it back, so the two must
	 * stay together: without the add, m_7430_ would ask for a property the state lacks. m_7444_ is
	 * false for every state.
	 */
	public static class Flowing extends CorruptionWaterFluid {
		@Override
		protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.m_7180_(builder);
			builder.m_61104_(f_75948_);
		}

		@Override
		public int m_7430_(FluidState state) {
			return state.m_61143_(f_75948_);
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return false;
		}
	}
}
