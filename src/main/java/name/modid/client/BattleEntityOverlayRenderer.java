package name.modid.client;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import name.modid.CobblemonBattleInfoClient;
import name.modid.platform.Services;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Renders battle info as world-space overlays above Pokemon entities
 * taking part in the client's active battle.
 */
public class BattleEntityOverlayRenderer {

    private static final Logger LOGGER = LoggerFactory.getLogger("BattleEntityOverlayRenderer");

    // Texture locations from Cobblemon (default style)
    private static final ResourceLocation BATTLE_INFO_BASE = 
        ResourceLocation.parse("cobblemon:textures/gui/battle/battle_info_base.png");
    private static final ResourceLocation BATTLE_INFO_BASE_FLIPPED =
        ResourceLocation.parse("cobblemon:textures/gui/battle/battle_info_base_flipped.png");
    private static final ResourceLocation ALTERNATIVE_BATTLE_INFO_BASE =
        ResourceLocation.parse("cobblemon-battle-extras:textures/gui/battle_info_base_alternative.png");
    private static final ResourceLocation ALTERNATIVE_BATTLE_INFO_BASE_FLIPPED =
        ResourceLocation.parse("cobblemon-battle-extras:textures/gui/battle_info_base_alternative_flipped.png");
    
    // Simplified style textures (HP bar only)
    private static final ResourceLocation SIMPLIFIED_BATTLE_INFO_BASE =
        ResourceLocation.parse("cobblemon-battle-extras:textures/gui/battle_info_healthbar.png");
    private static final ResourceLocation SIMPLIFIED_BATTLE_INFO_BASE_FLIPPED =
        ResourceLocation.parse("cobblemon-battle-extras:textures/gui/battle_info_healthbar_flipped.png");
    
    private static final ResourceLocation TYPE_SPRITE_SHEET =
        ResourceLocation.parse("cobblemon:textures/gui/types.png");
    
    // Mega Showdown Terastallization (TERA) icon support
    private static final String MEGA_SHOWDOWN_TERA_PATH = "mega_showdown:textures/gui/summary/tera_types/";
    private static final int TERA_ICON_SIZE = 32;
    private static final boolean MEGA_SHOWDOWN_LOADED = Services.PLATFORM.isModLoaded("mega_showdown");
    
    // Mega evolution icon texture
    private static final ResourceLocation MEGA_ICON = 
        ResourceLocation.parse("cobblemon-battle-extras:textures/gui/mega_icon.png");
    private static final int MEGA_ICON_SIZE = 64;
    private static final int MEGA_ICON_DISPLAY_SIZE = 6; // Display size next to the type icons
    private static float MEGA_ICON_OFFSET_X_PLAYER_OVERLAY = -27.0f; // X position offset for player Pokemon overlay
    private static float MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY = -16.0f;   // Y position offset for player Pokemon overlay
    private static float MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY = 27.0f; // X position offset for opponent Pokemon overlay
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY = -16.0f;  // Y position offset for opponent Pokemon overlay
    
    // Mega evolution icon position offsets for single-type Pokemon
    private static float MEGA_ICON_OFFSET_X_PLAYER_OVERLAY_SINGLE = -12.0f;  // X offset for player mega icon
    private static float MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY_SINGLE = -17.0f;  // Y offset for player mega icon
    private static float MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY_SINGLE = 12.0f; // X offset for opponent mega icon
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY_SINGLE = -17.0f; // Y offset for opponent mega icon
    
    // Mega evolution icon position offsets for alternative style (separate from default)
    private static float MEGA_ICON_OFFSET_X_PLAYER_ALT = -32.0f;  // X offset for alternative style player mega icon
    private static float MEGA_ICON_OFFSET_Y_PLAYER_ALT = -21.0f; // Y offset for alternative style player mega icon
    private static float MEGA_ICON_OFFSET_X_OPPONENT_ALT = -100.0f; // X offset for alternative style opponent mega icon
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_ALT = -21.0f; // Y offset for alternative style opponent mega icon
    private static float MEGA_ICON_OFFSET_X_OPPONENT_ALT_SINGLE = -114.0f; // X offset for alternative style single-type opponent mega icon
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_ALT_SINGLE = -21.0f; // Y offset for alternative style single-type opponent mega icon
    
    private static final int TEXTURE_WIDTH = 140;
    private static final int TEXTURE_HEIGHT = 40;
    private static final int TYPE_ICON_SIZE = 36;
    private static final int TYPE_SHEET_WIDTH = 648;
    private static final int TYPE_DISPLAY_SIZE = 12;
    
    // World-space rendering
    private static final float SCALE = 0.012f;
    // Base height above the entity's bounding box height
    // Lower values = closer to Pokemon/hitbox
    // Higher values = higher in world
    private static final float HEIGHT_ABOVE_BASE = 0.5f; // Base height above entity
    
    // Additional height multiplier based on Pokemon size
    // Larger Pokemon get proportionally more height above them
    private static final float HEIGHT_SCALE_MULTIPLIER = 0.15f; // How much extra height per unit of Pokemon height
    
    // Full-bright packed light so overlays stay visible:
    // Light packed as: (sky light << 20) | (block light << 4)
    private static final int LIGHT = 0x00F000F0; // sky=15, block=15 (max brightness)
    
    // HP bar rendering for full style
    private static final float HP_BAR_X_START_PLAYER = 38.0f;
    private static final float HP_BAR_X_START_OPPONENT = 3.0f;
    private static final float HP_BAR_MAX_WIDTH_PLAYER = 99.0f;
    private static final float HP_BAR_MAX_WIDTH_OPPONENT = 99.0f; // Bar fills RIGHT to LEFT
    private static final float HP_BAR_Y = 24.0f;
    private static final float HP_BAR_HEIGHT = 4.0f;
    
    // HP bar rendering for alternative style
    private static final float ALT_HP_BAR_X_START_PLAYER = 2.0f;
    private static final float ALT_HP_BAR_X_START_OPPONENT = 6.0f;
    private static final float ALT_HP_BAR_MAX_WIDTH_PLAYER = 132.0f;
    private static final float ALT_HP_BAR_MAX_WIDTH_OPPONENT = 132.0f; // Bar fills RIGHT to LEFT
    
    // HP bar rendering for simplified style
    private static final float SIMPLIFIED_HP_BAR_X_START_PLAYER = 2.0f; // Matches alt style positioning
    private static final float SIMPLIFIED_HP_BAR_X_START_OPPONENT = 6.0f; // Matches alt style positioning
    private static final float SIMPLIFIED_HP_BAR_MAX_WIDTH_PLAYER = 132.0f;
    private static final float SIMPLIFIED_HP_BAR_MAX_WIDTH_OPPONENT = 132.0f; // Bar fills RIGHT to LEFT
    private static final float SIMPLIFIED_HP_BAR_Y = 24.0f; // Matches full style positioning
    private static final float SIMPLIFIED_HP_BAR_HEIGHT = 4.0f;

