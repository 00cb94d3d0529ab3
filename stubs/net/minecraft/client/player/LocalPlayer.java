// Stand-in for Minecraft 1.21.1's LocalPlayer (the host): the player of this client.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public LocalPlayer(double x, double y, double z) {
        super(x, y, z, 0.6f, 1.8f);
    }
}
