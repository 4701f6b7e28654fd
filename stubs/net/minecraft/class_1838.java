// Stand-in for Minecraft's UseOnContext (a block clicked with an item).
package net.minecraft;

public class class_1838 {
}
