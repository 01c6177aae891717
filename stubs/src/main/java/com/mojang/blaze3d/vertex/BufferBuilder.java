// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (Minecraft client): a vertex sink that draws nothing.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }
}
