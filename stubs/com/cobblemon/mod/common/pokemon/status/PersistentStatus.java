// Replacement for Cobblemon 1.6's PersistentStatus (outside code, not served): a lasting status by Showdown name.
package com.cobblemon.mod.common.pokemon.status;

public class PersistentStatus {
    private final String showdownName;

    public PersistentStatus(String showdownName) {
        this.showdownName = showdownName;
    }

    public String getShowdownName() {
        return showdownName;
    }
}
