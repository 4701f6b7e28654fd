// Stand-in for Minecraft's Registry: entries by id; BLOCK and ITEM give air for an unknown id.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    static final Map<class_5321<?>, class_2378<?>> ALL = new HashMap<>();
    public static final class_2378<class_2248> BLOCK = create(class_7924.field_41254);
    public static final class_2378<class_1792> ITEM = create(class_7924.field_41197);
    public static final class_2378<class_1761> CREATIVE_MODE_TAB = create(class_7924.field_44688);
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        class_2378<T> registry = new class_2378<>();
        ALL.put(key, registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) ALL.get(key);
    }

    /**
     * Registering an id twice silently overwrites the old entry here, whereas the game's registry
     * throws on a duplicate key.
     */
    public T register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value != null ? value : byId.get(new class_2960("air"));
    }

    public class_2960 getKey(T value) {
        return ids.get(value);
    }

    public Iterable<T> values() {
        return byId.values();
    }

    public Iterable<class_2960> keys() {
        return byId.keySet();
    }
}
