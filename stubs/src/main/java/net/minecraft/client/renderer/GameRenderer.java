// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft client): the shader lookups the mod passes as suppliers.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance ENTITY_TRANSLUCENT_EMISSIVE = new ShaderInstance("rendertype_entity_translucent_emissive");

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_234223_() {
        return ENTITY_TRANSLUCENT_EMISSIVE;
    }
}
