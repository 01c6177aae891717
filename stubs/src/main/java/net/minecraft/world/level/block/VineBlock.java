// Stand-in for net.minecraft.world.level.block.VineBlock (Minecraft): vines with one flag per side.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Only the five side flags are modelled; Minecraft's vine also spreads on random ticks and checks
 * its supports, which this stub does not.
 */
public class VineBlock extends Block {
    public static final BooleanProperty f_57833_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_57834_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_57835_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_57836_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_57837_ = BooleanProperty.m_61465_("west");

    public VineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57833_, f_57834_, f_57835_, f_57836_, f_57837_);
    }
}
