// Stand-in for net.minecraft.client.gui.Font (Minecraft client): a font handle passed to drawing calls; no glyphs here.
package net.minecraft.client.gui;

public class Font {
}
