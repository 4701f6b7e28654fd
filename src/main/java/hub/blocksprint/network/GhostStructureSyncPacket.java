/*
 * Sends a whole ghost structure to the client in one packet, together with the origin and the name
 * used for placement. The handler decodes the bytes against the client player's level. On success,
 * the ghost is set at the packet's origin and the name is recorded as the structure to place.
 */
package hub.blocksprint.network;

import hub.blocksprint.client.ClientGhostStructureHandler;
import hub.blocksprint.client.GhostKeyHandler;
import hub.blocksprint.structure.BlockStructure;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class GhostStructureSyncPacket  {
    private final byte[] structureBytes;
    private final class_2338 playerPos;
    private final String name;

    public GhostStructureSyncPacket(byte[] structureBytes, class_2338 playerPos, String name) {
        this.structureBytes = structureBytes;
        this.playerPos = playerPos;
        this.name = name;
    }

    // Decodificación desde ByteBuf
    public static GhostStructureSyncPacket decode(class_2540 buf) {
        // Encode writes the array length as a varint before the array, so decode reads that varint
        // first and passes it to method_10803 to keep both sides aligned.
        int length = buf.method_10816();
        byte[] structureBytes = buf.method_10803(length);
        class_2338 pos = buf.method_10811();
        String name = buf.method_19772();

        return new GhostStructureSyncPacket(structureBytes, pos, name);
    }

    // Codificación
    public void encode( class_2540 buf) {
        buf.method_10804(structureBytes.length);
        buf.method_10813(structureBytes);
        buf.method_10807(playerPos);
        buf.method_10814(name);
    }

    /**
     * Does nothing when the client has no player, and a structure that fails to decode (null)
     * leaves the current ghost unchanged.
     */
    public void handle() {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null) {
            class_1937 level = player.method_37908();
            BlockStructure structure = BlockStructure.fromByTypeCompressedBytes(structureBytes, level);
            if (structure != null) {
                // Unlike ShowGhostStructureS2CPacket, this always replaces the ghost origin with
                // the position sent by the server.
                ClientGhostStructureHandler.setGhostStructure(structure, playerPos);
                GhostKeyHandler.structureNameToPlace = name;
            }
        }
    }
}
