/*
 * Defines the mod's network channel, registers six packet types with their encoders, decoders and
 * handlers, and provides the send helpers. The server sends ghost structures to a client either as
 * a single sync packet or, above 128 KiB, as chunked packets sharing a random transfer id. The
 * client uploads a structure for placement in 30,000-byte StructureChunkPacket pieces anchored at
 * the ghost origin. Selection corners go from client to server as SelectionPositionPacket.
 * register must run before any of the send methods are used.
 */
package hub.blocksprint.network;

import dev.architectury.networking.NetworkChannel;

import hub.blocksprint.client.ClientGhostStructureHandler;
import hub.blocksprint.structure.BlockStructure;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

public class BlocksprintNetworking {
    public static final NetworkChannel CHANNEL =
            NetworkChannel.create(new class_2960("blocksprint", "main"));

    public static void register() {
        // When a ghost origin already exists, only the structure is replaced; otherwise the local
        // player's block position at the time the packet arrives becomes the origin.
        CHANNEL.register(
                ShowGhostStructureS2CPacket.class,
                ShowGhostStructureS2CPacket::write,
                ShowGhostStructureS2CPacket::read,
                (packet, context) -> {
                    // Mantener el origen actual del fantasma si ya existe
                    if(ClientGhostStructureHandler.getGhostOrigin()==null) {
                        assert class_310.method_1551().field_1724 != null;
                        ClientGhostStructureHandler.setGhostStructure(packet.structure(), class_310.method_1551().field_1724.method_24515());
                    }else{
                        ClientGhostStructureHandler.setGhostStructure(packet.structure(), ClientGhostStructureHandler.getGhostOrigin());
                    }

                }
        );
        // The clear packet carries no data, so its writer writes nothing and its reader only
        // creates a new instance.
        CHANNEL.register(
                ClearGhostStructureS2CPacket.class,
                (packet,buf) -> {},
                ClearGhostStructureS2CPacket::read,
                (packet,context) -> ClientGhostStructureHandler.clear()
        );

        CHANNEL.register(
                StructureChunkPacket.class,
                StructureChunkPacket::encode,
                StructureChunkPacket::decode,
                (packet, context) -> StructureChunkPacket.handle(packet, context.get())
        );

        CHANNEL.register(
                GhostStructureSyncPacket.class,
                GhostStructureSyncPacket::encode,
                GhostStructureSyncPacket::decode,
                (packet, context) -> packet.handle()
        );

        CHANNEL.register(
                GhostStructureChunkPacket.class,
                GhostStructureChunkPacket::encode,
                GhostStructureChunkPacket::decode,
                (packet, context) -> {
                    GhostStructureChunkPacket.handle(packet);
                }
        );

        // The handler acts only when the context player is a class_3222, which means the packet is
        // processed on the server side only.
        CHANNEL.register(
                SelectionPositionPacket.class,
                SelectionPositionPacket::encode,
                SelectionPositionPacket::decode,
                (packet,context)->{
                    class_1657 contextPlayer = context.get().getPlayer();
                    if(contextPlayer instanceof class_3222 serverPlayer){
                        SelectionPositionPacket.handle(packet, serverPlayer);
                    }
                }
        );
    }

