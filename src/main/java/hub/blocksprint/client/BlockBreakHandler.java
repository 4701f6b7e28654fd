package hub.blocksprint.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;

import hub.blocksprint.Blocksprint;
import hub.blocksprint.network.BlocksprintNetworking;
import hub.blocksprint.network.SelectionPositionPacket;

import net.minecraft.class_1657;
import net.minecraft.class_2338;

public class BlockBreakHandler {
    private static class_2338 lastHandledPos = null;

    public static void register() {
        // With the hammer in either hand in creative mode, breaking a block records it as a
        // selection point and does not destroy it.
        BlockEvent.BREAK.register((level, pos, state, player, xp) -> {
            if (player.method_31549().field_7477 && isHoldingHammer(player)) {
                lastHandledPos = pos;

                // Enviar posición al servidor
                BlocksprintNetworking.sendToServer(new SelectionPositionPacket(SelectionPositionPacket.RESTORE_BLOCK, pos, state));

                // Volver a colocar el mismo estado del bloque
                level.method_8652(pos, state, 3);

                return EventResult.interrupt(false); // Cancelar ruptura real
            }
            // pass() lets the normal break go ahead for every other player or item, and lets later
            // listeners see it.
            return EventResult.pass(); // Permitir ruptura normal
        });
    }

    private static boolean isHoldingHammer(class_1657 player) {
        return player.method_6047().method_7909().equals(Blocksprint.HAMMER.get()) ||
               player.method_6079().method_7909().equals(Blocksprint.HAMMER.get());
    }
}
