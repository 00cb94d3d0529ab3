// Stand-in for Blaze3D's VertexFormat (Minecraft 1.21.1, the host's renderer).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
