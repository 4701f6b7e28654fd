// Stand-in for Minecraft's RenderType: a named render state; the composite state is kept only as a builder chain.
package net.minecraft;

public class class_1921 extends class_4668 {
    private class_1921(String name) {
        super(name);
    }

    public static class_1921 method_24049(String name, class_293 format, class_293.class_5596 mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, class_4688 state) {
        return new class_1921(name);
    }

    public static class class_4688 {
        public static class_4688 method_23598() {
            return new class_4688();
        }

        public class_4688 method_34578(class_4668 shard) {
            return this;
        }

        public class_4688 method_23609(class_4668 shard) {
            return this;
        }

        public class_4688 method_23607(class_4668 shard) {
            return this;
        }

        public class_4688 method_23615(class_4668 shard) {
            return this;
        }

        public class_4688 method_23610(class_4668 shard) {
            return this;
        }

        public class_4688 method_23616(class_4668 shard) {
            return this;
        }

        public class_4688 method_23617(boolean outline) {
            return this;
        }
    }
}
