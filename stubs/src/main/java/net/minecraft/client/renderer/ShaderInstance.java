// Stand-in for net.minecraft.client.renderer.ShaderInstance (Minecraft client): a named shader handle; nothing is compiled.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
