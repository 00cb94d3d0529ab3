// Replacement for Cobblemon 1.6's Gender (outside code, not served).
package com.cobblemon.mod.common.pokemon;

public enum Gender { MALE, FEMALE, GENDERLESS }
