// Stand-in for Minecraft's CommandSourceStack: who runs a command, with its permission level.
package net.minecraft;

public class class_2168 {
    private final class_1297 entity;
    private final int permissionLevel;

    public class_2168(class_1297 entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }
}
