/*
 * Plays whole sessions that save a selection, load it as a ghost, and then drive the ghost with
 * enter, backspace, arrow keys, scroll, turning and r. Each test checks the printed render box,
 * chat, action bar and block lines. The box runs from the ghost origin to origin plus size, so
 * each move or rotation can be read from its corners.
 */
package hub.blocksprint.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hub.blocksprint.Game;

import java.util.List;

import org.junit.jupiter.api.Test;

class GhostTest {
    @Test
    void enterBuildsTheGhostAtItsPlaceAndTellsOnceWhenDone() {
        // Enter builds at the ghost origin 10 64 0, so the HOUSE blocks land at 10 64 0, 11 64 0
        // and 12 65 1. The second enter comes after the ghost is gone and must not start or finish
        // a second build.
        String out = Game.play(Game.HOUSE, "/blocksprint save place", "tp 10 64 0", "/blocksprint load place", "press enter", "tick 3",
                "block 10 64 0", "block 11 64 0", "block 12 65 1", "render", "tick 5", "press enter", "tick 3");
        int start = out.indexOf("[chat] Starting building 'place' (3 blocks on1 chunks)...");
        int progress = out.indexOf("[action bar] Building 'place': 3/3 blocks (100.0%) - 0 chunks left to process.");
        int done = out.indexOf("[chat] ¡Structure 'place' completed!");
        // Start, full progress and completion must appear in this order, and each of the three
        // lines only once across both enter presses.
        assertTrue(start >= 0 && start < progress && progress < done, out);
        assertEquals(1, Game.count(out, "completed!"));
        assertEquals(1, Game.count(out, "Starting building"));
        assertEquals(1, Game.count(out, "[action bar] Building"));
        // The chest was set with no facing, so it reads back with its default facing=north and
        // keeps its CustomName data.
        assertTrue(out.contains("[block] minecraft:stone\n[block] minecraft:furnace[facing=east]\n[block] minecraft:chest[facing=north] {CustomName:Box}"));
        assertFalse(out.contains("ghost_outline"));
    }

    @Test
    void outlineKeepsSilhouetteEdgesAndLeavesFabulous() {
        // The two stones form a 2x1x1 bar. Its outline of 16 lines is the outer edges split per
        // block: the four 2-long edges give 8 segments and the eight 1-long edges give 8. The four
        // edges of the face the stones share are dropped.
        String out = Game.play(List.of("fill 0 64 0 1 64 0 minecraft:stone", "hold blocksprint:hammer", "look 0 64 0", "click left", "look 1 64 0",
                "click right", "/blocksprint save bar"), "graphics fabulous", "render", "/blocksprint load bar", "render");
        assertEquals(3, Game.count(out, "[render]"));
        // The render before the load prints nothing. By the time the outline is drawn, the world
        // renderer has been reloaded once and graphics report fancy rather than fabulous.
        assertTrue(out.contains("[render] world renderer reloaded\n[render] ghost_outline: 16 lines, box (0, 64, 0) to (2, 65, 1)\n[render] graphics: fancy"), out);
    }

    @Test
    void arrowKeysMoveTheGhostOneBlock() {
        // The 3x2x2 box starts at (0, 64, 0) to (3, 66, 2). Right moves it east (+x) and up moves
        // it north (-z); left then down undo both and restore the starting box.
        String out = Game.play(Game.HOUSE, "/blocksprint save moved", "/blocksprint load moved", "press right", "render", "press up", "render",
                "press left", "press down", "render");
        assertTrue(out.contains("box (1, 64, 0) to (4, 66, 2)\n[render] ghost_outline: 28 lines, box (1, 64, -1) to (4, 66, 1)\n"
                + "[render] ghost_outline: 28 lines, box (0, 64, 0) to (3, 66, 2)"), out);
    }

    @Test
    void scrollMovesTheGhostTheWayThePlayerLooksAndOtherwiseTheHotbar() {
        // Yaw 270 faces east, so scroll 1 moves x from 0 to 1, and at pitch 10 the move still
        // counts as horizontal. Yaw 90 faces west, so two scroll -1 add another 2 to x, giving 3.
        // Pitch 70 looks down and -70 looks up, so scroll 1 and then two scroll -1 lower y by 1
        // and then by 2. The scroll before the load reaches the hotbar instead and prints the only
        // [hotbar] line.
        String out = Game.play(Game.HOUSE, "/blocksprint save scrolled", "scroll -1", "/blocksprint load scrolled", "turn 270 10", "scroll 1", "render",
                "turn 90 0", "scroll -1", "scroll -1", "render", "turn 0 70", "scroll 1", "render", "turn 0 -70", "scroll -1", "scroll -1", "render");
        assertTrue(out.contains("box (1, 64, 0) to (4, 66, 2)\n[render] ghost_outline: 28 lines, box (3, 64, 0) to (6, 66, 2)\n"
                + "[render] ghost_outline: 28 lines, box (3, 63, 0) to (6, 65, 2)\n[render] ghost_outline: 28 lines, box (3, 61, 0) to (6, 63, 2)"), out);
        assertEquals(1, Game.count(out, "[hotbar]"));
        assertTrue(out.contains("[hotbar] slot 2"));
    }

