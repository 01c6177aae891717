/*
 * Points GeckoLib at the analyzer's animation, geometry and texture files for its display item,
 * matching the paths of the analyzer block model.
 */
package net.mcreator.dimensionparasite.block.model;

import net.mcreator.dimensionparasite.block.display.SanguineAnalyzerDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SanguineAnalyzerDisplayModel extends GeoModel<SanguineAnalyzerDisplayItem> {

    /**
     * Each getter ignores the item passed in and returns a new ResourceLocation, so every analyzer
     * display item shares one set of assets.
     */
    @Override
    public ResourceLocation getAnimationResource(SanguineAnalyzerDisplayItem animatable) {
        return new ResourceLocation("dimension_parasite", "animations/sanguine_analyzer.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SanguineAnalyzerDisplayItem animatable) {
        return new ResourceLocation("dimension_parasite", "geo/sanguine_analyzer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SanguineAnalyzerDisplayItem entity) {
        return new ResourceLocation("dimension_parasite", "textures/block/sanguine_analyzer.png");
    }
}
