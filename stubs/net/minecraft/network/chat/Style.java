// Stand-in for Minecraft 1.21.1's Style (the host): text styles are not kept.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style();
}
