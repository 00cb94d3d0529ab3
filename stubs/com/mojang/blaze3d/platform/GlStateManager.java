// Stand-in for Blaze3D's GlStateManager (Minecraft 1.21.1, the host's renderer): the blend factors.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ONE_MINUS_SRC_ALPHA }
}
