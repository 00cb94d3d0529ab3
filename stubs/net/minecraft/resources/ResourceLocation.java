// Stand-in for Minecraft 1.21.1's ResourceLocation (the host): a "namespace:path" location.
package net.minecraft.resources;

public class ResourceLocation {
    private final String location;

    private ResourceLocation(String location) {
        this.location = location;
    }

    public static ResourceLocation parse(String location) {
        return new ResourceLocation(location);
    }

    @Override
    public String toString() {
        return location;
    }
}
