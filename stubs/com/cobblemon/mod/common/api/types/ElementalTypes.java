// Replacement for Cobblemon 1.6's ElementalTypes (outside code, not served): the 18 types in types.png's order.
package com.cobblemon.mod.common.api.types;

import java.util.HashMap;
import java.util.Map;

public class ElementalTypes {
    public static final ElementalTypes INSTANCE = new ElementalTypes();

    private static final String SHEET_ORDER =
        "normal fire water grass electric ice fighting poison ground flying psychic bug rock ghost dragon dark steel fairy";
    private final Map<String, ElementalType> types = new HashMap<>();

    private ElementalTypes() {
        String[] names = SHEET_ORDER.split(" ");
        for (int i = 0; i < names.length; i++) {
            types.put(names[i], new ElementalType(names[i], i));
        }
    }

    /** The type of that name, in any case, or null. */
    public ElementalType get(String name) {
        return types.get(name.toLowerCase());
    }
}
