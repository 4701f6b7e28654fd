/*
 * Writes and reads a BlockStructure field by field: origin, the three dimensions, the fill-air
 * flag, then each block type with its list of positions. Only the block's registry id is written,
 * not the state's properties, so reading restores each type as that block's default state. Read
 * must consume fields in exactly the order they were written.
 */
package hub.blocksprint.network;

import hub.blocksprint.structure.BlockStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

public class PacketSerializers {
    // Método de utilidad para escribir una BlockStructure en un PacketByteBuf
    public static void writeBlockStructure(class_2540 buf, BlockStructure structure) {
        buf.method_10807(structure.origin);

        // Escribir dimensiones
        buf.method_10804(structure.width);
        buf.method_10804(structure.height);
        buf.method_10804(structure.depth);

        // The fill-air flag sits between the dimensions and the block list, and is read back at
        // the same point.
        buf.writeBoolean(structure.shouldFillAirOnLoad());
        // Escribir bloques
        Map<class_2680, List<class_2338>> blocksByType = structure.getBlocksByType();
        // The type count comes first so the reader knows how many id-and-positions groups follow.
        buf.method_10804(blocksByType.size()); // Número de tipos de bloques

        for (Map.Entry<class_2680, List<class_2338>> entry : blocksByType.entrySet()) {
            // Guardar el ID del bloque
            class_2960 blockId = entry.getKey().method_26204().method_40142().method_40237().method_29177();
            buf.method_10812(blockId);

            // Guardar posiciones
            List<class_2338> positions = entry.getValue();
            buf.method_10804(positions.size());
            for (class_2338 pos : positions) {
                buf.method_10807(pos);
            }
        }
    }


    /**
     * Blocks are looked up by id in the registry of the given level, so that level must be
     * supplied by the caller.
     */
    public static BlockStructure readBlockStructure(class_2540 buf, class_1937 level) {
        // Leer origen y dimensiones
        class_2338 origin = buf.method_10811();
        int width = buf.method_10816();
        int height = buf.method_10816();
        int depth = buf.method_10816();
        boolean fillAir = buf.readBoolean();
        // Leer bloques
        int typeCount = buf.method_10816();
        Map<class_2680, List<class_2338>> blocks = new HashMap<>();

        for (int i = 0; i < typeCount; i++) {
            class_2960 blockId = buf.method_10810();
            class_2248 block = level.method_30349().method_30530(class_7924.field_41254).method_10223(blockId);
            if (block != null) {
                class_2680 state = block.method_9564();
                int posCount = buf.method_10816();
                List<class_2338> list = new ArrayList<>(posCount);
                for (int j = 0; j < posCount; j++) {
                    list.add(buf.method_10811());
                }

                // The same block in several states comes back as one default state, so the lists
                // are joined.
                blocks.computeIfAbsent(state, k -> new ArrayList<>()).addAll(list);
            }
        }

        // The rebuilt map holds default states only, even if the written structure had other
        // states of the same block.
        return new BlockStructure(origin, width, height, depth, blocks, fillAir);
    }
}
