package hub.blocksprint.util;

import net.minecraft.class_2338;

/**
 * A player's two selected corners; the selection is complete once both are set.
 */
public class SelectionData {
    private class_2338 pos1;
    private class_2338 pos2;

    public class_2338 getPos1() {
        return pos1;
    }

    public class_2338 getPos2() {
        return pos2;
    }

    public void setPos1(class_2338 pos) {
        this.pos1 = pos;
    }

    public void setPos2(class_2338 pos) {
        this.pos2 = pos;
    }

    /**
     * Either corner unset, or set back to null, makes the selection incomplete.
     */
    public boolean isComplete() {
        return pos1 != null && pos2 != null;
    }
}
