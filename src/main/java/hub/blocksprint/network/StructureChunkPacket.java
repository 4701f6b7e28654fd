/*
 * Gathers a structure upload that arrives in pieces and starts building it. handle buffers each
 * piece under the sender's UUID and the structure name. When the piece flagged isLast arrives, it
 * sorts the buffered pieces by index and joins their bytes. It decodes the result with
 * BlockStructure.fromByTypeCompressedBytes and passes it to placeGradually, which builds over
 * later ticks. encode and decode set the wire layout and must keep the same field order. The
 * buffer maps are static, so every handled packet shares them.
 */
package hub.blocksprint.network;

import dev.architectury.networking.NetworkManager;

import hub.blocksprint.structure.BlockStructure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class StructureChunkPacket {
    /**
     * The compressed bytes of this one piece; only the joined bytes of all pieces can be decoded.
     */
    public final byte[] data;
    /**
     * Used to sort the pieces back into sending order before they are joined.
     */
    public final int chunkIndex;
    public final boolean isLast;
    public final String name;
    /**
     * The build position; only the values carried by the last piece are used.
     */
    public final double posX;
    public final double posY;
    public final double posZ;

    /**
     * Sender UUID, then structure name, then the pieces received so far. It is a plain HashMap
     * shared by every call, and a name's list is removed once its last piece is handled.
     */
    private static final Map<UUID, Map<String, List<ChunkHolder>>> CHUNK_BUFFER = new HashMap<>();
    private static final Map<UUID, ProgressData> PLACEMENT_PROGRESS = new HashMap<>(); // Para tracking de progreso
    /**
     * Number of placed blocks between two progress messages in placeStructureWithProgress.
     */
    private static final int NOTIFICATION_INTERVAL = 20;

    public StructureChunkPacket(byte[] data, int chunkIndex, boolean isLast, String name, double posX, double posY, double posZ) {
        this.data = data;
        this.chunkIndex = chunkIndex;
        this.isLast = isLast;
        this.name = name;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public static void handle(StructureChunkPacket packet, NetworkManager.PacketContext context) {
        // Only a class_3222 sender is handled; the pattern also binds it as player for the rest of
        // the method.
        if (!(context.getPlayer() instanceof class_3222 player)) return;

        System.out.println("[Blocksprint][SERVER] Packet of structure received " + packet.name);

        UUID playerId = player.method_5667();
        Map<String, List<ChunkHolder>> playerBuffers = CHUNK_BUFFER.computeIfAbsent(playerId, k -> new HashMap<>());
        // A client sends one upload at a time from piece 0, so a new start drops any unfinished one.
        if (packet.chunkIndex == 0) playerBuffers.clear();
        // Pieces are appended in arrival order; a repeated index is kept twice and would be copied
        // twice when joined.
        List<ChunkHolder> buffer = playerBuffers.computeIfAbsent(packet.name, k -> new ArrayList<>());

        buffer.add(new ChunkHolder(packet.chunkIndex, packet.data));

        if (packet.isLast) {
            player.method_7353(class_2561.method_43470("Completing structure '" + packet.name + "'..."), true);
        } else {
            // Se incrementa progressivamente mientras recibe chunks
            // (estimado sobre 10 chunks, o uno más que los recibidos si ya son más)
            float recepcionProgress = ((float)buffer.size() / Math.max(10, packet.chunkIndex + 2)) * 100;
            String progressMsg = "Reciving structure '" + packet.name + "': ";
            // Example: a fourth piece with index 3 gives 4 / max(10, 5) * 100 = 40.0%; a sixteenth
            // piece with index 15 gives 16 / 17 * 100, shown as 94.1%.
            progressMsg += String.format("%.1f%%", recepcionProgress);
            player.method_7353(class_2561.method_43470(progressMsg), true);
        }

        if (packet.isLast) {

            // Pieces can be buffered in any order, so they are sorted by index to rebuild the
            // sender's byte order.
            buffer.sort(Comparator.comparingInt(ch -> ch.index));

            // Sizes the array first, then copies each piece after the previous one. Example:
            // pieces of 4 and 3 bytes fill positions 0–3 and 4–6.
            int totalLength = buffer.stream().mapToInt(ch -> ch.data.length).sum();
            byte[] allData = new byte[totalLength];
            int pos = 0;
            for (ChunkHolder ch : buffer) {
                System.arraycopy(ch.data, 0, allData, pos, ch.data.length);
                pos += ch.data.length;
            }

            // The decoder returns null on any read or parse failure, such as truncated or missing
            // pieces, and that case leads to the error message below.
            BlockStructure structure = BlockStructure.fromByTypeCompressedBytes(allData, player.method_51469());
            if (structure != null) {
                class_2338 origin = class_2338.method_49637(packet.posX, packet.posY, packet.posZ);

                // Building is spread over server ticks; any build still running for this player is
                // cancelled first.
                structure.placeGradually(player.method_37908(), origin, player, packet.name);
                System.out.println("[Blocksprint][SERVER] Started building " + packet.name);

            } else {
                player.method_7353(class_2561.method_43470("Error building the structure"), false);
            }

            // Runs whether or not decoding worked, so a failed upload leaves no buffered pieces
            // under its name.
            playerBuffers.remove(packet.name);
        }
    }

    /**
     * Places every block in one call, as BlockStructure.place does, and sends a progress message
     * every NOTIFICATION_INTERVAL blocks. It takes the block total and the name from the player's
     * PLACEMENT_PROGRESS entry and writes the running count back into it.
     */
    private static void placeStructureWithProgress(BlockStructure structure, class_1937 level,
            class_2338 at,
            class_3222 player) {

        UUID playerId = player.method_5667();
        ProgressData progress = PLACEMENT_PROGRESS.get(playerId);
        int bloquesProcesados = 0;
        int ultimaNotificación = 0;

        player.method_7353(class_2561.method_43470(
                "Starting to build " + progress.totalBloques + " blocks..."
        ), true);

        for (var entry : structure.getBlocksByType().entrySet()) {
            class_2680 state = entry.getKey();
            for (class_2338 rel : entry.getValue()) {
                class_2338 abs = at.method_10069(
                        rel.method_10263(),
                        rel.method_10264(),
                        rel.method_10260()
                );
                level.method_8652(abs, state, 3);
                class_2487 tag = structure.getNbtByPos().get(rel);
                // The tag is loaded only after the state has been set, and it is skipped when no
                // block entity is found at that position.
                if (tag != null) {
                    class_2586 be = level.method_8321(abs);
                    if (be != null) {
                        be.method_11014(tag);
                        be.method_5431();
                    }
                }

                bloquesProcesados++;
                progress.bloquesProcesados = bloquesProcesados;

                // Example: with an interval of 20 and 45 blocks, messages go out at 20 and 40, and
                // none is sent for the last 5.
                if (bloquesProcesados - ultimaNotificación >= NOTIFICATION_INTERVAL) {
                    ultimaNotificación = bloquesProcesados;
                    // Example: 40 of 160 blocks gives 25.0%.
                    float porcentaje = ((float) bloquesProcesados / progress.totalBloques) * 100;
                    String progressMsg = "Putting '" + progress.nombre + "': ";
                    progressMsg += bloquesProcesados + "/" + progress.totalBloques + " blocks ";
                    progressMsg += "(" + String.format("%.1f%%", porcentaje) + ")";
                    player.method_7353(class_2561.method_43470(progressMsg), true);
                }
            }
        }
    }

    /**
     * Wire order: index, last flag, name, data length, data, then the three coordinates. decode
     * reads them back in exactly this order.
     */
    public static void encode(StructureChunkPacket packet, class_2540 buf) {
        buf.writeInt(packet.chunkIndex);
        buf.writeBoolean(packet.isLast);
        buf.method_10814(packet.name);
        buf.method_10804(packet.data.length);
        buf.method_10813(packet.data);
        buf.writeDouble(packet.posX);
        buf.writeDouble(packet.posY);
        buf.writeDouble(packet.posZ);
    }

    /**
     * len, read before the bytes, is the value that encode wrote from data.length, and it is
     * passed to method_10803.
     */
    public static StructureChunkPacket decode(class_2540 buf) {
        int chunkIndex = buf.readInt();
        boolean isLast = buf.readBoolean();
        String name = buf.method_19772();
        int len = buf.method_10816();
        byte[] data = buf.method_10803(len);
        double posX = buf.readDouble();
        double posY = buf.readDouble();
        double posZ = buf.readDouble();
        return new StructureChunkPacket(data, chunkIndex, isLast, name, posX, posY, posZ);
    }

    /**
     * Pairs the bytes of one piece with its index, so the pieces can be sorted before they are
     * joined.
     */
    private static class ChunkHolder {
        final int index;
        final byte[] data;
        ChunkHolder(int index, byte[] data) {
            this.index = index;
            this.data = data;
        }
    }

    /**
     * Totals and running count for placeStructureWithProgress; bloquesProcesados is rewritten
     * after every placed block.
     */
    private static class ProgressData {
        final int totalBloques;
        int bloquesProcesados;
        final String nombre;
        ProgressData(int totalBloques, int bloquesProcesados, String nombre) {
            this.totalBloques = totalBloques;
            this.bloquesProcesados = bloquesProcesados;
            this.nombre = nombre;
        }
    }
}