    // Portrait rendering
    private static final float PORTRAIT_X = 3.0f;
    private static final float PORTRAIT_Y = 3.0f;
    private static final float PORTRAIT_SIZE = 32.0f;
    
    // Alternative style positioning
    private static final float ALT_NAME_X_PLAYER = 6.0f;
    private static final float ALT_NAME_X_OPPONENT = 10.0f;
    private static final float ALT_NAME_Y = 12.0f;
    private static final float ALT_LEVEL_RIGHT_PADDING_PLAYER = 10.0f; // Right side for player (from right edge)
    private static final float ALT_LEVEL_RIGHT_PADDING_OPPONENT = 6.0f; // Right side for opponent (from right edge)
    private static final float ALT_GENDER_SPACING = 2.0f; // Spacing between name and gender icon
    private static final float ALT_TYPE_ICON_PADDING_X = 3.0f; // Padding from edge to type icons
    private static final float ALT_TYPE_ICON_Y = -10.0f; // Vertical offset from base position

    /**
     * Renders battle overlays for Pokemon entities that are participating in the active battle.
     */
    public static void renderBattleOverlay(Entity entity, PoseStack poseStack, MultiBufferSource buffers, 
                                          Camera camera, float partialTicks, double x, double y, double z) {
        // Check if this is a PokemonEntity (by class name)
        if (entity == null) return;
        String className = entity.getClass().getName();
        if (!className.contains("PokemonEntity")) return;
        
        // Check if battle nameplates are enabled in config
        if (!BattleExtrasConfig.isBattleNameplatesEnabled()) return;
        
        // Get actual battle information
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        
        // Only show if we're in an active battle
        if (battle == null) return;

        try {
            // Check if this Pokemon is part of the active battle
            Method getBattleIdMethod = entity.getClass().getMethod("getBattleId");
            UUID pokemonBattleId = (UUID) getBattleIdMethod.invoke(entity);
            
            UUID battleId = battle.getBattleId();
            if (battleId == null || pokemonBattleId == null || !battleId.equals(pokemonBattleId)) {
                return; // Pokemon is not in the active battle
            }
            
            Entity cameraEntity = camera.getEntity();
            if (cameraEntity == null) return;
            
            // Check distance - only show overlays within 64 blocks
            double dx = entity.getX() - cameraEntity.getX();
            double dy = entity.getY() - cameraEntity.getY();
            double dz = entity.getZ() - cameraEntity.getZ();
            double distSq = dx * dx + dy * dy + dz * dz;
            
            // Use squared distance (64 blocks = 4096 squared)
            if (distSq > 4096.0) return; // 64 blocks max render distance
            
            // Get Pokemon data directly from entity using reflection
            Method getPokemonMethod = entity.getClass().getMethod("getPokemon");
            Object pokemonData = getPokemonMethod.invoke(entity);
            
            Method getSpeciesMethod = pokemonData.getClass().getMethod("getSpecies");
            Object species = getSpeciesMethod.invoke(pokemonData);
            
            Method getNameMethod = species.getClass().getMethod("getName");
            String pokemonName = (String) getNameMethod.invoke(species);
            
            // Get translated name if available
            String displayName = pokemonName;
            try {
                Method getTranslatedNameMethod = species.getClass().getMethod("getTranslatedName");
                Object nameComponent = getTranslatedNameMethod.invoke(species);
                if (nameComponent != null) {
                    displayName = nameComponent.getClass().getMethod("getString").invoke(nameComponent).toString();
                }
            } catch (Exception e) {
                // Use original name if translated name unavailable
            }
            
            Method getLevelMethod = pokemonData.getClass().getMethod("getLevel");
            int level = (Integer) getLevelMethod.invoke(pokemonData);
            
            // Determine if this is a player or opponent Pokemon
            Minecraft mc = Minecraft.getInstance();
            
            // Get the Pokemon's actual UUID for more reliable matching
            UUID pokemonUUID = null;
            try {
                Method getUuidMethod = pokemonData.getClass().getMethod("getUuid");
                pokemonUUID = (UUID) getUuidMethod.invoke(pokemonData);
            } catch (Exception e) {
                // UUID not available
            }
            
            // Use Pokemon UUID if available, otherwise fall back to name-based matching
            boolean isPlayerPokemon = isPlayerPokemonByPokemonUUID(battle, pokemonUUID, pokemonName);
            String side = isPlayerPokemon ? "player" : "opponent";
            // Resolve displayed types, falling back to form types and then species types
            List<ElementalType> types = TypeIconRenderer.getDisplayTypes(pokemonData, pokemonName, side, pokemonUUID != null ? pokemonUUID.toString() : null);
            if (types == null || types.isEmpty()) {
                types = getTypesFromPokemon(pokemonData);
            }
            if (types == null || types.isEmpty()) {
                types = getTypesFromSpecies(species);
            }
            float healthPercent = getHealthPercentFromBattle(battle, pokemonName, isPlayerPokemon);
            String gender = getGenderFromBattle(battle, pokemonName, isPlayerPokemon);
            
            float entityHeight = (float) entity.getBoundingBox().getYsize();
            // Calculate height offset based on Pokemon size - larger Pokemon get higher overlays
            float heightOffset = HEIGHT_ABOVE_BASE + (entityHeight * HEIGHT_SCALE_MULTIPLIER);
            
            poseStack.pushPose();
            // Position overlay above the entity's feet, offset by its height plus a size-based margin
            poseStack.translate(x, y + entityHeight + heightOffset, z);
            
            // Billboard to camera - fix upside-down overlays
            poseStack.mulPose(camera.rotation());
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
            
            // Apply scale
            poseStack.scale(-SCALE, -SCALE, SCALE);
            
            // Draw the base plate
            renderBattleInfoPlate(poseStack, isPlayerPokemon);
            
            // Get nameplate style setting
            int nameplateStyle = BattleExtrasConfig.getNameplateStyle();
            boolean useAltPositioning = (nameplateStyle != 0);
            
            // Render portrait for full style only
            if (nameplateStyle == 0) {
                renderPortrait(poseStack, buffers, entity, isPlayerPokemon, partialTicks, camera);
            }
            
            // HP bar (drawn between base and overlays) - adjusted for style
            renderHPBar(poseStack, healthPercent, isPlayerPokemon, nameplateStyle);
            
            // Render name/level text - position depends on style
            renderNameAndLevel(poseStack, buffers, mc.font, displayName, level, isPlayerPokemon, gender, nameplateStyle);
            
            // Render speed range
            renderSpeedRange(poseStack, buffers, mc.font, pokemonData, level, isPlayerPokemon, pokemonName, nameplateStyle);
            
            // Get status from battle model for status rendering
            String status = getStatusFromBattle(battle, pokemonName, isPlayerPokemon);
            
            // Render status text
            if (status != null) {
                renderStatus(poseStack, buffers, mc.font, status, isPlayerPokemon, nameplateStyle);
            }
            
            // Type icons (always render regardless of style)
            renderTypeIcons(poseStack, types, isPlayerPokemon, pokemonName, nameplateStyle);
            
            // Render mega icon if Pokemon is mega evolved
            String lowerPokemonName = pokemonName != null ? pokemonName.toLowerCase() : null;
            boolean isMegaEvolved = BattleMessageSubscriber.isMegaEvolved(lowerPokemonName);
            
            // Fallback: Check form name as backup (in case mega evolution check failed)
            String currentFormName = null;
            try {
                Method getFormMethod = pokemonData.getClass().getMethod("getForm");
                Object form = getFormMethod.invoke(pokemonData);
                if (form != null) {
                    Method formNameMethod = form.getClass().getMethod("getName");
                    currentFormName = (String) formNameMethod.invoke(form);
                }
            } catch (Exception e) {
                // Form not available, ignore
            }
            
            // Fallback: Mark as mega if form name contains "mega"
            if (!isMegaEvolved && currentFormName != null && 
                currentFormName.toLowerCase().contains("mega")) {
                isMegaEvolved = true;
            }
            
            if (isMegaEvolved && types != null && !types.isEmpty()) {
                renderMegaIcon(poseStack, isPlayerPokemon, types.size(), useAltPositioning);
            }
            
            poseStack.popPose();
        } catch (Exception e) {
            // Silently ignore errors
        }
    }

