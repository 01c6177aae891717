// Stand-in for net.minecraft.client.gui.narration.NarratedElementType (Minecraft client): kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE }
