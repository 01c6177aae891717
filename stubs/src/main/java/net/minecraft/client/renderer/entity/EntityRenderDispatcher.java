// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft client): the entity type to renderer map, filled by the host, and the camera.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>();
    public net.minecraft.client.Camera f_114358_ = new net.minecraft.client.Camera();
}
