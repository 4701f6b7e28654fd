// Stand-in for Minecraft's NbtIo: a compound of string tags in the NBT format, gzipped.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_10634(class_2487 tag, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
        data.writeByte(10);
        data.writeUTF("");
        for (Map.Entry<String, String> e : tag.values.entrySet()) {
            data.writeByte(8);
            data.writeUTF(e.getKey());
            data.writeUTF(e.getValue());
        }
        data.writeByte(0);
        data.close();
    }

    public static class_2487 method_10629(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        class_2487 tag = new class_2487();
        for (byte type; (type = data.readByte()) != 0; ) {
            // Only string tags are read, and any other tag type fails here, whereas the game reads
            // every NBT tag type.
            if (type != 8) throw new IOException("Unsupported tag type " + type);
            tag.values.put(data.readUTF(), data.readUTF());
        }
        return tag;
    }
}
