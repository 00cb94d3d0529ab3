// Stand-in for Blaze3D's RenderSystem (Minecraft 1.21.1, the host's renderer): draws nothing. It keeps the bound
// texture and DRAWN, the one list of what was drawn, in order: quads, texts and entities.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static final List<String> DRAWN = new ArrayList<>();
    private static ResourceLocation shaderTexture;

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }

    public static ResourceLocation getShaderTexture() {
        return shaderTexture;
    }

    public static void setShader(Supplier<Object> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }
}
