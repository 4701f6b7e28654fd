// Stand-in for Minecraft's Block: its properties, every state it can take and the global state ids.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    private static final List<class_2680> BY_ID = new ArrayList<>();
    private static final Map<class_2680, Integer> IDS = new HashMap<>();
    public final boolean hasBlockEntity;
    final class_6880.class_6883<class_2248> holder = new class_6880.class_6883<>();
    private final class_2680 defaultState;

    public class_2248(boolean hasBlockEntity, class_2769<?>... properties) {
        this.hasBlockEntity = hasBlockEntity;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>(List.of(new LinkedHashMap<>()));
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.values) {
                    Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            class_2680 state = new class_2680(this, combo);
            IDS.put(state, BY_ID.size());
            BY_ID.add(state);
        }
        // The default state is always the first combination, each property at its first value,
        // whereas a block in the game sets its own default state.
        defaultState = new class_2680(this, combos.get(0));
    }

    public static int method_9507(class_2680 state) {
        return state == null ? 0 : IDS.getOrDefault(state, 0);
    }

    public static class_2680 method_9531(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : class_2246.field_10124.method_9564();
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_6880.class_6883<class_2248> method_40142() {
        return holder;
    }
}
