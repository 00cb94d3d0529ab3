/*
 * Feeds message lines to a started battle and reads the results from BattleMessageSubscriber's
 * static getters, keyed by side ("player" or "opponent") and by Pokémon name.
 */
package name.modid.client;

import static host.BattleNameplateExample.say;
import static host.BattleNameplateExample.startBattle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.battle.ClientBattle;

import org.junit.jupiter.api.Test;

/**
 * The rules by which battle messages become stat stages, Tailwind turns, Mega Evolutions and Tera types.
 */
class BattleMessageSubscriberTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts from a fresh battle.
     */
    private final ClientBattle battle = startBattle(false);

    @Test
    void statStagesFollowTheWordingStayWithinSixAndCountATrainersPokemonAsItsOwn() {
        // Drastically twice, then a plain rise, total +7, which is kept at 6; one fall then leaves
        // 5.
        say(battle, "Charizard's Speed rose drastically.", "Charizard's Speed rose drastically.", "Charizard's Speed rose.");
        assertEquals(6, BattleMessageSubscriber.getStatStage("player", "charizard", "speed"));
        say(battle, "Charizard's Speed fell.");
        assertEquals(5, BattleMessageSubscriber.getStatStage("player", "charizard", "speed"));

        // Despite the trainer-name prefix this is the opponent's Blastoise: −2 and −3 twice make
        // −8, which is kept at −6, while its Speed, never changed, stays 0.
        say(battle, "Red's Blastoise's Defense harshly fell.", "Red's Blastoise's Defense severely fell.",
            "Red's Blastoise's Defense severely fell.");
        assertEquals(-6, BattleMessageSubscriber.getStatStage("opponent", "blastoise", "defense"));
        assertEquals(0, BattleMessageSubscriber.getStatStage("opponent", "blastoise", "speed"));
    }

    @Test
    void tailwindLastsFourTurnsCountingItsFirstUnlessItPetersOut() {
        // Tailwind's first turn counts, so turns 2 to 4 leave 1 and turn 5 leaves 0; the opposing
        // team's Tailwind petered out early.
        say(battle, "The Tailwind blew from behind your team!", "The Tailwind blew from behind the opposing team!",
            "It is now turn 2", "It is now turn 3", "the opposing team's Tailwind petered out!", "It is now turn 4");
        assertEquals(1, BattleMessageSubscriber.getTailwindTurns("player"));
        assertEquals(0, BattleMessageSubscriber.getTailwindTurns("opponent"));
        say(battle, "It is now turn 5");
        assertEquals(0, BattleMessageSubscriber.getTailwindTurns("player"));
    }

    @Test
    void aNewBattleClearsWhatTheOldOneLeft() {
        // The Tera type comes back lower-case and is looked up by the name as written, while the
        // Mega check takes the lower-case name.
        say(battle, "Charizard's Speed rose.", "The Tailwind blew from behind your team!", "Charizard has Mega Evolved!",
            "Charizard has Terastallized into the Dragon-type!");
        assertEquals("dragon", BattleMessageSubscriber.getTeraType("player", "Charizard"));
        assertTrue(BattleMessageSubscriber.isMegaEvolved("charizard"));

        // A second startBattle sets a new battle with a new id; all four kinds of state must then
        // read as reset.
        startBattle(false);
        assertEquals(0, BattleMessageSubscriber.getStatStage("player", "charizard", "speed"));
        assertEquals(0, BattleMessageSubscriber.getTailwindTurns("player"));
        assertFalse(BattleMessageSubscriber.isMegaEvolved("charizard"));
        assertFalse(BattleMessageSubscriber.isTerastallized("Charizard"));
    }
}
