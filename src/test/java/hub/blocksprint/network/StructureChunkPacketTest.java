/*
 * Starts an upload named 'a' that holds 10 bytes and is not marked last. A complete single-packet
 * upload with the same name follows, and then one server post tick runs. The stone must land at
 * the given target, 5 64 0.
 */
package hub.blocksprint.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;

import hub.blocksprint.structure.BlockStructure;

import java.util.Arrays;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class StructureChunkPacketTest {
    @Test
    void anAbandonedUploadIsDroppedWhenTheNextOneStarts() {
        class_2246.bootstrap();
        class_3218 level = new class_3218();
        class_3222 player = new class_3222(level);
        class_2680 stone = class_2378.BLOCK.method_10223(new class_2960("stone")).method_9564();
        level.method_8652(new class_2338(0, 64, 0), stone, 3);
        byte[] data = BlockStructure.fromWorldGrouped(level, new class_2338(0, 64, 0), new class_2338(0, 64, 0), false).toByTypeCompressedBytes();
        NetworkManager.PacketContext context = () -> player;

        StructureChunkPacket.handle(new StructureChunkPacket(Arrays.copyOf(data, 10), 0, false, "a", 5, 64, 0), context);
        // This packet starts again at 0 and is marked last. Its data alone must decode, without
        // the 10 bytes left from the first upload.
        StructureChunkPacket.handle(new StructureChunkPacket(data, 0, true, "a", 5, 64, 0), context);
        // The post tick is fired so that work done on the server tick runs before the block is
        // read.
        TickEvent.SERVER_POST.invoker().tick(null);

        assertEquals(stone, level.method_8320(new class_2338(5, 64, 0)));
    }
}
