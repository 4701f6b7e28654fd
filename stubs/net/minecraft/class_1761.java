// Stand-in for Minecraft's CreativeModeTab: title, icon and the items its generator outputs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 title;
    private final Supplier<class_1799> icon;
    private final class_7914 generator;

    private class_1761(class_2561 title, Supplier<class_1799> icon, class_7914 generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public class_2561 getDisplayName() {
        return title;
    }

    public class_1799 getIconItem() {
        return icon.get();
    }

    public List<class_1799> displayItems() {
        List<class_1799> items = new ArrayList<>();
        generator.accept(null, item -> items.add(new class_1799(item)));
        return items;
    }

    public interface class_7914 {
        void accept(Object parameters, class_7704 output);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static class class_7913 {
        private class_2561 title;
        private Supplier<class_1799> icon;
        private class_7914 generator = (parameters, output) -> {
        };

        public class_7913 method_47321(class_2561 title) {
            this.title = title;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(class_7914 generator) {
            this.generator = generator;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(title, icon, generator);
        }
    }
}
