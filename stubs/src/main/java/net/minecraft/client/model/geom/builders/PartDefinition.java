// Stand-in for net.minecraft.client.model.geom.builders.PartDefinition (Minecraft client): one part of a mesh (boxes, pose, named children); bakes into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Children bake in insertion order; baking ignores texture size, texture offsets and mirroring,
 * and hands each cube bounds already grown by its deformation, where the game's cube bounds stay
 * ungrown.
 */
public class PartDefinition {
    private final List<CubeListBuilder.Box> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Box> boxes, PartPose pose) {
        this.boxes = boxes;
        this.pose = pose;
    }

    /** Adds (or replaces, keeping the old one's children) a named child part. */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(new ArrayList<>(cubes.boxes), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    public PartDefinition m_171597_(String name) {
        return children.get(name);
    }

    public ModelPart m_171583_(int textureWidth, int textureHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        for (Map.Entry<String, PartDefinition> e : children.entrySet())
            baked.put(e.getKey(), e.getValue().m_171583_(textureWidth, textureHeight));
        List<ModelPart.Cube> cubes = new ArrayList<>();
        for (CubeListBuilder.Box b : boxes) {
            CubeDeformation g = b.grow();
            cubes.add(new ModelPart.Cube(b.x() - g.growX, b.y() - g.growY, b.z() - g.growZ,
                    b.width() + 2 * g.growX, b.height() + 2 * g.growY, b.depth() + 2 * g.growZ));
        }
        ModelPart part = new ModelPart(cubes, baked);
        part.m_233561_(pose);
        part.m_233560_(pose);
        return part;
    }
}
