/*
 * Draws a ghost structure as white line segments placed at its origin, keeping only the outline
 * edges of the block positions it collects. render reads the structure and origin from
 * ClientGhostStructureHandler and rebuilds the static vertexBuffer through generateStructureEdges
 * only when the cache key changes. It then emits every cached segment relative to the camera.
 * generateStructureEdges marks the positions in a padded boolean grid and collects the border
 * edges of exposed faces into a HashSet of Line. It then flattens them to six floats per segment;
 * Line fixes endpoint order so an edge reached from several faces is kept once.
 */
package hub.blocksprint.client;

import com.mojang.blaze3d.systems.RenderSystem;

import hub.blocksprint.structure.BlockStructure;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalDouble;
import java.util.Set;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_5365;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public class GhostStructureRenderer {
    private static final int COLOR = 0xFFFFFF;

    /**
     * Alpha used for both vertices of every segment; the colour components in render are fixed at
     * 1.
     */
    private static final float LINE_ALPHA = 0.8f;

    /**
     * World-space endpoints, six floats per segment in the order x1, y1, z1, x2, y2, z2, so its
     * length is segmentCount * 6; it stays null until the first build, which forces a build on the
     * first frame.
     */
    private static float[] vertexBuffer = null;
    /**
     * The draw loop emits two vertices per segment.
     */
    private static int segmentCount = 0;
    /**
     * Together with cachedHash, the key the current vertexBuffer was built for; render compares
     * both on every frame.
     */
    private static class_2338 cachedOrigin = null;
    private static int cachedHash = 0;
    private static class_1921 ghostOutline = null;

    /**
     * Kept once because values() returns a new array on each call, and the edge loop asks for it
     * per solid cell.
     */
    private static final class_2350[] DIRECTIONS = class_2350.values();

    /**
     * Returns without drawing when the structure or origin is missing, when no positions remain
     * after filtering, or when no segments were built; all these checks run before the pose stack
     * push, so push and pop stay paired.
     */
    public static void render(class_4587 poseStack, class_4597 buffer, double camX, double camY, double camZ) {
        BlockStructure structure = ClientGhostStructureHandler.getGhostStructure();
        class_2338 ghostOrigin = ClientGhostStructureHandler.getGhostOrigin();

        if (structure == null || ghostOrigin == null) {
            return;
        }

        // Collected into a set, so a position listed under more than one state counts once.
        Set<class_2338> allBlocks = new HashSet<>();
        for (Map.Entry<class_2680, List<class_2338>> entry : structure.getBlocksByType().entrySet()) {
            class_2680 state = entry.getKey();
            // Entries whose state returns true from method_26215 add no positions and so produce
            // no outline.
            if (state.method_26215()) {
                continue;
            }
            allBlocks.addAll(entry.getValue());
        }

        if (allBlocks.isEmpty()) {
            return;
        }

        // XOR of the two hashes can match for a different pair, so the origin is also compared by
        // equals before the cache is reused.
        int currentHash = structure.hashCode() ^ ghostOrigin.hashCode();
        if (vertexBuffer == null || cachedHash != currentHash || cachedOrigin == null || !cachedOrigin.equals(ghostOrigin)) {
            generateStructureEdges(allBlocks, ghostOrigin);
            // Stored for the equals check on the next frame.
            cachedOrigin = ghostOrigin.method_10062();
            cachedHash = currentHash;
        }

        if (segmentCount == 0) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        boolean isFabulous = minecraft.field_1690.method_42534().method_41753() == class_5365.field_25429;

        // Switch Fabulous graphics down to Fancy and reload the world renderer
        if (isFabulous) {
            minecraft.field_1690.method_42534().method_41748(class_5365.field_25428);
            minecraft.field_1769.method_3279();
        }

        float r = 1.0f;
        float g = 1.0f;
        float b = 1.0f;

        poseStack.method_22903();

        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // A render type named ghost_outline is built on every call and handed to the buffer
        // source; the vertices below go to the consumer it returns.
        class_4588 vc = buffer.getBuffer(class_1921.method_24049("ghost_outline", class_290.field_1576,
                class_293.class_5596.field_29344, 256, false, true, class_1921.class_4688.method_23598().method_34578(new class_4668.class_5942(class_757::method_34540)).method_23609(new class_4668.class_4677(OptionalDouble.of(8.0))).method_23607(class_1921.field_22241).method_23615(class_1921.field_21370).method_23610(class_1921.field_21358).method_23616(class_1921.field_21350).method_23617(false)));

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Segment i reads floats i * 6 to i * 6 + 5; for example segment 2 reads indices 12 to 17.
        // Subtracting the camera position turns the stored world coordinates into camera-relative
        // ones.
        for (int i = 0; i < segmentCount; i++) {
            int baseA = i * 6;
            vc.method_22918(matrix, vertexBuffer[baseA] - (float)camX, vertexBuffer[baseA + 1] - (float)camY, vertexBuffer[baseA + 2] - (float)camZ)
                    .method_22915(r, g, b, LINE_ALPHA)
                    .method_22914(0.0f, 1.0f, 0.0f)
                    .method_1344();
            vc.method_22918(matrix, vertexBuffer[baseA + 3] - (float)camX, vertexBuffer[baseA + 4] - (float)camY, vertexBuffer[baseA + 5] - (float)camZ)
                    .method_22915(r, g, b, LINE_ALPHA)
                    .method_22914(0.0f, 1.0f, 0.0f)
                    .method_1344();
        }

        // Pops the entry pushed before drawing and turns culling back on after it was disabled for
        // the lines.
        poseStack.method_22909();
        RenderSystem.enableCull();
    }

    /**
     * Builds edges only for outward faces, since a face is considered only when its neighbour cell
     * is empty.
     */
    private static void generateStructureEdges(Set<class_2338> blocks, class_2338 origin) {
    if (blocks.isEmpty()) {
        vertexBuffer = new float[0];
        segmentCount = 0;
        return;
    }

    // Bounding box of the positions, used to size the grid and to map grid indices back to world
    // coordinates.
    int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
    int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;

    for (class_2338 pos : blocks) {
        minX = Math.min(minX, pos.method_10263());
        maxX = Math.max(maxX, pos.method_10263());
        minY = Math.min(minY, pos.method_10264());
        maxY = Math.max(maxY, pos.method_10264());
        minZ = Math.min(minZ, pos.method_10260());
        maxZ = Math.max(maxZ, pos.method_10260());
    }

    // Grid is padded by one empty cell on every side so neighbour lookups stay in bounds
    int sizeX = maxX - minX + 3;
    int sizeY = maxY - minY + 3;
    int sizeZ = maxZ - minZ + 3;

    // For example x values 5 to 7 give sizeX = 7 - 5 + 3 = 5: indices 1 to 3 hold blocks and
    // indices 0 and 4 stay empty.
    boolean[][][] solid = new boolean[sizeX][sizeY][sizeZ];

    for (class_2338 pos : blocks) {
        // The + 1 shifts each position past the padding layer at index 0.
        solid[pos.method_10263() - minX + 1][pos.method_10264() - minY + 1][pos.method_10260() - minZ + 1] = true;
    }

    // Grid index x maps to world x + ox; with minX = 5 and origin x = 100, ox = 104, so index 1
    // lands on world x 105.
    float ox = minX + origin.method_10263() - 1;
    float oy = minY + origin.method_10264() - 1;
    float oz = minZ + origin.method_10260() - 1;

    // A lone block offers 6 faces with 4 edges each, 24 adds, but only 12 distinct lines remain in
    // the set.
    Set<Line> outlineEdges = new HashSet<>();

    // For every exposed face, keep the edges that border an empty neighbour
    for (int x = 1; x < sizeX - 1; x++) {
        for (int y = 1; y < sizeY - 1; y++) {
            for (int z = 1; z < sizeZ - 1; z++) {
                if (!solid[x][y][z]) continue;

                for (class_2350 dir : DIRECTIONS) {
                    int nx = x + dir.method_10148(), ny = y + dir.method_10164(), nz = z + dir.method_10165();
                    // An edge of an exposed face is kept where the side neighbour is empty, or where
                    // the cell past it is solid (an inner corner); only seams across flat walls drop.
                    if (!solid[nx][ny][nz]) {
                        // Each case handles the face on the side of dir and tests its four border
                        // edges, which run along the two axes perpendicular to dir. For two blocks
                        // next to each other in x with empty space above, the top edge between
                        // them fails both tests for each block and is dropped, while it is kept
                        // when a block sits on top beside the face.
                        switch (dir) {
                            case field_11036 -> {
                                if (!solid[x - 1][y][z] || solid[nx - 1][ny][nz]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + oz, x + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x + 1][y][z] || solid[nx + 1][ny][nz]) outlineEdges.add(new Line(x + 1 + ox, y + 1 + oy, z + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x][y][z - 1] || solid[nx][ny][nz - 1]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + oz, x + 1 + ox, y + 1 + oy, z + oz));
                                if (!solid[x][y][z + 1] || solid[nx][ny][nz + 1]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + 1 + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                            }
                            case field_11033 -> {
                                if (!solid[x - 1][y][z] || solid[nx - 1][ny][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + ox, y + oy, z + 1 + oz));
                                if (!solid[x + 1][y][z] || solid[nx + 1][ny][nz]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + oz, x + 1 + ox, y + oy, z + 1 + oz));
                                if (!solid[x][y][z - 1] || solid[nx][ny][nz - 1]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + 1 + ox, y + oy, z + oz));
                                if (!solid[x][y][z + 1] || solid[nx][ny][nz + 1]) outlineEdges.add(new Line(x + ox, y + oy, z + 1 + oz, x + 1 + ox, y + oy, z + 1 + oz));
                            }
                            case field_11043 -> {
                                if (!solid[x - 1][y][z] || solid[nx - 1][ny][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + ox, y + 1 + oy, z + oz));
                                if (!solid[x + 1][y][z] || solid[nx + 1][ny][nz]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + oz, x + 1 + ox, y + 1 + oy, z + oz));
                                if (!solid[x][y - 1][z] || solid[nx][ny - 1][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + 1 + ox, y + oy, z + oz));
                                if (!solid[x][y + 1][z] || solid[nx][ny + 1][nz]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + oz, x + 1 + ox, y + 1 + oy, z + oz));
                            }
                            case field_11035 -> {
                                if (!solid[x - 1][y][z] || solid[nx - 1][ny][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + 1 + oz, x + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x + 1][y][z] || solid[nx + 1][ny][nz]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + 1 + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x][y - 1][z] || solid[nx][ny - 1][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + 1 + oz, x + 1 + ox, y + oy, z + 1 + oz));
                                if (!solid[x][y + 1][z] || solid[nx][ny + 1][nz]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + 1 + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                            }
                            case field_11039 -> {
                                if (!solid[x][y][z - 1] || solid[nx][ny][nz - 1]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + ox, y + 1 + oy, z + oz));
                                if (!solid[x][y][z + 1] || solid[nx][ny][nz + 1]) outlineEdges.add(new Line(x + ox, y + oy, z + 1 + oz, x + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x][y - 1][z] || solid[nx][ny - 1][nz]) outlineEdges.add(new Line(x + ox, y + oy, z + oz, x + ox, y + oy, z + 1 + oz));
                                if (!solid[x][y + 1][z] || solid[nx][ny + 1][nz]) outlineEdges.add(new Line(x + ox, y + 1 + oy, z + oz, x + ox, y + 1 + oy, z + 1 + oz));
                            }
                            case field_11034 -> {
                                if (!solid[x][y][z - 1] || solid[nx][ny][nz - 1]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + oz, x + 1 + ox, y + 1 + oy, z + oz));
                                if (!solid[x][y][z + 1] || solid[nx][ny][nz + 1]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + 1 + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                                if (!solid[x][y - 1][z] || solid[nx][ny - 1][nz]) outlineEdges.add(new Line(x + 1 + ox, y + oy, z + oz, x + 1 + ox, y + oy, z + 1 + oz));
                                if (!solid[x][y + 1][z] || solid[nx][ny + 1][nz]) outlineEdges.add(new Line(x + 1 + ox, y + 1 + oy, z + oz, x + 1 + ox, y + 1 + oy, z + 1 + oz));
                            }
                        }
                    }
                }
            }
        }
    }

    // The order of the segments follows HashSet iteration and can differ between rebuilds; drawing
    // does not depend on it.
    segmentCount = outlineEdges.size();
    vertexBuffer = new float[segmentCount * 6];
    int idx = 0;
    for (Line line : outlineEdges) {
        vertexBuffer[idx++] = line.x1;
        vertexBuffer[idx++] = line.y1;
        vertexBuffer[idx++] = line.z1;
        vertexBuffer[idx++] = line.x2;
        vertexBuffer[idx++] = line.y2;
        vertexBuffer[idx++] = line.z2;
    }
}

    /**
     * An undirected edge between two grid corners, used as a set key so duplicates collapse.
     */
    private static class Line {
        final float x1, y1, z1, x2, y2, z2;
        // Endpoints are stored in a fixed order so equal segments compare equal
        Line(float x1, float y1, float z1, float x2, float y2, float z2) {
            // Puts the endpoint that is smaller by x, then y, then z first; for (1, 2, 3) to (1,
            // 1, 3) the x values tie and y1 is larger, so it is stored as (1, 1, 3) to (1, 2, 3).
            if (x1 < x2 || (x1 == x2 && y1 < y2) || (x1 == x2 && y1 == y2 && z1 < z2)) {
                this.x1 = x1; this.y1 = y1; this.z1 = z1;
                this.x2 = x2; this.y2 = y2; this.z2 = z2;
            } else {
                this.x1 = x2; this.y1 = y2; this.z1 = z2;
                this.x2 = x1; this.y2 = y1; this.z2 = z1;
            }
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Line line = (Line) o;
            // Exact float comparison works here because each coordinate is an integer sum plus the
            // same offset; for example x + 1 + ox adds (x + 1) to ox, so the same edge reached
            // from a neighbour gets the identical float.
            return Float.compare(line.x1, x1) == 0 && Float.compare(line.y1, y1) == 0 && Float.compare(line.z1, z1) == 0 && Float.compare(line.x2, x2) == 0 && Float.compare(line.y2, y2) == 0 && Float.compare(line.z2, z2) == 0;
        }
        @Override
        public int hashCode() {
            // Hashes the same six fields equals compares, as HashSet needs.
            return Objects.hash(x1, y1, z1, x2, y2, z2);
        }
    }
}
