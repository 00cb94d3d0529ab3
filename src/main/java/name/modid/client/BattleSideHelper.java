package name.modid.client;

import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Tells the local player's side of a battle from the other; the player is not always on side 1.
 */
public class BattleSideHelper {

    /** The side one of whose actors is the local player, else side 1. */
    public static ClientBattleSide getPlayerSide(ClientBattle battle) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            for (ClientBattleActor actor : battle.getSide2().getActors()) {
                if (player.getUUID().equals(actor.getUuid())) return battle.getSide2();
            }
        }
        return battle.getSide1();
    }

    public static ClientBattleSide getOpponentSide(ClientBattle battle) {
        return getPlayerSide(battle) == battle.getSide1() ? battle.getSide2() : battle.getSide1();
    }
}
