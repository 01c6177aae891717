// Stand-in for net.minecraft.world.level.material.FlowingFluid (Minecraft): a fluid with a source and a flowing
// form (spreading is not simulated).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final IntegerProperty f_75948_ = IntegerProperty.m_61631_("level", 1, 8);
}
