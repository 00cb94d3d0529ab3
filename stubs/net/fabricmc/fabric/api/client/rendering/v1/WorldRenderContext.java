// Stand-in for Fabric API's WorldRenderContext (the host): what the world render events hand their callbacks.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;

public record WorldRenderContext(Camera camera, PoseStack matrixStack, MultiBufferSource consumers, ClientLevel world,
                                 DeltaTracker tickCounter) {
}
