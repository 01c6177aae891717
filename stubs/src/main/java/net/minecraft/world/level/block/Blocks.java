// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Except vine, every entry is a plain Block, so unlike Minecraft nothing here falls, grows or
 * spreads, the chest has no block entity, and water and lava are no liquid blocks.
 */
public final class Blocks {
    public static final Block f_50016_ = Block.vanilla("air", Properties.m_284310_().air());
    /**
     * Unlike Minecraft, stone, its variants, cobblestone, tuff, calcite and deepslate lack the
     * correct-tool requirement (m_60999_).
     */
    public static final Block f_50069_ = Block.vanilla("stone", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_50752_ = Block.vanilla("bedrock", Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));
    public static final Block f_50087_ = Block.vanilla("chest", Properties.m_284310_().m_60978_(2.5F));
    /**
     * Unlike Minecraft's vine, this one keeps collision and gets no random ticks.
     */
    public static final Block f_50191_ = Block.vanilla("vine", new VineBlock(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50310_ = Block.vanilla("skeleton_skull", Properties.m_284310_().m_60978_(1.0F));
    public static final Block f_50504_ = Block.vanilla("red_concrete", Properties.m_284310_().m_60978_(1.8F));
    public static final Block f_50730_ = Block.vanilla("nether_wart_block", Properties.m_284310_().m_60978_(1.0F));
    public static final Block f_49990_ = Block.vanilla("water", Properties.m_284310_().m_60910_().m_60978_(100.0F));
    /**
     * Lava gets no random ticks here, unlike Minecraft.
     */
    public static final Block f_49991_ = Block.vanilla("lava", Properties.m_284310_().m_60910_().m_60978_(100.0F).m_60953_(x -> 15));
    public static final Block f_49992_ = Block.vanilla("sand", Properties.m_284310_().m_60978_(0.5F));
    public static final Block f_49994_ = Block.vanilla("gravel", Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_49995_ = Block.vanilla("gold_ore", Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
    public static final Block f_49996_ = Block.vanilla("iron_ore", Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
    public static final Block f_49997_ = Block.vanilla("coal_ore", Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
    public static final Block f_49999_ = Block.vanilla("oak_log", Properties.m_284310_().m_60978_(2.0F));
    public static final Block f_50034_ = Block.vanilla("grass", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50035_ = Block.vanilla("fern", Properties.m_284310_().m_60910_().m_60966_());
    /**
     * These leaves get no random ticks, unlike Minecraft's.
     */
    public static final Block f_50050_ = Block.vanilla("oak_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50051_ = Block.vanilla("spruce_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50052_ = Block.vanilla("birch_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50053_ = Block.vanilla("jungle_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50054_ = Block.vanilla("acacia_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50055_ = Block.vanilla("dark_oak_leaves", Properties.m_284310_().m_60978_(0.2F).m_60955_());
    public static final Block f_50071_ = Block.vanilla("lily_of_the_valley", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50089_ = Block.vanilla("diamond_ore", Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
    public static final Block f_50083_ = Block.vanilla("fire", Properties.m_284310_().m_60910_().m_60966_().m_60953_(x -> 15));
    public static final Block f_50091_ = Block.vanilla("crafting_table", Properties.m_284310_().m_60978_(2.5F));
    public static final Block f_50111_ = Block.vanilla("dandelion", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50112_ = Block.vanilla("poppy", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50113_ = Block.vanilla("blue_orchid", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50114_ = Block.vanilla("allium", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50115_ = Block.vanilla("azure_bluet", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50116_ = Block.vanilla("red_tulip", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50117_ = Block.vanilla("orange_tulip", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50118_ = Block.vanilla("white_tulip", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50119_ = Block.vanilla("pink_tulip", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50120_ = Block.vanilla("oxeye_daisy", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50121_ = Block.vanilla("cornflower", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50122_ = Block.vanilla("granite", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_50228_ = Block.vanilla("diorite", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_50334_ = Block.vanilla("andesite", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_50359_ = Block.vanilla("tall_grass", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50360_ = Block.vanilla("large_fern", Properties.m_284310_().m_60910_().m_60966_());
    public static final Block f_50440_ = Block.vanilla("grass_block", Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_50493_ = Block.vanilla("dirt", Properties.m_284310_().m_60978_(0.5F));
    public static final Block f_50652_ = Block.vanilla("cobblestone", Properties.m_284310_().m_60913_(2.0F, 6.0F));
    public static final Block f_152496_ = Block.vanilla("tuff", Properties.m_284310_().m_60913_(1.5F, 6.0F));
    public static final Block f_152497_ = Block.vanilla("calcite", Properties.m_284310_().m_60978_(0.75F));
    public static final Block f_152550_ = Block.vanilla("deepslate", Properties.m_284310_().m_60913_(3.0F, 6.0F));

    private Blocks() {
    }
}
