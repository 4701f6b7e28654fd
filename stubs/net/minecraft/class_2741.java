// Stand-in for Minecraft's BlockStateProperties: the three the mod rotates.
package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

public class class_2741 {
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing", List.of(class_2350.field_11043,
            class_2350.field_11034, class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033), d -> d.name);
    public static final class_2769<class_2350> field_12525 = new class_2769<>("facing", List.of(class_2350.field_11043,
            class_2350.field_11034, class_2350.field_11035, class_2350.field_11039), d -> d.name);
    public static final class_2769<Integer> field_12532 = new class_2769<>("rotation",
            IntStream.range(0, 16).boxed().toList(), String::valueOf);
}
