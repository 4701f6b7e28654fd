// Stand-in for Minecraft's LightTexture.
package net.minecraft;

/**
 * Empty, unlike LightTexture, which owns the lightmap.
 */
public class class_765 {
}
