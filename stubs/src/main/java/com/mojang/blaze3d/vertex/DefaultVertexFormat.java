// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat (Minecraft client): the named vertex formats the mod uses.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
