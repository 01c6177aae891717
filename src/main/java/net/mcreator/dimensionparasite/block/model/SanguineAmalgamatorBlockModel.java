/*
 * Tells GeckoLib which animation, geometry and texture files to use when drawing the amalgamator
 * block entity, all in the dimension_parasite namespace.
 */
package net.mcreator.dimensionparasite.block.model;

import net.mcreator.dimensionparasite.block.entity.SanguineAmalgamatorTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SanguineAmalgamatorBlockModel extends GeoModel<SanguineAmalgamatorTileEntity> {

    /**
     * Each getter ignores its argument and builds a new ResourceLocation, so every amalgamator
     * block entity shares the same three assets.
     */
    @Override
    public ResourceLocation getAnimationResource(SanguineAmalgamatorTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "animations/sanguine_amalgamator.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SanguineAmalgamatorTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "geo/sanguine_amalgamator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SanguineAmalgamatorTileEntity animatable) {
        return new ResourceLocation("dimension_parasite", "textures/block/sanguine_amalgamator.png");
    }
}
