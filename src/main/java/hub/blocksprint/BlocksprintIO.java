/*
 * Stores a player's two-corner selection on disk as a compressed structure file and reads it back.
 * saveSelection captures the blocks between the selection's corners in the player's world,
 * compresses them and writes them to blocksprint_structures/<name>.blocksprint. loadSelection
 * reads that same path and rebuilds the structure against the player's world. Both methods resolve
 * the path through getStructureFile and report failure as false or null instead of throwing.
 */
package hub.blocksprint;

import hub.blocksprint.structure.BlockStructure;
import hub.blocksprint.util.SelectionData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_3222;

public class BlocksprintIO {

    // Obtiene el archivo para una estructura específica
    private static File getStructureFile(class_3222 player, String name) {
        // The path is relative, so it resolves against the server process's working directory.
        File baseDir = new File("blocksprint_structures"); // Carpeta raiz global
        if (!baseDir.exists()) baseDir.mkdirs();
        // A name such as "a/b" gives the parent blocksprint_structures/a, which fails the check
        // below and yields null.
        File file = new File(baseDir, name + ".blocksprint");
        // Rechaza nombres que apunten fuera de la carpeta de estructuras
        if (!baseDir.equals(file.getParentFile())) return null;
        return file;
    }

    public static boolean saveSelection(class_3222 player, SelectionData sel, String name) {
        BlockStructure structure = BlockStructure.fromWorldGrouped(
            player.method_51469(),
            sel.getPos1(),
            sel.getPos2(),
            false
        );
        byte[] data = structure.toByTypeCompressedBytes(); // Datos comprimidos

        // When compression returns null, no file is opened or created.
        if (data == null) return false;

        // The structure is captured and compressed before the name is checked, so a rejected name
        // still costs a full capture.
        File file = getStructureFile(player, name);
        if (file == null) return false;

        try {
            Files.write(file.toPath(), data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static BlockStructure loadSelection(class_3222 player, String name) {
        File file = getStructureFile(player, name);
        if (file == null) return null;
        System.out.println("[Blocksprint][SERVER] Buscando archivo de estructura: " + file.getAbsolutePath());
        if (!file.exists()) {
            System.out.println("[Blocksprint][SERVER] El archivo NO EXISTE para el nombre: " + name);
            return null;
        }
        try {
            System.out.println("[Blocksprint][SERVER] Leyendo archivo de estructura...");
            byte[] data = Files.readAllBytes(file.toPath());
            System.out.println("[Blocksprint][SERVER] Archivo le\u00eddo (" + data.length + " bytes). Descomprimiendo...");
            // Only IOException from reading the file is caught; an exception thrown during
            // decompression reaches the caller.
            return BlockStructure.fromByTypeCompressedBytes(data, player.method_51469());
        } catch (IOException e) {
            System.out.println("[Blocksprint][SERVER] ERROR al leer el archivo de estructura:");
            e.printStackTrace();
            return null;
        }
    }

}
