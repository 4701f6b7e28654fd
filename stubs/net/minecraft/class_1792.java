// Stand-in for Minecraft's Item and its Properties (max stack size).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxStackSize;

    public class_1792(class_1793 properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public class_1792 method_8389() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        private int maxStackSize = 64;

        public class_1793 method_7889(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
