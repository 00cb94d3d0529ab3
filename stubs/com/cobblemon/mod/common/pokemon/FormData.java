// Replacement for Cobblemon 1.6's FormData (outside code, not served): a form's name, types and base stats.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import java.util.Map;

public class FormData {
    private final String name;
    private final List<ElementalType> types;
    private final Map<Stats, Integer> baseStats;

    public FormData(String name, List<ElementalType> types, Map<Stats, Integer> baseStats) {
        this.name = name;
        this.types = types;
        this.baseStats = baseStats;
    }

    public String getName() {
        return name;
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }

    public Map<Stats, Integer> getBaseStats() {
        return baseStats;
    }
}
