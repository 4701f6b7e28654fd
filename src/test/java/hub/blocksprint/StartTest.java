/*
 * Checks a fresh launch. The mod prints its load line, lists seven Blocksprint key bindings under
 * controls, answers its save and config subcommands, reports an unknown subcommand up to the bad
 * word, and adds a creative tab holding the hammer.
 */
package hub.blocksprint;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void launcherLoadsTheModAndItsCommandsAnswer() {
        // A fresh game has no selection, so save replies with the hint, and chunks-per-tick shows
        // its starting value of 4.
        String out = Game.play("controls", "/blocksprint save x", "/blocksprint config chunks-per-tick", "/blocksprint nothing");
        assertTrue(out.contains("Blocksprint mod loaded in client environment."));
        for (String key : new String[] {"Place Structure | Blocksprint | enter", "Cancel Structure | Blocksprint | backspace",
                "Move Structure East | Blocksprint | right", "Move Structure West | Blocksprint | left", "Move Structure North | Blocksprint | up",
                "Move Structure South | Blocksprint | down", "Rotate Structure | Blocksprint | r"})
            assertTrue(out.contains("[controls] " + key), key);
        assertTrue(out.contains("[chat] Select the positions with the Hammer Item first!"));
        assertTrue(out.contains("[chat] Tick proccesed chunks: 4 (Default Value: 4)"));
        assertTrue(out.contains("[chat] Unknown or incomplete command, see below for error: blocksprint nothing<--[HERE]"));
    }

    @Test
    void creativeInventoryShowsTheBlocksprintTab() {
        String out = Game.play("creative");
        assertTrue(out.contains("[creative] tab Blocksprint, icon blocksprint:hammer"));
        assertTrue(out.contains("[creative]   Hammer (blocksprint:hammer), max stack 1"));
    }
}
