// Stand-in for Minecraft's BlockState: a block and its property values, equal when both are equal.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    /**
     * Only a state of the block field_10124 counts here, whereas the game also treats cave air and
     * void air as air.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    public Collection<class_2769<?>> method_28501() {
        return values.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!values.containsKey(property) || !property.values.contains(value))
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " to " + value + " on " + this);
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        // Each call returns a new object that equals the stored state only through equals; the
        // game hands back one shared instance per state, so == works there.
        return new class_2680(block, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, values);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        String id = String.valueOf(class_2378.BLOCK.getKey(block));
        if (values.isEmpty()) return id;
        return id + values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901(e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
