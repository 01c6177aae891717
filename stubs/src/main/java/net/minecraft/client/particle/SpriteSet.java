// Stand-in for net.minecraft.client.particle.SpriteSet (Minecraft client): a particle's set of sprites; no textures here.
package net.minecraft.client.particle;

public interface SpriteSet {
}
