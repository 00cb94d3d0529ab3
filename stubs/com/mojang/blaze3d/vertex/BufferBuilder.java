// Stand-in for Blaze3D's BufferBuilder (Minecraft 1.21.1, the host's renderer): keeps the vertices as given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private final List<String> vertices = new ArrayList<>();
    private String color;

    /**
     * This stub ignores the pose and z, unlike Minecraft's, which transforms the position by the
     * pose.
     */
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(x + "," + y);
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        vertices.set(vertices.size() - 1, vertices.get(vertices.size() - 1) + " " + u + "," + v);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        color = String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
        return this;
    }

    public MeshData buildOrThrow() {
        return new MeshData(vertices, color);
    }
}
