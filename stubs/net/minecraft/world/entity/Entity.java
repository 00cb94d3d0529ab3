// Stand-in for Minecraft 1.21.1's Entity (the host): position, size, UUID and rotations.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final double x, y, z;
    private final float width, height;
    private float yRot, xRot;
    public float yRotO, xRotO;

    public Entity(double x, double y, double z, float width, float height) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * This stub ignores partialTick, unlike Minecraft's Entity, which interpolates between the
     * previous and current tick's positions.
     */
    public Vec3 getPosition(float partialTick) {
        return new Vec3(x, y, z);
    }

    public UUID getUUID() {
        return uuid;
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }
}
