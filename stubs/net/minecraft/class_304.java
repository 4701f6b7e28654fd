// Stand-in for Minecraft's KeyMapping: a named key with its held state and queued clicks.
package net.minecraft;

public class class_304 {
    public final String name;
    public final class_3675.class_307 type;
    public final int key;
    public final String category;
    private boolean down;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    public boolean method_1434() {
        return down;
    }

    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void click() {
        clickCount++;
    }
}
