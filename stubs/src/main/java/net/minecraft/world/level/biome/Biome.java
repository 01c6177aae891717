// Stand-in for net.minecraft.world.level.biome.Biome (Minecraft): a biome (data-driven in the game).
package net.minecraft.world.level.biome;

public class Biome {
}
