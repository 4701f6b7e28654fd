/*
 * Holds a captured block region as relative positions grouped by block state, plus block-entity
 * tags keyed by the same relative positions. fromWorldGrouped fills it by scanning a box in the
 * world. toByTypeCompressedBytes and fromByTypeCompressedBytes convert it to and from a gzip byte
 * format. place sets every block in one call. placeGradually instead queues a PlacementTask per
 * player in ACTIVE_TASKS. A SERVER_POST tick hook, registered when the class loads, then places up
 * to CHUNKS_PER_TICK position groups of each task per tick, lowest groups first.
 */
package hub.blocksprint.structure;

import dev.architectury.event.events.common.TickEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7924;

public class BlockStructure {
    /**
     * The scan's minimum corner for fromWorldGrouped; the byte format does not carry it, so
     * decoded structures get class_2338.field_10980.
     */
    public final class_2338 origin;
    /**
     * Inclusive box sizes, e.g. x from 3 to 7 gives width 5; they are serialized but placement
     * does not read them.
     */
    public final int width, height, depth;
    /**
     * Each state maps to the relative positions that hold it; the maps are the caller's own, not
     * copies.
     */
    private final Map<class_2680, List<class_2338>> blocksByType;
    /**
     * Keyed by the same relative positions as blocksByType, so placement looks tags up with the
     * relative position, not the world one.
     */
    private final Map<class_2338, class_2487> nbtByPos;
    public final boolean fillAirFlag;

    /**
     * At most one task per player UUID; a new placeGradually call replaces the player's running
     * task.
     */
    private static final Map<UUID, PlacementTask> ACTIVE_TASKS = new ConcurrentHashMap<>();
    /**
     * Keeps the tick hook from being registered more than once.
     */
    private static boolean tickHandlerRegistered = false;
    /**
     * Shared by all tasks: each task places at most this many position groups per server tick.
     */
    private static int CHUNKS_PER_TICK = 4;

    static {
        // Runs when the class is first loaded, so the hook is already in place by the time any
        // placeGradually call can queue a task.
        initTickHandler();
    }

    public BlockStructure(class_2338 origin, int width, int height, int depth,
                          Map<class_2680, List<class_2338>> blocksByType,
                          Map<class_2338, class_2487> nbtByPos,
                          boolean fillAirFlag) {
        this.origin = origin;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.blocksByType = blocksByType;
        this.nbtByPos = nbtByPos;
        this.fillAirFlag = fillAirFlag;
    }

    /**
     * Same as the full constructor, with an empty tag map.
     */
    public BlockStructure(class_2338 origin, int width, int height, int depth,
                          Map<class_2680, List<class_2338>> blocksByType,
                          boolean fillAirFlag) {
        this(origin, width, height, depth, blocksByType, new HashMap<>(), fillAirFlag);
    }

    public static int getChunksPerTick() {
        return CHUNKS_PER_TICK;
    }

    /**
     * Values below 1 are ignored, e.g. 0 keeps the current value.
     */
    public static void setChunksPerTick(int value) {
        if (value >= 1) {
            CHUNKS_PER_TICK = value;
            System.out.println("[Blocksprint] Chunks procesados por tick cambiado a: " + value);
        }
    }

    private static void initTickHandler() {
        if (!tickHandlerRegistered) {
            // After every server tick, each queued task gets one step.
            TickEvent.SERVER_POST.register(server -> processPlacementTasks());
            tickHandlerRegistered = true;
        }
    }

