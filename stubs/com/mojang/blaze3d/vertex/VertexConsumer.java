// Stand-in for Blaze3D's VertexConsumer (Minecraft 1.21.1, the host's renderer).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer setUv(float u, float v);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    default VertexConsumer setColor(float red, float green, float blue, float alpha) {
        return setColor((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }
}
