// Stand-in for Blaze3D's BufferUploader (Minecraft 1.21.1, the host's renderer): logs each quad with the texture
// bound (or its vertex colour) and its vertices.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    public static void drawWithShader(MeshData mesh) {
        Object fill = mesh.color() != null ? mesh.color() : RenderSystem.getShaderTexture();
        RenderSystem.DRAWN.add("quad " + fill + " [" + String.join("; ", mesh.vertices()) + "]");
    }
}
