package net.mcreator.dimensionparasite.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

// Named after the vanilla class it extends, so the parent is written out in full.
public class CarpetBlock extends net.minecraft.world.level.block.CarpetBlock {

	public CarpetBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56745_).m_60978_(0.1f));
	}
}
