// Stand-in for Minecraft's block state Property: a name and its allowed values, each with a name.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    final List<T> values;
    private final Function<T, String> namer;

    public class_2769(String name, List<T> values, Function<T, String> namer) {
        this.name = name;
        this.values = values;
        this.namer = namer;
    }

    public String method_11899() {
        return name;
    }

    public String method_11901(T value) {
        return namer.apply(value);
    }

    public Optional<T> method_11900(String valueName) {
        return values.stream().filter(v -> namer.apply(v).equals(valueName)).findFirst();
    }
}