    /**
     * The corners can be given in any order, since min and max are taken per axis. The scan runs
     * y, then z, then x, so each state's list is in that order.
     */
    public static BlockStructure fromWorldGrouped(class_3218 level, class_2338 pos1, class_2338 pos2, boolean fillAir) {
        int minX = Math.min(pos1.method_10263(), pos2.method_10263()), minY = Math.min(pos1.method_10264(), pos2.method_10264()), minZ = Math.min(pos1.method_10260(), pos2.method_10260());
        int maxX = Math.max(pos1.method_10263(), pos2.method_10263()), maxY = Math.max(pos1.method_10264(), pos2.method_10264()), maxZ = Math.max(pos1.method_10260(), pos2.method_10260());

        class_2338 origin = new class_2338(minX, minY, minZ);
        Map<class_2680, List<class_2338>> blocksByType = new HashMap<>();
        Map<class_2338, class_2487> nbtByPos = new HashMap<>();

        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    class_2338 bp = new class_2338(x, y, z);
                    class_2680 state = level.method_8320(bp);
                    if (state.method_26215() && !fillAir) continue;
                    if (state.method_26215()) continue;
                    class_2338 rel = bp.method_10059(origin);
                    blocksByType.computeIfAbsent(state, k -> new ArrayList<>()).add(rel);
                    // A block entity's tag from method_38242 is stored under the same relative
                    // position as the block.
                    class_2586 be = level.method_8321(bp);
                    if (be != null) {
                        class_2487 beTag = be.method_38242();
                        nbtByPos.put(rel, beTag);
                    }
                }
            }
        }
        // The +1 makes the sizes inclusive, e.g. corners at y 60 and 64 give height 5.
        return new BlockStructure(origin, maxX - minX + 1, maxY - minY + 1, maxZ - minZ + 1, blocksByType, nbtByPos, fillAir);
    }

    /**
     * Layout inside gzip: width, height and depth ints, the fill flag, the state count. Then, per
     * state: block id, property count, name/value pairs, position count. Then, per position: three
     * shorts, a has-tag flag, and an optional length-prefixed tag. Any exception returns null.
     */
    public byte[] toByTypeCompressedBytes() {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(baos);
             DataOutputStream out = new DataOutputStream(gzip)) {
            out.writeInt(width); out.writeInt(height); out.writeInt(depth); out.writeBoolean(fillAirFlag);
            out.writeInt(blocksByType.size());
            for (var entry : blocksByType.entrySet()) {
                class_2680 state = entry.getKey();
                class_2248 block = state.method_26204();
                class_2960 id = block.method_40142().method_40237().method_29177();
                out.writeUTF(id.toString());

                Map<String, String> propMap = new HashMap<>();
                // Property values are stored by name, so fromByTypeCompressedBytes can rebuild the
                // state by parsing the names.
                for (class_2769<?> prop : state.method_28501())
                    propMap.put(prop.method_11899(), getNameForValue(state, prop));
                out.writeInt(propMap.size());
                for (var prop : propMap.entrySet()) {
                    out.writeUTF(prop.getKey());
                    out.writeUTF(prop.getValue());
                }

                List<class_2338> lista = entry.getValue();
                out.writeInt(lista.size());
                for (class_2338 rel : lista) {
                    // Relative coordinates must fit in a short (-32768 to 32767); a larger one,
                    // such as 40000, is written truncated and read back as -25536.
                    out.writeShort(rel.method_10263());
                    out.writeShort(rel.method_10264());
                    out.writeShort(rel.method_10260());
                    class_2487 tag = nbtByPos.get(rel);
                    out.writeBoolean(tag != null);
                    if (tag != null) writeNBT(tag, out);
                }
            }
            // Flushing and finishing first puts the whole gzip stream, trailer included, into baos
            // before it is copied; the streams close only after the array is built.
            out.flush();
            gzip.finish();
            return baos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses toByTypeCompressedBytes, finding each block by id in the given level's registry.
     * Any exception, including truncated data or a bad id string, is printed and turns into null.
     */
    public static BlockStructure fromByTypeCompressedBytes(byte[] data, class_1937 level) {
        try (ByteArrayInputStream bais = new ByteArrayInputStream(data);
             GZIPInputStream gzip = new GZIPInputStream(bais);
             DataInputStream in = new DataInputStream(gzip)) {
            int width = in.readInt(), height = in.readInt(), depth = in.readInt();
            boolean fillAir = in.readBoolean();
            class_2338 origin = class_2338.field_10980;
            int numTypes = in.readInt();
            Map<class_2680, List<class_2338>> blocksByType = new HashMap<>();
            Map<class_2338, class_2487> nbtByPos = new HashMap<>();

            for (int t = 0; t < numTypes; t++) {
                class_2960 id = new class_2960(in.readUTF());
                class_2248 block = level.method_30349().method_30530(class_7924.field_41254).method_10223(id);
                int propCount = in.readInt();
                Map<String, String> propMap = new HashMap<>();
                for (int i = 0; i < propCount; i++) {
                    String k = in.readUTF(), v = in.readUTF();
                    propMap.put(k, v);
                }
                // Starts from method_9564 and applies only the properties this block has and whose
                // names were stored; unknown names are ignored.
                class_2680 state = block.method_9564();
                for (class_2769<?> prop : state.method_28501()) {
                    if (propMap.containsKey(prop.method_11899()))
                        state = setValueFromString(state, prop, propMap.get(prop.method_11899()));
                }

                int n = in.readInt();
                List<class_2338> rels = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    // readShort sign-extends, matching the truncation done on writing.
                    int x = in.readShort(), y = in.readShort(), z = in.readShort();
                    class_2338 rel = new class_2338(x, y, z);
                    rels.add(rel);
                    boolean hasNbt = in.readBoolean();
                    if (hasNbt) {
                        class_2487 tag = readNBT(in);
                        nbtByPos.put(rel, tag);
                    }
                }
                // If two entries decode to the same state, the later list replaces the earlier
                // one.
                blocksByType.put(state, rels);
            }
            return new BlockStructure(origin, width, height, depth, blocksByType, nbtByPos, fillAir);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The tag is written to its own buffer first, so its byte length can go before it and readNBT
     * knows how much to read.
     */
    private static void writeNBT(class_2487 tag, DataOutputStream out) throws IOException {
        var baos = new ByteArrayOutputStream();
        class_2507.method_10634(tag, baos);
        byte[] nbtBytes = baos.toByteArray();
        out.writeInt(nbtBytes.length);
        out.write(nbtBytes);
    }

    /**
     * readFully throws if the stream holds fewer than len bytes, and the calling decoder then
     * returns null.
     */
    private static class_2487 readNBT(DataInputStream in) throws IOException {
        int len = in.readInt();
        byte[] nbtBytes = new byte[len];
        in.readFully(nbtBytes);
        return class_2507.method_10629(new ByteArrayInputStream(nbtBytes));
    }

    /**
     * The type parameter ties the value's type to the property, so the property can turn that
     * value into its name.
     */
    private static <T extends Comparable<T>> String getNameForValue(class_2680 state, class_2769<T> prop) {
        T value = state.method_11654(prop);
        return prop.method_11901(value);
    }
    /**
     * If the property cannot parse the string, the state is returned unchanged.
     */
    private static <T extends Comparable<T>> class_2680 setValueFromString(class_2680 state, class_2769<T> prop, String valueStr) {
        Optional<T> val = prop.method_11900(valueStr);
        if (val.isPresent()) return state.method_11657(prop, val.get());
        return state;
    }

    /**
     * Returns the live maps, so changes made by callers alter this structure.
     */
    public Map<class_2680, List<class_2338>> getBlocksByType() { return blocksByType; }
    public Map<class_2338, class_2487> getNbtByPos() { return nbtByPos; }
    public boolean shouldFillAirOnLoad() { return fillAirFlag; }

    // Coloca todos los bloques de una vez
    public void place(class_1937 level, class_2338 at) {
        // Sets each block at at plus its relative position, in map iteration order, and then loads
        // any stored tag into the new block entity.
        for (var entry : blocksByType.entrySet()) {
            class_2680 state = entry.getKey();
            for (class_2338 rel : entry.getValue()) {
                class_2338 abs = at.method_10069(rel.method_10263(), rel.method_10264(), rel.method_10260());
                level.method_8652(abs, state, 3);
                class_2487 tag = nbtByPos.get(rel);
                if (tag != null) {
                    class_2586 be = level.method_8321(abs);
                    if (be != null) {
                        be.method_11014(tag);
                        be.method_5431();
                    }
                }
            }
        }
    }

    /**
     * Places no blocks itself. It turns every relative position into a BlockOperation at its world
     * position. It groups them by class_1923, sorts the groups and queues a task that the tick
     * hook carries out.
     */
    public void placeGradually(class_1937 level, class_2338 at, class_3222 player, String structureName) {
        UUID playerId = player.method_5667();

        // The old task is only dropped; blocks it already placed stay in the world.
        if (ACTIVE_TASKS.containsKey(playerId)) {
            player.method_7353(class_2561.method_43470("Cancelling task to do new one."), true);
            ACTIVE_TASKS.remove(playerId);
        }

        List<BlockOperation> allOperations = new ArrayList<>();
        Map<class_1923, List<BlockOperation>> operationsByChunk = new HashMap<>();

        int totalBloques = 0;
        for (var entry : blocksByType.entrySet()) {
            class_2680 state = entry.getKey();
            for (class_2338 rel : entry.getValue()) {
                class_2338 abs = at.method_10069(
                        rel.method_10263(),
                        rel.method_10264(),
                        rel.method_10260()
                );

                class_1923 chunkPos = new class_1923(abs);
                // Tags are looked up with the relative position, because that is how nbtByPos is
                // keyed.
                class_2487 tag = nbtByPos.get(rel);

                BlockOperation op = new BlockOperation(abs, state, tag);
                allOperations.add(op);
                operationsByChunk.computeIfAbsent(chunkPos, k -> new ArrayList<>()).add(op);
                totalBloques++;
            }
        }

        // Los chunks se construyen de menor a mayor altura media
        List<class_1923> sortedChunks = new ArrayList<>(operationsByChunk.keySet());
        // Example: a group with blocks at y 64 and 66 (mean 65) comes before one with a mean of
        // 70. Every group holds at least one block, so orElse(0) is never used. The means are
        // recomputed on every comparison.
        sortedChunks.sort((c1, c2) -> {
            double y1 = operationsByChunk.get(c1).stream().mapToInt(op -> op.pos.method_10264()).average().orElse(0);
            double y2 = operationsByChunk.get(c2).stream().mapToInt(op -> op.pos.method_10264()).average().orElse(0);
            return Double.compare(y1, y2);
        });

        // The task keeps the sorted list and the group map themselves, not copies, and consumes
        // the list as it goes.
        PlacementTask task = new PlacementTask(player, level, sortedChunks, operationsByChunk, totalBloques, structureName);
        ACTIVE_TASKS.put(playerId, task);

        player.method_7353(class_2561.method_43470(
                "Starting building '" + structureName + "' (" +
                        totalBloques + " blocks on" + sortedChunks.size() + " chunks)..."
        ), false);
    }

    /**
     * Gives each queued task one step per tick. A task is removed when it reports completion, or
     * without finishing when its player is null or method_5805 returns false. The
     * ConcurrentHashMap iterator allows removal while iterating.
     */
    private static void processPlacementTasks() {
        if (ACTIVE_TASKS.isEmpty()) return;
        Iterator<Map.Entry<UUID, PlacementTask>> it = ACTIVE_TASKS.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            PlacementTask task = entry.getValue();
            if (task.player == null || !task.player.method_5805()) {
                it.remove();
                continue;
            }
            boolean completed = task.processTick();
            // processTick reports completion only when it starts with no groups left, so a task
            // leaves the map one tick after its last block is placed.
            if (completed) it.remove();
        }
    }

    /**
     * One pending placement: a world position, the state to set there and an optional tag to load
     * afterwards.
     */
    private static class BlockOperation {
        final class_2338 pos;
        final class_2680 state;
        final class_2487 nbtData;
        BlockOperation(class_2338 pos, class_2680 state, class_2487 nbtData) {
            this.pos = pos;
            this.state = state;
            this.nbtData = nbtData;
        }
        /**
         * Same steps as the inner loop of place: set the state, then load the tag into the block
         * entity if one is found.
         */
        void execute(class_1937 level) {
            level.method_8652(pos, state, 3);
            if (nbtData != null) {
                class_2586 be = level.method_8321(pos);
                if (be != null) {
                    be.method_11014(nbtData);
                    be.method_5431();
                }
            }
        }
    }

    private static class PlacementTask {
        final class_3222 player;
        final class_1937 level;
        final List<class_1923> pendingChunks;
        final Map<class_1923, List<BlockOperation>> operationsByChunk;
        final int totalBloques;
        final String structureName;
        int chunksProcesados = 0;
        int bloquesProcesados = 0;
        /**
         * Starting at 0 means the first tick always sends a progress message.
         */
        long lastNotificationTime = 0;
        PlacementTask(class_3222 player, class_1937 level, List<class_1923> chunks,
                      Map<class_1923, List<BlockOperation>> operationsByChunk,
                      int totalBloques, String structureName) {
            this.player = player;
            this.level = level;
            this.pendingChunks = chunks;
            this.operationsByChunk = operationsByChunk;
            this.totalBloques = totalBloques;
            this.structureName = structureName;
        }

        /**
         * Returns true only when it is called with no groups left; it then sends the completion
         * message instead of placing anything.
         */
        boolean processTick() {
            if (pendingChunks.isEmpty()) {
                player.method_7353(class_2561.method_43470("¡Structure '" + structureName + "' completed!"), false);
                return true;
            }
            int chunksProcessedThisTick = 0;
            int blocksProcessedThisTick = 0;
            // Example: with 10 groups and 4 per tick, ticks place 4, 4 and 2 groups, and a fourth
            // tick reports completion.
            while (chunksProcessedThisTick < CHUNKS_PER_TICK && !pendingChunks.isEmpty()) {
                // Taking from the front keeps the order from placeGradually, lowest mean height
                // first.
                class_1923 chunk = pendingChunks.remove(0);
                List<BlockOperation> operations = operationsByChunk.get(chunk);
                if (operations != null) {
                    // Within a group, lower blocks are placed first; the sort changes the stored
                    // list in place.
                    operations.sort(Comparator.comparingInt(op -> op.pos.method_10264()));
                    for (BlockOperation op : operations) {
                        op.execute(level);
                        blocksProcessedThisTick++;
                        bloquesProcesados++;
                    }
                }
                chunksProcessedThisTick++;
                chunksProcesados++;
            }
            long currentTime = System.currentTimeMillis();
            // Limits messages to about one per second of wall-clock time, however many ticks pass.
            if (currentTime - lastNotificationTime > 1000) {
                lastNotificationTime = currentTime;
                // totalBloques is never 0 here, because a structure with no blocks has no groups
                // and returns at the first check. Example: 150 of 600 blocks gives 25.0%.
                float porcentaje = ((float) bloquesProcesados / totalBloques) * 100;
                int chunksRestantes = pendingChunks.size();
                String progressMsg = "Building '" + structureName + "': ";
                progressMsg += bloquesProcesados + "/" + totalBloques + " blocks ";
                progressMsg += "(" + String.format("%.1f%%", porcentaje) + ") - ";
                progressMsg += chunksRestantes + " chunks left to process.";

                player.method_7353(class_2561.method_43470(progressMsg), true);
            }

            return false;
        }
    }
}
