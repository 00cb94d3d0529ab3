// Stand-in for Blaze3D's DefaultVertexFormat (Minecraft 1.21.1, the host's renderer).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_TEX = new VertexFormat();
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
