/*
 * Renders the analyzer display item with GeckoLib, backed by a new analyzer display model for each
 * renderer instance.
 */
package net.mcreator.dimensionparasite.block.renderer;

import net.mcreator.dimensionparasite.block.display.SanguineAnalyzerDisplayItem;
import net.mcreator.dimensionparasite.block.model.SanguineAnalyzerDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SanguineAnalyzerDisplayItemRenderer extends GeoItemRenderer<SanguineAnalyzerDisplayItem> {

    public SanguineAnalyzerDisplayItemRenderer() {
        super(new SanguineAnalyzerDisplayModel());
    }

    /**
     * Ignores the texture, buffer source and partial tick passed in and builds the render type
     * with RenderType.m_110473_ from getTextureLocation(animatable).
     */
    @Override
    public RenderType getRenderType(SanguineAnalyzerDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
