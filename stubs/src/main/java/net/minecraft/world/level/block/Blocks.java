// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block f_50016_ = Block.vanilla("air", Properties.m_284310_().air());
    public static final Block f_50069_ = Block.vanilla("stone", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_50752_ = Block.vanilla("bedrock", Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));
    public static final Block f_50087_ = Block.vanilla("chest", Properties.m_284310_().m_60978_(2.5F));
    public static final Block f_50191_ = Block.vanilla("vine", new VineBlock(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50310_ = Block.vanilla("skeleton_skull", Properties.m_284310_().m_60978_(1.0F));
    public static final Block f_50504_ = Block.vanilla("red_concrete", Properties.m_284310_().m_60978_(1.8F));
    public static final Block f_50730_ = Block.vanilla("nether_wart_block", Properties.m_284310_().m_60978_(1.0F));

    private Blocks() {
    }
}
