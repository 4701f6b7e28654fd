// Stand-in for Minecraft's Level: block states and block entities by position (air elsewhere).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private static final class_5455 REGISTRY_ACCESS = new class_5455();
    private final Map<class_2338, class_2680> blocks;
    private final Map<class_2338, class_2586> blockEntities;

    public class_1937() {
        this.blocks = new HashMap<>();
        this.blockEntities = new HashMap<>();
    }

    protected class_1937(class_1937 shared) {
        this.blocks = shared.blocks;
        this.blockEntities = shared.blockEntities;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!state.method_26204().hasBlockEntity) blockEntities.remove(pos);
        else if (old.method_26204() != state.method_26204() || !blockEntities.containsKey(pos)) blockEntities.put(pos, new class_2586());
        return !old.equals(state);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_5455 method_30349() {
        return REGISTRY_ACCESS;
    }
}
