// Stand-in for Minecraft's Options: attack/use mappings, every key mapping, the graphics mode.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    /**
     * Holds only attack and use, unlike the game's full set of key mappings.
     */
    public final List<class_304> field_1839 = new ArrayList<>(List.of(field_1886, field_1904));
    private final class_7172<class_5365> graphicsMode = new class_7172<>(class_5365.field_25428);

    public class_7172<class_5365> method_42534() {
        return graphicsMode;
    }
}