    public static void clearGhostStructureFrom(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            CHANNEL.sendToPlayer(serverPlayer, new ClearGhostStructureS2CPacket());
        }
    }

    /**
     * Client-to-server upload of a structure in 30,000-byte pieces, anchored at the ghost origin,
     * not the player.
     */
    public static void sendPlaceStructureChunked(class_746 player, BlockStructure structure, String structureName) {
        // A null argument ends the call silently, without sending any packet.
        if(player == null || structure == null || structureName == null) {
            return;
        }

        // The whole structure is serialized before any packet is built, so all chunks come from
        // one consistent byte array.
        byte[] fullData = structure.toByTypeCompressedBytes();
        // Under the 32,767-byte serverbound payload limit, with room for the name and position.
        final int CHUNK_SIZE = 30_000;

        // Ceiling division, for example 70,000 bytes gives 3 chunks of 30,000, 30,000 and 10,000
        // bytes.
        int totalChunks = (fullData.length + CHUNK_SIZE - 1) / CHUNK_SIZE;

        // Obtener la posición de la estructura fantasma como referencia
        class_2338 ghostPos = ClientGhostStructureHandler.getGhostOrigin();

        // Usar la posición de la fantasma, no la del jugador
        double posX, posY, posZ;
        // Without a ghost origin nothing is sent, even though the data is already serialized; the
        // only trace is a console line.
        if (ghostPos != null) {
            posX = ghostPos.method_10263();
            posY = ghostPos.method_10264();
            posZ = ghostPos.method_10260();
            System.out.println("[Blocksprint][CLIENT] Enviando estructura en posición Ghost: " + ghostPos);
        } else {
            System.out.println("[Blocksprint][CLIENT] Error: No se pudo obtener la posición de la fantasma");
            return;
        }

        // Each piece carries its index, and only the final piece has isLast set. For 70,000 bytes,
        // i=2 copies bytes 60,000 to 70,000 and is marked last.
        for (int i = 0; i < totalChunks; i++) {
            int start = i * CHUNK_SIZE;
            int end = Math.min(fullData.length, start + CHUNK_SIZE);
            byte[] chunk = Arrays.copyOfRange(fullData, start, end);
            boolean isLast = (i == totalChunks - 1);

            StructureChunkPacket packet = new StructureChunkPacket(
                    chunk, i, isLast, structureName,
                    posX, posY, posZ
            );

            CHANNEL.sendToServer(packet);
        }
    }


    /**
     * The origin sent to the client is the player's block position at the moment of the call, not
     * the structure's own origin.
     */
    public static void sendGhostStructureSync(class_3222 player, BlockStructure structure, String name) {
        byte[] structureBytes = structure.toByTypeCompressedBytes();
        class_2338 playerPos = player.method_24515();

        GhostStructureSyncPacket packet = new GhostStructureSyncPacket(structureBytes, playerPos, name);
        CHANNEL.sendToPlayer(player,packet);
    }

    /**
     * Below 128 KiB the structure goes out as one sync packet. Otherwise it is split into 128 KiB
     * pieces: for 200,000 bytes, (200,000 + 131,071) / 131,072 gives 2 chunks of 131,072 and
     * 68,928 bytes. The structure is serialized once here, and serialized again inside
     * sendGhostStructureSync when the data is small.
     */
    public static void sendGhostStructureTo(class_3222 player, BlockStructure structure, String name) {
        byte[] data = structure.toByTypeCompressedBytes();
        final int MAX_SYNC_SIZE = 128 * 1024; // 128 KB

        if (data.length < MAX_SYNC_SIZE) {
            sendGhostStructureSync(player, structure, name);
            return;
        }

        // Si es grande, usar chunks
        int chunkSize = 128 * 1024;
        int totalChunks = (data.length + chunkSize - 1) / chunkSize;
        // A fresh random id for each send keeps the chunks of overlapping transfers apart in the
        // receiver's map.
        String transferId = UUID.randomUUID().toString();
        // The origin is taken once and copied into every chunk, so the receiver gets the same
        // value whichever chunk arrives first.
        class_2338 origin = player.method_24515();

        for (int i = 0; i < totalChunks; i++) {
            int from = i * chunkSize;
            int to = Math.min(data.length, from + chunkSize);
            byte[] chunk = Arrays.copyOfRange(data, from, to);

            GhostStructureChunkPacket packet = new GhostStructureChunkPacket(
                    transferId, i, totalChunks, chunk, origin, name);

            sendToClient(player, packet);
        }
    }

    private static void sendToClient(class_3222 player, GhostStructureChunkPacket packet) {
        CHANNEL.sendToPlayer(player, packet);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    
}
