/*
 * Drives a fresh game through Game.play for each test and checks how the hammer and the
 * /blocksprint command behave: selecting corners by click, sparing the targeted block, saving a
 * selection to a file, loading it back as a ghost, and reading or changing chunks-per-tick. Each
 * test builds its world with setblock lines, then sends console commands. It asserts on the
 * printed [chat], [block] and [render] lines, so the order of lines within one play call matters.
 */
package hub.blocksprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerJobsTest {
    @Test
    void hammerClicksSelectTheTargetedBlocks() {
        // Only two of the clicks should select. The first right click has no hammer, and the left
        // click after look none hits no block. So position 1 comes from the left click on 0 64 0,
        // and position 2 from the right click on 2 65 1 with the hammer in the offhand and air in
        // the main hand.
        String out = Game.play(List.of("setblock 0 64 0 minecraft:stone", "setblock 2 65 1 minecraft:glass"),
                "look 0 64 0", "click right", "hold blocksprint:hammer", "look none", "click left", "look 0 64 0", "click left",
                "hold minecraft:air", "hold blocksprint:hammer offhand", "look 2 65 1", "click right");
        assertEquals(1, Game.count(out, "Position 1 selected"));
        assertEquals(1, Game.count(out, "Position 2 selected"));
        assertTrue(out.contains("[chat] Position 1 selected on BlockPos{x=0, y=64, z=0}"));
        assertTrue(out.contains("[chat] Position 2 selected on BlockPos{x=2, y=65, z=1}"));
    }

    @Test
    void creativeLeftClickWithTheHammerKeepsTheBlock() {
        // The first block read follows a left click with the hammer and the second a left click
        // with an empty hand, so stone then air shows that only the hammer spares the block.
        String out = Game.play(List.of("setblock 0 64 0 minecraft:stone", "look 0 64 0"),
                "hold blocksprint:hammer", "click left", "block 0 64 0", "hold minecraft:air", "click left", "block 0 64 0");
        assertTrue(out.contains("[block] minecraft:stone\n[block] minecraft:air"), out);
    }

    @Test
    void saveWritesOnlyACompleteSelectionInsideTheFolder() {
        // Files from earlier runs are removed first so that the isFile and exists checks reflect
        // only this run.
        new File("blocksprint_structures/kept.blocksprint").delete();
        new File("blocksprint_structures/early.blocksprint").delete();
        // When 'save early' runs only position 1 is set, so it gets the hint and writes nothing.
        // After the right click the selection is complete and 'kept' is written. The quoted
        // "../escaped" name must give the error line and leave no file outside the folder.
        String out = Game.play(List.of("setblock 0 64 0 minecraft:stone", "hold blocksprint:hammer", "look 0 64 0", "click left"),
                "/blocksprint save early", "click right", "/blocksprint save kept", "/blocksprint save \"../escaped\"");
        assertTrue(out.contains("[chat] Select the positions with the Hammer Item first!"));
        assertTrue(out.contains("[chat] Saved as 'kept'."));
        assertTrue(out.contains("[chat] Error saving selected."));
        assertTrue(new File("blocksprint_structures/kept.blocksprint").isFile());
        assertFalse(new File("blocksprint_structures/early.blocksprint").exists());
        assertFalse(new File("escaped.blocksprint").exists());
    }

    @Test
    void loadShowsTheGhostAtThePlayerAndAnUnknownNameClearsIt() {
        // The HOUSE selection spans 0 64 0 to 2 65 1, a 3x2x2 structure. After tp 5 70 -3 the box
        // runs from 5 70 -3 to 5+3, 70+2, -3+2, that is (8, 72, -1). Loading the unknown name must
        // also clear the ghost, so only the first render prints an outline.
        String out = Game.play(Game.HOUSE, "/blocksprint save shown", "tp 5 70 -3", "/blocksprint load shown", "render",
                "/blocksprint load missing", "render");
        assertTrue(out.contains("[chat] Viewing shown structure."));
        assertTrue(out.contains("[chat] There is no strcture named 'missing'."));
        assertEquals(1, Game.count(out, "[render] ghost_outline"));
        assertTrue(out.contains("[render] ghost_outline: 28 lines, box (5, 70, -3) to (8, 72, -1)"));
    }

    @Test
    void chunksPerTickIsShownSetAndBounded() {
        // 12 is set and warns, 3 is set without a warning, and 0 and 65 fall outside 1..64. The
        // bare form shows 3. After cheats off, setting 9 is refused and the bare form still shows
        // 3, which gives two display lines and one warning.
        String out = Game.play("/blocksprint config chunks-per-tick 12", "/blocksprint config chunks-per-tick 3",
                "/blocksprint config chunks-per-tick 0", "/blocksprint config chunks-per-tick 65", "/blocksprint config chunks-per-tick", "cheats off",
                "/blocksprint config chunks-per-tick 9", "/blocksprint config chunks-per-tick");
        assertTrue(out.contains("[chat] Proccesing chunks changed to 12\n[chat] Warning, high values may cause lag!"));
        assertTrue(out.contains("[chat] Proccesing chunks changed to 3\n[chat] Integer must not be less than 1, found 0"));
        assertTrue(out.contains("[chat] Integer must not be more than 64, found 65"));
        assertEquals(2, Game.count(out, "[chat] Tick proccesed chunks: 3 (Default Value: 4)"));
        assertFalse(out.contains("changed to 9"));
        assertEquals(1, Game.count(out, "Warning"));
    }
}
