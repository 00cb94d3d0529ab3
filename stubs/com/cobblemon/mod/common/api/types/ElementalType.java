// Replacement for Cobblemon 1.6's ElementalType (outside code, not served): a type and its place on types.png.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;
    private final int textureXMultiplier;

    public ElementalType(String name, int textureXMultiplier) {
        this.name = name;
        this.textureXMultiplier = textureXMultiplier;
    }

    public String getName() {
        return name;
    }

    public int getTextureXMultiplier() {
        return textureXMultiplier;
    }
}
