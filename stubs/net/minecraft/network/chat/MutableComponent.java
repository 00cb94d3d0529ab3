// Stand-in for Minecraft 1.21.1's MutableComponent (the host): a literal text.
package net.minecraft.network.chat;

public class MutableComponent {
    private final String text;

    public MutableComponent(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }
}
