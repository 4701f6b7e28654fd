/*
 * Rebuilds a ghost structure on the client from chunked packets. Pieces are kept per transfer id
 * in a static map. When every index has arrived, the pieces are joined in index order, decoded
 * against the client player's level, and set as the ghost at the origin carried by the transfer.
 * The name of the piece that completes the set becomes the structure to place.
 */
package hub.blocksprint.network;

import hub.blocksprint.client.ClientGhostStructureHandler;
import hub.blocksprint.client.GhostKeyHandler;
import hub.blocksprint.structure.BlockStructure;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_310;

public class GhostStructureChunkReceiver {
    /**
     * Entries are removed only when a transfer completes, so a transfer that never gets all its
     * pieces stays in the map.
     */
    private static final Map<String, ChunkTransfer> transfers = new HashMap<>();

    public static void handleChunk(GhostStructureChunkPacket packet) {
        String transferId = packet.getTransferId();
        int index = packet.getChunkIndex();
        int total = packet.getTotalChunks();
        byte[] data = packet.getChunkData();

        // A piece with a total of zero or less, an index outside 0 to total-1, or no data is
        // dropped before it can create a map entry.
        if (total <= 0 || index < 0 || index >= total || data == null) {
            return;
        }

        // The first piece to arrive fixes the array length and the origin for the whole transfer.
        ChunkTransfer transfer = transfers.computeIfAbsent(transferId, k -> new ChunkTransfer(total, packet.getPlayerPos()));

        // Pieces that give a different total from the first one are dropped.
        if (transfer.chunks.length != total) {
            return;
        }

        // A repeated index is ignored, so received counts distinct pieces. With total 3, getting
        // indexes 0, 0, 2, 1 completes on the fourth packet.
        if (transfer.chunks[index] == null) {
            transfer.chunks[index] = data;
            transfer.received++;
        }

        if (transfer.received >= total) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                for (int i = 0; i < total; i++) {
                    baos.write(transfer.chunks[i]);
                }
                byte[] fullData = baos.toByteArray();
                class_310 client = class_310.method_1551();
                // Decoding depends on the client player's level, which must be present here.
                BlockStructure structure = BlockStructure.fromByTypeCompressedBytes(fullData, client.field_1724.method_37908());

                if (structure != null) {
                    ClientGhostStructureHandler.setGhostStructure(structure, transfer.origin);
                    GhostKeyHandler.structureNameToPlace = packet.getName();
                }
            } catch (Exception ex) {
                System.out.println("[Blocksprint][CLIENT] Error building structure:");
                ex.printStackTrace();
            }

            // Runs after the try block, so the entry is dropped even when decoding failed or
            // returned null.
            transfers.remove(transferId);
        }
    }

    private static class ChunkTransfer {
        final byte[][] chunks;
        final class_2338 origin;
        int received = 0;

        ChunkTransfer(int totalChunks, class_2338 origin) {
            this.chunks = new byte[totalChunks][];
            this.origin = origin;
        }
    }
}
