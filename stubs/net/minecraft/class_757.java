// Stand-in for Minecraft's GameRenderer: there are no shaders in this renderer stand-in.
package net.minecraft;

public class class_757 {
    public static Object method_34540() {
        // Always null here; the game returns its position-colour shader.
        return null;
    }
}
