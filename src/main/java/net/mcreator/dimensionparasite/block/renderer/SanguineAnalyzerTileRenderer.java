/*
 * Draws the analyzer block entity with GeckoLib, reading its assets from a new analyzer block
 * model made for each renderer.
 */
package net.mcreator.dimensionparasite.block.renderer;

import net.mcreator.dimensionparasite.block.entity.SanguineAnalyzerTileEntity;
import net.mcreator.dimensionparasite.block.model.SanguineAnalyzerBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SanguineAnalyzerTileRenderer extends GeoBlockRenderer<SanguineAnalyzerTileEntity> {

    public SanguineAnalyzerTileRenderer() {
        super(new SanguineAnalyzerBlockModel());
    }

    /**
     * Only the animatable is used: its texture location from getTextureLocation goes to
     * RenderType.m_110473_, and the other arguments are ignored.
     */
    @Override
    public RenderType getRenderType(SanguineAnalyzerTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
