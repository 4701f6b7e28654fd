// Stand-in for Minecraft's Abilities: instabuild is creative mode's instant building.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
