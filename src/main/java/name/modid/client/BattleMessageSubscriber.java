/*
 * Turns the text of the current battle's messages into what the nameplates ask for: stat stages by
 * side, Pokémon and stat; Tailwind turns by side; the names that have Mega Evolved; and Tera types
 * by side and Pokémon. Every public getter first calls follow(). When Cobblemon's current battle
 * differs from the last one seen, follow() clears all state and subscribes to the new battle's
 * messages. Each message is flattened to trimmed lower-case text and matched by read(). The state
 * therefore belongs only to the battle being followed, and subscribing happens lazily, at the
 * first query after the battle changes.
 */
package name.modid.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import net.minecraft.util.FormattedCharSequence;

/**
 * Follows the current battle's messages and keeps what the nameplates show of them: stat stages, Tailwind
 * turns, Mega Evolutions and Terastallizations. Side is "player" or "opponent"; names and stats are lower-case.
 */
public class BattleMessageSubscriber {

    /**
     * The pattern is matched against lower-cased text. Group 1 is the whole name, possibly with a
     * trainer's prefix; group 2 is the stat; group 3 is the change.
     */
    private static final Pattern STAT_CHANGE = Pattern.compile(
        "(.+)'s (attack|defense|special attack|special defense|speed|accuracy|evasion) "
            + "(rose|rose sharply|rose drastically|fell|harshly fell|severely fell)\\.");
    private static final Map<String, Integer> STAGE_CHANGES = Map.of(
        "rose", 1, "rose sharply", 2, "rose drastically", 3, "fell", -1, "harshly fell", -2, "severely fell", -3);
    private static final Pattern MEGA_EVOLVED = Pattern.compile("(.+) has mega evolved!");
    private static final Pattern TERASTALLIZED = Pattern.compile("(.+) has terastallized into the (.+)-type!");
    /**
     * Stages are clamped to the range -6 to +6; for example, +5 followed by a sharp rise of +2
     * stays at 6.
     */
    private static final int MAX_STAGE = 6;
    private static final int TAILWIND_TURNS = 4;

    private static ClientBattle followed;
    private static final Map<String, Integer> statStages = new HashMap<>();
    private static final Map<String, Integer> tailwindTurns = new HashMap<>();
    private static final Set<String> megaEvolved = new HashSet<>();
    private static final Map<String, String> teraTypes = new HashMap<>();

    /**
     * The set is keyed by name alone, without a side, so a Mega Evolution by a Pokémon of that
     * name on either side counts.
     */
    public static boolean isMegaEvolved(String lowerName) {
        follow();
        return megaEvolved.contains(lowerName);
    }

    /**
     * True when a Pokémon of that name on either side has Terastallized.
     */
    public static boolean isTerastallized(String name) {
        follow();
        return teraTypes.containsKey("player:" + name.toLowerCase()) || teraTypes.containsKey("opponent:" + name.toLowerCase());
    }

    /** The Tera type's name, lower-case, or null. */
    public static String getTeraType(String side, String name) {
        follow();
        return teraTypes.get(side + ":" + name.toLowerCase());
    }

    public static int getStatStage(String side, String lowerName, String stat) {
        follow();
        return statStages.getOrDefault(side + ":" + lowerName + ":" + stat.toLowerCase(), 0);
    }

    public static int getTailwindTurns(String side) {
        follow();
        return tailwindTurns.getOrDefault(side, 0);
    }

    /** Subscribes to the current battle's messages, afresh when the battle has changed. */
    private static void follow() {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        // The battle is compared by identity, so the same battle object keeps its state and its
        // single subscription.
        if (battle == followed) return;
        followed = battle;
        statStages.clear();
        tailwindTurns.clear();
        megaEvolved.clear();
        teraTypes.clear();
        // With no battle, the state stays empty and every getter returns its default: 0, false or
        // null.
        if (battle == null) return;
        battle.getMessages().subscribe(line -> {
            read(battle, text(line));
            return Unit.INSTANCE;
        });
    }

    private static String text(FormattedCharSequence line) {
        StringBuilder text = new StringBuilder();
        line.accept((position, style, codePoint) -> {
            text.appendCodePoint(codePoint);
            return true;
        });
        // The text is lower-cased here, so every pattern and key works on lower-case text.
        return text.toString().trim().toLowerCase();
    }

    private static void read(ClientBattle battle, String message) {
        Matcher matcher;
        // The checks run in order, and only the first one that matches is applied.
        if ((matcher = STAT_CHANGE.matcher(message)).matches()) {
            // For example, "Charizard's Speed rose sharply." becomes "charizard's speed rose
            // sharply."; group 1 is "charizard", which is active on the player's side, so the key
            // is "player:charizard:speed" and the stage goes from 0 to 2.
            String key = sideOf(battle, matcher.group(1)) + ":" + pokemonName(matcher.group(1)) + ":" + matcher.group(2);
            int stage = statStages.getOrDefault(key, 0) + STAGE_CHANGES.get(matcher.group(3));
            statStages.put(key, Math.max(-MAX_STAGE, Math.min(MAX_STAGE, stage)));
        } else if (message.startsWith("the tailwind blew from behind")) {
            // The side is judged only by the word "opposing"; for example, "the tailwind blew from
            // behind your team!" sets the player's side to 4.
            tailwindTurns.put(message.contains("opposing") ? "opponent" : "player", TAILWIND_TURNS);
        } else if (message.endsWith("tailwind petered out!")) {
            tailwindTurns.put(message.contains("opposing") ? "opponent" : "player", 0);
        } else if (message.startsWith("it is now turn")) {
            // Each new turn lowers every side's count by one and stops at 0.
            tailwindTurns.replaceAll((side, turns) -> Math.max(0, turns - 1));
        } else if ((matcher = MEGA_EVOLVED.matcher(message)).matches()) {
            megaEvolved.add(pokemonName(matcher.group(1)));
        } else if ((matcher = TERASTALLIZED.matcher(message)).matches()) {
            teraTypes.put(sideOf(battle, matcher.group(1)) + ":" + pokemonName(matcher.group(1)), matcher.group(2));
        }
    }

    /** The Pokémon's name without a trainer's prefix ("red's charizard" is "charizard"). */
    private static String pokemonName(String named) {
        // The last "'s " in the name is the one used, so "red's charizard" gives "charizard", and
        // a name without "'s " is returned whole.
        int prefixEnd = named.lastIndexOf("'s ");
        return prefixEnd < 0 ? named : named.substring(prefixEnd + 3);
    }

    /** "player" when a Pokémon of that species is active on the player's side, else "opponent". */
    private static String sideOf(ClientBattle battle, String named) {
        // Only the active Pokémon on the player's side are compared, by species name and ignoring
        // case. Any other name counts as the opponent's, so a species that is active on both sides
        // is given to the player.
        String name = pokemonName(named);
        for (ClientBattleActor actor : BattleSideHelper.getPlayerSide(battle).getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon pokemon = active.getBattlePokemon();
                if (pokemon != null && pokemon.getSpecies().getName().equalsIgnoreCase(name)) return "player";
            }
        }
        return "opponent";
    }
}
