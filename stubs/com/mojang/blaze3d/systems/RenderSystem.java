// Stand-in for Blaze3D's RenderSystem: the renderer is not rebuilt, so every call is a plain no-op.
package com.mojang.blaze3d.systems;

/**
 * Every call does nothing here; Blaze3D changes the render state.
 */
public final class RenderSystem {
    public static void disableCull() {
    }

    public static void enableCull() {
    }

    public static void enableDepthTest() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