    @Test
    void turningRotatesTheBoxAndEveryFacing() {
        // The second left click moves position 1 to 2 64 0 and the right click sets position 2 to
        // 0 64 1, giving a 3x1x2 selection. After r it becomes 2x1x3. Offsets (dx, dz) land at (12
        // - dz, dx): the furnace goes to 12 64 0, the dispensers to z 1 and 2, and the sign to 11
        // 64 0. Facings turn a quarter: east becomes south, north becomes east, up stays, and sign
        // rotation 14+4 wraps to 2.
        String out = Game.play(List.of("setblock 0 64 0 minecraft:furnace[facing=east]", "setblock 1 64 0 minecraft:dispenser[facing=north]",
                "setblock 2 64 0 minecraft:dispenser[facing=up]", "setblock 0 64 1 minecraft:oak_sign[rotation=14]", "hold blocksprint:hammer",
                "look 0 64 0", "click left", "look 2 64 0", "click right", "click left", "look 0 64 1", "click right"),
                "/blocksprint save turned", "tp 10 64 0", "/blocksprint load turned", "press r", "render", "press enter", "tick 2",
                "block 12 64 0", "block 12 64 1", "block 12 64 2", "block 11 64 0");
        assertTrue(out.contains("[action bar] Structure Rotated 90° in Y axis"));
        assertTrue(out.contains("[render] ghost_outline: 26 lines, box (11, 64, 0) to (13, 65, 3)"), out);
        assertTrue(out.contains("[block] minecraft:furnace[facing=south]\n[block] minecraft:dispenser[facing=east]\n"
                + "[block] minecraft:dispenser[facing=up]\n[block] minecraft:oak_sign[rotation=2] {}"), out);
    }

    @Test
    void backspaceDropsTheGhost() {
        // Backspace drops the ghost, so render draws nothing, enter has nothing to build, and 10
        // 64 0 stays air.
        String out = Game.play(Game.HOUSE, "/blocksprint save dropped", "tp 10 64 0", "/blocksprint load dropped", "press backspace", "render",
                "press enter", "tick 2", "block 10 64 0");
        assertFalse(out.contains("ghost_outline"));
        assertFalse(out.contains("Starting building"));
        assertTrue(out.contains("[block] minecraft:air"));
    }

    @Test
    void bigStructureTravelsInPiecesAndIsBuiltOverSeveralTicks() {
        // The fill is 64x16x64 = 65536 stones. At x 100..163 the build covers chunk columns 6 to
        // 10, and z 0..63 covers 0 to 3, so 5x4 = 20 chunks.
        String out = Game.play(List.of("fill 0 64 0 63 79 63 minecraft:stone", "hold blocksprint:hammer", "look 0 64 0", "click left",
                "look 63 79 63", "click right", "/blocksprint save big"), "tp 100 64 0", "/blocksprint load big", "render", "press enter",
                "tick 2", "block 0 0 0", "tick 10", "block 100 64 0", "block 163 79 63", "block 130 70 40", "block 164 64 0");
        // The compressed size is taken from the byte count on the printed file-read line. Over 128
        // KiB, the structure has to reach the client in several pieces.
        int size = Integer.parseInt(out.replaceAll("(?s).*Archivo le\u00eddo \\((\\d+) bytes\\).*", "$1"));
        assertTrue(size > 128 * 1024, "compressed size " + size);
        // 576 = 4x64 + 4x16 + 4x64 one-block segments along the twelve box edges. Interior and
        // flat edges are not drawn.
        assertTrue(out.contains("[render] ghost_outline: 576 lines, box (100, 64, 0) to (164, 80, 64)"), out);
        assertTrue(out.indexOf("[action bar] Reciving structure 'big'") < out.indexOf("[action bar] Completing structure 'big'..."));
        assertTrue(out.contains("[chat] Starting building 'big' (65536 blocks on20 chunks)..."));
        // block 0 0 0 lies outside the build and is read after only two ticks. Its air line coming
        // first shows that completion is reported later.
        assertTrue(out.indexOf("[block] minecraft:air") < out.indexOf("completed!"));
        // 100 64 0, 163 79 63 and 130 70 40 lie inside the box. 164 64 0 is one block past its
        // largest x, so it stays air.
        assertTrue(out.contains("[block] minecraft:stone\n[block] minecraft:stone\n[block] minecraft:stone\n[block] minecraft:air"), out);
    }
}
