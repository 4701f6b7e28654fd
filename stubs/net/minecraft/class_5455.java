// Stand-in for Minecraft's RegistryAccess.
package net.minecraft;

public class class_5455 {
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
        class_2378<T> registry = class_2378.of(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.method_29177());
        return registry;
    }
}
