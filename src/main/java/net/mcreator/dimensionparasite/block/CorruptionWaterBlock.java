/*
 * Turns the mod's corruption water fluid into a placeable liquid block. All flowing and drawing
 * comes from LiquidBlock, and only the properties chain is set here.
 */
package net.mcreator.dimensionparasite.block;

import net.mcreator.dimensionparasite.init.DimensionParasiteModFluids;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class CorruptionWaterBlock extends LiquidBlock {

	/**
	 * PushReaction.DESTROY means a piston moving into this liquid destroys it instead of pushing
	 * it along.
	 */
	public CorruptionWaterBlock() {
		// The fluid is fetched lazily: the block registry fires before the fluid registry.
		super(() -> DimensionParasiteModFluids.CORRUPTION_WATER.get(), BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283864_).m_60978_(100f).m_60910_().m_222994_().m_278788_()
				.m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_279557_).m_280170_());
	}
}
