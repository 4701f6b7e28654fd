package hub.blocksprint.client;

import hub.blocksprint.structure.BlockStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;

/**
 * This client-side state holds at most one ghost at a time, and origin and structure are set and
 * cleared together.
 */
public class ClientGhostStructureHandler {

    public static boolean hasGhostStructure() {
        return ghostStructure != null;
    }

    private static BlockStructure ghostStructure = null;
    private static class_2338 ghostOrigin = null;

    public static void setGhostStructure(BlockStructure structure, class_2338 origin) {
        ghostStructure = structure;
        ghostOrigin = origin;
    }

    /**
     * Clearing also drops the pending name, so a later place key press cannot send a stale
     * structure.
     */
    public static void clear() {
        ghostStructure = null;
        ghostOrigin = null;
        // Cuando cancelemos fantasma, reseteamos el nombre también
        GhostKeyHandler.structureNameToPlace = null;
    }

    public static BlockStructure getGhostStructure() {
        return ghostStructure;
    }

    public static class_2338 getGhostOrigin() {
        return ghostOrigin;
    }

    public static void moveGhostStructureAbsolute(class_2350 dir) {
        if (ghostOrigin == null) return;
        ghostOrigin = ghostOrigin.method_10093(dir);
    }

    /**
     * Rotates 90 degrees about the structure's local centre, using integer halves of width and
     * depth. For example, with width 4 and depth 2 the centre is (2,1), and local (0,y,0) maps to
     * (3,y,-2).
     */
    public static void rotateGhostStructureY() {
        if (ghostStructure == null) return;

        // Extract current data
        Map<class_2680, List<class_2338>> rotatedBlocks = new HashMap<>();
        Map<class_2338, class_2487> rotatedNbt = new HashMap<>();

        // Get old dimensions
        int width = ghostStructure.width;
        int depth = ghostStructure.depth;
        int centerX = width / 2;
        // With odd or uneven sizes, integer division can shift rotated positions outside
        // 0..newWidth or 0..newDepth.
        int centerZ = depth / 2;

        // Rotate each position 90° clockwise around Y axis
        for (var entry : ghostStructure.getBlocksByType().entrySet()) {
            class_2680 state = entry.getKey();
            List<class_2338> newPositions = new ArrayList<>();

            for (class_2338 oldPos : entry.getValue()) {
                // Rotate position 90° clockwise: (x, z) -> (-z, x)
                class_2338 rotatedPos = new class_2338(
                        -(oldPos.method_10260() - centerZ) + centerX, // New X = -old Z
                        oldPos.method_10264(),                        // Y unchanged
                        oldPos.method_10263() - centerX + centerZ     // New Z = old X
                );

                newPositions.add(rotatedPos);

                // Keep NBT for the rotated position if it exists
                class_2487 nbt = ghostStructure.getNbtByPos().get(oldPos);
                if (nbt != null) {
                    rotatedNbt.put(rotatedPos, nbt);
                }
            }

            // Rotate block state as well
            class_2680 rotatedState = rotateBlockState(state, class_2350.class_2351.field_11052); // Y axis
            // Two states that rotate to the same result would overwrite each other's position list
            // here.
            rotatedBlocks.put(rotatedState, newPositions);
        }

        // Swap width and depth
        int newWidth = depth;
        int newHeight = ghostStructure.height;
        int newDepth = width;

        // Create new ghostStructure
        ghostStructure = new BlockStructure(
                ghostStructure.origin,
                newWidth,
                newHeight,
                newDepth,
                rotatedBlocks,
                rotatedNbt,
                ghostStructure.shouldFillAirOnLoad()
        );

        // Show message
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470("Structure Rotated 90\u00b0 in Y axis"), true);
        }
    }

    /**
     * Rotate block state to remain correct
     */
    private static class_2680 rotateBlockState(class_2680 state, class_2350.class_2351 axis) {
        // If block has FACING, rotate it
        if (state.method_28498(class_2741.field_12481)) {
            class_2350 currentFacing = state.method_11654(class_2741.field_12481);
            class_2350 newFacing = rotateDirection(currentFacing, axis);
            return state.method_11657(class_2741.field_12481, newFacing);
        }

        // If block has HORIZONTAL_FACING, rotate it
        if (state.method_28498(class_2741.field_12525)) {
            class_2350 currentFacing = state.method_11654(class_2741.field_12525);
            class_2350 newFacing = rotateDirection(currentFacing, axis);
            return state.method_11657(class_2741.field_12525, newFacing);
        }

        // If block has ROTATION (16 possible values)
        if (state.method_28498(class_2741.field_12532)) {
            int rotation = state.method_11654(class_2741.field_12532);
            // The 16-step rotation property moves 4 steps per call, which is a quarter turn. For
            // example, 14 becomes (14+4)%16 = 2.
            return state.method_11657(class_2741.field_12532, (rotation + 4) % 16);
        }

        return state;
    }

    /**
     * Rotate directions for vertical axis (Y axis)
     */
    private static class_2350 rotateDirection(class_2350 dir, class_2350.class_2351 axis) {
        // Only the Y axis is handled, and any other axis returns the direction unchanged.
        if (axis == class_2350.class_2351.field_11052) {
            // Rotate Y axis: North->East, East->South, South->West, West->North
            return switch (dir) {
                case field_11043 -> class_2350.field_11034;
                case field_11034 -> class_2350.field_11035;
                case field_11035 -> class_2350.field_11039;
                case field_11039 -> class_2350.field_11043;
                default -> dir; // Up/Down don't change
            };
        }

        return dir;
    }

}
