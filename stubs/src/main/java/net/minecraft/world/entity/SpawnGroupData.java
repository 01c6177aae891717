// Stand-in for net.minecraft.world.entity.SpawnGroupData (Minecraft): data shared by a group of mobs spawned
// together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
