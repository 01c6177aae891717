// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft client): hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Immediate-mode source: one vertex sink per render type, flushed (here: dropped) by endBatch. */
    class BufferSource implements MultiBufferSource {
        private final java.util.Map<RenderType, com.mojang.blaze3d.vertex.BufferBuilder> builders = new java.util.HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return builders.computeIfAbsent(renderType, t -> new com.mojang.blaze3d.vertex.BufferBuilder());
        }

        public void m_109911_() {
            builders.clear();
        }
    }
}
