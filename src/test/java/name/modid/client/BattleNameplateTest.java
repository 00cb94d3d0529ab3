/*
 * Each test writes an optional settings file, installs mega_showdown, starts the example battle
 * and the mod, then checks the strings RenderSystem.DRAWN collected for one frame. Most checks
 * match on prefixes, because each quad line begins with its texture or colour and then lists its
 * vertices. Some checks rely on the order of the log, where a plate comes just before its
 * portrait.
 */
package name.modid.client;

import static host.BattleNameplateExample.render;
import static host.BattleNameplateExample.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.battle.ClientBattle;

import host.BattleNameplateExample;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import name.modid.CobblemonBattleInfoClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod through its entrypoint on the stand-in host and reads what the render event drew.
 */
class BattleNameplateTest {

    private static final String PLATE = "quad cobblemon:textures/gui/battle/battle_info_base.png";
    private static final String FLIPPED_PLATE = "quad cobblemon:textures/gui/battle/battle_info_base_flipped.png";
    /**
     * Charizard holds 120 of 150 HP, a ratio of 0.8, and the bar's far edge at 47.2 = −32 + 0.8 ×
     * 99 matches that ratio.
     */
    private static final String GREEN_PLAYER_HP_AT_80_PERCENT = "quad #ff64dc64 [-32.0,2.0; -32.0,6.0; 47.2";

    /**
     * Each test gets a fresh folder, so one test's settings file never reaches the next.
     */
    @TempDir
    Path configDir;

    /** The host's part, then the mod's start; mega_showdown is installed before the renderer first loads. */
    private ClientBattle start(String settings, boolean playerOnSide2) throws IOException {
        // With null no file is written, which is how the tests get the defaults.
        if (settings != null) Files.writeString(configDir.resolve("cobblemon-battle-extras.json"), settings);
        BattleNameplateExample.installMods(configDir, "mega_showdown");
        ClientBattle battle = BattleNameplateExample.startBattle(playerOnSide2);
        new CobblemonBattleInfoClient().onInitializeClient();
        return battle;
    }

    private List<String> startAndRender(String settings, boolean playerOnSide2) throws IOException {
        start(settings, playerOnSide2);
        return render();
    }

