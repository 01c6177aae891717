// Stand-in for net.minecraft.world.entity.RelativeMovement (Minecraft): which teleport coordinates are relative.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
