/*
 * Reads a stone, an east-facing furnace and a named chest from a test level into a BlockStructure,
 * then round-trips it through the compressed byte form. It checks the size, the relative positions
 * per state and the block-entity data. Then it places the saved structure and checks each block
 * lands offset from the target corner.
 */
package hub.blocksprint.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class BlockStructureTest {
    /**
     * The registry is bootstrapped before the lookup, so state works even when it is the first
     * call in a test.
     */
    static class_2680 state(String id) {
        class_2246.bootstrap();
        return class_2378.BLOCK.method_10223(new class_2960(id)).method_9564();
    }

    @Test
    void compressedBytesKeepSizeStatesPositionsAndBlockEntityDataAndPlacingStartsAtTheGivenCorner() {
        class_3218 level = new class_3218();
        class_2680 furnace = state("furnace").method_11657(class_2741.field_12525, class_2350.field_11034);
        level.method_8652(new class_2338(10, 64, 5), state("stone"), 3);
        level.method_8652(new class_2338(11, 64, 5), furnace, 3);
        level.method_8652(new class_2338(12, 66, 7), state("chest"), 3);
        class_2487 tag = new class_2487();
        tag.values.put("CustomName", "Box");
        level.method_8321(new class_2338(12, 66, 7)).method_11014(tag);

        // The corners are given largest first. The span is still 3x3x3, and positions are relative
        // to the smallest corner 10 64 5, so the chest at 12 66 7 becomes 2 2 2.
        BlockStructure saved = BlockStructure.fromWorldGrouped(level, new class_2338(12, 66, 7), new class_2338(10, 64, 5), false);
        BlockStructure loaded = BlockStructure.fromByTypeCompressedBytes(saved.toByTypeCompressedBytes(), level);

        assertEquals(List.of(3, 3, 3), List.of(loaded.width, loaded.height, loaded.depth));
        assertEquals(Map.of(state("stone"), List.of(new class_2338(0, 0, 0)), furnace, List.of(new class_2338(1, 0, 0)),
                state("chest"), List.of(new class_2338(2, 2, 2))), loaded.getBlocksByType());
        assertEquals("{CustomName:Box}", loaded.getNbtByPos().get(new class_2338(2, 2, 2)).toString());
        // Exactly one block-entity entry is kept, the chest's at 2 2 2.
        assertEquals(1, loaded.getNbtByPos().size());

        // Placing adds each relative position to 20 64 5: 0 0 0 goes to 20 64 5, 1 0 0 to 21 64 5,
        // and 2 2 2 to 22 66 7.
        saved.place(level, new class_2338(20, 64, 5));
        assertEquals(List.of(state("stone"), furnace, state("chest")), List.of(level.method_8320(new class_2338(20, 64, 5)),
                level.method_8320(new class_2338(21, 64, 5)), level.method_8320(new class_2338(22, 66, 7))));
    }
}