    /**
     * Matches by prefix because a quad line goes on to list every vertex.
     */
    private static boolean drew(List<String> drawn, String start) {
        return drawn.stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void drawsEachBattlePokemonsNameplateWithTheDefaultsAndNothingForOtherPokemon() throws IOException {
        List<String> drawn = startAndRender(null, false);

        assertTrue(drew(drawn, PLATE));
        assertTrue(drew(drawn, "entity PokemonEntity(Charizard)"));
        assertTrue(drew(drawn, GREEN_PLAYER_HP_AT_80_PERCENT));
        assertTrue(drawn.containsAll(List.of("text \"Charizard\" #ffffffff", "text \"♂\" #ff6890f0", "text \"Lv.50\" #ff55ff55")));
        assertTrue(drew(drawn, FLIPPED_PLATE));
        assertTrue(drew(drawn, "quad #ffffc832 [2.29"), "the opponent's HP is a ratio: 30 %, yellow, filling from the right");
        assertTrue(drawn.containsAll(List.of("text \"Blastoise\" #ffffffff", "text \"♀\" #ffee99ac", "text \"Lv.52\" #ff55ff55",
            "text \"PAR\" #ffffffff")));
        // Pikachu is in no battle, and Pidgey's entity sits 100 blocks away, so neither may
        // appear.
        assertFalse(drawn.stream().anyMatch(line -> line.contains("Pikachu") || line.contains("Pidgey")));
        assertFalse(drew(drawn, "text \"Spd:"), "the speed range waits for hide battle tiles");
    }

    @Test
    void settingsFileChoosesThePlateStyleOrTurnsNameplatesOff() throws IOException {
        List<String> alternative = startAndRender("{\"nameplateStyle\": 1}", false);
        assertTrue(drew(alternative, "quad cobblemon-battle-extras:textures/gui/battle_info_base_alternative.png"));
        assertTrue(drew(alternative, "quad cobblemon-battle-extras:textures/gui/battle_info_base_alternative_flipped.png"));
        assertFalse(drew(alternative, "entity"), "only the full style has portraits");

        List<String> simplified = startAndRender("{\"nameplateStyle\": 2}", false);
        assertTrue(drew(simplified, "quad cobblemon-battle-extras:textures/gui/battle_info_healthbar.png"));
        assertTrue(drew(simplified, "quad cobblemon-battle-extras:textures/gui/battle_info_healthbar_flipped.png"));

        // Turning nameplates off must leave the frame's log entirely empty.
        assertEquals(List.of(), startAndRender("{\"battleNameplatesEnabled\": false}", false));
        assertTrue(drew(startAndRender("{\"nameplateStyle\": \"wide\"}", false), PLATE), "an unreadable file keeps the defaults");
    }

    @Test
    void playerOnSideTwoGetsThePlayerPlateAndItsOwnHp() throws IOException {
        List<String> drawn = startAndRender(null, true);

        // The log puts each plate right before its portrait, so the entry before Charizard shows
        // which plate is used when the player is on side 2.
        assertTrue(drawn.get(drawn.indexOf("entity PokemonEntity(Charizard)") - 1).startsWith(PLATE));
        assertTrue(drew(drawn, GREEN_PLAYER_HP_AT_80_PERCENT));
        assertTrue(drawn.get(drawn.indexOf("entity PokemonEntity(Blastoise)") - 1).startsWith(FLIPPED_PLATE));
    }

    @Test
    void speedStageAndTailwindScaleTheSpeedRangeAndMegaEvolutionShowsTheIcon() throws IOException {
        ClientBattle battle = start("{\"speedRangeEnabled\": true, \"hideBattleTilesEnabled\": true}", false);
        List<String> before = render();
        // The expected range fits the standard stat formula for Charizard at level 50 with base
        // Speed 100: floor((200·50/100 + 5)·0.9) = 94 with no IVs or EVs and a hindering nature,
        // and floor((294·50/100 + 5)·1.1) = 167 with 31 IVs, 252 EVs and a helping nature.
        assertTrue(before.contains("text \"Spd: 94-167\" #ffaaddff"));
        assertFalse(drew(before, "quad cobblemon-battle-extras:textures/gui/mega_icon.png"));

        // The trainer-prefixed message must still reach the opponent's Blastoise.
        say(battle, "Charizard's Speed rose sharply.", "The Tailwind blew from behind your team!", "Red's Blastoise has Mega Evolved!");
        List<String> after = render();
        // Sharply is +2, which doubles Speed, and Tailwind doubles it again: 94 × 4 = 376 and 167
        // × 4 = 668.
        assertTrue(after.contains("text \"Spd: 376-668\" #ff55ff55"));
        assertTrue(drew(after, "quad cobblemon-battle-extras:textures/gui/mega_icon.png [59.0,9.0"), "beside the opponent's type icon");
    }

    @Test
    void terastallizedPokemonShowsItsTeraTypeInPlaceOfItsTypes() throws IOException {
        ClientBattle battle = start(null, false);
        List<String> before = render();
        // types.png holds 18 icons side by side, so fire, at index 1, starts at u = 1/18 ≈ 0.0556,
        // and flying, at index 9, starts at 9/18 = 0.5.
        assertTrue(drew(before, "quad cobblemon:textures/gui/types.png [-67.0,23.0 0.055555556,0.0"), "fire");
        assertTrue(drew(before, "quad cobblemon:textures/gui/types.png [-53.0,23.0 0.5,0.0"), "flying");

        say(battle, "Charizard has Terastallized into the Dragon-type!");
        List<String> after = render();
        // The Tera icon comes from mega_showdown's textures, which start installs, and takes the
        // first type slot.
        assertTrue(drew(after, "quad mega_showdown:textures/gui/summary/tera_types/dragon.png [-67.0,23.0"));
        // Neither the second slot at x = −53 nor a types.png icon in the first slot may remain.
        assertFalse(after.stream().anyMatch(line -> line.contains("[-53.0,23.0") || line.startsWith("quad cobblemon:textures/gui/types.png [-67")));
    }
}
