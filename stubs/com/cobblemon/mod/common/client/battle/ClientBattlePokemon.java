// Replacement for Cobblemon 1.6's ClientBattlePokemon (outside code, not served): what the client knows of a
// Pokémon in battle. hpValue is absolute for the player's own Pokémon and a ratio (0-1) for the others.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import java.util.UUID;

public class ClientBattlePokemon {
    private final UUID uuid;
    private final Species species;
    private final float hpValue;
    private final float maxHp;
    private final Gender gender;
    private final PersistentStatus status;

    public ClientBattlePokemon(UUID uuid, Species species, float hpValue, float maxHp, Gender gender,
                               PersistentStatus status) {
        this.uuid = uuid;
        this.species = species;
        this.hpValue = hpValue;
        this.maxHp = maxHp;
        this.gender = gender;
        this.status = status;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public float getHpValue() {
        return hpValue;
    }

    public float getMaxHp() {
        return maxHp;
    }

    public Gender getGender() {
        return gender;
    }

    public PersistentStatus getStatus() {
        return status;
    }
}
