// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (Minecraft client): a named vertex layout and the primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode { TRIANGLES, QUADS }
}
