// Stand-in for net.minecraft.client.gui.narration.NarrationElementOutput (Minecraft client): receives narration entries.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void m_169146_(NarratedElementType type, Component contents);
}
