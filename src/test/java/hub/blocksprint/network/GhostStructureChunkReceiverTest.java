/*
 * Compresses an 8-glass structure and splits the bytes into three pieces. The pieces go to the
 * client receiver out of order, together with a duplicate and a piece that claims a different
 * total. The ghost must appear only once pieces 0, 1 and 2 of the first total, 3, are all in. It
 * must then decode to all 8 blocks, with the packet's origin and name.
 */
package hub.blocksprint.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hub.blocksprint.client.ClientGhostStructureHandler;
import hub.blocksprint.client.GhostKeyHandler;
import hub.blocksprint.structure.BlockStructure;

import java.util.Arrays;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class GhostStructureChunkReceiverTest {
    @Test
    void piecesJoinInIndexOrderOnceEachAndOnlyWithTheFirstTotal() {
        class_2246.bootstrap();
        class_3218 level = new class_3218();
        // x % 3 spreads the glasses over z 0..2, which fits the 8x1x3 box read on the next line.
        for (int x = 0; x < 8; x++) level.method_8652(new class_2338(x, 64, x % 3), class_2378.BLOCK.method_10223(new class_2960("glass")).method_9564(), 3);
        byte[] data = BlockStructure.fromWorldGrouped(level, new class_2338(0, 64, 0), new class_2338(7, 64, 2), false).toByTypeCompressedBytes();
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_638(level));
        ClientGhostStructureHandler.clear();
        class_2338 origin = new class_2338(4, 70, 4);
        int third = data.length / 3;
        byte[][] pieces = {Arrays.copyOfRange(data, 0, third), Arrays.copyOfRange(data, third, 2 * third), Arrays.copyOfRange(data, 2 * third, data.length)};

        // Piece 2 arrives first with total 3. The repeated piece 0 and the piece 1 that claims 4
        // must not complete the set, so no ghost exists after these four packets.
        GhostStructureChunkReceiver.handleChunk(new GhostStructureChunkPacket("t", 2, 3, pieces[2], origin, "glass"));
        GhostStructureChunkReceiver.handleChunk(new GhostStructureChunkPacket("t", 0, 3, pieces[0], origin, "glass"));
        GhostStructureChunkReceiver.handleChunk(new GhostStructureChunkPacket("t", 0, 3, pieces[0], origin, "glass"));
        GhostStructureChunkReceiver.handleChunk(new GhostStructureChunkPacket("t", 1, 4, pieces[1], origin, "glass"));
        assertFalse(ClientGhostStructureHandler.hasGhostStructure());
        // This piece 1 with total 3 fills the last gap. Joined in index order rather than arrival
        // order, the bytes decode.
        GhostStructureChunkReceiver.handleChunk(new GhostStructureChunkPacket("t", 1, 3, pieces[1], origin, "glass"));

        assertEquals(origin, ClientGhostStructureHandler.getGhostOrigin());
        assertEquals("glass", GhostKeyHandler.structureNameToPlace);
        // All 8 glasses share one state, so the first group holds every position.
        assertEquals(8, ClientGhostStructureHandler.getGhostStructure().getBlocksByType().values().iterator().next().size());
        client.method_22683().close();
    }
}
