// Stand-in for Minecraft 1.21.1's ClientLevel (the host): the entities the host has placed.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final List<Entity> entities;

    public ClientLevel(List<Entity> entities) {
        this.entities = entities;
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }
}
