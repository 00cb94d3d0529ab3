// Stand-in for Minecraft 1.21.1's LivingEntity (the host): head and body rotations.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float yHeadRot, yHeadRotO, yBodyRot, yBodyRotO;

    public LivingEntity(double x, double y, double z, float width, float height) {
        super(x, y, z, width, height);
    }
}
