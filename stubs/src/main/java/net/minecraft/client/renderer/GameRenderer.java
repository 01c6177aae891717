// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft client): the shader lookups the mod passes as suppliers, and the main camera.
package net.minecraft.client.renderer;

/**
 * The shader getters return fixed instances made at class load, where the game's return reloaded
 * shaders that may be null.
 */
public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance ENTITY_TRANSLUCENT_EMISSIVE = new ShaderInstance("rendertype_entity_translucent_emissive");

    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private final net.minecraft.client.Camera mainCamera = new net.minecraft.client.Camera();

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    public net.minecraft.client.Camera m_109153_() {
        return mainCamera;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_234223_() {
        return ENTITY_TRANSLUCENT_EMISSIVE;
    }
}
