/*
 * Draws a translucent red rectangle over the whole window at a fixed intensity of 0.8. It builds
 * four position-and-colour vertices and draws them through the Tesselator with blending switched
 * on. The window size is read on every call, so the rectangle follows resizes. Each call prints a
 * line to standard output, and a second debug line appears when a value read from the level is a
 * multiple of 100.
 */
package net.mcreator.dimensionparasite;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

public class SimpleHorrorRenderer {
    
    public static void renderEffects(PoseStack poseStack, float partialTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        
        // Returns before any render state is changed, so an early exit leaves blending untouched.
        if (minecraft.f_91074_ == null) return;
        
        // 调试信息
        if (minecraft.f_91073_.m_46467_() % 100 == 0) {
            System.out.println("客户端渲染器被调用");
        }
        
        // 固定的恐怖强度
        float horrorIntensity = 0.8f;
        
        // Blending with the default function lets alpha 0.48 mix the red into the scene instead of
        // covering it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader set here has to accept the vertex format given to the builder below, or the
        // vertices will not draw correctly.
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        
        Window window = minecraft.m_91268_();
        int width = window.m_85445_();
        int height = window.m_85446_();
        
        // 全屏半透明红色覆盖
        float alpha = horrorIntensity * 0.6f;
        // With intensity 0.8, red is 0.64 and alpha is 0.48, while green and blue stay 0.
        float red = horrorIntensity * 0.8f;
        
        // The corners go (0,height), (width,height), (width,0), (0,0), one quad in winding order
        // spanning the window.
        bufferbuilder.m_5483_(0, height, 0).m_85950_(red, 0, 0, alpha).m_5752_();
        bufferbuilder.m_5483_(width, height, 0).m_85950_(red, 0, 0, alpha).m_5752_();
        bufferbuilder.m_5483_(width, 0, 0).m_85950_(red, 0, 0, alpha).m_5752_();
        bufferbuilder.m_5483_(0, 0, 0).m_85950_(red, 0, 0, alpha).m_5752_();
        
        // Ends the buffer and draws it. Blend is switched off afterwards so later drawing is not
        // mixed.
        tesselator.m_85914_();
        RenderSystem.disableBlend();
        
        // Unlike the debug line above, this prints on every call.
        System.out.println("渲染恐怖效果, 强度: " + horrorIntensity);
    }
    
}
