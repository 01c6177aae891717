/*
 * Maps the analyzer block entity to its GeckoLib animation, geometry and texture files in the
 * dimension_parasite namespace.
 */
package net.mcreator.dimensionparasite.block.model;

import net.mcreator.dimensionparasite.block.entity.SanguineAnalyzerTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SanguineAnalyzerBlockModel extends GeoModel<SanguineAnalyzerTileEntity> {

    /**
     * None of the getters reads its argument, so every analyzer block entity resolves to the same
     * assets, with each call building a new ResourceLocation.
     */
    @Override
    public ResourceLocation getAnimationResource(SanguineAnalyzerTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "animations/sanguine_analyzer.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SanguineAnalyzerTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "geo/sanguine_analyzer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SanguineAnalyzerTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "textures/block/sanguine_analyzer.png");
    }
}
