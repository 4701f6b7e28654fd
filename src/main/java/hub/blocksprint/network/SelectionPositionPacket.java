/*
 * Client-to-server request that sets a selection corner or places a block state at a position.
 * Encoding writes the type, the position and the state as an integer id, and decoding turns that
 * id back into a state. The handler runs only for class_3222 senders: types 1 and 2 set the
 * matching corner in the player's SelectionData and confirm in chat. Type 3 sets the block only
 * when the player's method_31549().field_7477 is true.
 */
package hub.blocksprint.network;

import hub.blocksprint.util.PlayerSelectionBridge;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class SelectionPositionPacket {
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int RESTORE_BLOCK = 3;

    /**
     * Also takes RESTORE_BLOCK (3); any other value is ignored by handle.
     */
    private int tipo; // 1: posición 1, 2: posición 2
    private class_2338 pos;
    private class_2680 blockState;

    public SelectionPositionPacket(int tipo, class_2338 pos, class_2680 blockState) {
        this.tipo = tipo;
        this.pos = pos;
        this.blockState = blockState;
    }

    /**
     * The state is always encoded, even for corner types that do not use it, so decode can read
     * the same layout every time.
     */
    public static void encode(SelectionPositionPacket packet, class_2540 buf) {
        buf.writeInt(packet.tipo);
        buf.method_10807(packet.pos);
        buf.writeInt(class_2248.method_9507(packet.blockState));
    }

    public static SelectionPositionPacket decode(class_2540 buf) {
        int tipo = buf.readInt();
        class_2338 pos = buf.method_10811();
        class_2680 blockState = class_2248.method_9531(buf.readInt());

        return new SelectionPositionPacket(tipo, pos, blockState);
    }

    /**
     * Corner messages come from method_43496; the corners are stored through the same
     * SelectionData instance that saveSelection reads later.
     */
    public static void handle(SelectionPositionPacket packet, class_3222 player) {
        if (packet.tipo == POSITION_1 || packet.tipo == POSITION_2) {
            if (player instanceof PlayerSelectionBridge bridge) {
                if (packet.tipo == POSITION_1) {
                    bridge.blocksprint$getSelectionData().setPos1(packet.pos);
                    player.method_43496(class_2561.method_43470("Position 1 selected on " + packet.pos));
                } else {
                    bridge.blocksprint$getSelectionData().setPos2(packet.pos);
                    player.method_43496(class_2561.method_43470("Position 2 selected on " + packet.pos));
                }
            }
        } else if (packet.tipo == RESTORE_BLOCK && player.method_31549().field_7477) {
            player.method_37908().method_8652(packet.pos, packet.blockState, 3);
        }
    }
}
