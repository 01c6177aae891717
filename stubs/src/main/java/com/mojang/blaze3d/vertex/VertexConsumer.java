// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft client): vertex emission accepts its arguments and draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    default VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    default void m_5752_() {
    }

    default void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v,
            int overlay, int light, float nx, float ny, float nz) {
    }
}
