// Stand-in for Minecraft's ResourceKey: a registry name and an entry location.
package net.minecraft;

import java.util.Objects;

public class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 location;

    private class_5321(class_2960 registry, class_2960 location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> class_5321<class_2378<T>> createRegistryKey(class_2960 location) {
        return new class_5321<>(new class_2960("root"), location);
    }

    public static <T> class_5321<T> create(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_5321<>(registry.location, location);
    }

    public class_2960 method_29177() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, location);
    }
}
