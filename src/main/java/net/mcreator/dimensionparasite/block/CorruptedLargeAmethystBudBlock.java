package net.mcreator.dimensionparasite.block;

import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CorruptedLargeAmethystBudBlock extends AmethystClusterBlock {

	public CorruptedLargeAmethystBudBlock() {
		// Height 5 and side inset 3 of the vanilla shape of this growth stage; facing and waterlogging come from the parent.
		super(5, 3, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_154658_).m_60978_(1.5f).m_60953_(s -> 4).m_60955_());
	}
}
