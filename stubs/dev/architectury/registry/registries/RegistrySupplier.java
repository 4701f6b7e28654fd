// Stand-in for Architectury API's RegistrySupplier: the entry once its DeferredRegister has registered it.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public class RegistrySupplier<T> implements Supplier<T> {
    final String id;
    T value;

    RegistrySupplier(String id) {
        this.id = id;
    }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
