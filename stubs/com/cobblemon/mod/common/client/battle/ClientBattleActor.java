// Replacement for Cobblemon 1.6's ClientBattleActor (outside code, not served): a player or NPC and its Pokémon in play.
package com.cobblemon.mod.common.client.battle;

import java.util.List;
import java.util.UUID;

public class ClientBattleActor {
    private final UUID uuid;
    private final List<ActiveClientBattlePokemon> activePokemon;

    public ClientBattleActor(UUID uuid, ActiveClientBattlePokemon... activePokemon) {
        this.uuid = uuid;
        this.activePokemon = List.of(activePokemon);
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<ActiveClientBattlePokemon> getActivePokemon() {
        return activePokemon;
    }
}
