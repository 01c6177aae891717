/*
 * Supplies GeckoLib with the animation, geometry and texture files for the amalgamator display
 * item, the same three paths the block model uses.
 */
package net.mcreator.dimensionparasite.block.model;

import net.mcreator.dimensionparasite.block.display.SanguineAmalgamatorDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SanguineAmalgamatorDisplayModel extends GeoModel<SanguineAmalgamatorDisplayItem> {

    /**
     * The animatable argument is never read, and each call returns a fresh ResourceLocation, so
     * all display items draw and animate alike.
     */
    @Override
    public ResourceLocation getAnimationResource(SanguineAmalgamatorDisplayItem animatable) {
        return new ResourceLocation("dimension_parasite", "animations/sanguine_amalgamator.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SanguineAmalgamatorDisplayItem animatable) {
        return new ResourceLocation("dimension_parasite", "geo/sanguine_amalgamator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SanguineAmalgamatorDisplayItem entity) {
        return new ResourceLocation("dimension_parasite", "textures/block/sanguine_amalgamator.png");
    }
}
