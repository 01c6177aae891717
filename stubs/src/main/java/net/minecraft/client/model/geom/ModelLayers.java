// Stand-in for net.minecraft.client.model.geom.ModelLayers (Minecraft client): the vanilla model layers the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds nine minecraft-namespace layers; the game defines many more and also records each in a set
 * of all layers.
 */
public final class ModelLayers {
    public static final ModelLayerLocation f_171277_ = main("chicken");
    public static final ModelLayerLocation f_171284_ = main("cow");
    public static final ModelLayerLocation f_171285_ = main("creeper");
    public static final ModelLayerLocation f_171205_ = main("pig");
    public static final ModelLayerLocation f_171176_ = main("salmon");
    public static final ModelLayerLocation f_171210_ = main("villager");
    public static final ModelLayerLocation f_171162_ = main("zombie");
    public static final ModelLayerLocation f_171164_ = layer("zombie", "inner_armor");
    public static final ModelLayerLocation f_171165_ = layer("zombie", "outer_armor");

    private ModelLayers() {
    }

    private static ModelLayerLocation main(String model) {
        return layer(model, "main");
    }

    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
