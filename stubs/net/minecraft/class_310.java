// Stand-in for Minecraft's client (Minecraft): window, options, render buffers, player, level and the integrated server;
// its own mouse wheel handler moves the hotbar slot and prints it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_761 field_1769 = new class_761();
    private final class_1041 window = new class_1041();
    private final class_4599 renderBuffers = new class_4599();
    public MinecraftServer server;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_1297 field_1719;
    public class_437 field_1755;
    public class_239 field_1765 = new class_239(class_239.class_240.field_1333);
    private int hotbarSlot;

    public class_310() {
        instance = this;
        GLFW.glfwSetScrollCallback(window.method_4490(), (handle, dx, dy) -> {
            if (field_1755 == null && field_1724 != null && dy != 0) {
                hotbarSlot = Math.floorMod(hotbarSlot - (int) Math.signum(dy), 9);
                System.out.println("[hotbar] slot " + (hotbarSlot + 1));
            }
        });
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4599 method_22940() {
        return renderBuffers;
    }
}
