/*
 * Carries one piece of a large ghost-structure transfer from server to client. Each piece holds
 * the shared transfer id, its index, the total count, its bytes, the ghost origin and the
 * structure name. The origin and name are repeated in every piece, so the receiver can use
 * whichever piece arrives first. Handling passes each piece to GhostStructureChunkReceiver, which
 * gathers the pieces until the set is complete.
 */
package hub.blocksprint.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;

public class GhostStructureChunkPacket{
    /**
     * Shared by all pieces of one transfer; the receiver uses it as the map key.
     */
    private final String transferId;
    private final int chunkIndex;
    private final int totalChunks;
    private final byte[] chunkData;
    /**
     * Despite the name, this is the origin where the client places the ghost.
     */
    private final class_2338 playerPos;
    private final String name;

    public GhostStructureChunkPacket(
            String transferId,
            int chunkIndex,
            int totalChunks,
            byte[] chunkData,
            class_2338 playerPos,
            String name) {
        this.transferId = transferId;
        this.chunkIndex = chunkIndex;
        this.totalChunks = totalChunks;
        this.chunkData = chunkData;
        this.playerPos = playerPos;
        this.name = name;
    }

    /**
     * Field read order must match encode exactly: id, index, total, data, position, name.
     */
    public static GhostStructureChunkPacket decode(class_2540 buf) {
        String transferId = buf.method_19772();
        int chunkIndex = buf.method_10816();
        int totalChunks = buf.method_10816();
        byte[] chunkData = buf.method_10795();
        class_2338 pos = buf.method_10811();
        String name = buf.method_19772();

        return new GhostStructureChunkPacket(
                transferId,
                chunkIndex,
                totalChunks,
                chunkData,
                pos,
                name);
    }

    /**
     * Writes the fields in the same order that decode reads them back.
     */
    public void encode(class_2540 buf) {
        buf.method_10814(transferId);
        buf.method_10804(chunkIndex);
        buf.method_10804(totalChunks);
        buf.method_10813(chunkData);
        buf.method_10807(playerPos);
        buf.method_10814(name);
    }

    // Getters
    public String getTransferId() {
        return transferId;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public int getTotalChunks() {
        return totalChunks;
    }

    /**
     * Returns the stored array itself; the receiver keeps it as one piece of the transfer.
     */
    public byte[] getChunkData() {
        return chunkData;
    }

    public class_2338 getPlayerPos() {
        return playerPos;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the static receiver, whose state lasts across packets until the transfer completes.
     */
    public static void handle(GhostStructureChunkPacket packet) {
        GhostStructureChunkReceiver.handleChunk(packet);
    }
}
