/*
 * Injects at the tail of the level renderer's renderLevel so the ghost is drawn after the level
 * each frame. Only the pose stack and the camera's world position are passed to
 * GhostRenderHandler, which needs the camera position to place world-space blocks relative to the
 * view.
 */
package hub.blocksprint.mixin;

import hub.blocksprint.client.GhostRenderHandler;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class LevelRendererMixin {
    @Shadow
    public abstract void method_3254();

    @Inject(
            method = "renderLevel",
            at = @At("TAIL")
    )
    private void blocksprint$injectGhostRender(
            class_4587 poseStack,
            float partialTick,
            long finishNanoTime,
            boolean renderBlockOutline,
            class_4184 camera,
            class_757 gameRenderer,
            class_765 lightTexture,
            Matrix4f projectionMatrix,
            CallbackInfo ci) {

        // The camera's position is read from camera.method_19326() as three separate doubles, one
        // per axis, because the renderer takes the coordinates separately rather than as a vector.
        double camX = camera.method_19326().method_10216();
        double camY = camera.method_19326().method_10214();
        double camZ = camera.method_19326().method_10215();

        // No render call is made here beyond this one, so every ghost drawing decision belongs to
        // GhostRenderHandler.
        GhostRenderHandler.renderGhost(poseStack, camX, camY, camZ);
    }
}
