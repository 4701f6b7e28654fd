// Stand-in for Architectury API's NetworkChannel: each message is encoded with its registered encoder,
// decoded by the other side and handed to its handler, with the receiving side's player in the context; a payload
// over the game's custom-payload limit (32,767 bytes to the server, 1 MiB to a client) throws, as the game does.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class NetworkChannel {
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private NetworkChannel() {
    }

    public static NetworkChannel create(class_2960 id) {
        return new NetworkChannel();
    }

    public <T> void register(Class<T> type, BiConsumer<T, class_2540> encoder, Function<class_2540, T> decoder,
            BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    public void sendToServer(Object message) {
        deliver(message, class_310.method_1551().server.player, 32767);
    }

    public void sendToPlayer(class_3222 player, Object message) {
        deliver(message, class_310.method_1551().field_1724, 1048576);
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(T message, class_1657 receiver, int maxPayload) {
        Codec<T> codec = (Codec<T>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        class_2540 buf = new class_2540();
        codec.encoder.accept(message, buf);
        if (buf.writerIndex() > maxPayload) throw new IllegalArgumentException("Payload may not be larger than " + maxPayload + " bytes");
        T decoded = codec.decoder.apply(buf);
        NetworkManager.PacketContext context = () -> receiver;
        codec.handler.accept(decoded, () -> context);
    }

    private record Codec<T>(BiConsumer<T, class_2540> encoder, Function<class_2540, T> decoder,
            BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
    }
}
