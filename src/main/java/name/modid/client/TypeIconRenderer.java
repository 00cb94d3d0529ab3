package name.modid.client;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;

import java.util.List;

/**
 * Chooses the types shown on a nameplate where they differ from the Pokémon's own.
 */
public class TypeIconRenderer {

    /**
     * The Tera type alone once the Pokémon has Terastallized; else an empty list, so that the caller
     * falls back to the form's types, then the species'.
     */
    public static List<ElementalType> getDisplayTypes(Object pokemonData, String pokemonName, String side, String uuid) {
        String teraType = BattleMessageSubscriber.getTeraType(side, pokemonName);
        ElementalType type = teraType != null ? ElementalTypes.INSTANCE.get(teraType) : null;
        return type != null ? List.of(type) : List.of();
    }
}
