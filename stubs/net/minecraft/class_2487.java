// Stand-in for Minecraft's CompoundTag, holding string values only.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 {
    public final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
