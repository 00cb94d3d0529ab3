// Stand-in for Minecraft 1.21.1's GameRenderer (the host's renderer): shaders are names only.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionTexShader() {
        return "position_tex";
    }

    public static Object getPositionColorShader() {
        return "position_color";
    }
}
