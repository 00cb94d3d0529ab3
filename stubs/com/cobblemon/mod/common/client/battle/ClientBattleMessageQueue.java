// Replacement for Cobblemon 1.6's ClientBattleMessageQueue (outside code, not served): keeps a battle's message
// lines and tells every subscriber of each new one; a new subscriber is first handed the lines so far.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.minecraft.util.FormattedCharSequence;

public class ClientBattleMessageQueue {
    private final List<FormattedCharSequence> lines = new ArrayList<>();
    private final List<Function1<FormattedCharSequence, Unit>> subscribers = new ArrayList<>();

    public void add(Iterable<FormattedCharSequence> messages) {
        for (FormattedCharSequence line : messages) {
            lines.add(line);
            subscribers.forEach(subscriber -> subscriber.invoke(line));
        }
    }

    public void subscribe(Function1<FormattedCharSequence, Unit> subscriber) {
        lines.forEach(subscriber::invoke);
        subscribers.add(subscriber);
    }
}
