// Stand-in for net.minecraft.client.model.geom.EntityModelSet (Minecraft client): the layer definitions by location, baked into fresh part trees on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) {
        this.roots = new HashMap<>(roots);
    }

    /**
     * Bakes a registered layer. Vanilla ("minecraft") layers have no geometry here unless the host registered one:
     * they bake to an empty root. A missing layer of any other namespace fails as in the game.
     */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition != null) return definition.m_171564_();
        if ("minecraft".equals(location.m_171123_().m_135827_()))
            return new ModelPart(java.util.List.of(), new HashMap<>());
        throw new IllegalArgumentException("No model for layer " + location);
    }
}
