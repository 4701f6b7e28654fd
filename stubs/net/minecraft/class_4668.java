// Stand-in for Minecraft's RenderStateShard: named render states, not applied by this renderer stand-in.
package net.minecraft;

import java.util.OptionalDouble;
import java.util.function.Supplier;

public class class_4668 {
    public static final class_4668 field_22241 = new class_4668("view_offset_z_layering");
    public static final class_4668 field_21370 = new class_4668("translucent_transparency");
    public static final class_4668 field_21358 = new class_4668("item_entity_target");
    public static final class_4668 field_21350 = new class_4668("color_depth_write");
    public final String name;

    public class_4668(String name) {
        this.name = name;
    }

    public static class class_5942 extends class_4668 {
        public class_5942(Supplier<Object> shader) {
            // The supplier is dropped here, and so is the width below, whereas the game's shards
            // apply both when drawing.
            super("shader");
        }
    }

    public static class class_4677 extends class_4668 {
        public class_4677(OptionalDouble width) {
            super("line_width");
        }
    }
}
