// Stand-in for Minecraft's LevelRenderer: the void world draws nothing of its own; mods hook renderLevel.
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    public void renderLevel(class_4587 poseStack, float partialTick, long finishNanoTime, boolean renderBlockOutline,
            class_4184 camera, class_757 gameRenderer, class_765 lightTexture, Matrix4f projectionMatrix) {
    }

    public void method_3279() {
        System.out.println("[render] world renderer reloaded");
    }

    public void method_3254() {
    }
}
