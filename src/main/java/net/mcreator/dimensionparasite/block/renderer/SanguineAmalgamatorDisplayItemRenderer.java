/*
 * Draws the amalgamator display item with GeckoLib, taking its assets from a new amalgamator
 * display model made for each renderer.
 */
package net.mcreator.dimensionparasite.block.renderer;

import net.mcreator.dimensionparasite.block.display.SanguineAmalgamatorDisplayItem;
import net.mcreator.dimensionparasite.block.model.SanguineAmalgamatorDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SanguineAmalgamatorDisplayItemRenderer extends GeoItemRenderer<SanguineAmalgamatorDisplayItem> {

    public SanguineAmalgamatorDisplayItemRenderer() {
        super(new SanguineAmalgamatorDisplayModel());
    }

    /**
     * Builds the render type with RenderType.m_110473_ from getTextureLocation for the animatable,
     * so the texture, buffer source and partial tick arguments are not used.
     */
    @Override
    public RenderType getRenderType(SanguineAmalgamatorDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
