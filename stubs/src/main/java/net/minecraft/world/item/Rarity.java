// Stand-in for net.minecraft.world.item.Rarity (Minecraft).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