    private static void renderBattleInfoPlate(PoseStack poseStack, boolean isPlayer) {
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );
        
        // Apply opacity and brightness settings to shader color
        float alpha = BattleExtrasConfig.getBattleNameplateOpacity();
        float brightness = BattleExtrasConfig.getBattleNameplateBrightness();
        RenderSystem.setShaderColor(brightness, brightness, brightness, alpha); // Apply brightness and alpha
        
        // Select texture based on nameplate style from config
        ResourceLocation plateTexture;
        int nameplateStyle = BattleExtrasConfig.getNameplateStyle();
        if (nameplateStyle == 2) {
            // Use simplified style texture
            plateTexture = isPlayer ? SIMPLIFIED_BATTLE_INFO_BASE : SIMPLIFIED_BATTLE_INFO_BASE_FLIPPED;
        } else if (nameplateStyle == 1) {
            // Use alternative style texture
            plateTexture = isPlayer ? ALTERNATIVE_BATTLE_INFO_BASE : ALTERNATIVE_BATTLE_INFO_BASE_FLIPPED;
        } else {
            // Use default/full style texture
            plateTexture = isPlayer ? BATTLE_INFO_BASE : BATTLE_INFO_BASE_FLIPPED;
        }
        RenderSystem.setShaderTexture(0, plateTexture);
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        
        Matrix4f matrix = poseStack.last().pose();
        
        float halfWidth = TEXTURE_WIDTH / 2.0f;
        float halfHeight = TEXTURE_HEIGHT / 2.0f;
        
        BufferBuilder buffer = Tesselator.getInstance().begin(
            VertexFormat.Mode.QUADS,
            DefaultVertexFormat.POSITION_TEX
        );
        
