// Replacement for Cobblemon 1.6's Stats (outside code, not served).
package com.cobblemon.mod.common.api.pokemon.stats;

public enum Stats { HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED, EVASION, ACCURACY }
