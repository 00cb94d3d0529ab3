// Stand-in for Minecraft 1.21.1's Font (the host's renderer): draws nothing, logs each text with its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    public enum DisplayMode { SEE_THROUGH }

    public int width(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        RenderSystem.DRAWN.add(String.format("text \"%s\" #%08x", text, color));
        return (int) x + width(text);
    }
}
