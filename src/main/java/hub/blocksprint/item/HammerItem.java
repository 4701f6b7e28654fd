/*
 * Item with a stack limit of 1 set through method_7889, whose method_7884 override returns
 * class_1269.field_5811 without reading the context.
 */
package hub.blocksprint.item;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;

public class HammerItem extends class_1792 {
    public HammerItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }
}
