// Stand-in for Architectury API's KeyMappingRegistry: adds a mapping to the client's options.
package dev.architectury.registry.client.keymappings;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyMappingRegistry {
    public static void register(class_304 mapping) {
        class_310.method_1551().field_1690.field_1839.add(mapping);
    }
}
