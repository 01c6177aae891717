// Stand-in for net.minecraft.world.item.crafting.Ingredient (Minecraft): what may fill one recipe slot.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
