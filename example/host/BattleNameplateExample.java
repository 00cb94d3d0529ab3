package host;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;

/**
 * Does the part of the host (Minecraft with Fabric Loader and Fabric API) on the stand-ins of stubs/: the
 * installed mods and config folder, a world with the player, the Pokémon of a Cobblemon battle, one of no battle
 * and one 100 blocks away; then it starts the mod through its client entrypoint, hands the battle a few messages,
 * fires the render event and prints what was drawn.
 */
public class BattleNameplateExample {

    public static final LocalPlayer PLAYER = new LocalPlayer(0, 64, 0);
    private static List<Entity> world = List.of(PLAYER);

    public static void main(String[] args) throws IOException {
        Path configDir = Files.createTempDirectory("config");
        Files.writeString(configDir.resolve("cobblemon-battle-extras.json"),
            "{\"speedRangeEnabled\": true, \"hideBattleTilesEnabled\": true}");
        installMods(configDir, "mega_showdown");
        ClientBattle battle = startBattle(false);
        new CobblemonBattleInfoClient().onInitializeClient();
        say(battle, "Charizard's Speed rose sharply.", "The Tailwind blew from behind your team!",
            "Blastoise has Mega Evolved!");
        render().forEach(System.out::println);
    }

    /** Fabric Loader's part: the mods installed beside this one and the game's config folder. */
    public static void installMods(Path configDir, String... modIds) {
        FabricLoader.getInstance().configDir = configDir;
        FabricLoader.getInstance().installedMods.addAll(List.of(modIds));
    }

    /**
     * Cobblemon's part: the player's Charizard (120/150 HP) against a trainer's Blastoise (30 % HP, paralysed),
     * with the player's actor on side 1, or on side 2 as when the player was challenged.
     */
    public static ClientBattle startBattle(boolean playerOnSide2) {
        UUID battleId = UUID.randomUUID();
        Pokemon charizard = pokemon("Charizard", 50, 100, "fire", "flying");
        Pokemon blastoise = pokemon("Blastoise", 52, 78, "water");
        ClientBattleSide playerSide = new ClientBattleSide(new ClientBattleActor(PLAYER.getUUID(), new ActiveClientBattlePokemon(
            new ClientBattlePokemon(charizard.getUuid(), charizard.getSpecies(), 120, 150, Gender.MALE, null))));
        ClientBattleSide trainerSide = new ClientBattleSide(new ClientBattleActor(UUID.randomUUID(), new ActiveClientBattlePokemon(
            new ClientBattlePokemon(blastoise.getUuid(), blastoise.getSpecies(), 0.3f, 1.0f, Gender.FEMALE,
                new PersistentStatus("par")))));
        ClientBattle battle = playerOnSide2 ? new ClientBattle(battleId, trainerSide, playerSide)
            : new ClientBattle(battleId, playerSide, trainerSide);
        world = List.of(PLAYER,
            new PokemonEntity(charizard, battleId, 2, 64, 3),
            new PokemonEntity(blastoise, battleId, -2, 64, 8),
            new PokemonEntity(pokemon("Pikachu", 12, 90, "electric"), null, 1, 64, 2),
            new PokemonEntity(pokemon("Pidgey", 9, 56, "normal", "flying"), battleId, 0, 64, 100));
        Minecraft.getInstance().player = PLAYER;
        CobblemonClient.INSTANCE.setBattle(battle);
        return battle;
    }

    private static Pokemon pokemon(String name, int level, int baseSpeed, String... typeNames) {
        List<ElementalType> types = Arrays.stream(typeNames).map(ElementalTypes.INSTANCE::get).toList();
        Map<Stats, Integer> baseStats = Map.of(Stats.SPEED, baseSpeed);
        return new Pokemon(new Species(name, types, baseStats), new FormData("Normal", types, baseStats), level);
    }

    /** Cobblemon's part: battle messages arriving from the server. */
    public static void say(ClientBattle battle, String... messages) {
        battle.getMessages().add(Arrays.stream(messages).map(text -> FormattedCharSequence.forward(text, Style.EMPTY)).toList());
    }

    /** Minecraft's part for one frame: fires AFTER_ENTITIES seen from the player, and returns what was drawn. */
    public static List<String> render() {
        RenderSystem.DRAWN.clear();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new Camera(PLAYER), new PoseStack(),
            Minecraft.getInstance().renderBuffers().bufferSource(), new ClientLevel(world), partialTick -> 1.0f));
        return List.copyOf(RenderSystem.DRAWN);
    }
}
