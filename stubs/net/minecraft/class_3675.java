// Stand-in for Minecraft's InputConstants: the kinds of input a key mapping is bound to.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, field_1672
    }
}
