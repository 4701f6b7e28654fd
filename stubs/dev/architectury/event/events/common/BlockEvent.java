// Stand-in for Architectury API's BlockEvent: BREAK runs on the server before a player breaks a block; false cancels it.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public interface BlockEvent {
    Event<Break> BREAK = new Event<>(listeners -> (level, pos, state, player, xp) -> {
        for (Break listener : listeners) {
            EventResult result = listener.breakBlock(level, pos, state, player, xp);
            if (result.interruptsFurtherEvaluation()) return result;
        }
        return EventResult.pass();
    });

    interface Break {
        EventResult breakBlock(class_1937 level, class_2338 pos, class_2680 state, class_3222 player, Object xp);
    }
}
