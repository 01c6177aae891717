/*
 * Renders the amalgamator block entity through GeckoLib, using a new amalgamator block model made
 * for each renderer.
 */
package net.mcreator.dimensionparasite.block.renderer;

import net.mcreator.dimensionparasite.block.entity.SanguineAmalgamatorTileEntity;
import net.mcreator.dimensionparasite.block.model.SanguineAmalgamatorBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SanguineAmalgamatorTileRenderer extends GeoBlockRenderer<SanguineAmalgamatorTileEntity> {

    public SanguineAmalgamatorTileRenderer() {
        super(new SanguineAmalgamatorBlockModel());
    }

    /**
     * The render type comes from RenderType.m_110473_ applied to the texture found through
     * getTextureLocation, so the texture parameter and the other arguments go unread.
     */
    @Override
    public RenderType getRenderType(SanguineAmalgamatorTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
