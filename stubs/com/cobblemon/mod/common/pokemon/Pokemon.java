// Replacement for Cobblemon 1.6's Pokemon (outside code, not served): one Pokémon's species, form, level and UUID.
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final FormData form;
    private final int level;

    public Pokemon(Species species, FormData form, int level) {
        this.species = species;
        this.form = form;
        this.level = level;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return form;
    }

    public int getLevel() {
        return level;
    }
}
