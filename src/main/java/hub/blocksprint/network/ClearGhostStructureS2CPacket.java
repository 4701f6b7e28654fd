/*
 * Marker packet with no payload; read consumes nothing and returns a new instance.
 */
package hub.blocksprint.network;

import net.minecraft.class_2540;

public class ClearGhostStructureS2CPacket {
    public void write(class_2540 buf) {

    }

    public static ClearGhostStructureS2CPacket read(class_2540 buf) {
        return new ClearGhostStructureS2CPacket();
    }
}
