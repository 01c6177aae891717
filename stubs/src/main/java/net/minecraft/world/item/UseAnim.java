// Stand-in for net.minecraft.world.item.UseAnim (Minecraft): how holding "use" on an item looks.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
