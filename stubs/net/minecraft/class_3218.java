// Stand-in for Minecraft's ServerLevel: the single-player world, all air until built on.
package net.minecraft;

public class class_3218 extends class_1937 {
}
