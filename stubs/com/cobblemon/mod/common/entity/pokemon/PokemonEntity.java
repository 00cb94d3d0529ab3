// Replacement for Cobblemon 1.6's PokemonEntity (outside code, not served): a Pokémon in the world, and the battle
// it is in, if any.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;

public class PokemonEntity extends LivingEntity {
    private final Pokemon pokemon;
    private final UUID battleId;

    public PokemonEntity(Pokemon pokemon, UUID battleId, double x, double y, double z) {
        super(x, y, z, 1.0f, 1.5f);
        this.pokemon = pokemon;
        this.battleId = battleId;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public UUID getBattleId() {
        return battleId;
    }

    @Override
    public String toString() {
        return "PokemonEntity(" + pokemon.getSpecies().getName() + ")";
    }
}
