// Stand-in for Minecraft's ClientLevel: shows the integrated server's world, so it shares its storage.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 serverLevel) {
        super(serverLevel);
    }
}
