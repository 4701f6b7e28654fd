/*
 * Registers BlockBreakHandler ahead of a listener that records positions, then fires one break
 * event for a player given no item. The later listener must still see 0 64 0, so the handler
 * passes the event on when no hammer is involved.
 */
package hub.blocksprint.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class BlockBreakHandlerTest {
    @Test
    void aBreakWithoutTheHammerReachesLaterListeners() {
        class_2246.bootstrap();
        class_3218 level = new class_3218();
        List<class_2338> seen = new ArrayList<>();
        BlockBreakHandler.register();
        BlockEvent.BREAK.register((l, pos, state, player, xp) -> {
            seen.add(pos);
            return EventResult.pass();
        });

        BlockEvent.BREAK.invoker().breakBlock(level, new class_2338(0, 64, 0), class_2246.field_10124.method_9564(), new class_3222(level), null);

        assertEquals(List.of(new class_2338(0, 64, 0)), seen);
    }
}
