package hub.blocksprint.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hub.blocksprint.Game;

import org.junit.jupiter.api.Test;

class GhostTest {
    @Test
    void enterBuildsTheGhostAtItsPlaceAndTellsOnceWhenDone() {
        String out = Game.play(Game.HOUSE, "/blocksprint save place", "tp 10 64 0", "/blocksprint load place", "press enter", "tick 3",
                "block 10 64 0", "block 11 64 0", "block 12 65 1", "render", "tick 5", "press enter", "tick 3");
        int start = out.indexOf("[chat] Starting building 'place' (3 blocks on1 chunks)...");
        int progress = out.indexOf("[action bar] Building 'place': 3/3 blocks (100.0%) - 0 chunks left to process.");
        int done = out.indexOf("[chat] ¡Structure 'place' completed!");
        assertTrue(start >= 0 && start < progress && progress < done, out);
        assertEquals(1, Game.count(out, "completed!"));
        assertEquals(1, Game.count(out, "Starting building"));
        assertEquals(1, Game.count(out, "[action bar] Building"));
        assertTrue(out.contains("[block] minecraft:stone\n[block] minecraft:furnace[facing=east]\n[block] minecraft:chest[facing=north] {CustomName:Box}"));
        assertFalse(out.contains("ghost_outline"));
    }
}
