// Replacement for Cobblemon 1.6's Species (outside code, not served): a species' name, types and base stats.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.MutableComponent;

public class Species {
    private final String name;
    private final List<ElementalType> types;
    private final Map<Stats, Integer> baseStats;

    public Species(String name, List<ElementalType> types, Map<Stats, Integer> baseStats) {
        this.name = name;
        this.types = types;
        this.baseStats = baseStats;
    }

    public String getName() {
        return name;
    }

    /** English is the only language here, where the species' name is its translation. */
    public MutableComponent getTranslatedName() {
        return new MutableComponent(name);
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }

    public Map<Stats, Integer> getBaseStats() {
        return baseStats;
    }
}
