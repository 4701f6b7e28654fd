/*
 * Turns clicks with the hammer on a targeted block into selection packets. On each client tick it
 * detects a fresh left or right press, reads the hit block's position and state, and sends them to
 * the server as POSITION_1 or POSITION_2. Button states from the previous tick are kept in static
 * fields, so holding a button sends only once.
 */
package hub.blocksprint.client;

import dev.architectury.event.events.client.ClientTickEvent;

import hub.blocksprint.Blocksprint;
import hub.blocksprint.network.BlocksprintNetworking;
import hub.blocksprint.network.SelectionPositionPacket;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public class SelectionInputHandler {
    /**
     * Button states from the previous tick; a press counts only when the current state is true and
     * this one was false.
     */
    private static boolean lastLeft = false;
    private static boolean lastRight = false;
    /**
     * Set on every packet sent and cleared on release of the left button unless field_7477 is
     * true.
     */
    private static class_2338 lastClickedPos = null;

    /**
     * Registers BlockBreakHandler first, then the tick listener that runs after each client tick.
     */
    public static void register() {
        BlockBreakHandler.register();
        ClientTickEvent.CLIENT_POST.register((client) -> {
            // This return also skips the update of lastLeft and lastRight at the end, so they keep
            // the values from before field_1755 became non-null.
            if (client.field_1755 != null) {
                return;
            }

            class_310 mc = class_310.method_1551();

            if (mc.field_1724 != null && isHoldingHammer(mc)) {
                boolean left = mc.field_1690.field_1886.method_1434();
                boolean right = mc.field_1690.field_1904.method_1434();

                // The cast to class_3965 relies on the type check just before it.
                if (left && !lastLeft && mc.field_1765 != null && mc.field_1765.method_17783() == class_239.class_240.field_1332) {
                    class_3965 blockHit = (class_3965) mc.field_1765;
                    class_2338 pos = blockHit.method_17777();
                    class_2680 blockState = mc.field_1687.method_8320(pos);
                    lastClickedPos = pos;
                    BlocksprintNetworking.sendToServer(new SelectionPositionPacket(SelectionPositionPacket.POSITION_1, pos, blockState));
                }

                if (right && !lastRight && mc.field_1765 != null && mc.field_1765.method_17783() == class_239.class_240.field_1332) {
                    class_3965 blockHit = (class_3965) mc.field_1765;
                    class_2338 pos = blockHit.method_17777();
                    class_2680 blockState = mc.field_1687.method_8320(pos);
                    lastClickedPos = pos;
                    BlocksprintNetworking.sendToServer(new SelectionPositionPacket(SelectionPositionPacket.POSITION_2, pos, blockState));
                }

                if (!left && lastLeft && lastClickedPos != null && !mc.field_1724.method_31549().field_7477) {
                    lastClickedPos = null;
                }
            }

            // Updated on every tick, even without the hammer, so taking up the hammer while a
            // button is held does not count as a new press.
            lastLeft = mc.field_1690.field_1886.method_1434();
            lastRight = mc.field_1690.field_1904.method_1434();
        });
    }

    /**
     * True when the item from method_6047 or from method_6079 equals the registered HAMMER; false
     * when there is no player.
     */
    private static boolean isHoldingHammer(class_310 mc) {
        if (mc.field_1724 == null) return false;
        return mc.field_1724.method_6047().method_7909().equals(Blocksprint.HAMMER.get())
                || mc.field_1724.method_6079().method_7909().equals(Blocksprint.HAMMER.get());
    }
}
