// Stand-in for Minecraft's Blocks: the few blocks this game knows, registered at start.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false));

    static {
        register("stone", new class_2248(false));
        register("oak_planks", new class_2248(false));
        register("glass", new class_2248(false));
        register("furnace", new class_2248(false, class_2741.field_12525));
        register("dispenser", new class_2248(false, class_2741.field_12481));
        register("chest", new class_2248(true, class_2741.field_12525));
        register("oak_sign", new class_2248(true, class_2741.field_12532));
    }

    private static class_2248 register(String id, class_2248 block) {
        class_2378.BLOCK.register(new class_2960(id), block);
        block.holder.key = class_5321.create(class_7924.field_41254, new class_2960(id));
        return block;
    }

    public static void bootstrap() {
        class_2378.ITEM.register(new class_2960("air"), new class_1792(new class_1792.class_1793()));
    }
}