        buffer.addVertex(matrix, -halfWidth, -halfHeight, 0).setUv(0.0f, 0.0f);
        buffer.addVertex(matrix, -halfWidth, halfHeight, 0).setUv(0.0f, 1.0f);
        buffer.addVertex(matrix, halfWidth, halfHeight, 0).setUv(1.0f, 1.0f);
        buffer.addVertex(matrix, halfWidth, -halfHeight, 0).setUv(1.0f, 0.0f);
        
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        
        // Reset shader color to avoid affecting other rendering
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Renders the Pokemon model in the portrait area of the battle overlay.
     */
    private static void renderPortrait(PoseStack poseStack, MultiBufferSource buffers, Entity entity, 
                                      boolean isPlayer, float partialTicks, Camera camera) {
        Minecraft mc = Minecraft.getInstance();
        
        // Portrait position (relative to the overlay plane, using overlay coordinates)
        float portCenterX = isPlayer ? -51.0f : 51.0f;
        float portCenterY = -1.0f;
        
        // Scale the entity so its largest dimension fits the portrait
        float entityHeight = (float) entity.getBoundingBox().getYsize();
        float entityWidth = (float) entity.getBoundingBox().getXsize();
        float maxDimension = Math.max(entityHeight, entityWidth);
        float scale = 16.8f / maxDimension;
        
        // Store original rotation values
        float savedYRot = entity.getYRot();
        float savedYRotO = entity.yRotO;
        float savedXRot = entity.getXRot();
        float savedXRotO = entity.xRotO;
        float savedYHeadRot = 0.0f;
        float savedYHeadRotO = 0.0f;
        float savedYBodyRot = 0.0f;
        float savedYBodyRotO = 0.0f;
        
        // Store living entity rotations if applicable
        if (entity instanceof LivingEntity living) {
            savedYHeadRot = living.yHeadRot;
            savedYHeadRotO = living.yHeadRotO;
            savedYBodyRot = living.yBodyRot;
            savedYBodyRotO = living.yBodyRotO;
        }
        
        // Reset entity rotation before rendering; the 180 degree turn is passed to the render call below
        entity.setYRot(0.0f);
        entity.yRotO = 0.0f;
        entity.setXRot(0.0f); // No vertical tilt
        entity.xRotO = 0.0f;
        if (entity instanceof LivingEntity livingReset) {
            livingReset.yHeadRot = 0.0f;
            livingReset.yHeadRotO = 0.0f;
            livingReset.yBodyRot = 0.0f;
            livingReset.yBodyRotO = 0.0f;
        }
        
        // Push a new matrix state for portrait rendering
        poseStack.pushPose();
        
        // Translate to portrait position in overlay plane
        // Position slightly in front of the plate (Z = 0.01 to avoid z-fighting)
        poseStack.translate(portCenterX, portCenterY + 9.6f, 0.01f);
        
        // Rotate 180 degrees around X-axis to flip upright in overlay coordinate system
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0f));
        
        // Apply scale for portrait size
        poseStack.scale(scale, scale, scale);
        
        // Render the entity
        try {
            EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
            
            // Disable shadow rendering for portraits
            dispatcher.setRenderShadow(false);
            
            // Since we're already in overlay coordinate system, render at origin (0, 0, 0)
            // Pass 180.0f as the yRot parameter to flip the Pokemon 180 degrees
            dispatcher.render(entity, 0.0, 0.0, 0.0, 180.0F, 0.0f, poseStack, buffers, LIGHT);
            
            // Re-enable shadow rendering
            dispatcher.setRenderShadow(true);
        } catch (Exception e) {
            // Silently ignore rendering errors
        }
        
        // Pop the matrix state
        poseStack.popPose();
        
        // Restore original rotation values
        entity.setYRot(savedYRot);
        entity.yRotO = savedYRotO;
        entity.setXRot(savedXRot);
        entity.xRotO = savedXRotO;
        if (entity instanceof LivingEntity livingRestore) {
            livingRestore.yHeadRot = savedYHeadRot;
            livingRestore.yHeadRotO = savedYHeadRotO;
            livingRestore.yBodyRot = savedYBodyRot;
            livingRestore.yBodyRotO = savedYBodyRotO;
        }
    }

    private static void renderHPBar(PoseStack poseStack, float healthPercent, boolean isPlayerPokemon, int nameplateStyle) {
        healthPercent = Math.max(0.0f, Math.min(1.0f, healthPercent));
        
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        
        Matrix4f matrix = poseStack.last().pose();
        
        // Set HP bar position based on style
        float hpBarX, hpBarY, hpBarMaxWidth, hpBarHeight;
        if (nameplateStyle == 2) {
            // Simplified style
            hpBarX = isPlayerPokemon ? SIMPLIFIED_HP_BAR_X_START_PLAYER : SIMPLIFIED_HP_BAR_X_START_OPPONENT;
            hpBarY = SIMPLIFIED_HP_BAR_Y;
            hpBarMaxWidth = isPlayerPokemon ? SIMPLIFIED_HP_BAR_MAX_WIDTH_PLAYER : SIMPLIFIED_HP_BAR_MAX_WIDTH_OPPONENT;
            hpBarHeight = SIMPLIFIED_HP_BAR_HEIGHT;
        } else if (nameplateStyle == 1) {
            // Alternative style
            hpBarX = isPlayerPokemon ? ALT_HP_BAR_X_START_PLAYER : ALT_HP_BAR_X_START_OPPONENT;
            hpBarY = HP_BAR_Y;
            hpBarMaxWidth = isPlayerPokemon ? ALT_HP_BAR_MAX_WIDTH_PLAYER : ALT_HP_BAR_MAX_WIDTH_OPPONENT;
            hpBarHeight = HP_BAR_HEIGHT;
        } else {
            // Full style
            hpBarX = isPlayerPokemon ? HP_BAR_X_START_PLAYER : HP_BAR_X_START_OPPONENT;
            hpBarY = HP_BAR_Y;
            hpBarMaxWidth = isPlayerPokemon ? HP_BAR_MAX_WIDTH_PLAYER : HP_BAR_MAX_WIDTH_OPPONENT;
            hpBarHeight = HP_BAR_HEIGHT;
        }
        
        float barLeft, barTop, barRight;
        if (isPlayerPokemon) {
            barLeft = -70.0f + hpBarX;
            barTop = -20.0f + hpBarY - 2.0f;
            barRight = barLeft + hpBarMaxWidth * healthPercent;
        } else {
            barRight = -70.0f + hpBarX + hpBarMaxWidth;
            barTop = -20.0f + hpBarY - 2.0f;
            barLeft = barRight - hpBarMaxWidth * healthPercent;
        }
        
        // HP bar color: green (>50%) -> yellow (20-50%) -> red (<=20%)
        int r, g, b;
        if (healthPercent > 0.5f) {
            // Green
            r = 100;  // Lighter green
            g = 220;
            b = 100;
        } else if (healthPercent > 0.2f) {
            // Yellow
            r = 255;
            g = 200;
            b = 50;
        } else {
            // Red
            r = 230;
            g = 70;
            b = 70;
        }
        
        // Scale colors with the brightness setting (clamp to 255 max)
        float brightness = BattleExtrasConfig.getBattleNameplateBrightness();
        r = (int)Math.min(255, r * brightness);
        g = (int)Math.min(255, g * brightness);
        b = (int)Math.min(255, b * brightness);
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        // Ensure shader color is reset to white for color quad shaders
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableDepthTest();
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        
        // Draw HP bar
        buffer.addVertex(matrix, barLeft, barTop, 0.01f).setColor(r, g, b, 255);
        buffer.addVertex(matrix, barLeft, barTop + hpBarHeight, 0.01f).setColor(r, g, b, 255);
        buffer.addVertex(matrix, barRight, barTop + hpBarHeight, 0.01f).setColor(r, g, b, 255);
        buffer.addVertex(matrix, barRight, barTop, 0.01f).setColor(r, g, b, 255);
        
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    private static void renderNameAndLevel(PoseStack poseStack, MultiBufferSource buffers, Font font, 
                                          String name, int level, boolean isPlayer, String gender, int nameplateStyle) {
        Minecraft mc = Minecraft.getInstance();
        
        // Text positions relative to the plate center
        float nameScale, nameY, levelScale, levelY, levelX, nameX, genderX;
        float textZOffset = 0.1f; // Slight Z offset to render on top of base
        
        if (nameplateStyle == 2 || nameplateStyle == 1) {
            // Simplified and Alternative style - shared positioning
            nameScale = 0.8f;
            nameY = -8.0f;
            levelScale = 0.7f;
            levelY = nameY; // Level on the same row as the name
            
            if (isPlayer) {
                nameX = -64.0f;
                // Gender icon directly after the name
                int nameWidth = font.width(name);
                genderX = nameX + (nameWidth * nameScale) + ALT_GENDER_SPACING;
                // Level right-aligned
                String levelText = "Lv." + level;
                int levelWidth = font.width(levelText);
                levelX = 60.0f - (levelWidth * levelScale);
            } else {
                nameX = -60.0f;
                // Gender icon directly after the name
                int nameWidth = font.width(name);
                genderX = nameX + (nameWidth * nameScale) + ALT_GENDER_SPACING;
                // Level right-aligned
                String levelText = "Lv." + level;
                int levelWidth = font.width(levelText);
                levelX = 64.0f - (levelWidth * levelScale);
            }
        } else {
            // Full style - name on left, level on right
            nameScale = 0.8f;
            nameY = -8.0f;
            levelScale = 0.7f;
            levelY = nameY; // Level on the same row as the name
            
            nameX = isPlayer ? -30.0f : -60.0f;
            // Gender icon directly after the name
            int nameWidth = font.width(name);
            genderX = nameX + (nameWidth * nameScale) + ALT_GENDER_SPACING;
            // Level right-aligned
            String levelText = "Lv." + level;
            int levelWidth = font.width(levelText);
            levelX = isPlayer ? (60.0f - (levelWidth * levelScale)) : (25.0f - (levelWidth * levelScale));
        }
        
        MultiBufferSource.BufferSource immediateBuffer = mc.renderBuffers().bufferSource();
        
        // Render name
        poseStack.pushPose();
        poseStack.translate(nameX, nameY, textZOffset);
        poseStack.scale(nameScale, nameScale, nameScale);
        font.drawInBatch(name, 0f, 0f, 0xFFFFFFFF, false, poseStack.last().pose(), immediateBuffer, Font.DisplayMode.SEE_THROUGH, 0, LIGHT);
        poseStack.popPose();
        
        // Gender icon
        if (gender != null && !gender.isEmpty()) {
            String genderSymbol = null;
            int genderColor = 0;
            if (gender.equalsIgnoreCase("MALE")) {
                genderSymbol = "\u2642";
                genderColor = 0xFF6890F0;
            } else if (gender.equalsIgnoreCase("FEMALE")) {
                genderSymbol = "\u2640";
                genderColor = 0xFFEE99AC;
            }
            
            if (genderSymbol != null) {
                poseStack.pushPose();
                poseStack.translate(genderX, nameY, textZOffset);
                poseStack.scale(nameScale, nameScale, nameScale);
                font.drawInBatch(genderSymbol, 0f, 0f, genderColor, false, poseStack.last().pose(), immediateBuffer, Font.DisplayMode.SEE_THROUGH, 0, LIGHT);
                poseStack.popPose();
            }
        }
        
        // Render level
        String levelText = "Lv." + level;
        poseStack.pushPose();
        poseStack.translate(levelX, levelY, textZOffset);
        poseStack.scale(levelScale, levelScale, levelScale);
        font.drawInBatch(levelText, 0f, 0f, 0xFF55FF55, false, poseStack.last().pose(), immediateBuffer, Font.DisplayMode.SEE_THROUGH, 0, LIGHT);
        poseStack.popPose();
        
        // End the batch to ensure all text is rendered
        immediateBuffer.endBatch();
    }

    private static void renderTypeIcons(PoseStack poseStack, List<ElementalType> types, boolean isPlayer, String pokemonName, int nameplateStyle) {
        if (types == null || types.isEmpty()) return;
        
        // Check if this Pokemon is terastallized
        boolean isTerastallized = BattleMessageSubscriber.isTerastallized(pokemonName);
        
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.enableBlend();
        
        // Apply brightness setting to texture rendering
        float brightness = BattleExtrasConfig.getBattleNameplateBrightness();
        RenderSystem.setShaderColor(brightness, brightness, brightness, 1.0f);
        
        Matrix4f matrix = poseStack.last().pose();
        
        // Type icons position depends on style
        float typeIconsWidth = (types.size() * TYPE_DISPLAY_SIZE + (types.size() - 1) * 2);
        float typeIconX, typeIconY;
        
        if (nameplateStyle == 2 || nameplateStyle == 1) {
            // Simplified and Alternative style - shared positioning
            typeIconY = 10.0f;
            // Type icons on left (player) or right (opponent)
            if (isPlayer) {
                typeIconX = -70.0f + ALT_TYPE_ICON_PADDING_X;
            } else {
                typeIconX = 70.0f - typeIconsWidth - ALT_TYPE_ICON_PADDING_X;
            }
        } else {
            // Full style
            typeIconY = 23.0f;
            // Type icons start from left edge + padding for player, right edge - padding for opponent
            if (isPlayer) {
                typeIconX = -70.0f + 3.0f;
            } else {
                typeIconX = 70.0f - typeIconsWidth - 3.0f;
            }
        }
        float typeIconZ = 0.001f; // Slight offset to avoid z-fighting with base
        
        float offsetX = 0;
        for (ElementalType type : types) {
            float iconX = typeIconX + offsetX;
            
            // Use the Mega Showdown tera type icon when terastallized, otherwise the standard type icon
            if (isTerastallized && MEGA_SHOWDOWN_LOADED) {
                String typeName = type.getName().toLowerCase();
                ResourceLocation teraIcon = ResourceLocation.parse(MEGA_SHOWDOWN_TERA_PATH + typeName + ".png");
                RenderSystem.setShaderTexture(0, teraIcon);
                BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
                buffer.addVertex(matrix, iconX, typeIconY, typeIconZ).setUv(0, 0);
                buffer.addVertex(matrix, iconX, typeIconY + TYPE_DISPLAY_SIZE, typeIconZ).setUv(0, 1);
                buffer.addVertex(matrix, iconX + TYPE_DISPLAY_SIZE, typeIconY + TYPE_DISPLAY_SIZE, typeIconZ).setUv(1, 1);
                buffer.addVertex(matrix, iconX + TYPE_DISPLAY_SIZE, typeIconY, typeIconZ).setUv(1, 0);
                BufferUploader.drawWithShader(buffer.buildOrThrow());
            } else {
                // Use standard type icon from types.png
                RenderSystem.setShaderTexture(0, TYPE_SPRITE_SHEET);
                int textureX = type.getTextureXMultiplier() * TYPE_ICON_SIZE;
                float u0 = textureX / (float)TYPE_SHEET_WIDTH;
                float u1 = (textureX + TYPE_ICON_SIZE) / (float)TYPE_SHEET_WIDTH;
                
                BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
                
                // Normal order: top-left, bottom-left, bottom-right, top-right
                buffer.addVertex(matrix, iconX, typeIconY, typeIconZ).setUv(u0, 0);
                buffer.addVertex(matrix, iconX, typeIconY + TYPE_DISPLAY_SIZE, typeIconZ).setUv(u0, 1);
                buffer.addVertex(matrix, iconX + TYPE_DISPLAY_SIZE, typeIconY + TYPE_DISPLAY_SIZE, typeIconZ).setUv(u1, 1);
                buffer.addVertex(matrix, iconX + TYPE_DISPLAY_SIZE, typeIconY, typeIconZ).setUv(u1, 0);
                BufferUploader.drawWithShader(buffer.buildOrThrow());
            }
            offsetX += TYPE_DISPLAY_SIZE + 2;
        }
        // Reset shader color to white
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private static List<ElementalType> getTypesFromSpecies(Object species) {
        List<ElementalType> types = new ArrayList<>();
        try {
            Method getTypesMethod = species.getClass().getMethod("getTypes");
            Iterable<ElementalType> typeIterable = (Iterable<ElementalType>) getTypesMethod.invoke(species);
            for (ElementalType type : typeIterable) {
                types.add(type);
            }
        } catch (Exception e) {}
        return types;
    }
    
    /**
     * Gets the Pokemon's types from Pokemon.getForm().getTypes().
     * Used as a fallback when no display types are available.
     */
    private static List<ElementalType> getTypesFromPokemon(Object pokemonData) {
        List<ElementalType> types = new ArrayList<>();
        try {
            Method getFormMethod = pokemonData.getClass().getMethod("getForm");
            Object form = getFormMethod.invoke(pokemonData);
            if (form != null) {
                Method getTypesMethod = form.getClass().getMethod("getTypes");
                Object typesObj = getTypesMethod.invoke(form);
                if (typesObj instanceof Iterable) {
                    for (Object type : (Iterable<?>) typesObj) {
                        if (type instanceof ElementalType) {
                            types.add((ElementalType) type);
                        }
                    }
                }
                if (!types.isEmpty()) {
                    CobblemonBattleInfoClient.debug("[BattleEntityOverlayRenderer] Got {} types from Pokemon.getForm().getTypes()", types.size());
                }
            }
        } catch (Exception e) {
            // Form not available or getTypes failed
            CobblemonBattleInfoClient.debug("[BattleEntityOverlayRenderer] Failed to get form types from Pokemon: {}", e.getMessage());
        }
        return types;
    }

    private static float getHealthPercentFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        ClientBattleSide playerSide = BattleSideHelper.getPlayerSide(battle);
        ClientBattleSide opponentSide = BattleSideHelper.getOpponentSide(battle);
        
        ClientBattleSide targetSide = isPlayerPokemon ? playerSide : opponentSide;
        
        // Find Pokemon in the appropriate side
        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    // Player's Pokemon uses hpValue as absolute HP, opponent's uses it as a ratio
                    float hpValue = bp.getHpValue();
                    float maxHp = bp.getMaxHp();
                    if (!isPlayerPokemon && hpValue <= 1.0f && maxHp > 1.0f) {
                        return hpValue; // Opponent's Pokemon: hpValue is already a ratio (0-1)
                    }
                    if (maxHp > 0) {
                        return hpValue / maxHp;
                    }
                    return 1.0f;
                }
            }
        }
        return 1.0f;
    }

    private static String getGenderFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        ClientBattleSide playerSide = BattleSideHelper.getPlayerSide(battle);
        ClientBattleSide opponentSide = BattleSideHelper.getOpponentSide(battle);
        
        ClientBattleSide targetSide = isPlayerPokemon ? playerSide : opponentSide;
        
        // Find Pokemon in the appropriate side
        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    // Try to get gender from battle data
                    try {
                        Method getGenderMethod = bp.getClass().getMethod("getGender");
                        Object genderObj = getGenderMethod.invoke(bp);
                        if (genderObj != null) {
                            return genderObj.toString();
                        }
                    } catch (Exception e) {
                        // Gender not available
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Gets the status of a Pokemon in battle.
     * Returns the status showdown name (e.g., "brn", "par", "slp", "psn", "frz", "tox") or null if no status.
     */
    private static String getStatusFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        ClientBattleSide playerSide = BattleSideHelper.getPlayerSide(battle);
        ClientBattleSide opponentSide = BattleSideHelper.getOpponentSide(battle);
        
        ClientBattleSide targetSide = isPlayerPokemon ? playerSide : opponentSide;
        
        // Find Pokemon in the appropriate side
        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    // Try to get status from battle data
                    try {
                        Method getStatusMethod = bp.getClass().getMethod("getStatus");
                        Object statusObj = getStatusMethod.invoke(bp);
                        if (statusObj != null) {
                            // Get showdown name from status (e.g., "brn", "par", "slp", "psn", "frz", "tox")
                            Method getShowdownNameMethod = statusObj.getClass().getMethod("getShowdownName");
                            Object showdownName = getShowdownNameMethod.invoke(statusObj);
                            if (showdownName != null) {
                                return showdownName.toString();
                            }
                        }
                    } catch (Exception e) {
                        // Status not available
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Determines if a Pokemon is a player's Pokemon using the Pokemon's actual UUID.
     * Checks if the Pokemon's UUID matches any UUID in the player's side of the battle.
     * Falls back to name-based matching if UUID is not available or not found.
     */
    private static boolean isPlayerPokemonByPokemonUUID(ClientBattle battle, UUID pokemonUUID, String pokemonName) {
        if (pokemonUUID == null) {
            // UUID not available, fall back to name-based matching
            return isPlayerSidePokemon(battle, pokemonName);
        }
        
        ClientBattleSide playerSide = BattleSideHelper.getPlayerSide(battle);
        ClientBattleSide opponentSide = BattleSideHelper.getOpponentSide(battle);
        
        // Check player's actors' Pokemon first (by UUID)
        for (ClientBattleActor actor : playerSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null) {
                    UUID battlePokemonUUID = bp.getUuid();
                    if (battlePokemonUUID != null && battlePokemonUUID.equals(pokemonUUID)) {
                        return true;
                    }
                }
            }
        }
        
        // Check opponent's actors' Pokemon (by UUID)
        for (ClientBattleActor actor : opponentSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null) {
                    UUID battlePokemonUUID = bp.getUuid();
                    if (battlePokemonUUID != null && battlePokemonUUID.equals(pokemonUUID)) {
                        return false;
                    }
                }
            }
        }
        
        // Fallback: if UUID not found, use name-based matching
        return isPlayerSidePokemon(battle, pokemonName);
    }
    
    /**
     * Determines if a Pokemon is a player's Pokemon by species name.
     * Checks if the Pokemon is among the active Pokemon of the player's side.
     */
    private static boolean isPlayerSidePokemon(ClientBattle battle, String pokemonName) {
        ClientBattleSide playerSide = BattleSideHelper.getPlayerSide(battle);
        
        // Check player's actors' Pokemon
        for (ClientBattleActor actor : playerSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    CobblemonBattleInfoClient.debug("[BattleEntityOverlay] {} found on PLAYER side", pokemonName);
                    return true;
                }
            }
        }
        CobblemonBattleInfoClient.debug("[BattleEntityOverlay] {} NOT found on player side -> must be OPPONENT", pokemonName);
        return false;
    }
    
    /**
     * Renders the mega evolution icon next to the type icons
     * (after them for the player, before them for the opponent).
     */
    private static void renderMegaIcon(PoseStack poseStack, boolean isPlayer, int typeCount, boolean useAlternativeStyle) {
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderTexture(0, MEGA_ICON);
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.enableBlend();
        
        // Apply brightness setting
        float brightness = BattleExtrasConfig.getBattleNameplateBrightness();
        RenderSystem.setShaderColor(brightness, brightness, brightness, 1.0f);
        
        Matrix4f matrix = poseStack.last().pose();
        
        // Width taken by the type icons
        float typeIconsWidth = (typeCount * TYPE_DISPLAY_SIZE + (typeCount - 1) * 2);
        // Padding from edge to the type icons
        float paddingX = useAlternativeStyle ? ALT_TYPE_ICON_PADDING_X : 3.0f; // 3.0
        
        // Base Y for the mega icon
        float baseY = 20.0f + (useAlternativeStyle ? ALT_TYPE_ICON_Y : 3.0f);
        float iconX, iconY;
        
        if (useAlternativeStyle) {
            // Alternative style - center vertically with type icons
            iconY = baseY + (TYPE_DISPLAY_SIZE / 2.0f - MEGA_ICON_DISPLAY_SIZE / 2.0f);
        } else {
            // Default style
            iconY = baseY + 3.0f;
        }
        
        if (isPlayer) {
            // Player Pokemon: mega icon appears to the right of the type icons
            float typeIconStartX = -70.0f + paddingX;
            iconX = typeIconStartX + typeIconsWidth + 2.0f; // 2px gap after type icons
        } else {
            // Opponent Pokemon: mega icon appears to the left of the type icons
            float typeIconStartX = 70.0f - paddingX - typeIconsWidth;
            iconX = typeIconStartX - MEGA_ICON_DISPLAY_SIZE - 2.0f; // MEGA_ICON_DISPLAY_SIZE + 2px gap before type icons
        }
        
        // Apply position offsets based on side, style, and number of types
        if (typeCount == 1) {
            // Single-type Pokemon - separate offsets depending on style
            if (useAlternativeStyle) {
                if (isPlayer) {
                    // Player Pokemon - fixed offsets
                    iconX -= 18.0f;
                    iconY -= 21.0f;
                } else {
                    iconX += MEGA_ICON_OFFSET_X_OPPONENT_ALT_SINGLE;
                    iconY += MEGA_ICON_OFFSET_Y_OPPONENT_ALT_SINGLE;
                }
            } else {
                // Default style single-type offsets
                iconX += isPlayer ? MEGA_ICON_OFFSET_X_PLAYER_OVERLAY_SINGLE : MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY_SINGLE;
                iconY += isPlayer ? MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY_SINGLE : MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY_SINGLE;
            }
        } else if (typeCount == 2) {
            if (useAlternativeStyle) {
                // Alternative style-specific offsets
                iconX += isPlayer ? MEGA_ICON_OFFSET_X_PLAYER_ALT : MEGA_ICON_OFFSET_X_OPPONENT_ALT;
                iconY += isPlayer ? MEGA_ICON_OFFSET_Y_PLAYER_ALT : MEGA_ICON_OFFSET_Y_OPPONENT_ALT;
            } else {
                // Default style offsets
                iconX += isPlayer ? MEGA_ICON_OFFSET_X_PLAYER_OVERLAY : MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY;
                iconY += isPlayer ? MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY : MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY;
            }
        }
        float iconZ = -0.1f;
        
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        
        // Normal order: top-left, bottom-left, bottom-right, top-right
        buffer.addVertex(matrix, iconX, iconY, iconZ).setUv(0, 0);
        buffer.addVertex(matrix, iconX, iconY + MEGA_ICON_DISPLAY_SIZE, iconZ).setUv(0, 1);
        buffer.addVertex(matrix, iconX + MEGA_ICON_DISPLAY_SIZE, iconY + MEGA_ICON_DISPLAY_SIZE, iconZ).setUv(1, 1);
        buffer.addVertex(matrix, iconX + MEGA_ICON_DISPLAY_SIZE, iconY, iconZ).setUv(1, 0);
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        // Reset shader color
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * Renders the estimated speed range for the Pokemon.
     */
    private static void renderSpeedRange(PoseStack poseStack, MultiBufferSource buffers, Font font, 
                                       Object pokemonData, int level, boolean isPlayer, String pokemonName, int nameplateStyle) {
        // Check if speed range is enabled in config
        if (!BattleExtrasConfig.isSpeedRangeEnabled()) {
            return;
        }
        
        // Only show when Hide Battle Tiles is enabled
        if (!BattleExtrasConfig.isHideBattleTilesEnabled()) {
            return;
        }
        
        try {
            // Read base speed from the form's base stats, falling back to the species
            int baseSpeed = 0;
            String formName = "unknown";
            
            if (pokemonData != null) {
                try {
                    Method getFormMethod = pokemonData.getClass().getMethod("getForm");
                    Object form = getFormMethod.invoke(pokemonData);
                    if (form != null) {
                        try {
                            Method getNameMethod = form.getClass().getMethod("getName");
                            formName = (String) getNameMethod.invoke(form);
                        } catch (Exception e) {
                            // Form name not available, use default
                        }
                        Method getBaseStats = form.getClass().getMethod("getBaseStats");
                        Object baseStats = getBaseStats.invoke(form);
                        if (baseStats instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<Object, Integer> statsMap = (Map<Object, Integer>) baseStats;
                            // Try to find speed stat in the map
                            for (Map.Entry<Object, Integer> entry : statsMap.entrySet()) {
                                String statName = entry.getKey().toString().toLowerCase();
                                if (statName.contains("speed") || statName.equals("spe")) {
                                    baseSpeed = entry.getValue();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Form baseStats not available, try species baseStats
                }
                
                // If we didn't get it from form, try species baseStats Map
                if (baseSpeed == 0) {
                    try {
                        Method getSpeciesMethod = pokemonData.getClass().getMethod("getSpecies");
                        Object species = getSpeciesMethod.invoke(pokemonData);
                        if (species != null) {
                            Method getBaseStats = species.getClass().getMethod("getBaseStats");
                            Object baseStats = getBaseStats.invoke(species);
                            if (baseStats instanceof Map) {
                                @SuppressWarnings("unchecked")
                                Map<Object, Integer> statsMap = (Map<Object, Integer>) baseStats;
                                for (Map.Entry<Object, Integer> entry : statsMap.entrySet()) {
                                    String statName = entry.getKey().toString().toLowerCase();
                                    if (statName.contains("speed") || statName.equals("spe")) {
                                        baseSpeed = entry.getValue();
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Species baseStats not available
                    }
                }
            }
            
            if (baseSpeed <= 0) {
                return; // Skip rendering if we don't have base speed
            }
            
            // Lowest (0 IV/EV, hindering nature) and highest (31 IV, 252 EV, boosting nature) speed
            int minSpeed = (int) Math.floor(((2 * baseSpeed + 0 + 0) * level / 100 + 5) * 0.9);
            int maxSpeed = (int) Math.floor(((2 * baseSpeed + 31 + (252 / 4)) * level / 100 + 5) * 1.1);
            
            String side = isPlayer ? "player" : "opponent";
            String lowerPokemonName = pokemonName != null ? pokemonName.toLowerCase() : "";
            int speedStage = BattleMessageSubscriber.getStatStage(side, lowerPokemonName, "speed");
            
            // Apply speed stage multiplier using the standard Pokemon stat formula
            if (speedStage != 0) {
                if (speedStage > 0) {
                    minSpeed = (int)(minSpeed * (2 + speedStage) / 2.0);
                    maxSpeed = (int)(maxSpeed * (2 + speedStage) / 2.0);
                } else {
                    minSpeed = (int)(minSpeed * 2.0 / (2 - speedStage));
                    maxSpeed = (int)(maxSpeed * 2.0 / (2 - speedStage));
                }
            }
            
            // Apply Tailwind (2x speed) for the side the Pokemon is on
            if (BattleMessageSubscriber.getTailwindTurns(side) > 0) {
                minSpeed *= 2;
                maxSpeed *= 2;
            }
            
            String speedText = "Spd: " + minSpeed + "-" + maxSpeed;
            
            // Green/red color for +/- stat stages
            int color;
            if (speedStage > 0) {
                color = 0xFF55FF55;  // Green for positive stat stage
            } else if (speedStage < 0) {
                color = 0xFFFF5555;  // Red for negative stat stage
            } else {
                color = 0xFFAADDFF;  // Light blue for normal speed
            }
            
            Minecraft mc = Minecraft.getInstance();
            MultiBufferSource.BufferSource immediateBuffer = mc.renderBuffers().bufferSource();
            
            float textZOffset = 0.1f;
            float speedY = 14.0f;
            float textScale = 0.85f;
            
            int textWidth = font.width(speedText);
            float speedX;
            if (isPlayer) {
                speedX = (-textWidth * 0.4f) + 35.0f;
            } else {
                speedX = (-textWidth * 0.4f) - 40.0f;
            }
            
            poseStack.pushPose();
            poseStack.translate(speedX, speedY, textZOffset);
            poseStack.scale(textScale, textScale, textScale);
            font.drawInBatch(speedText, 0f, 0f, color, false, poseStack.last().pose(), immediateBuffer, Font.DisplayMode.SEE_THROUGH, 0, LIGHT);
            poseStack.popPose();
            
            // End the batch to ensure text is rendered immediately
            immediateBuffer.endBatch();
        } catch (Throwable t) {
            // Silently fail if we can't render
        }
    }
    
    /**
     * Renders the status label with a colored background next to the type icons.
     */
    private static void renderStatus(PoseStack poseStack, MultiBufferSource buffers, Font font, String status, boolean isPlayer, int nameplateStyle) {
        if (status == null || status.isEmpty()) return;
        
        float statusY = 11.0f;
        
        // Determine status color and text
        int textColor = 0xFFFFFFFF; // White
        String displayText = status.toUpperCase();
        
        // Background color based on status
        int bgColor;
        switch (status.toLowerCase()) {
            case "slp":
                bgColor = 0xFF9090A0; // Sleep
                break;
            case "brn":
                bgColor = 0xFFE07030; // Burn
                break;
            case "psn":
            case "tox":
                bgColor = 0xFFA040A0; // Poison
                if (status.equalsIgnoreCase("tox")) {
                    displayText = "TOX"; // Toxic shows as TOX
                }
                break;
            case "par":
                bgColor = 0xFFD0B020; // Paralysis
                break;
            case "frz":
                bgColor = 0xFF70C8D0; // Freeze
                break;
            default:
                bgColor = 0xFF808080; // Gray for unknown status
                break;
        }
        
        Minecraft mc = Minecraft.getInstance();
        MultiBufferSource.BufferSource immediateBuffer = mc.renderBuffers().bufferSource();
        
        float textZOffset = 0.1f;
        float statusX;
        
        // Measure text width to know how much space it needs
        int textWidth = font.width(displayText);
        float textScale = 0.7f; // Smaller scale for status label
        
        // Add padding around text for background
        float bgPadding = 2.0f; // Padding on each side of text
        float bgWidth = textWidth * textScale + bgPadding * 2.0f;
        float bgHeight = 8.0f; // Height for status label background
        
        // Place status beside the space of two type icons, with a gap
        float typeIconsWidth = (2 * TYPE_DISPLAY_SIZE + 2); // Width of 2 type icons (12 + 2 + 12 = 26)
        float statusGap = 10.0f; // Gap between type icons and status
        if (isPlayer) {
            // Player: after type icons, with gap
            float typeIconStartX = -70.0f + 3.0f; // Where type icons start
            statusX = typeIconStartX + typeIconsWidth + statusGap; // After last type icon + gap
        } else {
            // Opponent: before type icons, with gap
            float typeIconStartX = 70.0f - 3.0f - typeIconsWidth; // Where type icons start
            statusX = typeIconStartX - bgWidth - statusGap; // Before first type icon + gap
        }
        
        // Draw colored background rectangle first, so it's behind the text
        poseStack.pushPose();
        // Offset slightly in Z relative to the text
        float bgZOffset = textZOffset - 0.01f;
        poseStack.translate(statusX, statusY, bgZOffset);
        
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        Matrix4f matrix = poseStack.last().pose();
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        
        // Split ARGB into float components
        float r = ((bgColor >> 16) & 0xFF) / 255.0f;
        float g = ((bgColor >> 8) & 0xFF) / 255.0f;
        float b = (bgColor & 0xFF) / 255.0f;
        float a = ((bgColor >> 24) & 0xFF) / 255.0f;
        
        // Draw background rectangle in local coordinates (0,0 is already at statusX, statusY)
        buffer.addVertex(matrix, 0, 0, 0).setColor(r, g, b, a);
        buffer.addVertex(matrix, 0, bgHeight, 0).setColor(r, g, b, a);
        buffer.addVertex(matrix, bgWidth, bgHeight, 0).setColor(r, g, b, a);
        buffer.addVertex(matrix, bgWidth, 0, 0).setColor(r, g, b, a);
        
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        poseStack.popPose();
        
        // Render text on top of background, inset by the padding
        poseStack.pushPose();
        poseStack.translate(statusX + bgPadding, statusY + 1.0f, textZOffset);
        poseStack.scale(textScale, textScale, textScale);
        
        font.drawInBatch(displayText, 0f, 0f, textColor, false, poseStack.last().pose(), immediateBuffer, Font.DisplayMode.SEE_THROUGH, 0, LIGHT);
        poseStack.popPose();
        
        // End the batch to ensure text is rendered
        immediateBuffer.endBatch();
    }
}
