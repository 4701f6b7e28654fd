// Stand-in for Minecraft's ServerPlayer: the integrated server's player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 level) {
        super(level);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }
}
