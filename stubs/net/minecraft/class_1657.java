// Stand-in for Minecraft's Player: abilities, the two hands, and messages shown to the player.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final class_1656 abilities = new class_1656();
    public class_1799 mainHand = new class_1799(class_2378.ITEM.method_10223(new class_2960("air")));
    public class_1799 offHand = mainHand;

    public class_1657(class_1937 level) {
        super(level);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
