/*
 * Writes a structure with a furnace in two states into a packet buffer and reads it back. Only the
 * default furnace state comes back as a key, and it must hold both positions.
 */
package hub.blocksprint.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hub.blocksprint.structure.BlockStructure;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class PacketSerializersTest {
    @Test
    void oneBlockInTwoStatesKeepsEveryPosition() {
        class_2246.bootstrap();
        class_2680 furnace = class_2378.BLOCK.method_10223(new class_2960("furnace")).method_9564();
        class_2338 a = new class_2338(0, 0, 0), b = new class_2338(1, 0, 0);
        class_2540 buf = new class_2540();
        // A 2x1x1 structure with the default furnace at a and an east-facing furnace at b.
        PacketSerializers.writeBlockStructure(buf, new BlockStructure(class_2338.field_10980, 2, 1, 1,
                Map.of(furnace, List.of(a), furnace.method_11657(class_2741.field_12525, class_2350.field_11034), List.of(b)), false));

        BlockStructure read = PacketSerializers.readBlockStructure(buf, new class_3218());

        assertEquals(List.of(furnace), List.copyOf(read.getBlocksByType().keySet()));
        // Both a and b are still there under the one key.
        assertEquals(2, read.getBlocksByType().get(furnace).size());
    }
}
