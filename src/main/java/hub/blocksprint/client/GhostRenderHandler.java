/*
 * Draws the ghost structure when called with the frame's pose stack and camera position. It skips
 * the frame when the client, its field_1719 or the ghost is missing. Otherwise it passes
 * everything to GhostStructureRenderer together with the client's immediate buffer source, then
 * flushes that buffer so the ghost's geometry is drawn in this pass.
 */
package hub.blocksprint.client;

import hub.blocksprint.util.CameraPositionProvider;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class GhostRenderHandler {

    public static void renderGhost(class_4587 poseStack, double camX, double camY, double camZ) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1719 == null) return;

        if (!ClientGhostStructureHandler.hasGhostStructure()) return;

        new CameraPositionProvider(camX, camY, camZ);

        // Vanilla buffer source
        class_4597.class_4598 buffer = mc.method_22940().method_23000();

        GhostStructureRenderer.render(poseStack, buffer, camX, camY, camZ);

        buffer.method_22993();
    }
}
