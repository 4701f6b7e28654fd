// Stand-in for Minecraft's Holder and Holder.Reference: a registered entry's key.
package net.minecraft;

public interface class_6880<T> {
    class class_6883<T> implements class_6880<T> {
        class_5321<T> key;

        public class_5321<T> method_40237() {
            return key;
        }
    }
}
