// Stand-in for net.minecraft.client.resources.model.ModelManager (Minecraft client): the baked block/item model store; nothing is baked here.
package net.minecraft.client.resources.model;

public class ModelManager {
}
