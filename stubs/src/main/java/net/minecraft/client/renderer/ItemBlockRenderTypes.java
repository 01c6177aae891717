// Stand-in for net.minecraft.client.renderer.ItemBlockRenderTypes (Minecraft client): which chunk render layer each fluid (and block) is drawn in.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.material.Fluid;

public final class ItemBlockRenderTypes {
    private static final Map<Fluid, RenderType> FLUIDS = new HashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static synchronized void setRenderLayer(Fluid fluid, RenderType type) {
        FLUIDS.put(fluid, type);
    }

    /** The layer set for the fluid, or null (solid). */
    public static synchronized RenderType getRenderLayer(Fluid fluid) {
        return FLUIDS.get(fluid);
    }
}
