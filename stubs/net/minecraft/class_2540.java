// Stand-in for Minecraft's FriendlyByteBuf: Netty's heap buffer plus the game's var-int, string, array, BlockPos and ResourceLocation codecs.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10813(byte[] bytes) {
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public byte[] method_10795() {
        return method_10803(readableBytes());
    }

    public byte[] method_10803(int maxLength) {
        int length = method_10816();
        if (length > maxLength) throw new RuntimeException("ByteArray with size " + length + " is bigger than allowed " + maxLength);
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return bytes;
    }

    /**
     * No length is checked here, unlike the game's writeUtf, which throws for a string longer than
     * 32767 characters.
     */
    public class_2540 method_10814(String text) {
        return method_10813(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Any length up to the readable bytes is accepted, with no check against the game's
     * 32767-character limit.
     */
    public String method_19772() {
        return new String(method_10795(), StandardCharsets.UTF_8);
    }

    public class_2540 method_10807(class_2338 pos) {
        writeLong(((long) pos.method_10263() & 0x3FFFFFFL) << 38 | ((long) pos.method_10260() & 0x3FFFFFFL) << 12 | pos.method_10264() & 0xFFFL);
        return this;
    }

    public class_2338 method_10811() {
        long packed = readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(method_19772());
    }
}
