// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes (Minecraft): kinds of ground a mob's path may
// cross (a mob keeps a cost per kind).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER
}
