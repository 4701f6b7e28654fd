// Stand-in for Minecraft's Screen: an open menu; the console opens none that stays open.
package net.minecraft;

public class class_437 {
}
