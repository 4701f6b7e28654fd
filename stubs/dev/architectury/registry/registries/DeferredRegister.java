// Stand-in for Architectury API's DeferredRegister: queued entries enter the game's registry when register() runs.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final Map<RegistrySupplier<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public RegistrySupplier<T> register(String id, Supplier<? extends T> supplier) {
        RegistrySupplier<T> entry = new RegistrySupplier<>(modId + ":" + id);
        entries.put(entry, supplier);
        return entry;
    }

    public void register() {
        class_2378<T> registry = class_2378.of(key);
        entries.forEach((entry, supplier) -> entry.value = registry.register(new class_2960(entry.id), supplier.get()));
    }
}
