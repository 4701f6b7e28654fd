package hub.blocksprint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Launcher;

/**
 * Starts a fresh game through the launcher, types the lines at its console and returns what it printed.
 */
public final class Game {
    /** A stone, a furnace facing east and a chest with data, both corners selected with the hammer. */
    public static final List<String> HOUSE = List.of("setblock 0 64 0 minecraft:stone", "setblock 1 64 0 minecraft:furnace[facing=east]",
            "setblock 2 65 1 minecraft:chest{CustomName:Box}", "hold blocksprint:hammer", "look 0 64 0", "click left", "look 2 65 1", "click right");

    public static String play(List<String> before, String... lines) {
        List<String> all = new ArrayList<>(before);
        all.addAll(List.of(lines));
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // All lines go in as one newline-joined stream, so the launcher reads them as console
            // input until it runs out.
            System.setIn(new ByteArrayInputStream(String.join("\n", all).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Launcher.main(new String[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        // The capture is echoed so the game's output still shows in the test log.
        out.print(printed.toString(StandardCharsets.UTF_8));
        return printed.toString(StandardCharsets.UTF_8);
    }

    public static String play(String... lines) {
        return play(List.of(), lines);
    }

    public static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a part at the very end counts: "a,b," split
        // on "," gives 3 pieces, count 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
