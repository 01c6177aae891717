// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft client): GL calls are no-ops; the shader fog colour and shape are kept so they can be read back.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.FogShape;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

/**
 * Blend and shader calls do nothing here, unlike Minecraft's RenderSystem, which changes the GL
 * blend state and the active shader; the colours and fog shape are only stored.
 */
public final class RenderSystem {
    private static final float[] shaderFogColor = {0f, 0f, 0f, 0f};
    private static FogShape shaderFogShape = FogShape.SPHERE;

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    private static final float[] shaderColor = {1f, 1f, 1f, 1f};

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void setShaderFogColor(float r, float g, float b) {
        shaderFogColor[0] = r;
        shaderFogColor[1] = g;
        shaderFogColor[2] = b;
        shaderFogColor[3] = 1f;
    }

    public static float[] getShaderFogColor() {
        return shaderFogColor;
    }

    public static void setShaderFogShape(FogShape shape) {
        shaderFogShape = shape;
    }

    public static FogShape getShaderFogShape() {
        return shaderFogShape;
    }
}
