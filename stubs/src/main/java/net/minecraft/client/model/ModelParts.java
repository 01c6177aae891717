// Stand-in helper (Minecraft client, no game counterpart): vanilla models look up their named parts; a vanilla layer without geometry here yields empty parts.
package net.minecraft.client.model;

import java.util.HashMap;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

final class ModelParts {
    private ModelParts() {
    }

    static ModelPart child(ModelPart root, String name) {
        return root.m_233562_(name) ? root.m_171324_(name) : new ModelPart(List.of(), new HashMap<>());
    }
}
