// Replacement for Cobblemon 1.6's ClientBattleSide (outside code, not served): the actors of one side.
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public class ClientBattleSide {
    private final List<ClientBattleActor> actors;

    public ClientBattleSide(ClientBattleActor... actors) {
        this.actors = List.of(actors);
    }

    public List<ClientBattleActor> getActors() {
        return actors;
    }
}
