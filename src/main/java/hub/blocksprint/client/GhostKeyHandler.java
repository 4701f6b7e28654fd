/*
 * Drives the client-side ghost structure from the keyboard and the mouse wheel. register() creates
 * and registers seven key mappings, then hooks a post-tick listener. On its first tick with a
 * window, that listener installs a GLFW scroll callback. After that, on every tick with no screen
 * open and a ghost present, it turns key presses into place, cancel, rotate and move actions on
 * ClientGhostStructureHandler. Placing sends the ghost and structureNameToPlace to the server and
 * then clears the ghost, which also resets that name.
 */
package hub.blocksprint.client;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import hub.blocksprint.network.BlocksprintNetworking;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

public class GhostKeyHandler {

    /**
     * All seven mappings stay null until register() runs, and the tick listener reads them, so it
     * is hooked only after they are assigned.
     */
    public static class_304 placeKey;
    public static class_304 cancelKey;
    public static class_304 moveRightKey;
    public static class_304 moveLeftKey;
    public static class_304 moveForwardKey;
    public static class_304 moveBackKey;
    public static class_304 rotateZKey;

    /**
     * Ensures the scroll callback is installed only once; the window may not exist when register()
     * runs, so installation waits for a tick where it does.
     */
    private static boolean scrollCallbackSet = false;
    private static GLFWScrollCallback previousScrollCallback = null;
    // Nombre temporal de la estructura cargada
    public static String structureNameToPlace = null;

    public static void register() {
        String category = "key.categories.blocksprint";

        // Each mapping is a keyboard key in one shared category, with Enter, Backspace, the four
        // arrows and R as defaults.
        placeKey = new class_304("key.blocksprint.place", class_3675.class_307.field_1668, GLFW.GLFW_KEY_ENTER, category);
        cancelKey = new class_304("key.blocksprint.cancel", class_3675.class_307.field_1668, GLFW.GLFW_KEY_BACKSPACE, category);
        moveRightKey = new class_304("key.blocksprint.right", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT, category);
        moveLeftKey = new class_304("key.blocksprint.left", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT, category);
        moveForwardKey = new class_304("key.blocksprint.forward", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UP, category);
        moveBackKey = new class_304("key.blocksprint.back", class_3675.class_307.field_1668, GLFW.GLFW_KEY_DOWN, category);
        rotateZKey = new class_304("key.blocksprint.rotate_z", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, category);

        KeyMappingRegistry.register(placeKey);
        KeyMappingRegistry.register(cancelKey);
        KeyMappingRegistry.register(moveRightKey);
        KeyMappingRegistry.register(moveLeftKey);
        KeyMappingRegistry.register(moveForwardKey);
        KeyMappingRegistry.register(moveBackKey);
        KeyMappingRegistry.register(rotateZKey);

        ClientTickEvent.CLIENT_POST.register(client -> {
            if (!scrollCallbackSet && client.method_22683() != null) {
                long windowPtr = client.method_22683().method_4490();
                // The window's earlier scroll callback is kept and still gets the wheel while no
                // ghost exists; with a ghost the wheel only moves it.
                previousScrollCallback = GLFW.glfwSetScrollCallback(windowPtr, (window, xoffset, yoffset) -> {
                    if (!ClientGhostStructureHandler.hasGhostStructure()) {
                        if (previousScrollCallback != null) previousScrollCallback.invoke(window, xoffset, yoffset);
                        return;
                    }

                    // A purely sideways scroll (yoffset 0) is dropped while a ghost exists and is
                    // not passed to the earlier callback.
                    if (yoffset != 0) {
                        class_2350 moveDirection = getScrollDirectionAccordingToPlayer(yoffset);
                        ClientGhostStructureHandler.moveGhostStructureAbsolute(moveDirection);
                    }
                });
                scrollCallbackSet = true;
            }

            // With a screen open or no ghost, no key is checked this tick.
            if (client.field_1755 != null) return;
            if (!ClientGhostStructureHandler.hasGhostStructure()) return;

            // Keys are checked in this order within one tick, so a place or cancel clears the
            // ghost before rotate and move run; those then return early because the structure or
            // origin is null.
            if (placeKey.method_1436()) {
                System.out.println("[Blocksprint][CLIENT] Client Keybind to put structure received. Namw: " + structureNameToPlace);
                // Without a name nothing is sent, but the ghost is still cleared below.
                if (structureNameToPlace != null) {
                    class_2338 ghostPos = ClientGhostStructureHandler.getGhostOrigin();
                    System.out.println("[Blocksprint][CLIENT] Send " + structureNameToPlace + " to server in position: " + ghostPos);
                    BlocksprintNetworking.sendPlaceStructureChunked(
                        client.field_1724,
                        ClientGhostStructureHandler.getGhostStructure(),
                        structureNameToPlace
                    );
                } else {
                    System.out.println("[Blocksprint][CLIENT] structureNameToPlace is null.");
                }
                ClientGhostStructureHandler.clear();
            }

            if (cancelKey.method_1436()) {
                ClientGhostStructureHandler.clear();
            }

            if (rotateZKey.method_1436()) {
                ClientGhostStructureHandler.rotateGhostStructureY();
                client.field_1724.method_7353(class_2561.method_43470("Structure Rotated 90\u00b0 in Y axis"), true);
            }

            // Arrow keys move in fixed world directions, unlike the wheel, which follows the
            // player's view.
            if (moveRightKey.method_1436()) {
                ClientGhostStructureHandler.moveGhostStructureAbsolute(class_2350.field_11034); // +X
            }
            if (moveLeftKey.method_1436()) {
                ClientGhostStructureHandler.moveGhostStructureAbsolute(class_2350.field_11039); // -X
            }
            if (moveForwardKey.method_1436()) {
                ClientGhostStructureHandler.moveGhostStructureAbsolute(class_2350.field_11043); // -Z (North)
            }
            if (moveBackKey.method_1436()) {
                ClientGhostStructureHandler.moveGhostStructureAbsolute(class_2350.field_11035); // +Z (South)
            }
        });
    }

    /**
     * Picks the axis for one wheel step from the player's pitch; for example, pitch 75 with
     * yoffset 1.0 takes the first branch and returns field_11033.
     */
    private static class_2350 getScrollDirectionAccordingToPlayer(double yoffset) {
        class_310 mc = class_310.method_1551();
        // With no player, every scroll moves the ghost along field_11036 whatever its sign.
        if (mc.field_1724 == null) return class_2350.field_11036;

        float pitch = mc.field_1724.method_36455();

        if (pitch > 60) {
            // Mirando hacia abajo: Up/Down invertidos
            return yoffset > 0 ? class_2350.field_11033 : class_2350.field_11036;
        } else if (pitch < -60) {
            // Mirando hacia arriba: Up/Down normales
            return yoffset > 0 ? class_2350.field_11036 : class_2350.field_11033;
        } else {
            // Mirando horizontal: eje horizontal normal
            class_2350 lookDir = mc.field_1724.method_5735();
            // Pitch from -60 to 60 inclusive lands here, so a scroll up moves the ghost along the
            // player's horizontal facing and a scroll down moves it the opposite way.
            return yoffset > 0 ? lookDir : lookDir.method_10153();
        }
    }
}
