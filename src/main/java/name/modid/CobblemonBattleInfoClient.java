/*
 * Starts the mod on the client by reading the settings once and then hooking a callback that runs
 * after the world's entities are drawn in each frame. For every entity the level lists for
 * rendering, the callback passes that entity's position relative to the camera to the battle
 * overlay renderer, which decides for itself whether to draw anything.
 */
package name.modid;

import name.modid.client.BattleEntityOverlayRenderer;
import name.modid.client.BattleExtrasConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint: loads the settings and draws the battle nameplates after the world's entities.
 */
public class CobblemonBattleInfoClient implements ClientModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("cobblemon-battle-extras");

    @Override
    public void onInitializeClient() {
        // The settings are read only here, so edits to the file take effect the next time the mod
        // starts.
        BattleExtrasConfig.load();
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            Camera camera = context.camera();
            Vec3 cameraPos = camera.getPosition();
            float partialTick = context.tickCounter().getGameTimeDeltaPartialTick(false);
            for (Entity entity : context.world().entitiesForRendering()) {
                Vec3 pos = entity.getPosition(partialTick);
                // The offsets are the entity's position minus the camera's; for example, an entity
                // at (2, 64, 3) seen from (0, 64, 0) gets (2, 0, 3).
                BattleEntityOverlayRenderer.renderBattleOverlay(entity, context.matrixStack(), context.consumers(), camera,
                    partialTick, pos.x - cameraPos.x, pos.y - cameraPos.y, pos.z - cameraPos.z);
            }
        });
    }

    public static void debug(String message, Object... args) {
        LOGGER.debug(message, args);
    }
}
