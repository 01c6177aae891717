// Stand-in for net.minecraft.client.model.EntityModel (Minecraft client): base of entity models; its ModelPart fields hold the part tree.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
