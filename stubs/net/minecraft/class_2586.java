// Stand-in for Minecraft's BlockEntity: string key/values handed over as a CompoundTag.
package net.minecraft;

public class class_2586 {
    private final class_2487 data = new class_2487();

    public class_2487 method_38242() {
        class_2487 tag = new class_2487();
        tag.values.putAll(data.values);
        return tag;
    }

    public void method_11014(class_2487 tag) {
        data.values.clear();
        data.values.putAll(tag.values);
    }

    /**
     * Does nothing here; the game marks the chunk for saving.
     */
    public void method_5431() {
    }
}
