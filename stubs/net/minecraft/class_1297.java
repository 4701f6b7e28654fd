// Stand-in for Minecraft's Entity: id, level, position and rotation (yaw 0 south, 90 west).
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 level;
    public double x, y, z;
    public float yaw, pitch;

    public class_1297(class_1937 level) {
        this.level = level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return true;
    }

    public class_1937 method_37908() {
        return level;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float method_36455() {
        return pitch;
    }

    public class_2350 method_5735() {
        return class_2350.fromYRot(yaw);
    }
}
