// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (the host's renderer): draws nothing, logs each entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public void setRenderShadow(boolean renderShadow) {
    }

    public void render(Entity entity, double x, double y, double z, float yRot, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        RenderSystem.DRAWN.add("entity " + entity);
    }
}
