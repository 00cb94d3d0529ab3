// Stand-in for Minecraft 1.21.1's Camera (the host): sits at its entity, facing straight ahead.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getPosition() {
        return entity.getPosition(1.0f);
    }

    public Quaternionf rotation() {
        return new Quaternionf();
    }
}
